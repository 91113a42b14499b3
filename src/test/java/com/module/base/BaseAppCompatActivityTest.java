package com.module.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.quaberio.chargepoint.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseAppCompatActivityTest {

    public static class HookActivity extends BaseAppCompatActivity {
        final List<String> hooks = new ArrayList<>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void init() {
            hooks.add("init");
        }

        @Override
        public void initView() {
            hooks.add("initView");
        }

        @Override
        public void setListener() {
            hooks.add("setListener");
        }

        @Override
        public void loadData() {
            hooks.add("loadData");
        }
    }

    @Test
    public void createRunsTheHooksInOrder() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).create().get();
        assertEquals(Arrays.asList("init", "initView", "setListener", "loadData"), activity.hooks);
    }

    @Test
    public void goToActivityByClassCarriesTheBundleSet() {
        HookActivity activity = Robolectric.buildActivity(HookActivity.class).create().get();
        Bundle bundle = new Bundle();
        bundle.putLong("id", 42L);
        activity.setBundle(bundle);
        activity.goToActivity(HookActivity.class);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(HookActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(42L, started.getLongExtra("id", -1));
    }
}
