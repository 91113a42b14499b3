/*
 * Exercises the comment screen of charge order 9002 against the data held in backend.data. The
 * first test reaches the screen from the order detail, gives four stars and the first preset tag,
 * and checks what the backend stored and changed. It then reopens the screen with orderStatus 10
 * to see it read only. The second test shows that stars, and then text, are demanded before
 * anything is stored.
 */
package com.quaberio.chargepoint.activity.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Rating and commenting on the demo account's paid charge 9002 with stars, a preset tag and
 * text (photos are left out: their upload belongs to the station area's attachment endpoint).
 */
@RunWith(RobolectricTestRunner.class)
public class ChargeCommentTest extends StandInTest {

    @Before
    public void logIn() throws Exception {
        AppTest.startAfterConsent(); // which makes the app's picture folder
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }

    @Test
    public void commentWithStarsAndATagIsSavedAndShownAfterwards() throws Exception {
        Intent intent = new Intent(BaseApplication.getInstance(), ChargeOrderDetailActivity.class).putExtra("id", 9002L);
        final ChargeOrderDetailActivity detail = Robolectric.buildActivity(ChargeOrderDetailActivity.class, intent).setup().get();
        final TextView comment = detail.findViewById(R.id.btn_comment);
        // Waiting for the button's label makes sure the order has loaded before the click.
        AppTest.waitUntil(() -> "立即评价".equals(comment.getText().toString()));
        comment.performClick();

        // nextScreen returns the intent the click started, and open builds the screen from it, so
        // its extras carry the order id.
        ChargeCommentActivity screen = open(AppTest.nextScreen());
        ((ViewGroup) screen.findViewById(R.id.rb_comment_score)).getChildAt(3).performClick();
        // Child 3 of the rating bar is the fourth star, which is stored below as score 4.0. No
        // text is typed, so the saved content comes from the tapped tag.
        ViewGroup tags = screen.findViewById(R.id.ic_inter_standard);
        tags.getChildAt(0).findViewById(R.id.tv_spec_name).performClick();
        screen.findViewById(R.id.btn_charge_finish).performClick();
        // Submission is asynchronous, and the screen finishing marks the backend's answer.
        AppTest.waitUntil(screen::isFinishing);
        assertEquals("感谢您的评价", ShadowToast.getTextOfLatestToast());

        // The store starts with 11 comments, as the second test asserts, so the new one lands at
        // index 11.
        JsonObject saved = backend.data.getAsJsonArray("stationComments").get(11).getAsJsonObject();
        assertEquals(9002, saved.get("chargeOrderId").getAsLong());
        assertEquals(4.0, saved.get("score").getAsDouble(), 0);
        assertEquals("充电速度快", saved.get("content").getAsString());
        // Commenting moves entry 1 of chargeOrders to status 10, the read-only state used below.
        assertEquals(10, backend.data.getAsJsonArray("chargeOrders").get(1).getAsJsonObject().get("status").getAsInt());
        assertEquals(9, backend.data.getAsJsonArray("stations").get(0).getAsJsonObject().get("commentNum").getAsInt());

        // the order now shows its comment, read only
        final ChargeCommentActivity view = Robolectric.buildActivity(ChargeCommentActivity.class,
                new Intent().putExtra("id", 9002L).putExtra("orderStatus", 10)).setup().get();
        final EditText text = view.findViewById(R.id.met_feedback_content);
        AppTest.waitUntil(() -> "充电速度快".equals(text.getText().toString()));
        assertFalse(text.isEnabled());
        assertEquals(View.GONE, view.findViewById(R.id.btn_charge_finish).getVisibility());
    }

    @Test
    public void starsAndTextAreAskedFor() throws Exception {
        ChargeCommentActivity screen = open(new Intent().putExtra("id", 9002L).putExtra("orderStatus", 3));
        // With no stars the star prompt comes first. Child 4 then gives five stars, so only the
        // text is still missing.
        screen.findViewById(R.id.btn_charge_finish).performClick();
        assertEquals("请给站点评个星吧！", ShadowToast.getTextOfLatestToast());
        ((ViewGroup) screen.findViewById(R.id.rb_comment_score)).getChildAt(4).performClick();
        screen.findViewById(R.id.btn_charge_finish).performClick();
        assertEquals("请填写评价内容！", ShadowToast.getTextOfLatestToast());
        assertEquals(11, backend.data.getAsJsonArray("stationComments").size());
    }

    /**
     * Blocks until the tag group holds its four tags, which happens only once the screen's data
     * has loaded. It also checks the station name, so a wrong order fails here.
     */
    private static ChargeCommentActivity open(Intent intent) throws Exception {
        final ChargeCommentActivity screen = Robolectric.buildActivity(ChargeCommentActivity.class, intent).setup().get();
        AppTest.waitUntil(() -> ((ViewGroup) screen.findViewById(R.id.ic_inter_standard)).getChildCount() == 4);
        assertEquals("滨江充电站", ((TextView) screen.findViewById(R.id.tv_site_name)).getText().toString());
        return screen;
    }
}
