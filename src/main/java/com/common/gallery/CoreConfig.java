package com.common.gallery;

import android.content.Context;

import java.io.File;

/**
 * The gallery's set-up, given to GalleryFinal.init: the context it starts its screen from, the
 * image loader, the theme and where taken photos go; the edit cache folder and the function
 * settings are accepted and have no effect.
 */
public class CoreConfig {

    /**
     * Only these four settings are kept; the edit cache folder and FunctionConfig given to the
     * builder are dropped there.
     */
    private final Context context;
    private final ImageLoader imageLoader;
    private final ThemeConfig themeConfig;
    private final File takePhotoFolder;

    private CoreConfig(Builder builder) {
        context = builder.context;
        imageLoader = builder.imageLoader;
        themeConfig = builder.themeConfig;
        takePhotoFolder = builder.takePhotoFolder;
    }

    public Context getContext() {
        return context;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }

    public ThemeConfig getThemeConfig() {
        return themeConfig;
    }

    public File getTakePhotoFolder() {
        return takePhotoFolder;
    }

    public static class Builder {
        private final Context context;
        private final ImageLoader imageLoader;
        private final ThemeConfig themeConfig;
        private File takePhotoFolder;

        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            // Only the application context is kept, so this long-lived config holds no screen. It
            // is why GalleryFinal must start its screen with FLAG_ACTIVITY_NEW_TASK.
            this.context = context.getApplicationContext();
            this.imageLoader = imageLoader;
            this.themeConfig = themeConfig;
        }

        public Builder setTakePhotoFolder(File folder) {
            takePhotoFolder = folder;
            return this;
        }

        /**
         * The folder is not stored; nothing is edited, so nothing is cached.
         */
        public Builder setEditPhotoCacheFolder(File folder) {
            return this;
        }

        /**
         * The settings are not stored.
         */
        public Builder setFunctionConfig(FunctionConfig config) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
