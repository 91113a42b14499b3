/*
 * Routes class-based navigation through PermissionsMgr.checkPermissions, which decides the
 * Activity class actually opened; Intent-based navigation passes through unchanged.
 */
package com.quaberio.chargepoint.base;

import android.content.Intent;

import com.quaberio.chargepoint.app.PermissionsMgr;
import com.module.base.BaseActivity;

public abstract class ChargeActivity extends BaseActivity{
    @Override
    public void goToActivity(Class<?> clss) {
        // The class popped from the checkPermissions result is opened instead of clss.
        super.goToActivity((Class) PermissionsMgr.checkPermissions(clss).pop());
    }

    @Override
    public void goToActivity(Intent intent) {
        super.goToActivity(intent);
    }

    @Override
    public void goToActivityForResult(Class<?> clss, int requestCode) {
        super.goToActivityForResult((Class) PermissionsMgr.checkPermissions(clss).pop(), requestCode);
    }

    @Override
    public void goToActivityForResult(Intent intent, int requestCode) {
        super.goToActivityForResult(intent, requestCode);
    }
}
