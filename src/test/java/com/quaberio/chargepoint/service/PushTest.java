/*
 * Checks push registration against a backend started for the test. Logging in and opening
 * HomeActivity must set the JPushInterface alias to the phone number and add a version tag.
 * Confirming logout in SettingActivity must then clear the alias once the customer info is gone. A
 * second test sends a boot-completed intent to the app's receiver and reads the started service
 * from the shadow application. The button helper walks a dialog's view tree to find the confirm
 * button by its text.
 */
package com.quaberio.chargepoint.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.setting.SettingActivity;
import com.quaberio.chargepoint.app.BaseApplication;

import backend.Backend;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.PushService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The push alias (the mobile) and version tag set when the map resumes, the alias deleted at
 * logout; the boot receiver restarting the push service.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Set only by the test that starts a backend, so stop skips the shutdown for tests that never
     * started one.
     */
    private Backend backend;

    @After
    public void stop() {
        if (backend != null) AppTest.stopBackend(backend);
    }

    @Test
    public void aliasIsSetOnTheMapAndDeletedAtLogout() throws Exception {
        backend = AppTest.startBackend();
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        // Cleared first so the wait below can only pass on a value written while this activity is
        // set up, not one left over from an earlier test.
        JPushInterface.alias = null;
        Robolectric.buildActivity(HomeActivity.class).setup();
        // The test polls rather than asserting right after setup, so the alias may be set some
        // time after setup returns.
        AppTest.waitUntil(() -> AppTest.PHONE.equals(JPushInterface.alias));
        assertTrue(JPushInterface.tags.contains("V2.7.4"));

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_logout).performClick();
        // Logout asks for confirmation in a dialog, and the confirm button is found by its
        // localized text in the latest dialog's decor view.
        button((ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.confirm)).performClick();
        // The session's customer info turning null marks logout as done, and only then is the
        // alias checked.
        AppTest.waitUntil(() -> BaseApplication.getInstance().getCusInfo() == null);
        assertNull(JPushInterface.alias);
    }

    @Test
    public void bootRestartsThePushService() {
        new com.quaberio.chargepoint.receiver.WBroadcastReceiver()
                .onReceive(BaseApplication.getInstance(), new Intent(Intent.ACTION_BOOT_COMPLETED));
        // Robolectric records started services instead of running them, and the next one recorded
        // must be JPush's PushService.
        Intent started = shadowOf(BaseApplication.getInstance()).getNextStartedService();
        assertEquals(PushService.class.getName(), started.getComponent().getClassName());
        // the app's own push service (JPush's user service) starts and binds as the SDK expects
        assertNull(Robolectric.buildService(HPushService.class).create().get().onBind(new Intent()));
    }

    /**
     * Depth-first search for the first Button whose text equals text exactly. It returns null if
     * no button in the tree matches, and the caller would then fail on the click.
     */
    private static View button(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button && text.equals(((Button) child).getText().toString())) return child;
            View found = child instanceof ViewGroup ? button((ViewGroup) child, text) : null;
            if (found != null) return found;
        }
        return null;
    }
}
