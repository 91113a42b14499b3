// Stand-in for SwipeBackHelper (com.jude.swipbackhelper): keeps, per activity, whether swiping
// back is enabled; no swipe gesture is drawn here.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.Map;
import java.util.WeakHashMap;

public class SwipeBackHelper {
    private static final Map<Activity, SwipeBackPage> PAGES = new WeakHashMap<>();

    public static synchronized SwipeBackPage getCurrentPage(Activity activity) {
        SwipeBackPage page = PAGES.get(activity);
        if (page == null) {
            page = new SwipeBackPage();
            PAGES.put(activity, page);
        }
        return page;
    }

    public static class SwipeBackPage {
        boolean enabled = true;

        public SwipeBackPage setSwipeBackEnable(boolean enable) {
            enabled = enable;
            return this;
        }
    }
}
