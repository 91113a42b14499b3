/*
 * Starts the JPush PushService whenever any broadcast reaches this receiver; the received intent's
 * action and extras are never read.
 */
package com.quaberio.chargepoint.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.service.PushService;

public class WBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //当接收到系统广播后，启动PushService
        Intent i = new Intent(context, PushService.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startService(i);
    }
}
