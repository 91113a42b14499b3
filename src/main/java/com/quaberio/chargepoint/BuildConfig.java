package com.quaberio.chargepoint;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.voltapp";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "2.7.4";
  // Fields from build type: release
  public static final String APP_ROOT_DIR = "Chargepoint";
  public static final boolean IS_OPEN_LOG = false;
  public static final String PROVINCE_ROOT_DIR = "CHARGEPOINTPROVINCE";
  public static final String LOG_TAG = "Chargepoint";
  public static final String PIC_ROOT_DIR = "ChargepointPic";
  public static final String FIXED_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB";
  public static final String HTTP_BASE = "https://mobile.voltapp.example/";
  public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_HTTP_BASE = "http://shop.tunnel.example/wfxWechatShop";
  public static final int HTTP_REQUEST_TIME_OUT = 60000;
  public static final boolean IS_DEVELOP_MODE = false;
}
