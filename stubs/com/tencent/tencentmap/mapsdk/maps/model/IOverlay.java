// Stand-in for Tencent map's IOverlay: something drawn on the map at a position.
package com.tencent.tencentmap.mapsdk.maps.model;

public interface IOverlay {
    LatLng getPosition();
}
