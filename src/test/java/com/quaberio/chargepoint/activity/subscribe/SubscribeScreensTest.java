/*
 * Opens each of the three reservation result screens with no extras and checks each one's toolbar
 * title. It then clicks every `ImageButton` in the toolbar and expects the screen to be finishing.
 */
package com.quaberio.chargepoint.activity.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.ImageButton;

import com.quaberio.chargepoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The reservation screens that nothing opens yet: each shows its page and its back arrow closes it. */
@RunWith(RobolectricTestRunner.class)
public class SubscribeScreensTest {

    @Test
    @SuppressWarnings("unchecked")
    public void theCancelledFinishedAndTimedOutPagesOpenAndClose() {
        // The raw `Class` array is why the method suppresses unchecked warnings.
        for (Class<? extends Activity> cls : new Class[]{SubscribeCancelActivity.class,
                SubscribeFinishActivity.class, SubscribeTimeoutActivity.class}) {
            Activity screen = Robolectric.buildActivity(cls).setup().get();
            Toolbar bar = screen.findViewById(R.id.tool_bar);
            assertEquals("预约详情", bar.getTitle().toString());
            // The back arrow has no id of its own, so every `ImageButton` child of the toolbar is
            // clicked.
            for (int i = 0; i < bar.getChildCount(); i++) {
                if (bar.getChildAt(i) instanceof ImageButton) bar.getChildAt(i).performClick();
            }
            // The class name is the failure message, so a failing screen names itself.
            assertTrue(cls.getSimpleName(), screen.isFinishing());
        }
    }
}
