/*
 * Files fault reports for stations through AddFeedbackActivity and reads them back on the My tab's
 * feedback list, with each test starting after consent and logged in. addPhoto taps the photo
 * grid's add cell and a camera or gallery choice, and returns the intent started for a result. The
 * test answers that intent with receiveResult, and photo writes the small PNG files that the
 * gallery answer points to. Submission goes through the menu item, and its effects are read from
 * feedbacks and attachments in backend.data.
 */
package com.quaberio.chargepoint.activity.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;

import com.google.gson.JsonObject;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.activity.site.SiteActivityTest;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.fragment.site.SiteDetailFragment;
import com.widget.lib.refresh.RefreshLoadView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A fault report about a station (type, text, photos from the gallery, uploaded first) from
 * the station's "反馈", then the list of my reports (My tab → 我的反馈).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends StandInTest {

    @Before
    public void startAfterConsentAndLogIn() throws Exception {
        AppTest.startAfterConsent();
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
    }

    @Test
    public void reportsAFaultWithPhotosAndListsMyReports() throws Exception {
        SiteActivity site = SiteActivityTest.open(101);
        // The detail fragment's feedback row opens AddFeedbackActivity with the station's id.
        SiteActivityTest.fragment(site, SiteDetailFragment.class).getView().findViewById(R.id.rl_feedback).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(101L, next.getLongExtra("stationId", 0));
        final AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class, next).setup().get();
        add.findViewById(R.id.rl_feedback_type).performClick();
        // The type is chosen from a dialog, and tv_complaint is the complaint type later shown on
        // the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complaint).performClick();
        ((EditText) add.findViewById(R.id.met_feedback_content)).setText("2 号枪无法启动");

        // two photos picked from the gallery
        GridView grid = add.findViewById(R.id.pic_grid);
        Intent gallery = addPhoto(add, R.id.mrl_value_2);
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        Intent picked = new Intent();
        // Both photos travel in the result's ClipData: the first as its initial item with an empty
        // label, the second added after it.
        picked.setClipData(ClipData.newRawUri("", photo("a")));
        picked.getClipData().addItem(new ClipData.Item(photo("b")));
        shadowOf(add).receiveResult(gallery, Activity.RESULT_OK, picked);
        // The grid counts its add cell too, so two photos give a count of 3.
        assertEquals(3, grid.getAdapter().getCount());

        shadowOf(add).clickMenuItem(R.id.menu_submit);
        // The screen finishes once submission succeeds, and the toast then carries the stored
        // report's code.
        AppTest.waitUntil(add::isFinishing);
        JsonObject stored = backend.data.getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals("您的反馈单号是" + stored.get("code").getAsString() + ",我们会在3个工作日内进行处理", ShadowToast.getTextOfLatestToast());
        assertEquals("2 号枪无法启动", stored.get("content").getAsString());
        // The stored report keeps one file path for each photo.
        assertEquals(2, stored.getAsJsonArray("filePathList").size());
        assertEquals(4, backend.data.getAsJsonArray("attachments").size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ib_my).performClick();
        AppTest.waitUntil(() -> home.findViewById(R.id.rl_my_feedback) != null);
        home.findViewById(R.id.rl_my_feedback).performClick();
        FeedbackActivity mine = Robolectric.buildActivity(FeedbackActivity.class, AppTest.nextScreen()).setup().get();
        final RecyclerView list = ((RefreshLoadView) mine.findViewById(R.id.rlv_refresh)).getRecyclerView();
        AppTest.waitUntil(() -> AppTest.textOf(list).contains("2 号枪无法启动"));
        String row = AppTest.textOf(list);
        // The row's text must hold the report code, station name, type and state labels. On
        // failure, the assertion message shows the whole row.
        for (String text : new String[]{stored.get("code").getAsString(), "滨江充电站", "投诉", "待处理"}) {
            assertTrue(text + " in " + row, row.contains(text));
        }
        // Row 0's own photo grid holds just the two photos, with no add cell.
        assertEquals(2, ((GridView) list.getLayoutManager().findViewByPosition(0).findViewById(R.id.pic_grid_doc)).getAdapter().getCount());
    }

    @Test
    public void aPhotoTakenWithTheCameraJoinsTheReport() throws Exception {
        shadowOf(BaseApplication.getInstance()).grantPermissions(Manifest.permission.CAMERA);
        // as on a phone, DCIM lies in the external storage that the file provider serves
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        final AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class,
                new Intent(BaseApplication.getInstance(), AddFeedbackActivity.class).putExtra("stationId", 101L)).setup().get();
        GridView grid = add.findViewById(R.id.pic_grid);
        Intent camera = addPhoto(add, R.id.mrl_value_1);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // An empty result intent is enough here. The grid grows to one photo plus the add cell,
        // and the screen then starts a crop.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, new Intent());
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals("com.android.camera.action.CROP", shadowOf(add).getNextStartedActivity().getAction());
    }

    @Test
    public void aReportNeedsATypeAndTextAndAKnownStation() throws Exception {
        // Station 999 is unknown to the backend, so only the server's reply can reject it, and
        // that comes after the local type and content checks.
        final AddFeedbackActivity add = Robolectric.buildActivity(AddFeedbackActivity.class,
                new Intent(BaseApplication.getInstance(), AddFeedbackActivity.class).putExtra("stationId", 999L)).setup().get();
        shadowOf(add).clickMenuItem(R.id.menu_submit);
        // The local checks run in order, type before content, and each message is looked for in
        // the screen's text.
        AppTest.waitUntil(() -> AppTest.textOf(add).contains(add.getString(R.string.add_feedback_type_null)));
        add.findViewById(R.id.rl_feedback_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_suggest).performClick();
        shadowOf(add).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(() -> AppTest.textOf(add).contains(add.getString(R.string.add_feedback_content_null)));
        ((EditText) add.findViewById(R.id.met_feedback_content)).setText("建议加装雨棚");
        shadowOf(add).clickMenuItem(R.id.menu_submit);
        AppTest.waitUntil(() -> AppTest.textOf(add).contains("电站不存在"));
        // Even the last, server-side rejection stores no report.
        assertEquals(0, backend.data.getAsJsonArray("feedbacks").size());
    }

    /** Taps the grid's add cell, then the camera (mrl_value_1) or gallery (mrl_value_2) choice; returns the screen it starts. */
    private static Intent addPhoto(AddFeedbackActivity add, int choice) throws Exception {
        GridView grid = add.findViewById(R.id.pic_grid);
        // Position 0 of the grid's adapter is the add cell. It is inflated fresh and its ll_add is
        // clicked, which opens the choice dialog.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.ll_add).performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // The choice starts its screen asynchronously. peek only looks, while the get below also
        // removes the intent from the started queue.
        AppTest.waitUntil(() -> shadowOf(add).peekNextStartedActivityForResult() != null);
        return shadowOf(add).getNextStartedActivityForResult().intent;
    }

    /**
     * Writes a 40 by 30 ARGB bitmap as a PNG into the app's cache directory under the given name
     * and returns a file URI to it. The try block closes the stream even if compression throws.
     */
    private static Uri photo(String name) throws Exception {
        File file = new File(BaseApplication.getInstance().getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }
}
