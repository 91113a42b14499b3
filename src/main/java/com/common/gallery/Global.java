/*
 * Holds a static reference to the photo selection activity, shared across the package.
 */
package com.common.gallery;

class Global {

    public static PhotoSelectActivity mPhotoSelectActivity;
}
