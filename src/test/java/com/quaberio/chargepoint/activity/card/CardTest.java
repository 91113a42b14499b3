/*
 * Exercises the charge-card screens against the backend's cards array. CardListActivity loads
 * cards ten per page through RefreshLoadView; a row opens its detail screen, whose delete button
 * unbinds the card by clearing its cusId. Binding goes from AddCardNoActivity to
 * BoundCardActivity, which shows the holder's phone and needs the SMS code the backend recorded.
 * On success both screens finish and the list reloads. card(id) finds a card by its id field, not
 * by its position.
 */
package com.quaberio.chargepoint.activity.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The list of my charge cards, page by page, a card's details and unbinding it; binding a
 * card by its number and the SMS code sent to its holder's phone.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTest extends LoggedInTest {

    @Test
    public void listPageByPageThenDetailAndUnbind() throws Exception {
        // ten more cards of the demo account than the seed's one: two pages of ten
        for (int i = 0; i < 10; i++) {
            // Copies are deep, so changing the copies leaves card 1 untouched; ids 100–109 and
            // numbers 88000100–88000109 keep them apart from the seeded cards.
            JsonObject card = card(1).deepCopy();
            card.addProperty("id", 100 + i);
            card.addProperty("cardNo", "8800010" + i);
            backend.data.getAsJsonArray("cards").add(card);
        }
        Activity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        RecyclerView cards = ((RefreshLoadView) list.findViewById(R.id.rlv_card)).getRecyclerView();
        // The first page holds ten rows; scrolling to position 10 loads the second page with the
        // eleventh card (1 + 10).
        AppTest.waitUntil(() -> AppTest.rows(cards) == 10);
        AppTest.scrollTo(cards, 10);
        AppTest.waitUntil(() -> AppTest.rows(cards) == 11);

        cards.scrollToPosition(0);
        // After scrolling back, the holder for position 0 has to be laid out before it can be
        // clicked.
        AppTest.waitUntil(() -> cards.findViewHolderForAdapterPosition(0) != null);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity detail = AppTest.open(AppTest.nextScreen());
        // The first row is card 1, 88000001, with its balance and station.
        AppTest.waitUntil(() -> "卡号：88000001".equals(AppTest.textOf(detail, R.id.tv_card_no)));
        assertEquals("500.00", AppTest.textOf(detail, R.id.tv_card_balance));
        assertEquals("滨江充电站", AppTest.textOf(detail, R.id.tv_station_name));

        detail.findViewById(R.id.btn_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        // Unbinding both finishes the detail screen and reloads the list down to ten rows.
        AppTest.waitUntil(() -> "解绑成功".equals(ShadowToast.getTextOfLatestToast()) && AppTest.rows(cards) == 10);
        assertTrue(detail.isFinishing());
        // cusId must become a JSON null; if it were removed instead, get would return null and
        // isJsonNull would throw.
        assertTrue(card(1).get("cusId").isJsonNull());
    }

    @Test
    public void bindByTheCodeSentToTheHolder() throws Exception {
        Activity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        RecyclerView cards = ((RefreshLoadView) list.findViewById(R.id.rlv_card)).getRecyclerView();
        AppTest.waitUntil(() -> AppTest.rows(cards) == 1);
        shadowOf(list).clickMenuItem(R.id.card_add);
        Activity cardNo = AppTest.open(AppTest.nextScreen());
        ((EditText) cardNo.findViewById(R.id.met_card_no)).setText(" 88000002 ");
        shadowOf(cardNo).clickMenuItem(R.id.menu_next);
        Activity bound = AppTest.open(AppTest.nextScreen());
        // The holder's phone is read from the card's record in the backend data.
        assertEquals("13900000002", AppTest.textOf(bound, R.id.met_phone));

        bound.findViewById(R.id.btn_count_down).performClick();
        // the phone goes out encrypted with the app's fixed key: the stand-in can't read it
        AppTest.waitUntil(() -> backend.lastCode("?", "addCard") != null);
        ((EditText) bound.findViewById(R.id.met_captcha)).setText(backend.lastCode("?", "addCard"));
        shadowOf(bound).clickMenuItem(R.id.menu_submit);
        // The list reloads to show both bound cards.
        AppTest.waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()) && AppTest.rows(cards) == 2);
        assertTrue(bound.isFinishing() && cardNo.isFinishing());
        // Card 2 now belongs to customer 1, the logged-in account.
        assertEquals(1, card(2).get("cusId").getAsLong());
    }

    @Test
    public void refusals() throws Exception {
        Activity cardNo = Robolectric.buildActivity(AddCardNoActivity.class).setup().get();
        shadowOf(cardNo).clickMenuItem(R.id.menu_next);
        // An empty number is refused on the field itself, before any request.
        assertEquals("请输入充电卡号", ((EditText) cardNo.findViewById(R.id.met_card_no)).getError().toString());
        ((EditText) cardNo.findViewById(R.id.met_card_no)).setText("88009999");
        shadowOf(cardNo).clickMenuItem(R.id.menu_next);
        // An unknown number comes back from the server and is reported in a snackbar.
        AppTest.waitUntil(() -> "充电卡不存在".equals(AppTest.snackbar(cardNo)));

        // Opened directly with its extras, so no code was ever requested for this card.
        Intent intent = new Intent().putExtra("mobileNo", "13900000003").putExtra("cardNo", "88000003");
        Activity bound = Robolectric.buildActivity(BoundCardActivity.class, intent).setup().get();
        shadowOf(bound).clickMenuItem(R.id.menu_submit);
        // An empty code is refused on the field before anything is sent.
        assertEquals("验证码不能为空", ((EditText) bound.findViewById(R.id.met_captcha)).getError().toString());
        // a code, but none was sent: the stand-in refuses and the card stays unbound
        ((EditText) bound.findViewById(R.id.met_captcha)).setText("123456");
        shadowOf(bound).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(() -> "验证码错误".equals(AppTest.snackbar(bound)));
        assertTrue(card(3).get("cusId").isJsonNull());
    }

    private JsonObject card(long id) {
        for (JsonElement e : backend.data.getAsJsonArray("cards")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

}
