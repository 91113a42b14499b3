/*
 * Decides once per instance whether the current device passes two checks, by looking up the string
 * manufacturer/model in a fixed block set and an allow set and caching each Boolean answer after
 * its first call.
 */
package com.alipay.phone.scancode.device;

import android.os.Build;

import java.util.HashSet;
import java.util.Set;

public final class DeviceChecker {
  /** 机型支持 */
  private Set<String> blockedDevices;
  /**
   * Null until isSupported first runs; after that it holds the cached answer, so later changes to
   * blockedDevices have no effect.
   */
  private Boolean blockedResult;
  
  /** 机型过滤 */
  private Set<String> allowedDevices;
  private Boolean allowedResult;

  public DeviceChecker() {
      blockedDevices = new HashSet<String>();
      blockedDevices.add("samsung/SCH-I739");
      blockedDevices.add("LENOVO/Lenovo A820t");
      
      // Left empty here, so isAllowed returns true unless entries are added before its first call.
      allowedDevices = new HashSet<String>();
  }


  /**
   * 【机型支持】
   * 当前机型在 blockedDevices 中时返回 false，结果会被缓存
   */
  public final boolean isSupported() {
      if (this.blockedResult != null) {
          return blockedResult;
      }
      // The key joins manufacturer and model with a slash, e.g. "samsung/SCH-I739", and the set
      // lookup is case-sensitive.
      String deviceName = Build.MANUFACTURER + "/" + Build.MODEL;
      if (this.blockedDevices.contains(deviceName)) {
          this.blockedResult = false;
      } else {
          this.blockedResult = true;
      }
      return this.blockedResult;
  }
  
  /**
   * 【机型过滤】
   * 当前机型在 allowedDevices 中时返回 false，结果会被缓存
   */
  public final boolean isAllowed() {
      if (this.allowedResult != null) {
          return allowedResult;
      }
      String deviceName = Build.MANUFACTURER + "/" + Build.MODEL;
      if (this.allowedDevices.contains(deviceName)) {
          this.allowedResult = false;
      } else {
          this.allowedResult = true;
      }
      return this.allowedResult;
  }
}
