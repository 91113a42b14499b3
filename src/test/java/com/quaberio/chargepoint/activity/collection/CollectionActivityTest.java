/*
 * Covers favourites and user-group joining for station 101 through SiteActivity's toolbar menu and
 * detail fragment, checking the collections and groupApplies arrays in backend.data after each
 * step. The first test favourites the station and finds it on the collection list reached from
 * home's My tab. It then opens the station again from there, removes the favourite and watches the
 * still-open list drop it. The second test applies to join from the detail fragment, then repeats
 * by scanning the group's code and gets the server's refusal. Without a login, favouriting opens
 * the login screen and the join option is hidden.
 */
package com.quaberio.chargepoint.activity.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.google.gson.JsonArray;
import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.activity.site.SiteActivityTest;
import com.quaberio.chargepoint.fragment.site.SiteDetailFragment;
import com.widget.lib.refresh.RefreshLoadView;
import com.wecharge.scan.ScanHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Favouriting a station from its details, the list of favourites (My tab → 我的收藏) and
 * un-favouriting from there; joining a station's user group from the details or by scanning an
 * "applyStation:<id>" code.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectionActivityTest extends StandInTest {

    @Test
    public void favouritesAStationListsItAndTakesItBack() throws Exception {
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        final SiteActivity site = SiteActivityTest.open(101);
        final Toolbar toolbar = site.findViewById(R.id.toolbar);
        // Menu actions are fired through performIdentifierAction rather than taps. The success
        // text appears in the screen, and the menu swaps to the undo item.
        toolbar.getMenu().performIdentifierAction(R.id.detail_favourite, 0);
        AppTest.waitUntil(() -> AppTest.textOf(site).contains("成功收藏"));
        assertTrue(toolbar.getMenu().findItem(R.id.detail_undo_favourite).isVisible());
        assertEquals(1, backend.data.getAsJsonArray("collections").size());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.ib_my).performClick();
        // The My tab's row is waited for after selecting the tab, before it is clicked.
        AppTest.waitUntil(() -> home.findViewById(R.id.rl_my_collection) != null);
        home.findViewById(R.id.rl_my_collection).performClick();
        Intent next = AppTest.nextScreen();
        assertEquals(CollectionActivity.class.getName(), next.getComponent().getClassName());
        CollectionActivity collection = Robolectric.buildActivity(CollectionActivity.class, next).setup().get();
        final RecyclerView list = ((RefreshLoadView) collection.findViewById(R.id.rlv_refresh)).getRecyclerView();
        AppTest.waitUntil(() -> AppTest.textOf(list).contains("滨江充电站"));

        // Position 0 is the favourited station, and tapping its container opens SiteActivity with
        // stationId 101.
        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.rl_container).performClick();
        Intent detail = AppTest.nextScreen();
        assertEquals(101L, detail.getLongExtra("stationId", 0));
        ActivityController<SiteActivity> again = Robolectric.buildActivity(SiteActivity.class, detail).setup();
        // The undo action is fired only once the detail fragment is present, which happens
        // asynchronously.
        AppTest.waitUntil(() -> SiteActivityTest.fragment(again.get(), SiteDetailFragment.class) != null);
        ((Toolbar) again.get().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.detail_undo_favourite, 0);
        AppTest.waitUntil(() -> AppTest.textOf(again.get()).contains("已取消收藏"));
        assertEquals(0, backend.data.getAsJsonArray("collections").size());
        // back on the list, the station is gone
        again.pause().stop().destroy();
        AppTest.waitUntil(() -> !AppTest.textOf(list).contains("滨江充电站"));
    }

    @Test
    public void joinsAStationsUserGroupFromItsDetailsOrByScanning() throws Exception {
        // no unpaid order: one would be asked for before a scan
        backend.data.add("chargeOrders", new JsonArray());
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        SiteActivity site = SiteActivityTest.open(101);
        View join = SiteActivityTest.fragment(site, SiteDetailFragment.class).getView().findViewById(R.id.tv_apply_join_group);
        assertEquals("申请加入用户群", AppTest.textOf(join).trim());
        join.performClick();
        // Confirming the dialog sends the application, and the toast reports that it is awaiting
        // review.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        AppTest.waitUntil(() -> "申请成功，等待审核".equals(ShadowToast.getTextOfLatestToast()));
        JsonArray applies = backend.data.getAsJsonArray("groupApplies");
        assertEquals(1, applies.size());
        assertEquals(101, applies.get(0).getAsJsonObject().get("stationId").getAsInt());

        // the same group's code scanned from the details' scan button: the server refuses a second application
        shadowOf(site.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera permission is granted so the scan can start, and ScanHelper.present is given the
        // group's code before the scan menu action fires.
        ScanHelper.getInstance().present("applyStation:101");
        ((Toolbar) site.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.detail_scan, 0);
        // The scanned code raises a confirm dialog, and the wait requires the dialog to be showing
        // and to have its positive button.
        AppTest.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive) != null
                && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog_positive).performClick();
        AppTest.waitUntil(() -> "您已提交申请，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves groupApplies at one entry.
        assertEquals(1, applies.size());
    }

    @Test
    public void withoutALoginFavouritingAsksToLogInAndNoGroupIsOffered() throws Exception {
        SiteActivity site = SiteActivityTest.open(101);
        // When logged out, the join option is not shown, and favouriting leads to LoginActivity
        // without storing anything.
        assertFalse(SiteActivityTest.fragment(site, SiteDetailFragment.class).getView().findViewById(R.id.tv_apply_join_group).isShown());
        ((Toolbar) site.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.detail_favourite, 0);
        assertEquals(LoginActivity.class.getName(), AppTest.nextScreen().getComponent().getClassName());
        assertEquals(0, backend.data.getAsJsonArray("collections").size());
    }
}
