package cn.finalteam.galleryfinal;


/**
 * Stand-in for GalleryFinal: the look of the picker's screens (only the default one here).
 */
public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();
}
