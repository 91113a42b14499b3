/*
 * Starts home centred at latitude 30.27 and opens the city picker from the area label. pick scans
 * the picker's adapter by city name and taps the match, and located reads the row that shows where
 * the device is. A city that is found moves the map camera and relabels the area. A city the map
 * cannot find leaves the camera where it was and shows a toast.
 */
package com.quaberio.chargepoint.activity.city;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Choosing or locating a city from the home screen's area label. */
@RunWith(RobolectricTestRunner.class)
public class CityPickerTest extends StandInTest {
    @Test
    public void aPickedOrLocatedCityMovesTheMapThere() throws Exception {
        final HomeActivity home = AppTest.startHome(30.27, 120.16);
        final TencentMap map = map(home);
        pick(home, "南京市");
        // Picking moves the camera asynchronously, so the test waits for the latitude to come
        // within 1e-6 of the city's position.
        AppTest.waitUntil(() -> Math.abs(map.getCameraPosition().target.latitude - 32.0603) < 1e-6);
        assertEquals("南京市", ((TextView) home.findViewById(R.id.tv_area)).getText().toString());

        // the picker shows where the device is; tapping it picks that city
        final ListView cities = open(home);
        // The located row shows the name without the 市 suffix, while the area label carries the
        // suffix after the row is tapped.
        AppTest.waitUntil(() -> "杭州".equals(located(cities).getText().toString()));
        located(cities).performClick();
        AppTest.waitUntil(() -> Math.abs(map.getCameraPosition().target.latitude - 30.2741) < 1e-6);
        assertEquals("杭州市", ((TextView) home.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void aCityTheMapCannotFindIsToldAndTheMapStays() throws Exception {
        HomeActivity home = AppTest.startHome(30.27, 120.16);
        pick(home, "宁波市");
        AppTest.waitUntil(() -> "未找到该城市".equals(ShadowToast.getTextOfLatestToast()));
        // The tolerance of 1e-9 checks that the camera has not moved at all from its starting
        // latitude of 30.27.
        assertEquals(30.27, map(home).getCameraPosition().target.latitude, 1e-9);
    }

    private static ListView open(HomeActivity home) throws Exception {
        home.findViewById(R.id.tv_area).performClick();
        Intent next = AppTest.nextScreen();
        return (ListView) Robolectric.buildActivity(CityPickerActivity.class, next).setup().get().findViewById(R.id.listview_all_city);
    }

    private static void pick(HomeActivity home, String name) throws Exception {
        ListView cities = open(home);
        // Scanning starts at position 2, skipping the first two rows; position 0 is the
        // located-city row that located reads. Each row is inflated fresh with a null convertView,
        // and its name view is clicked.
        for (int i = 2; i < cities.getAdapter().getCount(); i++) {
            TextView city = (TextView) cities.getAdapter().getView(i, null, cities).findViewById(R.id.tv_item_city_name);
            if (name.equals(city.getText().toString())) {
                city.performClick();
                return;
            }
        }
        throw new AssertionError("no city " + name);
    }

    private static TextView located(ListView cities) {
        return (TextView) cities.getAdapter().getView(0, null, cities).findViewById(R.id.tv_located_city);
    }

    private static TencentMap map(HomeActivity home) {
        return com.quaberio.chargepoint.activity.home.HomeTest.map(home);
    }
}
