/*
 * Computes great-circle distances between two map points and hands a destination to the Tencent,
 * Baidu or Gaode map app through URI intents. It also checks whether a package is installed. Each
 * launcher reads "latitude", "longitude" and, where used, "name" from the map and puts them into
 * the URI. A failure, such as no app handling the intent, is only logged.
 */
package com.quaberio.chargepoint.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 获取起始距离
 */
public class TMapUtils {
    /**
     * 返回两个坐标点的距离
     */
    public static float calculateLineDistance(LatLng latlng1, LatLng latlng2) {
        float distance = 0;
        // A null point prints a stack trace and yields 0 metres, the same value that two identical
        // points give.
        if (latlng1 == null || latlng2 == null) {
            try {
                throw new Exception("非法坐标值");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return distance;
        }

        try {
            final double DEF_PI180 = 0.01745329251994329; // PI/180.0
            final double DEF_R = 6371000.7899272;       // radius of earth in m
            double x1 = latlng1.longitude, y1 = latlng1.latitude;
            double x2 = latlng2.longitude, y2 = latlng2.latitude;

            double ew1, ns1, ew2, ns2;
            double dew;

            ew1 = x1 * DEF_PI180;
            ns1 = y1 * DEF_PI180;
            ew2 = x2 * DEF_PI180;
            ns2 = y2 * DEF_PI180;

            double sdew = Math.sin(ew1);
            double sdsn1 = Math.sin(ns1);
            double cdew = Math.cos(ew1);
            double csn1 = Math.cos(ns1);

            double sdew2 = Math.sin(ew2);
            double sdns2 = Math.sin(ns2);
            double cdew2 = Math.cos(ew2);
            double csn2 = Math.cos(ns2);

            double[] p0 = new double[3];
            double[] p1 = new double[3];
            p0[0] = cdew * csn1;
            p0[1] = sdew * csn1;
            p0[2] = sdsn1;
            p1[0] = cdew2 * csn2;
            p1[1] = sdew2 * csn2;
            p1[2] = sdns2;

            // Each point is a unit vector on the sphere, and dp is the straight chord between the
            // two vectors.
            double dp = Math.sqrt((p0[0] - p1[0]) * (p0[0] - p1[0])
                    + (p0[1] - p1[1]) * (p0[1] - p1[1]) + (p0[2] - p1[2]) * (p0[2] - p1[2]));

            // A chord c spans a central angle of 2·asin(c/2); for two equator points one degree of
            // longitude apart, c ≈ 0.0174531, the angle ≈ 0.0174533 rad and the result ≈ 111195 m.
            dew = 2 * Math.asin(dp / 2.0);
            distance = (float) (dew * DEF_R);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return distance;
    }

    /**
     * 启动腾讯地图
     */
    public static void goTencentMap(Context context, Map<String, String> map) {
    	try {
            // Values go in without URL encoding, and a missing map key becomes the text "null".
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=" + map.get("name") + "&tocoord="+ map.get("latitude") + ","+ map.get("longitude") +"&referer={微充网}");
            Intent it = new Intent();
            it.setData(uri);
            // The flag lets startActivity run from a non-Activity context such as the application
            // context.
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it); // 启动Activity
    	}catch (Exception e) {
			Log.e("goTencentMap",e.toString());
		}
    }

    /**
     * 启动百度
     *
     */
    public static void goBaiduMap(Context context, Map<String, String> map) {
        try {
            Uri uri = Uri.parse("baidumap://map/direction?destination=" + map.get("latitude") + "," + map.get("longitude") + "&coord_type=gcj02&src=ndr.hygroup.wecharging");
            Intent it = new Intent();
            // With the intent tied to the Baidu package, only that app can receive it; if the app
            // is not installed, startActivity throws and the catch logs it.
            it.setPackage("com.baidu.BaiduMap");
            it.setData(uri);
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(it);
        }catch (Exception e){
            Log.e("goBaiduMap",e.toString());
        }
    }

    /**
     * 启动高德
     * t=0表示规划方式为速度优先，t=1表示距离优先，t=2表示费用优先，t=3表示高速优先，t=4表示躲避拥堵;
     * dev=0:表示输入的是火星坐标系的坐标，dev=1:表示输入的是标准坐标系坐标，即设备上获取到的设备,dev=0
     */
    public static void goGaodeMap(Context context, Map<String, String> map) {
        try {
            // Like the Baidu URI with coord_type=gcj02, this expects GCJ-02 coordinates, so the
            // same map values serve either app.
            Uri uri = Uri.parse("androidamap://route?sourceApplication={微充网}&dlat=" + map.get("latitude") + "&dlon=" + map.get("longitude") + "&dname=" + map.get("name") + "&dev=0&t=0");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);    // 启动调用
        }catch (Exception e){
            Log.e("goBaiDuMap",e.toString());
        }
    }


    /**
     * 根据包名判断相应应用或浏览器是否存在
     * @param context 上下文
     * @param packageName  要判断应用的包名
     * @return boolean
     */
    public static boolean isAviliable(Context context,String packageName){
        // 获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks only for basic package info; the names are copied out, and a null list
        // leaves the check false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();//用于存储所有已安装程序的包名
        if(pinfo != null){
            for(int i=0; i < pinfo.size(); i++){
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        // The match on the package name is exact and case-sensitive.
        return pName.contains(packageName);
    }
}
