// Stand-in for Tencent map's UiSettings: gesture and control switches (nothing to switch here).
package com.tencent.tencentmap.mapsdk.maps;

public class UiSettings {
    /**
     * Empty here, while the real UiSettings turns map gestures and controls on or off.
     */
    public void setAllGesturesEnabled(boolean enabled) {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }

    public void setCompassEnabled(boolean enabled) {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
    }
}
