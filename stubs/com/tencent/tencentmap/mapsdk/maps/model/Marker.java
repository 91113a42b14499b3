// Stand-in for Tencent map's Marker: a marker kept by the map, with its title and position.
package com.tencent.tencentmap.mapsdk.maps.model;

public class Marker implements IOverlay {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public void setTitle(String title) {
        options.title = title;
    }
}
