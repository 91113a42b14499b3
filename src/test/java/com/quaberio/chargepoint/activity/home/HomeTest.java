/*
 * Checks HomeActivity's start-up, its permission fragment's denial path, and the station markers
 * that follow the map camera. mapMode and map reach the map through nested fragments: the
 * activity's first fragment, that one's first child, then the SupportMapFragment with id map_frag.
 * FilterTest reuses map. Markers arrive asynchronously, so every assertion on them waits with
 * AppTest.waitUntil. Stations 101 and 102 come from `backend`'s seed data.
 */
package com.quaberio.chargepoint.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.quaberio.chargepoint.AppTest;
import com.quaberio.chargepoint.R;
import com.quaberio.chargepoint.StandInTest;
import com.quaberio.chargepoint.activity.site.SiteActivity;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.utils.ACache;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The home screen's start-up and the stations on its map. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends StandInTest {
    @Test
    public void startUpLocatesTheUserAndLoadsTheSettingsAndStartPicture() throws Exception {
        final BaseApplication app = BaseApplication.getInstance();
        // Consent and the app's file path are set up the way SplashActivity does after acceptance,
        // then the user logs in, so home starts as after a normal launch.
        app.getSharedPreferences("data", 0).edit().putString("privacy", "Y").commit();
        app.initOrCreateAppFilePath();
        AppTest.logIn(AppTest.PHONE, AppTest.PASSWORD);
        HomeActivity home = AppTest.startHome(30.27, 120.16);

        // The location handed to startHome, 30.27 / 120.16, must reach both the application's
        // latitude and the camera target.
        assertEquals(30.27, app.getLatitude(), 1e-9);
        CameraPosition camera = map(home).getCameraPosition();
        assertEquals(30.27, camera.target.latitude, 1e-9);
        assertEquals(120.16, camera.target.longitude, 1e-9);
        // The hotline cached in ACache and the minimum recharge of 10 come from `backend`'s
        // settings; the start picture arrives later, hence the wait.
        assertEquals("400-800-0000", ACache.get(app).getAsString("hotLine"));
        assertEquals(10, app.getMinRechargeMoney().intValue());
        AppTest.waitUntil(() -> app.getWelcomePicName() != null && !app.welcomePicIsEmpty());
    }

    @Test
    public void closingThePermissionRequestIsToldAndTheMapStillShows() throws Exception {
        // Built directly instead of through AppTest.startHome; idling lets the permission helper
        // add its fragment tagged "HiPermission".
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Fragment ask = home.getFragmentManager().findFragmentByTag("HiPermission");
        // The result is delivered with request code 1, an empty permission list and one denial;
        // the toast must appear and the map must still exist.
        ask.onRequestPermissionsResult(1, new String[0], new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("用户关闭权限申请", ShadowToast.getTextOfLatestToast());
        assertTrue(map(home) != null);
    }

    @Test
    public void markersOfTheVisibleAreaOpenTheStationAndHandTheRouteToAMapApp() throws Exception {
        HomeActivity home = AppTest.startHome(30.27, 120.16);
        final TencentMap map = map(home);
        AppTest.waitUntil(() -> map.getMarkers().size() > 0); // the stations around the user
        // the user pans away from them, then zooms in on the West Lake: only the station there
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(31.0, 121.0), 14, 0, 0)));
        AppTest.waitUntil(() -> map.getMarkers().isEmpty());
        map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(30.277, 120.165), 16, 0, 0)));
        AppTest.waitUntil(() -> map.getMarkers().size() == 1);
        assertEquals("102", map.getMarkers().get(0).getTitle());
        // and zooms out: both stations
        map.moveCamera(CameraUpdateFactory.zoomTo(11));
        AppTest.waitUntil(() -> map.getMarkers().size() == 2);

        // Marker order is not fixed, so the Binjiang marker is chosen by its title "101".
        Marker binjiang = map.getMarkers().get(0).getTitle().equals("101") ? map.getMarkers().get(0) : map.getMarkers().get(1);
        // Clicking the marker fills the map-mode fragment's panel with that station's name, score
        // and fast-charger count.
        map.click(binjiang);
        View panel = mapMode(home).getView();
        assertEquals("滨江充电站", ((TextView) panel.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("4.6分", ((TextView) panel.findViewById(R.id.tv_site_score)).getText().toString());
        assertEquals("2", ((TextView) panel.findViewById(R.id.tv_fast_num)).getText().toString());

        panel.findViewById(R.id.rl_to_detail).performClick();
        Intent detail = AppTest.nextScreen();
        assertEquals(SiteActivity.class.getName(), detail.getComponent().getClassName());
        // The station id travels as a long extra, so it is read with getLongExtra.
        assertEquals(101L, detail.getLongExtra("stationId", 0));

        // no map app installed: the user is told so
        panel.findViewById(R.id.rl_go_nav).performClick();
        // With no map app installed, navigation only shows a toast.
        assertEquals("检测到您手机还未安装导航软件，请安装", ShadowToast.getTextOfLatestToast());

        // with Gaode's app the route goes to it at once
        PackageInfo gaode = new PackageInfo();
        // Installing a package under this name is what the navigation check finds on the second
        // try.
        gaode.packageName = "com.autonavi.minimap";
        shadowOf(home.getPackageManager()).installPackage(gaode);
        map.click(binjiang);
        panel.findViewById(R.id.rl_go_nav).performClick();
        // The route Intent must be ACTION_VIEW with a URI naming the station's destination
        // coordinates and name.
        Intent route = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        String uri = route.getData().toString();
        assertTrue(uri, uri.startsWith("androidamap://route?") && uri.contains("dlat=30.2084&dlon=120.2101&dname=滨江充电站"));
        // The td_map view stays hidden because the route went straight to the single app.
        assertFalse(panel.findViewById(R.id.td_map).getVisibility() == View.VISIBLE);
    }

    /**
     * Both levels take index 0, so the lookup breaks if another fragment is ever added ahead of
     * these.
     */
    static Fragment mapMode(HomeActivity home) {
        Fragment homeMap = home.getSupportFragmentManager().getFragments().get(0);
        return homeMap.getChildFragmentManager().getFragments().get(0);
    }

    public static TencentMap map(HomeActivity home) {
        return ((SupportMapFragment) mapMode(home).getChildFragmentManager().findFragmentById(R.id.map_frag)).getMap();
    }
}
