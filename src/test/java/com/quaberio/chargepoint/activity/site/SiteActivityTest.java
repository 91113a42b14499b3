/*
 * Drives SiteActivity for one station and checks what it shows and which screens its taps open.
 * Before opening, the test adds reviews to backend.data so that the reviews list is longer than
 * one page. The `open` helper waits for either the detail fragment or the load-failure text, which
 * lets the same helper serve both the success test and the unknown-station test. After each tap,
 * the test reads the recorded intent, so the test steps have to run in the order written.
 */
package com.quaberio.chargepoint.activity.site;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.common.gallery.model.PhotoInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.setting.PreviewActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.fragment.site.EvaluationFragment;
import com.quaberio.chargepoint.fragment.site.SiteDetailFragment;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * A station's details (prices, hours, guns, photos, dialling) and its reviews page by page,
 * as the map and the list open SiteActivity (the "stationId" extra).
 */
@RunWith(RobolectricTestRunner.class)
public class SiteActivityTest extends StandInTest {

    /**
     * Robolectric's `setup()` runs create, start and resume, but the station data arrives later.
     * The method therefore blocks until the screen settles one way or the other, and it returns
     * the activity in both cases so that each caller can assert which way it went.
     */
    public static SiteActivity open(long stationId) throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), SiteActivity.class).putExtra("stationId", stationId);
        final SiteActivity site = Robolectric.buildActivity(SiteActivity.class, intent).setup().get();
        // Without the failure branch, `open(999)` would wait until `waitUntil` gave up, because no
        // detail fragment ever appears for an unknown station.
        AppTest.waitUntil(() -> fragment(site, SiteDetailFragment.class) != null || AppTest.textOf(site.findViewById(R.id.progressBar)).contains("数据加载失败"));
        return site;
    }

    /**
     * Returns null until a fragment of that type has created its view, so a fragment that is added
     * but not yet laid out counts as absent. `open`'s wait relies on that null.
     */
    public static <T extends Fragment> T fragment(SiteActivity site, Class<T> type) {
        for (Fragment f : site.getSupportFragmentManager().getFragments()) {
            // If several fragments match, the first one in the manager's list wins.
            if (type.isInstance(f) && f.getView() != null) return type.cast(f);
        }
        return null;
    }

    @Test
    public void showsTheStationAndItsReviewsPageByPage() throws Exception {
        // Each copy takes the review at index 1 and changes only its content and an older date.
        // Because the dates are older, the copies sort after the existing reviews and fall onto
        // the second page.
        JsonArray comments = backend.data.getAsJsonArray("stationComments");
        for (int i = 1; i <= 5; i++) {
            JsonObject older = comments.get(1).getAsJsonObject().deepCopy();
            older.addProperty("content", "旧评价" + i);
            older.addProperty("createDate", "2025-12-0" + i + " 10:00:00");
            comments.add(older);
        }
        // Station 101 must exist in the backend data; otherwise `fragment(...)` below returns null
        // and `getView()` throws.
        SiteActivity site = open(101);
        View detail = fragment(site, SiteDetailFragment.class).getView();
        // the fast and slow guns' headers unfold their prices
        detail.findViewById(R.id.ll_fast_available).performClick();
        detail.findViewById(R.id.ll_slow_available).performClick();
        String shown = AppTest.textOf(detail);
        for (String text : new String[]{"滨江充电站", "00:00-24:00", "浙江省杭州市滨江区江南大道 100 号", "0571-80000001",
                "空闲2个", "共2个", "0.80元/度", "0.60元/度", "08:00-24:00", "0.90元/度", "共1个"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // The review count is read from the tab layout on the activity, not from the detail
        // fragment.
        assertTrue(AppTest.textOf(site.findViewById(R.id.tl_detail)).contains("车友评价(8)"));

        detail.findViewById(R.id.tv_site_phone).performClick();
        // `getNextStartedActivity` removes the intent it returns, so each later read sees only
        // what the following tap started.
        Intent dial = shadowOf(site).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-80000001", dial.getDataString());

        detail.findViewById(R.id.iv_site).performClick();
        Intent preview = shadowOf(site).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        List<PhotoInfo> photos = (List<PhotoInfo>) preview.getSerializableExtra("photo_list");
        // The photo path joins the backend's base URL with the download path and the attachment
        // id.
        assertEquals(backend.baseUrl() + "attachment/download?id=s101a", photos.get(0).getPhotoPath());
        // Opening the preview with the exact intent it received checks that `PreviewActivity`
        // accepts the `photo_list` extra.
        Robolectric.buildActivity(PreviewActivity.class, preview).setup();

        // the reviews: the newest ten, then the next page when scrolled to the end
        detail.findViewById(R.id.tv_site_content).performClick();
        // The lookup has to happen after the click, because before it `fragment` returns null for
        // the reviews fragment.
        final EvaluationFragment reviews = fragment(site, EvaluationFragment.class);
        final RecyclerView list = ((RefreshLoadView) reviews.getView().findViewById(R.id.rlv_evalution)).getRecyclerView();
        // The item count alone is not enough here. `findViewByPosition(0)` stays null until the
        // RecyclerView has laid out, so the next line waits for both conditions.
        AppTest.waitUntil(() -> list.getAdapter().getItemCount() == 11 && list.getLayoutManager().findViewByPosition(0) != null);
        View first = list.getLayoutManager().findViewByPosition(0);
        // The trailing newline pins the match to the reviewer's name, which is a text of its own
        // in the row.
        assertTrue(AppTest.textOf(first).contains("王先生\n"));
        assertTrue(AppTest.textOf(first).contains("快充很快"));
        GridView pics = first.findViewById(R.id.pic_grid_doc);
        // The grid's adapter builds the first picture's view directly, and tapping its image has
        // to start another preview.
        pics.getAdapter().getView(0, null, pics).findViewById(R.id.img).performClick();
        assertEquals(PreviewActivity.class.getName(), shadowOf(site).getNextStartedActivity().getComponent().getClassName());

        // Scrolling to the last item triggers the next page, and the wait ends when one of the
        // copied older reviews shows up in the list.
        AppTest.scrollTo(list, list.getAdapter().getItemCount() - 1);
        AppTest.waitUntil(() -> AppTest.textOf(list).contains("旧评价5"));
    }

    @Test
    public void anUnknownStationShowsTheServersAnswer() throws Exception {
        SiteActivity site = open(999);
        String shown = AppTest.textOf(site.findViewById(R.id.progressBar));
        // The progress view joins its texts with newlines, so this one string checks the failure
        // line, the server's own message and the retry label together.
        assertTrue(shown, shown.contains("数据加载失败\n电站不存在\n重试"));
    }
}
