/*
 * Declared as a broadcast receiver, but onReceive has an empty body, so no broadcast it gets
 * causes any action.
 */
package com.zalratec.lockscreen.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PackageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

    }
}
