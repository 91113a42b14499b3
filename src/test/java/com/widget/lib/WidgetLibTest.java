/*
 * Drives two widgets on Robolectric's paused main looper, moving virtual time forward instead of
 * sleeping. CountDownButton, built with a count_down_time of 3000, must disable itself, show the
 * remaining seconds, then re-enable with the verification-code label. RefreshLoadView gets a
 * listener that records refreshes as negative page numbers and loads as positive ones, plus a
 * three-row adapter. Idle scroll events after each success must request pages 2 and 3, and none
 * after the last page.
 */
package com.widget.lib;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaberio.chargepoint.R;
import com.widget.lib.button.CountDownButton;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetLibTest {

    /**
     * JUnit creates a new test instance per test method, so each test builds its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void countDownButtonCountsDownAndComesBack() {
        CountDownButton button = new CountDownButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.count_down_time, "3000").build());
        button.startCountDown();
        assertFalse(button.isEnabled());
        // After 1.1 s of a 3 s count the label reads 1s or 2s, and the pattern accepts either side
        // of a tick.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(button.getText().toString().matches("[12]s"));
        // Three more seconds run past the end, so the finished count restores the button and its
        // label.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(button.isEnabled());
        assertEquals(activity.getString(R.string.get_verification_code), button.getText().toString());
    }

    @Test
    public void refreshLoadViewAsksForTheNextPageAtTheEnd() {
        RefreshLoadView view = new RefreshLoadView(activity);
        activity.setContentView(view);
        final List<Integer> pages = new ArrayList<>();
        view.setOnRefreshListener(new RefreshLoadView.OnRefreshListener() {
            @Override
            public void onRefresh(int pageNo) {
                // Negated so that refresh calls would show up apart from loads in the one list;
                // the expected list holds none.
                pages.add(-pageNo);
            }

            @Override
            public void onLoadMore(int pageNo) {
                pages.add(pageNo);
            }
        });
        view.setLayoutManager(new LinearLayoutManager(activity));
        view.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Finishes the first page and idles the looper so the three rows are laid out before the
        // scroll event.
        view.refreshSuccess(false);
        shadowOf(getMainLooper()).idle();
        // The list settles with all three rows shown, which is expected to reach the end and ask
        // for the next page.
        view.getRecyclerView().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        view.loadMoreSuccess(false);
        shadowOf(getMainLooper()).idle();
        view.getRecyclerView().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        view.loadMoreSuccess(true); // the last page: no further one is asked for
        view.getRecyclerView().onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        // Page 1 came from the refresh, so the loads ask for 2 and then 3. The scroll after the
        // last page adds nothing.
        assertEquals(Arrays.asList(2, 3), pages);
    }
}
