// Stand-in for Tencent map's MyLocationStyle: how the user's own position would be drawn.
package com.tencent.tencentmap.mapsdk.maps.model;

/**
 * These setters ignore their values, while the real style keeps them for drawing.
 */
public class MyLocationStyle {
    public MyLocationStyle myLocationType(int type) {
        return this;
    }

    public MyLocationStyle icon(BitmapDescriptor icon) {
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        return this;
    }

    public MyLocationStyle fillColor(int color) {
        return this;
    }
}
