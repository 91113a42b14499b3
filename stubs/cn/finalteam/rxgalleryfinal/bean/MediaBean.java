// Stand-in for rxgalleryfinal's MediaBean (cn.finalteam.rxgalleryfinal): a picked or taken image.
package cn.finalteam.rxgalleryfinal.bean;

public class MediaBean {
    private String originalPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    /** No crop tool here: the image is handed on as picked. */
    public String getCropPath() {
        return originalPath;
    }

    @Override
    public String toString() {
        return originalPath;
    }
}
