package com.module.base;

import android.content.Intent;
import android.os.Bundle;
import android.app.Activity;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's plain (non-AppCompat) screens. A subclass sets and binds its layout before calling
 * super.onCreate, which then runs init, initView, setListener and loadData.
 */
public abstract class BaseActivity extends Activity implements IBaseListener {

    // extras handed to the next screen opened by goToActivity(Class)
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This fixed order runs after the subclass has set its layout.
        init();
        initView();
        setListener();
        loadData();
    }

    /** Keeps the extras for the screens opened later by class; replaces any set before. */
    public void setBundle(Bundle bundle) {
        // Never cleared here: every later goToActivity(Class) carries these extras until they are
        // replaced or set to null.
        mBundle = bundle;
    }

    public void goToActivity(Class<?> cls) {
        startActivity(intentOf(cls));
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
    }

    public void goToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(intentOf(cls), requestCode);
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    private Intent intentOf(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        return intent;
    }

    public void registerEventBus() {
        // EventBus throws on a second register, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        // Nothing here calls this; a registered screen stays referenced by EventBus until it does.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
