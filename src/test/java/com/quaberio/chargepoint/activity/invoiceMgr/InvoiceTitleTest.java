/*
 * Tests the invoice-title screens end to end and also holds the static view helpers that
 * InvoiceHistoryTest imports. The helpers measure and lay out the decor view at a fixed size, then
 * walk the view tree depth-first, so list rows exist and come back in layout order; views, texts,
 * withText and confirm all build on collect. The tests act through clicks and menu items, wait for
 * asynchronous list reloads, and check both the screen texts and the backend's invoiceTitles
 * array, which starts with one title.
 */
package com.quaberio.chargepoint.activity.invoiceMgr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.LoggedInTest;
import com.quaberio.chargepoint.activity.pub.BrowserActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Invoice titles from 我的发票 (its rules page too) → 开票信息: add a company title, make it the default, edit
 * and delete the seeded personal one; then what the form and the stand-in refuse.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceTitleTest extends LoggedInTest {

    @Test
    public void addDefaultEditAndDeleteTitles() throws Exception {
        Activity menu = Robolectric.buildActivity(MyInvoiceActivity.class).setup().get();
        menu.findViewById(R.id.tv_invoice_rule).performClick();
        Intent rules = AppTest.nextScreen();
        assertEquals(BrowserActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("开票规则", rules.getStringExtra("browserTitle"));
        menu.findViewById(R.id.tv_invoice_mgr).performClick();
        Activity list = AppTest.open(AppTest.nextScreen());
        // The list starts with the single seeded title; the add below brings it to two rows.
        AppTest.waitUntil(() -> texts(list, R.id.tv_company).equals(Arrays.asList("演示用户")));

        shadowOf(list).clickMenuItem(R.id.menu_add);
        Activity add = AppTest.open(AppTest.nextScreen());
        // Choosing rb_type_special makes the form ask for the taxpayer number as well, as the
        // second test shows, so the extra company fields are filled here.
        add.findViewById(R.id.rb_type_special).performClick();
        type(add, R.id.met_invoice_name, "杭州星充科技有限公司");
        type(add, R.id.met_ratepayer_no, "91330100MA2XXXXX1X");
        type(add, R.id.met_open_bank, "工商银行杭州分行");
        type(add, R.id.met_bank_account_no, "6222000011112222");
        type(add, R.id.met_company_tel, "0571-88886666");
        type(add, R.id.met_company_address, "杭州市滨江区江南大道 1 号");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        // Both conditions are needed: the add screen finishing shows that the save returned, and
        // the row count shows that the list has reloaded with the new title.
        AppTest.waitUntil(() -> add.isFinishing() && texts(list, R.id.tv_company).size() == 2);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("个人", "企业"), texts(list, R.id.tv_type));
        // The new title is appended at index 1 of the backend array, after the seeded one, which
        // matches the row order on screen.
        JsonObject company = title(1);
        assertEquals("91330100MA2XXXXX1X", company.get("taxCertificate").getAsString());
        assertEquals("6222000011112222", company.get("bankAccountNo").getAsString());

        // Tapping the second row's default area sets that title's isDefault to 1, and the seeded
        // title then holds 2.
        views(list, R.id.ll_default).get(1).performClick();
        AppTest.waitUntil(() -> title(1).get("isDefault").getAsInt() == 1);
        assertEquals(2, title(0).get("isDefault").getAsInt());

        // The edit intent carries the current name as an extra, which is checked before the editor
        // is opened from that intent.
        views(list, R.id.rl_editBtn).get(0).performClick();
        Intent edit = AppTest.nextScreen();
        assertEquals("演示用户", edit.getStringExtra("invoiceName"));
        Activity editor = AppTest.open(edit);
        type(editor, R.id.met_invoice_name, "演示用户（家）");
        shadowOf(editor).clickMenuItem(R.id.menu_save);
        AppTest.waitUntil(() -> texts(list, R.id.tv_company).contains("演示用户（家）"));

        // Row 0 is still the edited personal title; once the delete is confirmed, only the company
        // title is left, both on screen and in the backend.
        views(list, R.id.rl_deleteBtn).get(0).performClick();
        confirm();
        AppTest.waitUntil(() -> texts(list, R.id.tv_company).equals(Arrays.asList("杭州星充科技有限公司")));
        assertEquals(1, backend.data.getAsJsonArray("invoiceTitles").size());
    }

    @Test
    public void emptyFieldsAndRefusals() throws Exception {
        Activity add = Robolectric.buildActivity(AddBillInfoActivity.class).setup().get();
        // An empty form stops at the first check with a snackbar; the count of 1 asserted below
        // proves that neither save added a title.
        shadowOf(add).clickMenuItem(R.id.menu_save);
        AppTest.waitUntil(() -> "请输入发票抬头".equals(AppTest.snackbar(add)));
        add.findViewById(R.id.rb_type_special).performClick();
        type(add, R.id.met_invoice_name, "杭州星充科技有限公司");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        AppTest.waitUntil(() -> "请输入纳税人识别号".equals(AppTest.snackbar(add)));
        assertEquals(1, backend.data.getAsJsonArray("invoiceTitles").size());

        // the title was deleted elsewhere: the stand-in refuses, the row stays
        Activity list = Robolectric.buildActivity(BillInfoActivity.class).setup().get();
        AppTest.waitUntil(() -> texts(list, R.id.tv_company).size() == 1);
        // Removing the entry from the backend data without reloading the list makes the delete
        // request target an id that no longer exists; the test then checks that the row stays on
        // screen.
        backend.data.getAsJsonArray("invoiceTitles").remove(0);
        views(list, R.id.rl_deleteBtn).get(0).performClick();
        confirm();
        AppTest.waitUntil(() -> "开票信息不存在".equals(AppTest.snackbar(list)));
        assertEquals(Arrays.asList("演示用户"), texts(list, R.id.tv_company));
    }

    /**
     * Reads the live backend JSON on each call, so a waitUntil on it sees the changes that
     * requests make.
     */
    private JsonObject title(int index) {
        return backend.data.getAsJsonArray("invoiceTitles").get(index).getAsJsonObject();
    }

    /** Taps the positive (last) button of the dialog shown. */
    static void confirm() {
        // The latest dialog must be showing, or the lookup finds the wrong window or null.
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> buttons = new ArrayList<>();
        // Passing -1 collects every view in the dialog; after the filter keeps only visible
        // Buttons, the last one in depth-first order is clicked, and an empty list would throw.
        collect(dialog.getWindow().getDecorView(), -1, buttons);
        buttons.removeIf(v -> !(v instanceof Button) || v.getVisibility() != View.VISIBLE);
        buttons.get(buttons.size() - 1).performClick();
    }

    /**
     * Sets the field's text in a single call, and the cast fails if the id does not belong to an
     * EditText.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The views with that id on the screen, in order (list rows laid out). */
    static List<View> views(Activity activity, int id) {
        // Measuring and laying out at 1080 by 4000 before the search lets list containers create
        // their row views, which would otherwise not be children yet.
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        List<View> found = new ArrayList<>();
        collect(root, id, found);
        return found;
    }

    /**
     * Every match is cast to TextView, so an id that belongs to a non-text view throws
     * ClassCastException.
     */
    static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        for (View v : views(activity, id)) texts.add(((TextView) v).getText().toString());
        return texts;
    }

    /** The text view on the screen that shows exactly this text, or null. */
    static View withText(Activity activity, String text) {
        // Returns the first TextView in depth-first order whose text matches exactly, so when two
        // views match, the earlier one in the tree wins.
        for (View v : views(activity, -1)) {
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        }
        return null;
    }

    /**
     * Pre-order walk that adds a parent before its children; an id of -1 acts as a wildcard that
     * matches every view.
     */
    private static void collect(View view, int id, List<View> into) {
        if (id == -1 || view.getId() == id) into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), id, into);
        }
    }
}
