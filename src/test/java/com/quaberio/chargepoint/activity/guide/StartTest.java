/*
 * Runs the app's launch path with native graphics mode so each screen can really be drawn and
 * saved as a PNG by save. The acceptance test taps the dialog's positive button and checks the
 * stored consent and the picture folder. It then advances the main looper so the splash moves to
 * HomeActivity, and expects a second splash to skip the dialog. The decline test expects the
 * splash to finish with no consent stored.
 */
package com.quaberio.chargepoint.activity.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.activity.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start, as a user opens the app: the launcher's SplashActivity, the privacy dialog, then
 * HomeActivity, against the backend stand-in reached through the stored server address. Each
 * screen passed is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends StandInTest {

    @Test
    public void acceptingThePrivacyTermsLeadsToHome() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        save(splash.getWindow().getDecorView(), "0-splash");
        // Taken as the latest dialog after the splash's setup; the reference is kept so the second
        // start can be checked for showing no new one.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        save(privacy.getWindow().getDecorView(), "1-privacy");

        privacy.findViewById(R.id.update_positive).performClick();
        // Consent is stored as "Y" under "privacy" in the "data" preferences; the decline test
        // checks that this key stays absent, and HomeTest writes the same value to skip the
        // dialog.
        assertEquals("Y", splash.getSharedPreferences("data", 0).getString("privacy", null));
        // what waits for consent is set up at once: the photo screens need the picture folder
        assertTrue(new File(BaseApplication.getInstance().getPicPath()).isDirectory());
        // Two seconds of looper time lets the splash's scheduled move to home run before
        // nextScreen reads the started Intent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = AppTest.nextScreen();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(home.get().getWindow().getDecorView(), "2-home");

        // a second start goes on to home without asking again
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The latest dialog is still the first one, which proves the second splash showed none.
        assertTrue(ShadowDialog.getLatestDialog() == privacy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(HomeActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());
    }

    @Test
    public void decliningThePrivacyTermsClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.update_navigation).performClick();
        assertTrue(splash.isFinishing());
        assertNull(splash.getSharedPreferences("data", 0).getString("privacy", null));
    }

    private static void save(View view, String name) throws Exception {
        // Idling first runs pending layout and posted work so the view has its measured size
        // before it is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        // Each size is raised to at least 1 because Bitmap.createBitmap rejects a zero width or
        // height, which an unlaid-out view would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // A failed compress fails the test instead of leaving an empty file.
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }
}
