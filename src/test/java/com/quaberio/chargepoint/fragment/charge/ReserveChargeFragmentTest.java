/*
 * Adds ReserveChargeFragment to a plain host activity and taps its time row. It then sets 09:05 in
 * the time picker that opens and confirms, and checks the toast that reports the chosen start
 * time.
 */
package com.quaberio.chargepoint.fragment.charge;

import static org.junit.Assert.assertTrue;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;

import com.quaberio.chargepoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** ReserveChargeFragment, which nothing opens yet: picking the start time of a timed charge. */
@RunWith(RobolectricTestRunner.class)
public class ReserveChargeFragmentTest {

    @Test
    public void tappingTheTimeRowPicksAStartTime() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ReserveChargeFragment fragment = ReserveChargeFragment.newInstance(null);
        // `commitNow` attaches the fragment at once, so `getView()` on the next line is not null.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.getView().findViewById(R.id.reserveLayout).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(9, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Only the time is fixed. The date part is matched by shape, because it depends on the day
        // the test runs.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches("\\d{4}-\\d{2}-\\d{2} 09:05:00"));
    }
}
