/*
 * Seeds extra stations, starts the home screen at a fixed position, and reads the list mode's two
 * lists, one by distance and one by score. It then checks their order, the distance text, the
 * paging on scroll and the detail screen a row opens. The rows are bound by hand through the
 * adapter, so the checks do not depend on what is laid out on screen.
 */
package com.quaberio.chargepoint.fragment.home.map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The stations as a list: nearest first or best rated first, a page of ten at a time. */
@RunWith(RobolectricTestRunner.class)
public class ListModeTest extends StandInTest {
    @Test
    public void stationsListedByDistanceAndByScoreAPageAtATime() throws Exception {
        // ten more stations farther out and rated lower, so that the list has two pages
        JsonArray stations = backend.data.getAsJsonArray("stations");
        // Each copy gets a new id and name, score 3.0, and a latitude that grows with i. For i = 9
        // the latitude is 30.5 + 9 × 0.01 = 30.59, the farthest from the start latitude of 30.27,
        // so that copy sorts last by distance.
        for (int i = 0; i < 10; i++) {
            JsonObject far = stations.get(1).getAsJsonObject().deepCopy();
            far.addProperty("id", 200 + i);
            far.addProperty("name", "远郊站" + i);
            far.addProperty("latitude", 30.5 + i * 0.01);
            far.addProperty("score", 3.0);
            stations.add(far);
        }
        HomeActivity home = AppTest.startHome(30.27, 120.16);
        home.findViewById(R.id.iv_filter).performClick();
        // The list fragment is reached by position, as home's first fragment's child fragment at
        // index 1, so a change in fragment order breaks this lookup.
        Fragment list = home.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(1);
        final RecyclerView byDistance = rows(list, 0);
        final RecyclerView byScore = rows(list, 1);
        // the lists fill at the device's next location report, ten seconds on
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Each list holds one item beyond its first page of ten.
        AppTest.waitUntil(() -> byDistance.getAdapter().getItemCount() == 11 && byScore.getAdapter().getItemCount() == 11);
        assertEquals("西湖文化广场站", title(byDistance, 0));
        // The nearest station's distance is shown in metres with one decimal.
        assertEquals("930.0m", ((TextView) row(byDistance, 0).findViewById(R.id.tv_site_distance)).getText().toString());
        assertEquals("滨江充电站", title(byDistance, 1));
        assertEquals("滨江充电站", title(byScore, 0));
        assertEquals("西湖文化广场站", title(byScore, 1));

        // scrolled to its end, the list brings the next page
        AppTest.scrollTo(byDistance, 10);
        // The second page adds two items, and the copy `远郊站9` follows the others at position 11.
        AppTest.waitUntil(() -> byDistance.getAdapter().getItemCount() == 13);
        assertEquals("远郊站9", title(byDistance, 11));

        // The row is a freshly bound holder, but the click listener set during binding still opens
        // that station's detail.
        row(byDistance, 0).findViewById(R.id.rl_contailer).performClick();
        Intent detail = AppTest.nextScreen();
        assertEquals(SiteActivity.class.getName(), detail.getComponent().getClassName());
        // Station 102 is the nearest one, so its id is what the first row passes on.
        assertEquals(102L, detail.getLongExtra("stationId", 0));
    }

    /**
     * Page 0 is the by-distance list and page 1 the by-score list.
     */
    private static RecyclerView rows(Fragment list, int page) {
        Fragment sites = list.getChildFragmentManager().getFragments().get(page);
        return ((RefreshLoadView) sites.getView().findViewById(R.id.rlv_site)).getRecyclerView();
    }

    /** The row at this position as the list draws it. */
    static android.view.View row(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    static String title(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.tv_title)).getText().toString();
    }
}
