/*
 * Stand-in for GalleryFinal: what the picker offers (camera, crop, square crop). There is no picker
 * screen here (see GalleryFinal), so these choices change nothing.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    public static class Builder {

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean enable) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
