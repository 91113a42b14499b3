package com.common.gallery.model;

import java.io.Serializable;

/**
 * A picked or shown photo: its file path (or web address). Serializable so that lists of them
 * travel in Intents (the preview screen's "photo_list").
 */
public class PhotoInfo implements Serializable {

    /**
     * Null until setPhotoPath; the value is not checked.
     */
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
