/*
 * Tests the personal info screen against the backend, logging in during @Before after fetching the
 * live account JSON, so every test starts from an open PersonalActivity with a session. Each test
 * leaves the screen with a click, opens the next screen from the captured intent and, where
 * needed, hands the result back with receiveResult. The checks cover the backend's account JSON,
 * the application's cached customer info and the text on screen.
 */
package com.quaberio.chargepoint.activity.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.carMgr.SelectCarActivity;
import com.quaberio.chargepoint.adapter.carMgr.ClassifyMainAdapter;
import com.quaberio.chargepoint.adapter.carMgr.ClassifyMoreAdapter;
import com.quaberio.chargepoint.app.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The profile's nickname, avatar and car, from the personal info screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends StandInTest {

    /**
     * Live backend JSON for the logged-in account, which lets the tests assert changes made by
     * requests.
     */
    private JsonObject account;
    private Activity personal;

    @Before
    public void openProfile() throws Exception {
        account = AppTest.account(backend);
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        personal = Robolectric.buildActivity(PersonalActivity.class).setup().get();
    }

    @Test
    public void changeTheNickname() throws Exception {
        assertEquals("演示用户", AppTest.textOf(personal, R.id.rl_nick_name_value));
        personal.findViewById(R.id.rl_nick_name).performClick();
        Intent request = AppTest.nextScreen();
        Activity alias = AppTest.open(request);
        EditText name = alias.findViewById(R.id.rl_alias_text);
        assertEquals("演示用户", name.getText().toString());

        // an empty name is refused on the field and nothing is sent
        name.setText("  ");
        shadowOf(alias).clickMenuItem(R.id.menu_save);
        assertEquals(personal.getString(R.string.personal_nickname_empty), name.getError().toString());

        name.setText("电车司机");
        shadowOf(alias).clickMenuItem(R.id.menu_save);
        // The alias screen finishes once the save succeeds, and by then both the backend and the
        // cached profile hold the new name.
        AppTest.waitUntil(alias::isFinishing);
        assertEquals("电车司机", account.get("name").getAsString());
        assertEquals("电车司机", BaseApplication.getInstance().getCusInfo().getName());
        // Robolectric does not route a finished activity's result back to its caller, so the
        // result is delivered by hand, and only then does the nickname row update.
        shadowOf(personal).receiveResult(request, Activity.RESULT_OK, shadowOf(alias).getResultIntent());
        assertEquals("电车司机", AppTest.textOf(personal, R.id.rl_nick_name_value));
    }

    @Test
    public void pickANewAvatar() throws Exception {
        File photo = File.createTempFile("face", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);

        // a picked file that is gone is refused before anything is sent
        pickFromGallery(new File(photo.getParent(), "gone.jpg"));
        AppTest.waitUntil(() -> "文件不存在".equals(AppTest.snackbar(personal)));

        pickFromGallery(photo);
        AppTest.waitUntil(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String url = account.get("photo").getAsString();
        // The avatar URL points at the backend's attachment download path, and downloading it must
        // return exactly the bytes of the picked file.
        assertTrue(url, url.startsWith(backend.baseUrl() + "attachment/download"));
        assertEquals(url, BaseApplication.getInstance().getCusInfo().getPhoto());
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(photo.toPath()), readAll(in));
        }
    }

    @Test
    public void chooseMyCar() throws Exception {
        personal.findViewById(R.id.rl_car_mgr).performClick();
        Intent intent = AppTest.nextScreen();
        assertEquals(SelectCarActivity.class.getName(), intent.getComponent().getClassName());
        Activity cars = AppTest.open(intent);
        ListView brands = cars.findViewById(R.id.classify_mainlist);
        // The brand list loads asynchronously, and the backend data holds three brands.
        AppTest.waitUntil(() -> brands.getAdapter().getCount() == 3);

        // Position 1 picks the second brand, which has a single model, and this pick is what the
        // saved brandId 2 and modelId 21 below come from.
        brands.performItemClick(null, 1, 1);
        ListView models = cars.findViewById(R.id.classify_morelist);
        assertEquals(1, models.getAdapter().getCount());
        models.performItemClick(null, 0, 0);
        shadowOf(cars).clickMenuItem(R.id.menu_save);
        AppTest.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // The saved choice sits in the backend's loveCars object under the key "1".
        assertEquals("{\"brandId\":2,\"modelId\":21}", backend.data.getAsJsonObject("loveCars").get("1").toString());

        // opened again, the saved brand and model are chosen
        Activity again = Robolectric.buildActivity(SelectCarActivity.class).setup().get();
        ListView savedModels = again.findViewById(R.id.classify_morelist);
        // The model list gets its adapter only after loading, so the test waits before reading the
        // selected positions, brand 1 and model 0, which match the earlier pick.
        AppTest.waitUntil(() -> savedModels.getAdapter() != null);
        assertEquals(1, ((ClassifyMainAdapter) ((ListView) again.findViewById(R.id.classify_mainlist)).getAdapter()).getSelectItem());
        assertEquals(0, ((ClassifyMoreAdapter) savedModels.getAdapter()).getSelectItem());
    }

    /** Taps the avatar, picks the gallery in the mode dialog and returns this file from the picker. */
    private void pickFromGallery(File file) throws Exception {
        personal.findViewById(R.id.iv_head).performClick();
        // Both waits are needed because the mode dialog and the picker intent each appear after an
        // asynchronous step.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.mrl_value_2).performClick();
        AppTest.waitUntil(() -> shadowOf(personal).peekNextStartedActivityForResult() != null);
        Intent picker = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The picker returns a file: Uri, so the screen can refuse a missing file before it
        // uploads anything.
        shadowOf(personal).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    private static byte[] readAll(java.io.InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        // Copies one byte at a time until read returns -1.
        for (int b; (b = in.read()) >= 0; ) out.write(b);
        return out.toByteArray();
    }
}
