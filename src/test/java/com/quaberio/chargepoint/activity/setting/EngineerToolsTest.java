/*
 * Drives the engineer tools reached from SettingActivity, using ScanHelper's present to set the
 * code that a scan returns, so clicking a scan row reads that code with no camera. Server
 * switching uses a second Backend that is stopped in finally. Binding is checked in the first
 * backend's stations data, comparison is checked on toasts, and the daily code is checked against
 * HMacMD5Util computed inside the test.
 */
package com.quaberio.chargepoint.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Spinner;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.Params;
import com.quaberio.chargepoint.utils.ACache;
import com.quaberio.chargepoint.utils.HMacMD5Util;
import com.wecharge.scan.CustomScanActivity;
import com.wecharge.scan.ScanHelper;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The engineer tools of the settings: switching the server, checking a pile's codes, the daily code. */
@RunWith(RobolectricTestRunner.class)
public class EngineerToolsTest extends StandInTest {

    private SettingActivity settings;

    @Before
    public void openSettings() throws Exception {
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void switchingTheServerAsksForANewLogin() throws Exception {
        // The second server is stopped in finally so it does not outlive a failing test.
        Backend other = Backend.start(0);
        try {
            AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
            settings.findViewById(R.id.rl_change_service).performClick();
            ChangeServiceActivity change = Robolectric.buildActivity(ChangeServiceActivity.class, AppTest.nextScreen()).setup().get();
            EditText address = change.findViewById(R.id.et_address);
            address.setText("");
            shadowOf(change).clickMenuItem(R.id.menu_save);
            // An empty address is refused with a synchronous toast.
            assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

            address.setText(other.baseUrl());
            shadowOf(change).clickMenuItem(R.id.menu_save);
            assertEquals("切换服务器成功，请重新登录", ShadowToast.getTextOfLatestToast());
            // The new address is stored in ACache under Params.HTTP_ADDRESS, and the current login
            // is dropped.
            assertEquals(other.baseUrl(), ACache.get(change).getAsString(Params.HTTP_ADDRESS));
            assertTrue(BaseApplication.getInstance().noLogin());
            // the next login goes to the new server
            AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
            // Exactly one session on the second server holds a customer id, which proves that the
            // new login went there.
            assertEquals(1, other.sessions.values().stream().filter(s -> s.cusId != null).count());
            // the custom entry shows the stored address when the screen opens again
            change = Robolectric.buildActivity(ChangeServiceActivity.class).setup().get();
            // On reopening, the spinner shows position 6, the custom entry that holds the stored
            // address.
            assertEquals(6, ((Spinner) change.findViewById(R.id.s_address)).getSelectedItemPosition());
        } finally {
            other.stop();
        }
    }

    @Test
    public void sendingAPilesCodesBindsItsSerial() throws Exception {
        settings.findViewById(R.id.rl_scan_code).performClick();
        CodeCheckActivity check = Robolectric.buildActivity(CodeCheckActivity.class, AppTest.nextScreen()).setup().get();
        // Only the first code has been scanned, so the submit is stopped by a toast asking for the
        // serial.
        scan(check, R.id.rl_code_1, "hlht://1011101.MA01/");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("请扫描铭牌序列号", ShadowToast.getTextOfLatestToast());
        scan(check, R.id.rl_code_2, "hlht://SN1011");
        check.findViewById(R.id.btn_submit).performClick();
        waitForDialogSaying("绑定成功");
        // pile(0) is the first pile of the first station, and its barCode now holds the scanned
        // serial.
        assertEquals("hlht://SN1011", pile(0).get("barCode").getAsString());

        // refused: an unknown pile, and a serial bound to another pile
        scan(check, R.id.rl_code_1, "hlht://9999999.MA01/");
        check.findViewById(R.id.btn_submit).performClick();
        waitForDialogSaying("未找到该充电桩");
        scan(check, R.id.rl_code_1, "hlht://1012101.MA01/");
        check.findViewById(R.id.btn_submit).performClick();
        waitForDialogSaying("该序列号已绑定其他充电桩");
        assertTrue(!pile(1).has("barCode"));
    }

    @Test
    public void comparingCodesOnThePhone() throws Exception {
        settings.findViewById(R.id.rl_check_code).performClick();
        CodeCheckActivity check = Robolectric.buildActivity(CodeCheckActivity.class, AppTest.nextScreen()).setup().get();
        // This screen compares the two codes on the device, so the toast arrives synchronously:
        // 1011101 matches the number in the first code, and 1012101 does not.
        scan(check, R.id.rl_code_1, "hlht://1011101.MA01/");
        scan(check, R.id.rl_code_2, "hlht://1011101");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("校验成功", ShadowToast.getTextOfLatestToast());
        scan(check, R.id.rl_code_2, "hlht://1012101");
        check.findViewById(R.id.btn_submit).performClick();
        assertEquals("校验失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void dailyCodeOfAScannedPile() throws Exception {
        // The code is set before the click so that the scan activity returns it as its result.
        ScanHelper.getInstance().present("hlht://11262200725100000100.MA01/");
        settings.findViewById(R.id.rl_scan_encrypt_code).performClick();
        ShadowActivity.IntentForResult scan = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(CustomScanActivity.class.getName(), scan.intent.getComponent().getClassName());
        Activity camera = Robolectric.buildActivity(CustomScanActivity.class, scan.intent).setup().get();
        // The scan screen's result code and intent are passed to settings by hand, because
        // Robolectric does not route them back on its own.
        shadowOf(settings).receiveResult(scan.intent, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertTrue(says(ShadowDialog.getLatestDialog(), HMacMD5Util.getHmacMd5("11262200725100000100")));
    }

    private static void scan(Activity screen, int row, String code) {
        ScanHelper.getInstance().present(code);
        screen.findViewById(row).performClick();
    }

    private com.google.gson.JsonObject pile(int i) {
        return backend.data.getAsJsonArray("stations").get(0).getAsJsonObject().getAsJsonArray("piles").get(i).getAsJsonObject();
    }

    private static void waitForDialogSaying(String text) throws Exception {
        // getShownDialogs also keeps earlier dialogs, so says checks isShowing as well, and any
        // showing dialog that contains the text passes.
        AppTest.waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> says(dialog, text)));
    }

    private static boolean says(Dialog dialog, String text) {
        // AppTest.shown searches the dialog's decor view for a view that shows the text.
        return dialog.isShowing() && AppTest.shown(dialog.getWindow().getDecorView(), text) != null;
    }
}
