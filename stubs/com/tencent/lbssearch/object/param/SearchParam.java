// Stand-in for Tencent's search SDK SearchParam: a keyword searched within a region (a city).
package com.tencent.lbssearch.object.param;

public class SearchParam {
    public final String keyword;
    public final Region region;

    public SearchParam(String keyword, Region region) {
        this.keyword = keyword;
        this.region = region;
    }

    public static class Region {
        public final String city;

        public Region(String city) {
            this.city = city;
        }

        public Region autoExtend(boolean extend) {
            return this;
        }
    }
}
