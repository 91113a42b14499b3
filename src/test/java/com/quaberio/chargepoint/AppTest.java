package com.quaberio.chargepoint;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.common.http.cookie.PersistentCookieStore;
import com.google.gson.JsonObject;
import com.quaberio.chargepoint.activity.guest.LoginActivity;
import com.quaberio.chargepoint.activity.home.HomeActivity;
import com.quaberio.chargepoint.api.HttpHelper;
import com.quaberio.chargepoint.app.BaseApplication;
import com.quaberio.chargepoint.app.Params;
import com.quaberio.chargepoint.utils.ACache;
import com.tencent.map.geolocation.TencentLocationManager;

import backend.Backend;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;

import java.util.concurrent.Callable;

/**
 * What the app's screen tests share: the backend stand-in reached through the stored server
 * address, a login through the app's own login screen, and waiting for the main looper.
 */
public final class AppTest {

    /** The demo account of stubs/backend/seed.json. */
    public static final String PHONE = "13800000001";
    public static final String PASSWORD = "demo1234";

    private AppTest() {
    }

    /** Starts the stand-in and points the app at it as ChangeServiceActivity does. */
    public static Backend startBackend() throws Exception {
        Backend backend = Backend.start(0);
        BaseApplication app = BaseApplication.getInstance();
        ACache.get(app).put(Params.HTTP_ADDRESS, backend.baseUrl());
        app.buildHttpConfig();
        HttpHelper.reset();
        // Clears cookies so that no session from an earlier test carries over into this one.
        new PersistentCookieStore(app).removeAll();
        return backend;
    }

    /**
     * The app as started again after the privacy terms were accepted on a first start (only then
     * BaseApplication sets up its folders, the gallery and the rest).
     */
    public static void startAfterConsent() {
        BaseApplication app = BaseApplication.getInstance();
        // Mode 0 is MODE_PRIVATE. onCreate is run again so that the set-up that waits on this flag
        // now happens.
        app.getSharedPreferences("data", 0).edit().putString("privacy", "Y").commit();
        app.onCreate();
    }

    public static void stopBackend(Backend backend) {
        backend.stop();
        HttpHelper.reset();
    }

    /** Unregisters the screens a test left on the EventBus, so that later tests' events miss them. */
    @SuppressWarnings("unchecked")
    public static void releaseScreens() throws Exception {
        // EventBus offers no public list of subscribers, so its private map is read. A rename of
        // that field makes getDeclaredField throw NoSuchFieldException.
        Field field = EventBus.class.getDeclaredField("typesBySubscriber");
        field.setAccessible(true);
        // The keys are copied first because unregister removes entries from this same map during
        // the loop.
        for (Object subscriber : new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet())) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    /**
     * Logs in on the app's password login page, as a user types and taps; the screens started on
     * the way are passed over.
     */
    public static void logIn(String phone, String password) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.met_account)).setText(phone);
        ((EditText) login.findViewById(R.id.met_password)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // The reply is handled on the main looper, which only runs while waitUntil idles it.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !BaseApplication.getInstance().noLogin();
            }
        });
        // Drops the screens the login started, so a later nextScreen sees only what the test
        // itself triggers.
        shadowOf(BaseApplication.getInstance()).clearNextStartedActivities();
    }

    /** The demo account as the stand-in keeps it (its data, changed by the tests as they need). */
    public static JsonObject account(Backend backend) {
        // This is the backend's own object. A change made here before a request shows in that
        // request's answer.
        return backend.data.getAsJsonArray("accounts").get(0).getAsJsonObject();
    }

    /** Builds the screen that an Intent of the app names. */
    public static Activity open(Intent intent) throws Exception {
        // An Intent without a component throws NullPointerException here.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    /** The text of the latest snackbar that the screen shows, or null. */
    public static String snackbar(Activity activity) {
        return snackbar(activity.getWindow().getDecorView());
    }

    private static String snackbar(View view) {
        // The view is checked before its children, and a later match replaces an earlier one. So
        // the last snackbar text in view order is the one returned.
        String found = view.getId() == android.support.design.R.id.snackbar_text ? ((TextView) view).getText().toString() : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String inner = snackbar(((ViewGroup) view).getChildAt(i));
            found = inner != null ? inner : found;
        }
        return found;
    }

    /** Runs the main looper until the condition holds, or fails after ten seconds. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Ten seconds of wall time. Each round idles the looper so that posted work and replies
        // run.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The 10 ms sleep gives work on other threads time to progress.
            Thread.sleep(10);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Opens the home screen as a returning user whose device stands at the given point, with the
     * permissions granted, and lets its start-up run (location, settings, the map's refresh).
     */
    public static HomeActivity startHome(double latitude, double longitude) {
        BaseApplication app = BaseApplication.getInstance();
        // Granted before the screen is built, so its start-up finds them already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // Set before the screen is built so that its first location fix has this point.
        TencentLocationManager.setDeviceLocation(latitude, longitude, "杭州市", "西湖区");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Advances looper time by three seconds, not wall time, so delayed start-up work within
        // that span runs now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return home;
    }

    /** The next screen the app starts; permission requests on the way are passed over. */
    public static Intent nextScreen() throws Exception {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
                // Intents without a component, such as permission requests, are skipped.
                while (intent != null && intent.getComponent() == null) {
                    intent = shadowOf(BaseApplication.getInstance()).getNextStartedActivity();
                }
                next[0] = intent;
                return intent != null;
            }
        });
        return next[0];
    }

    /** The rows that a RefreshLoadView's list shows, without its one extra (footer) row. */
    public static int rows(RecyclerView list) {
        // The -1 is the footer row. An adapter that lacked it would make an empty list read -1.
        return list.getAdapter().getItemCount() - 1;
    }

    /** Scrolls the list to this row and ends the scroll there, as a swipe does (a paged list then loads its next page). */
    public static void scrollTo(final RecyclerView list, final int position) throws Exception {
        list.scrollToPosition(position);
        // The holder exists only after layout, which runs on the looper.
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        // The idle state is sent by hand, as the end of a swipe would send it; this is what makes
        // a paged list load its next page.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** The texts of the visible views under this one (snackbars too), one a line. */
    public static String textOf(View view) {
        // A hidden or gone view hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The texts shown in the activity's window (snackbars too), one a line. */
    public static String textOf(Activity activity) {
        return textOf(activity.getWindow().getDecorView());
    }

    /** The text of the view with this id in the activity's window (a snackbar too), or null. */
    public static String textOf(Activity activity, int id) {
        return textOf(activity.getWindow().getDecorView(), id);
    }

    /** The text of the view with this id under root, or null when there is none. */
    public static String textOf(View root, int id) {
        View view = root.findViewById(id);
        // A view with this id that is not a TextView makes the cast throw ClassCastException.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    /** True when a view of the activity's window (a snackbar too) shows exactly this text. */
    public static boolean shows(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text) != null;
    }

    /** The view under root that shows exactly this text, or null. */
    public static View shown(View view, String text) {
        // Matches the whole text exactly. The first match in depth-first order is returned.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
