/*
 * Runs a foreground service that opens PasswordLockActivity each time the screen turns off, and
 * pauses that during phone calls. onCreate registers a runtime screen receiver and a call-state
 * listener, then posts an ongoing notification; onDestroy removes both registrations. The call
 * listener unregisters the screen receiver on ringing or off-hook and registers it again on idle,
 * reopening the lock if it was showing when the ring began. onStartCommand handles one action that
 * stops the service and one that opens the lock, and returns START_STICKY.
 */
package com.zalratec.lockscreen.locker.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.karumi.dexter.R;
import com.zalratec.lockscreen.locker.MainActivity;
import com.zalratec.lockscreen.locker.activity.PasswordLockActivity;

public class LockScreenService extends Service {

    /**
     * The same id goes to startForeground, and stopForeground(true) later removes the notification
     * posted under it.
     */
    public static final int NOTIFICATION_ID = 999;
    public static final int PENDING_REQUEST_CODE = 0;
    /**
     * Shared by the channel created on API 26 and up and by the notification builder; the two must
     * match for the notification to post on those versions.
     */
    public static final String CHANNEL_ID = "app_lock_screen";
    public static final String ACTION_STOP_NOTIFICATION = "action_stop_notification";
    public static final String ACTION_START_NOTIFICATION = "action_start_notification";
    public static final String ACTION_RESTART_SERVICE = "com.aes.lock.screen.action.RESTART_SERVICE";
    private static final int LEGACY_REQUEST_CODE = 2016;

    private static LockScreenService instance = null;
    private boolean isRunning = false;
    private int restartCount = 0;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        restartCount = 0;
        instance = this;
        // The screen receiver is what triggers the lock; the call listener switches it off and on
        // around calls, so both are in place before the notification is posted.
        registerScreenReceiver();
        registerPhoneListener();
        showForegroundNotification();
    }

    private void showForegroundNotification() {
        // Notification channels exist only from API 26; on older versions NotificationCompat
        // ignores the channel id and the PRIORITY_MIN set below governs display instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // IMPORTANCE_LOW keeps the channel silent, and vibration and the launcher badge are
            // switched off as well.
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, getApplicationContext().getResources().getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        // Tapping the notification opens MainActivity; FLAG_UPDATE_CURRENT lets a later call with
        // the same request code update the existing PendingIntent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), PENDING_REQUEST_CODE, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // setOngoing keeps the user from swiping the notification away while the service runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(getApplicationContext().getString(R.string.app_name))
                .setContentText(getApplicationContext().getString(R.string.app_name))
                .setContentIntent(pendingIntent).setOngoing(true).setAutoCancel(false);
        builder.setSmallIcon(com.neroxial.blackpink.R.mipmap.ic_launcher);
        builder.setPriority(Notification.PRIORITY_MIN);

        // This runs from onCreate, so every new instance, including one recreated under
        // START_STICKY, posts the notification again.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A restart under START_STICKY delivers a null intent, which skips both action checks.
        if (intent != null && intent.getAction() != null) {
            // Removes the notification and ends the service; onDestroy then drops the call
            // listener and the screen receiver.
            if (intent.getAction().equals(ACTION_STOP_NOTIFICATION)) {
                stopForeground(true);
                stopSelf();
            }
            // Checked separately rather than with else; an intent carries one action, so at most
            // one branch runs.
            if (intent.getAction().equals(ACTION_START_NOTIFICATION)) {
                launchPasswordLock(getApplicationContext());
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed, which reruns
        // onCreate and its registrations.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterPhoneListener();
        unregisterScreenReceiver();
    }

    /**
     * Opening the lock when the screen goes off means it is already up when the screen comes back
     * on; SCREEN_ON reaches an empty branch and changes nothing.
     */
    private BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (context != null && intent != null && intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                launchPasswordLock(context);
            } else if (context != null && intent != null && intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {

            }
        }
    };

    private void registerScreenReceiver() {
        // SCREEN_OFF and SCREEN_ON reach only receivers registered at runtime, so this filter
        // cannot move to the manifest. BOOT_COMPLETED and ACTION_RESTART_SERVICE are matched here
        // but ignored by onReceive. Any earlier registration is removed first, so the IDLE call
        // state that follows onCreate does not register the receiver twice.
        unregisterScreenReceiver();
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        intentFilter.addAction(Intent.ACTION_BOOT_COMPLETED);
        intentFilter.addAction(ACTION_RESTART_SERVICE);
        this.registerReceiver(screenReceiver, intentFilter);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered;
     * swallowing it lets this run on every path, including the first call from
     * registerScreenReceiver and repeated calls during a call.
     */
    private void unregisterScreenReceiver() {
        try {
            this.unregisterReceiver(screenReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Static nested receiver, so the system can create it without a service instance; it opens the
     * lock for any broadcast it receives, with no action check.
     */
    public static class BootReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LockScreenService.launchPasswordLock(context);
        }
    }

    /**
     * Static so BootReceiver can call it without a service. NEW_TASK is required when starting an
     * activity from a non-activity context; CLEAR_TOP closes any activities above an existing
     * PasswordLockActivity in its task instead of stacking another copy.
     */
    public static void launchPasswordLock(Context context) {
        Intent i = new Intent(context, PasswordLockActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(i);
    }

    public void registerPhoneListener() {
        TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    public void unregisterPhoneListener() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            // LISTEN_NONE with the same listener object stops its callbacks; errors are only
            // logged so onDestroy goes on to unregister the screen receiver.
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private PhoneStateListener phoneStateListener = new PhoneStateListener() {

        // Previous call state, starting at IDLE; the RINGING and OFFHOOK cases compare against it
        // to tell a new ring from a repeated one and an outgoing call from an answered one.
        private int lastState = TelephonyManager.CALL_STATE_IDLE;
        // Holds whether the lock was on screen when a ring began; the IDLE case reopens the lock
        // once and then clears it.
        private boolean pendingLaunch = false;

        @Override
        public void onCallStateChanged(int state, String phoneNumber) {
            super.onCallStateChanged(state, phoneNumber);
            // From API 26 the number is replaced by a non-empty value, so the isEmpty check in the
            // RINGING case passes there; below 26 an empty number skips that case's body.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                phoneNumber = "1";
            }

            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // Acts only on the first RINGING after another state. Example: IDLE then
                    // RINGING while the lock shows sets pendingLaunch to true and sends the local
                    // broadcast; a second RINGING report in a row changes nothing.
                    if (lastState != TelephonyManager.CALL_STATE_RINGING && !TextUtils.isEmpty(phoneNumber)) {
                        pendingLaunch = PasswordLockActivity.isShowing;
                        LocalBroadcastManager.getInstance(LockScreenService.this).sendBroadcast(new Intent("thuckechsu"));

                        // Stop locking while the phone rings; the lock is shown again once the call ends
                        unregisterScreenReceiver();
                    }
                    break;
                // Example: RINGING then IDLE, a missed or rejected call, with pendingLaunch true
                // reopens the lock and registers the screen receiver again.
                case TelephonyManager.CALL_STATE_IDLE:
                    if (pendingLaunch) {
                        launchPasswordLock(LockScreenService.this);
                        pendingLaunch = false;
                    }
                    registerScreenReceiver();
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // An OFFHOOK not preceded by RINGING, such as an outgoing call, clears
                    // pendingLaunch so the lock is not reopened when that call ends; an answered
                    // call keeps the value set while ringing.
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        pendingLaunch = false;
                    }
                    unregisterScreenReceiver();
                    break;
            }
            // Updated after the switch so each case compares against the state before this one.
            lastState = state;
        }
    };
}
