/*
 * Stand-in for GalleryFinal: what the picker offers (camera, crop, square crop).
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    private final Builder builder;

    private FunctionConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableCrop;
        private boolean cropSquare;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            enableCrop = enable;
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            cropSquare = enable;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
