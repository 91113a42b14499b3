/*
 * Holds a single loading-page string, read back exactly as it was set.
 */
package com.quaberio.chargepoint.bean.pub;

public class LoadingPic {
    private String loadingPage;

    public String getLoadingPage() {
        return loadingPage;
    }

    public void setLoadingPage(String loadingPage) {
        this.loadingPage = loadingPage;
    }
}
