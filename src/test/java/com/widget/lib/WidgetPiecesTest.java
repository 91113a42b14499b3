/*
 * Exercises widget-library parts directly. The province sheet gets a one-province tree parsed by
 * Gson and is tapped down through province, city and region. It must then report the codes and
 * names joined together and close itself. listHelpers checks a grid span lookup over a footer
 * adapter, the 400 ms double-tap guard under virtual time, NoneEffect leaving a background
 * untouched, and the spinner indicator's animation. tap polls for the sheet's RecyclerView, lays
 * it out by hand so rows exist, and clicks one.
 */
package com.widget.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quaberio.chargepoint.bean.pub.Province;
import com.widget.lib.refresh.hfrecyclerview.DRecyclerViewAdapter;
import com.widget.lib.refresh.hfrecyclerview.DSpanSizeLookup;
import com.widget.lib.refresh.xrecyclerview.progressindicator.indicator.SemiCircleSpinIndicator;
import com.widget.lib.sweetsheet.listener.SingleClickHelper;
import com.widget.lib.sweetsheet.provinceSweetSheet.ProvinceSweetSheet;
import com.widget.lib.sweetsheet.sweetpick.NoneEffect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The widget library's pieces that no screen uses yet, called as their comments describe. */
@RunWith(RobolectricTestRunner.class)
public class WidgetPiecesTest {

    @Test
    public void provinceSheetDrillsDownToARegion() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RelativeLayout root = new RelativeLayout(activity);
        activity.setContentView(root);
        // Unquoted keys and single quotes are accepted because Gson parses strings leniently.
        // Province and region carry addrCode, while the city carries cityCode.
        List<Province> provinces = new Gson().fromJson("[{name:'浙江省',addrCode:'330000',children:[{name:'杭州市',cityCode:'330100',"
                + "children:[{name:'西湖区',addrCode:'330106'},{name:'滨江区',addrCode:'330108'}]}]}]", new TypeToken<List<Province>>() {
        }.getType());
        String[] chosen = new String[1];
        ProvinceSweetSheet sheet = new ProvinceSweetSheet(root);
        // The listener receives six values, a code then a name for each level, and concatenating
        // them in order gives the expected string.
        sheet.setOnSelectedListener((p, pn, c, cn, r, rn) -> chosen[0] = p + pn + c + cn + r + rn);
        sheet.showData(provinces);
        // The first tap picks the province, the second the city, and the third the second region.
        // Each tap waits for its level's rows to appear.
        tap(root, 0);
        tap(root, 0);
        tap(root, 1);
        assertEquals("330000浙江省330100杭州市330108滨江区", chosen[0]);
        // Picking a region completes the selection and dismisses the sheet.
        assertFalse(sheet.isShow());
    }

    @Test
    public void listHelpers() {
        // footer rows of a grid fill the whole row, others one cell
        RecyclerView.Adapter<RecyclerView.ViewHolder> items = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int type) {
                return null;
            }

            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            public int getItemCount() {
                return 3;
            }
        };
        // Three items plus one footer, so positions 0 to 2 are items and position 3 is the footer.
        DRecyclerViewAdapter adapter = new DRecyclerViewAdapter(items);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        adapter.addFooterView(new View(activity));
        // With 3 spans, an item takes 1 cell and the footer all 3, filling its row.
        DSpanSizeLookup lookup = new DSpanSizeLookup(adapter, 3);
        assertEquals(1, lookup.getSpanSize(0));
        assertEquals(3, lookup.getSpanSize(3));

        // a second tap within 400 ms is refused
        SingleClickHelper clicks = new SingleClickHelper();
        // Moves virtual time on first so the first check below lies well outside any earlier 400
        // ms window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(clicks.clickEnable());
        // Straight after an accepted tap, a second one is refused.
        assertFalse(clicks.clickEnable());
        // 401 ms is past the 400 ms window, so the next tap is accepted again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(401));
        assertTrue(clicks.clickEnable());

        // no effect behind a sheet: nothing changes
        ImageView background = new ImageView(activity);
        new NoneEffect().effect((RelativeLayout) new RelativeLayout(activity), background);
        // No drawable was ever set, so a null drawable shows the effect put nothing on the view.
        assertEquals(null, background.getDrawable());

        // the footer spinner: an arc of a third of a turn, spun once every 600 ms until stopped
        SemiCircleSpinIndicator spinner = new SemiCircleSpinIndicator();
        View target = new View(activity);
        // Gives the target a non-zero 40×40 size that matches the canvas drawn on below.
        target.layout(0, 0, 40, 40);
        spinner.setTarget(target);
        Canvas canvas = new Canvas(android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888));
        spinner.draw(canvas, new Paint());
        List<Animator> animators = spinner.createAnimation();
        ObjectAnimator spin = (ObjectAnimator) animators.get(0);
        assertEquals(600, spin.getDuration());
        // The shadow exposes the configured repeat count, and INFINITE means the spin continues
        // until it is cancelled.
        assertEquals(ObjectAnimator.INFINITE, shadowOf(spin).getActualRepeatCount());
        // No start call is made here, so createAnimation must have started the animator itself.
        assertTrue(spin.isStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        // 150 ms is a quarter of the 600 ms period, so the target has already turned.
        assertTrue(target.getRotation() > 0);
        // Stops the infinite animation before the test ends.
        spin.cancel();
    }

    /** Taps the sheet's row at this position once the menu shows it. */
    private static void tap(RelativeLayout root, int position) throws Exception {
        // The deadline uses real time: the loop idles the looper and retries for up to 5 s until
        // the wanted row exists.
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            RecyclerView menu = null;
            for (int i = 0; i < root.getChildCount(); i++) {
                // Keeps the last RecyclerView child of the root if more than one is present.
                if (root.getChildAt(i) instanceof RecyclerView) menu = (RecyclerView) root.getChildAt(i);
            }
            if (menu != null && menu.getAdapter().getItemCount() > position) {
                // Measures and lays out the menu by hand, 480 wide and at most 800 tall, so
                // findViewHolderForAdapterPosition can return a bound row.
                menu.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
                menu.layout(0, 0, 480, menu.getMeasuredHeight());
                RecyclerView.ViewHolder row = menu.findViewHolderForAdapterPosition(position);
                if (row != null) {
                    row.itemView.performClick();
                    // A short real sleep followed by an idle lets work posted by the click run
                    // before the next tap searches for rows.
                    Thread.sleep(50);
                    shadowOf(Looper.getMainLooper()).idle();
                    return;
                }
            }
            Thread.sleep(10);
        }
        // Reached when no row at this position appeared within 5 s.
        throw new AssertionError("no row " + position);
    }
}
