// Stand-in for Tencent's search SDK TencentSearch: answers a search from a small table of its own
// of cities and their centres (a keyword naming, or named by, a city in the table gives that
// centre), on the main thread; anything else fails to the listener with 404.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

public class TencentSearch {
    private static final Object[][] CITIES = {
            {"北京", 39.9042, 116.4074}, {"上海", 31.2304, 121.4737}, {"广州", 23.1291, 113.2644},
            {"深圳", 22.5431, 114.0579}, {"杭州", 30.2741, 120.1551}, {"南京", 32.0603, 118.7969},
            {"武汉", 30.5928, 114.3055}, {"成都", 30.5728, 104.0668}, {"重庆", 29.5630, 106.5516},
            {"西安", 34.3416, 108.9398}, {"天津", 39.3434, 117.3616}, {"长沙", 28.2282, 112.9388},
            {"郑州", 34.7466, 113.6254}, {"福州", 26.0745, 119.2965}, {"厦门", 24.4798, 118.0894},
    };
    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    public void search(SearchParam param, final HttpResponseListener listener) {
        final SearchResultObject result = new SearchResultObject();
        // Only the keyword is used here, while Tencent's search keeps results within the region's
        // city.
        String keyword = param.keyword == null ? "" : param.keyword.trim();
        for (Object[] city : CITIES) {
            String name = (String) city[0];
            if (!keyword.isEmpty() && (keyword.startsWith(name) || name.startsWith(keyword))) {
                result.data.add(new SearchResultObject.SearchResultData(name, new LatLng((Double) city[1], (Double) city[2])));
                break;
            }
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                if (result.data.isEmpty()) {
                    listener.onFailure(404, "未找到该城市", null);
                } else {
                    listener.onSuccess(0, result);
                }
            }
        });
    }
}
