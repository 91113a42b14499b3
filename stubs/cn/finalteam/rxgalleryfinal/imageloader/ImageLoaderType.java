// Stand-in for rxgalleryfinal's ImageLoaderType (the platform picker draws its own thumbnails).
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    /**
     * Only one loader here; the library's enum has other loader types too.
     */
    FRESCO
}
