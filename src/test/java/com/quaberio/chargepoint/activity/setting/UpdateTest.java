/*
 * Checks the app's update flow against the version record in the test backend's data, which the
 * tests change in place between checks. The settings screen and the home screen check for a newer
 * version, and when one exists an update dialog opens the download link or the installer. A
 * private checkVersion is called by reflection, and each check is followed by running the
 * DownLoadApkService start it asks for, so that service's results can be checked. view,
 * updateOffer and startService consume Robolectric's recorded starts and dialogs, so the order in
 * which they are called has to follow the app's own order.
 */
package com.quaberio.chargepoint.activity.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.service.DownLoadApkService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The update check at home and in the settings against the stand-in's published version, the
 * update dialog, and DownLoadApkService downloading the update file.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends StandInTest {

    /**
     * Live object in the backend data: writing to it changes what the next check reads.
     */
    private JsonObject version;

    @Before
    public void startAfterConsent() throws Exception {
        version = backend.data.getAsJsonObject("version");
        // Runs before each test, so every test starts with the updater set up.
        AppTest.startAfterConsent(); // which sets up the updater
    }

    @Test
    public void settingsAndHomeOfferANewerVersion() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_upgrade).performClick();
        AppTest.waitUntil(() -> "当前版本已是最新版本，无需升级！".equals(ShadowToast.getTextOfLatestToast()));

        // Raising the published version above the installed one makes the next check offer an
        // update, with versionDesc as its message.
        version.addProperty("version", "2.8.0");
        version.addProperty("versionDesc", "充电更顺畅");
        settings.findViewById(R.id.rl_upgrade).performClick();
        AlertDialog offer = updateOffer();
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The positive button opens the apk link with ACTION_VIEW.
        Intent download = view();
        assertEquals(backend.baseUrl() + "guest/apk/chargepoint.apk", download.getDataString());

        // at home the check follows the permissions
        ShadowDialog.reset();
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        updateOffer();

        // the version checker's EKillApp closes both screens
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.allenliu.versionchecklib.EKillApp());
        // Both screens were built in this test, and each has to finish on the one event.
        AppTest.waitUntil(() -> home.isFinishing() && settings.isFinishing());
    }

    @Test
    public void aCheckThatOnlyShowsAToastLeavesNoThreadBehind() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_upgrade).performClick();
        AppTest.waitUntil(() -> "当前版本已是最新版本，无需升级！".equals(ShadowToast.getTextOfLatestToast()));
        // Waits until no thread is still running the settings' check callback.
        AppTest.waitUntil(() -> !checkStillRunning());

        // With the backend stopped, the check gets no answer and ends on the error toast.
        backend.stop(); // no answer: the check fails
        settings.findViewById(R.id.rl_upgrade).performClick();
        AppTest.waitUntil(() -> "检查版本出错，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        AppTest.waitUntil(() -> !checkStillRunning());
    }

    /** Whether a thread is still inside the settings' version check callback. */
    private static boolean checkStillRunning() {
        // Inner and lambda classes of SettingActivity have names starting with its name plus "$",
        // so any frame from them counts as still running.
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().startsWith(SettingActivity.class.getName() + "$")) return true;
            }
        }
        return false;
    }

    @Test
    public void downloadServiceFetchesTheUpdateFile() throws Exception {
        // SettingActivity.checkVersion has no caller in the app: it is run as written
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Method checkVersion = SettingActivity.class.getDeclaredMethod("checkVersion");
        checkVersion.setAccessible(true);

        checkVersion.invoke(settings);
        // Every checkVersion call starts the download service; that start has to be run by hand
        // here.
        startService();
        AppTest.waitUntil(() -> "当前版本为最新版本".equals(ShadowToast.getTextOfLatestToast()));

        version.addProperty("version", "2.8.0");
        checkVersion.invoke(settings);
        startService();
        // The version is newer but has no downloadUrl yet, so no package is found.
        AppTest.waitUntil(() -> "找不到最新安装包".equals(ShadowToast.getTextOfLatestToast()));

        version.addProperty("downloadUrl", backend.baseUrl() + "guest/apk/chargepoint.apk");
        checkVersion.invoke(settings);
        startService();
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("版本更新\nV2.8.0", ((TextView) dialog.findViewById(R.id.update_title)).getText().toString());
        // The click on update_negative is what leads to the install intent here.
        dialog.findViewById(R.id.update_negative).performClick();
        Intent install = view();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file the intent points to has to hold exactly the bytes the backend serves.
        assertArrayEquals("chargepoint update 2.8.0".getBytes(StandardCharsets.UTF_8),
                Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    private static AlertDialog updateOffer() throws Exception {
        // Waits on the type rather than just any dialog, so that a non-alert dialog cannot be
        // taken for the offer.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("充电更顺畅", shadowOf(offer).getMessage().toString());
        return offer;
    }

    /** The next ACTION_VIEW the app starts (the browser, the installer). */
    private static Intent view() throws Exception {
        // One-slot array, because the lambda below cannot assign a local variable.
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes each start off the queue, so any non-VIEW starts met while
        // waiting are dropped.
        AppTest.waitUntil(() -> (next[0] = shadowOf(BaseApplication.getInstance()).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(next[0].getAction()));
        return next[0];
    }

    private static void startService() {
        Intent start = shadowOf(BaseApplication.getInstance()).getNextStartedService();
        assertEquals(DownLoadApkService.class.getName(), start.getComponent().getClassName());
        // Runs create and then startCommand with flags 0 and startId 1 on the intent the app sent.
        Robolectric.buildService(DownLoadApkService.class, start).create().startCommand(0, 1);
    }
}
