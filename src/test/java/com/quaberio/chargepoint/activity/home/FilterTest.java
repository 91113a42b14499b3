/*
 * Opens FilterActivity from the home screen's search box, picks chips and a station name, and
 * checks which markers the map then shows and where the camera goes. HomeTest.map supplies the
 * TencentMap. openFilter asserts the Intent before building the filter. chip waits for a group to
 * fill and then finds a chip by its label. The second test replaces the enum-list route in
 * `backend` with a failure and reads the error view.
 */
package com.quaberio.chargepoint.activity.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import backend.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Searching and filtering the stations from the home screen's search box. */
@RunWith(RobolectricTestRunner.class)
public class FilterTest extends StandInTest {
    @Test
    public void onlyTheStationsMatchingNameAndChipsAreShown() throws Exception {
        // Home starts at 30.27, 120.16, near both stations; waiting for the first markers keeps
        // the map's initial load from racing the filter's result.
        HomeActivity home = AppTest.startHome(30.27, 120.16);
        final TencentMap map = HomeTest.map(home);
        AppTest.waitUntil(() -> map.getMarkers().size() > 0);

        // slow charging at a station outside the league: the West Lake one, centred
        FilterActivity filter = openFilter(home);
        // The chips are picked by their visible labels, so a change in the enum list's names
        // breaks these lookups.
        chip(filter, R.id.ic_type, "慢充").performClick();
        chip(filter, R.id.ic_union, "非联盟站点").performClick();
        filter.findViewById(R.id.btn_finish).performClick();
        // the map's own reload of the view may show it first; the filter's answer then fits the camera
        AppTest.waitUntil(() -> map.getMarkers().size() == 1 && "102".equals(map.getMarkers().get(0).getTitle())
                && map.getCameraPosition().zoom == 15);
        // The one station left, 102, is centred: camera latitude 30.277 at zoom 15.
        assertEquals(30.277, map.getCameraPosition().target.latitude, 1e-9);

        // by name, any league: the Binjiang one, also in the search box
        filter = openFilter(home);
        // Only the league chip and the station name are set on this second opening.
        chip(filter, R.id.ic_union, "全部").performClick();
        ((EditText) filter.findViewById(R.id.et_search_station)).setText("滨江");
        filter.findViewById(R.id.btn_finish).performClick();
        AppTest.waitUntil(() -> map.getMarkers().size() == 1 && "101".equals(map.getMarkers().get(0).getTitle()));
        // The name typed in the filter is copied back into the home screen's own search box.
        assertEquals("滨江", ((TextView) home.findViewById(R.id.et_search_station)).getText().toString());
    }

    @Test
    public void aRefusedEnumListIsShownWithARetry() throws Exception {
        // The route is replaced before the filter opens, so its first enum request already fails
        // with this message.
        backend.routes.put("pub/enumMgr/find", r -> Backend.fail("服务繁忙"));
        FilterActivity filter = openFilter(AppTest.startHome(30.27, 120.16));
        final ViewGroup progress = (ViewGroup) filter.findViewById(R.id.progressBar);
        // The error state is the LinearLayout appended last to progressBar. Its children 1, 2 and
        // 3 hold the failure title, the server's message and the retry label.
        AppTest.waitUntil(() -> progress.getChildAt(progress.getChildCount() - 1) instanceof LinearLayout);
        ViewGroup state = (ViewGroup) progress.getChildAt(progress.getChildCount() - 1);
        assertEquals("重试", ((TextView) state.getChildAt(3)).getText().toString());
        assertEquals("数据加载失败", ((TextView) state.getChildAt(1)).getText().toString());
        assertEquals("服务繁忙", ((TextView) state.getChildAt(2)).getText().toString());
    }

    /**
     * Clicking the search box must start the filter with position 0; the test fails before
     * building if it does not.
     */
    private static FilterActivity openFilter(HomeActivity home) throws Exception {
        home.findViewById(R.id.et_search_station).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(0, next.getIntExtra("position", -1));
        return Robolectric.buildActivity(FilterActivity.class, next).setup().get();
    }

    /**
     * Waits because the chip groups fill from the enum list after the screen opens. Each child
     * keeps its label in tv_spec_name, and an unmatched label fails the test.
     */
    private static TextView chip(FilterActivity filter, int group, String name) throws Exception {
        final ViewGroup chips = (ViewGroup) filter.findViewById(group);
        AppTest.waitUntil(() -> chips.getChildCount() > 0);
        for (int i = 0; i < chips.getChildCount(); i++) {
            TextView chip = (TextView) chips.getChildAt(i).findViewById(R.id.tv_spec_name);
            if (name.equals(chip.getText().toString())) return chip;
        }
        throw new AssertionError("no chip " + name);
    }
}
