// Stand-in for Tencent's search SDK SearchResultObject: the places found.
package com.tencent.lbssearch.object.result;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SearchResultObject {
    public List<SearchResultData> data = new ArrayList<>();

    public static class SearchResultData {
        public final String title;
        public final LatLng latLng;

        public SearchResultData(String title, LatLng latLng) {
            this.title = title;
            this.latLng = latLng;
        }
    }
}
