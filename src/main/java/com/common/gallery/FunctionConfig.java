package com.common.gallery;

/**
 * What the picking screen is asked to offer. This small picker has no editor: the settings are
 * accepted and have no effect (the photos are handed on as they are).
 */
public class FunctionConfig {

    /**
     * Instances come only from Builder.build(), and carry none of the builder's settings.
     */
    private FunctionConfig() {
    }

    public static class Builder {
        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setCropSquare(boolean square) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public Builder setForceCropEdit(boolean force) {
            return this;
        }

        /**
         * Not read: the limit of a multiple pick is the maxSize passed to
         * GalleryFinal.openGalleryMuti.
         */
        public Builder setMutiSelectMaxSize(int maxSize) {
            return this;
        }

        /**
         * Width, height and the crop flags are ignored; photos are returned uncropped.
         */
        public Builder setCropWidth(int width) {
            return this;
        }

        public Builder setCropHeight(int height) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
