package com.module.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's fragments. A subclass overrides onCreateView(Bundle): it calls
 * setContentView, binds getContentView(), then super.onCreateView(Bundle), which runs init,
 * initView, setListener and loadData. The view set there is the fragment's view.
 */
public abstract class BaseFragment extends Fragment implements IBaseListener {

    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;
    // extras handed to the next screen opened by goToActivity(Class)
    private Bundle mBundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mInflater = inflater;
        mContainer = container;
        onCreateView(savedInstanceState);
        // This is null when the subclass never called setContentView, and the fragment then has no
        // view.
        return mContentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
        init();
        initView();
        setListener();
        loadData();
    }

    public void setContentView(int layoutResId) {
        // With attachToRoot false, the container only supplies layout params. The fragment manager
        // adds the view itself.
        mContentView = mInflater.inflate(layoutResId, mContainer, false);
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getApplicationContext() {
        // Only valid while attached, because getActivity() is null before attach and after detach.
        return getActivity().getApplicationContext();
    }

    /** Closes the activity that holds this fragment. */
    public void finish() {
        // After detach getActivity() is null, so this call then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /** Keeps the extras for the screens opened later by class; replaces any set before. */
    public void setBundle(Bundle bundle) {
        mBundle = bundle;
    }

    public void goToActivity(Class<?> cls) {
        // The activity is the context here, so the fragment must be attached.
        Intent intent = new Intent(getActivity(), cls);
        if (mBundle != null) {
            intent.putExtras(mBundle);
        }
        startActivity(intent);
    }

    public void goToActivity(Intent intent) {
        startActivity(intent);
    }

    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    public void showSnackbar(View view, int resId) {
        Snackbar.make(view, resId, Snackbar.LENGTH_SHORT).show();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
