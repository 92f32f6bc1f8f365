/*
 * Stand-in for GalleryFinal: the settings given to GalleryFinal.init (its context holds the camera's photos).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;

    private CoreConfig(Context context) {
        this.context = context;
    }

    /** The app's context, where GalleryFinal's camera keeps its photos. */
    Context getContext() {
        return context;
    }

    public static class Builder {
        private final Context context;

        /** The loader and theme serve a picker screen, which there is none of here. */
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(context);
        }
    }
}
