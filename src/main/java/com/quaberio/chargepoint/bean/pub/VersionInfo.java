/*
 * Stores the newest-version record in six String fields, each with a getter and a setter, and does
 * no parsing or checking of its own.
 */
package com.quaberio.chargepoint.bean.pub;

/**
 * The newest app version; an app older than skipUpdateMinVersion must update. Parsed with
 * JSONHelper as well as Gson, so it keeps its setters.
 */
public class VersionInfo {
    /**
     * Kept as text. Compare it with VersionUtil.compareVersion rather than String order, since
     * String order puts "2.10" below "2.9".
     */
    private String version;
    private String versionDesc;
    /**
     * Left as the text it arrives in; nothing here parses it as a date.
     */
    private String publishTime;
    private String detailUrl;
    private String downloadUrl;
    /**
     * Also text. Under compareVersion an app at "2.7.0" equals "2.7", so it does not count as
     * older.
     */
    private String skipUpdateMinVersion;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getSkipUpdateMinVersion() {
        return skipUpdateMinVersion;
    }

    public void setSkipUpdateMinVersion(String skipUpdateMinVersion) {
        this.skipUpdateMinVersion = skipUpdateMinVersion;
    }
}
