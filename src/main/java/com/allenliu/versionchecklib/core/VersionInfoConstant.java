/*
 * Holds version parameters and a download URL in mutable static fields shared process-wide.
 */
package com.allenliu.versionchecklib.core;

public class VersionInfoConstant {
    public static VersionParams sVersionParams;
    public static  String sDownloadUrl;
}
