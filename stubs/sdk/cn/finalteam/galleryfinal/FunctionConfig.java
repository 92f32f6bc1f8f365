package cn.finalteam.galleryfinal;


/**
 * Stand-in for GalleryFinal: what the picker offers (camera, edit, crop, square crop, rotate,
 * preview, forced crop).
 */
public class FunctionConfig {
    private final Builder builder;

    private FunctionConfig(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private boolean enableCamera;
        private boolean enableEdit;
        private boolean enableCrop;
        private boolean cropSquare;
        private boolean enableRotate;
        private boolean enablePreview;
        private boolean forceCrop;

        public Builder setEnableCamera(boolean enable) {
            enableCamera = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            enableEdit = enable;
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

        public Builder setEnableRotate(boolean enable) {
            enableRotate = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            enablePreview = enable;
            return this;
        }

        public Builder setForceCrop(boolean force) {
            forceCrop = force;
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
