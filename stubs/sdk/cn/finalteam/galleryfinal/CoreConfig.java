/*
 * Stand-in for GalleryFinal: the settings given to GalleryFinal.init (its context holds the camera's photos).
 */
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Builder builder;

    private CoreConfig(Builder builder) {
        this.builder = builder;
    }

    /** The app's context, where GalleryFinal's camera keeps its photos. */
    Context getContext() {
        return builder.context;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private FunctionConfig functionConfig;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
