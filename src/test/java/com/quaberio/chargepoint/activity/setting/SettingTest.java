/*
 * Covers SettingActivity's hotline, about, terms and logout rows against the backend. The hotline
 * comes from ACache, which the test fills by calling PubPresenter.getAppSet directly, so a new
 * SettingActivity is built afterwards to show it. The page rows are checked through
 * BrowserActivity's toolbar title and WebView url. Logout is checked on the app's login state, on
 * the account name kept in shared preferences and on the backend sessions.
 */
package com.quaberio.chargepoint.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.pub.BrowserActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.utils.ACache;

import backend.Backend;
import mvp.cooldingsoft.chargepoint.presenter.pub.impl.PubPresenter;
import mvp.quaberio.chargepoint.model.DataInteractor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, the hotline, about and terms pages, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends StandInTest {

    @Test
    public void hotlineAboutAndTerms() throws Exception {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_phone).performClick();
        // Before the app settings are loaded, ACache holds no hotline, so the row only shows a
        // toast.
        assertEquals("暂无热线电话", ShadowToast.getTextOfLatestToast());

        // the app settings that home loads at its start hold the hotline
        PubPresenter pub = new PubPresenter();
        // The presenter is attached with a null view, because only the hotline it writes to ACache
        // is checked.
        pub.attach(null, new DataInteractor());
        pub.getAppSet();
        AppTest.waitUntil(() -> ACache.get(BaseApplication.getInstance()).getAsString("hotLine") != null);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The first activity is not reused; the newly built one shows the cached hotline.
        assertEquals("400-800-0000", ((TextView) settings.findViewById(R.id.tv_hotline)).getText().toString());
        settings.findViewById(R.id.rl_phone).performClick();
        // With a hotline present, the row starts a dial intent whose data is a tel: URI of the
        // number.
        Intent dial = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-0000", dial.getDataString());

        settings.findViewById(R.id.rl_about_us).performClick();
        assertPage(AppTest.nextScreen(), "关于我们", "guest/aboutUs.html");
        settings.findViewById(R.id.rl_terms_service).performClick();
        assertPage(AppTest.nextScreen(), "服务条约", "guest/agreement.html");
    }

    @Test
    public void logOutKeepsTheAccountName() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rl_logout).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The button is found by the localized confirm string and not by its position.
        clickText(confirm, settings.getString(R.string.confirm));

        AppTest.waitUntil(() -> settings.isFinishing());
        assertEquals(settings.getString(R.string.tt_is_logout), ShadowToast.getTextOfLatestToast());
        assertTrue(BaseApplication.getInstance().noLogin());
        // After logout, the "data" preferences still hold the phone number under "account".
        assertEquals(AppTest.PHONE, settings.getSharedPreferences("data", 0).getString("account", null));
        // Every backend session has its customer id cleared, so the server side is logged out as
        // well.
        for (Backend.Session session : backend.sessions.values()) {
            assertNull(session.cusId);
        }
    }

    private static void assertPage(Intent intent, String title, String page) {
        assertEquals(BrowserActivity.class.getName(), intent.getComponent().getClassName());
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, intent).setup().get();
        assertEquals(title, ((Toolbar) browser.findViewById(R.id.tool_bar)).getTitle().toString());
        // Only the end of the loaded URL is compared with the page path, so the server address
        // stays out of the assertion.
        assertTrue(shadowOf((WebView) browser.findViewById(R.id.webView1)).getLastLoadedUrl().endsWith(page));
    }

    static void clickText(Dialog dialog, String text) {
        // getTouchables lists the views that can be touched; the first TextView (Buttons included)
        // with exactly this text is clicked and the search stops, and no match fails the test.
        for (android.view.View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text);
    }
}
