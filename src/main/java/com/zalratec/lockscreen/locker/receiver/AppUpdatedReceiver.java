/*
 * Starts LockScreenService when the broadcast arrives, but only if the stored
 * KEY_ENABLE_LOCK_SCREEN flag is true; a missing flag counts as false.
 */
package com.zalratec.lockscreen.locker.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

public class AppUpdatedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // The store is initialised from this context before getInstance is read, and any
            // failure is only logged so onReceive returns normally.
            PreferenceStore.init(context);
            boolean enableLockScreen = PreferenceStore.getInstance().getBoolean("KEY_ENABLE_LOCK_SCREEN", false);
            if (enableLockScreen) {
                context.startService(new Intent(context, LockScreenService.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
