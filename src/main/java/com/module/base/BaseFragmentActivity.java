package com.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's FragmentActivity screens. A subclass sets and binds its layout before calling
 * super.onCreate, which then runs init, initView, setListener and loadData.
 */
public abstract class BaseFragmentActivity extends FragmentActivity implements IBaseListener {

    // extras handed to the next screen opened by goToActivity(Class)
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework's onCreate runs first. The hooks then run once, in IBaseListener order,
        // after the subclass has bound its views.
        super.onCreate(savedInstanceState);
        init();
        initView();
        setListener();
        loadData();
    }

    /** Keeps the extras for the screens opened later by class; replaces any set before. */
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public void goToActivity(Class<?> cls) {
        startActivity(intentOf(cls));
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
    }


    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    private Intent intentOf(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        // mBundle stays set, so every later launch by class carries these extras until replaced.
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        return intent;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    public void registerEventBus() {
        // EventBus throws on a second register of the same object, so repeated calls are harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        // A call when not registered does nothing.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void postEvent(Object event) {
        // Goes to every registered subscriber of the event's type.
        EventBus.getDefault().post(event);
    }
}
