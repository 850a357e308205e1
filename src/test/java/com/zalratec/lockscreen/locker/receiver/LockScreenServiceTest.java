/*
 * Checks LockScreenService and the manifest receivers under Robolectric. It covers the foreground
 * notification, showing PasswordLockActivity when the screen turns off, and the notification
 * actions. It also covers how a ringing call closes the lock and restores it afterwards, and what
 * boot and package-replaced broadcasts start. setUp rebinds the shared PreferenceStore to the
 * current application, resets PasswordLockActivity.isShowing and clears started services. Started
 * activities are read through next, which drains the main looper first so broadcasts have been
 * handled, then empties the queue so each call sees only starts made since the previous one.
 */
package com.zalratec.lockscreen.locker.receiver;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.zalratec.lockscreen.locker.activity.PasswordLockActivity;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

    /**
     * Class name that every lock start is compared against.
     */
    private static final String LOCK = PasswordLockActivity.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance();

    @Before
    public void setUp() {
        // The store is a process-wide singleton; point it at this test's preferences.
        store.setPrefs(app.getSharedPreferences(app.getPackageName(), 0));
        // The field is static, so otherwise it would carry over from an earlier test.
        PasswordLockActivity.isShowing = false;
        // Drops service starts made before the test body, so assertions see only this test's
        // starts.
        shadowOf(app).clearStartedServices();
    }

    @Test
    public void foregroundServiceLocksOnScreenOffAndFollowsNotificationActions() {
        // create() alone must put the service in the foreground with its notification.
        ServiceController<LockScreenService> sc = Robolectric.buildService(LockScreenService.class).create();
        LockScreenService service = sc.get();
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertEquals(LockScreenService.NOTIFICATION_ID, shadowOf(service).getLastForegroundNotificationId());
        assertEquals("Lock Screen", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LockScreenService.CHANNEL_ID, n.getChannelId());

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        Intent shown = next();
        assertEquals(LOCK, shown.getComponent().getClassName());
        // The start comes from outside an activity, which Android only allows with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((shown.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        assertNull(next());

        // Notification actions arrive as start commands with increasing start ids. START must show
        // the lock, and STOP must stop the service and leave the foreground.
        sc.withIntent(new Intent(LockScreenService.ACTION_START_NOTIFICATION)).startCommand(0, 1);
        assertEquals(LOCK, next().getComponent().getClassName());
        sc.withIntent(new Intent(LockScreenService.ACTION_STOP_NOTIFICATION)).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(shadowOf(service).isForegroundStopped());
        // After destroy, another screen off must start nothing.
        sc.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(next());
    }

    @Test
    public void ringingCallClosesLockAndPausesLockingUntilCallEnds() {
        store.putString(PreferenceStore.KEY_LS_PASSWORD, "1234");
        // Sent as sticky before the service and lock activity start, so anything registering for
        // battery changes gets this intent when it registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED));
        LockScreenService service = Robolectric.buildService(LockScreenService.class).create().get();
        ShadowTelephonyManager phone = shadowOf((TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE));
        ActivityController<PasswordLockActivity> lock = Robolectric.buildActivity(PasswordLockActivity.class).setup();

        // Ringing must finish the open lock without starting another, and a screen off during the
        // call must start nothing.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertNull(next());
        assertTrue(lock.get().isFinishing());
        // Takes the finished activity through the rest of its lifecycle.
        lock.pause().stop().destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(next());

        // The lock was showing when the call rang, so it comes back when the call ends.
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals(LOCK, next().getComponent().getClassName());
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertEquals(LOCK, next().getComponent().getClassName());

        // A call while the lock is not showing leaves it down afterwards.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertNull(next());
    }

    @Test
    public void manifestReceiversShowLockOnBootAndRestartServiceWhenEnabled() {
        // Boot must reach both receivers, package replaced must reach AppUpdatedReceiver and
        // package added must reach PackageReceiver. PACKAGE_ADDED is given a package: data URI so
        // it can match a data-scheme filter.
        assertTrue(receivers(new Intent(Intent.ACTION_BOOT_COMPLETED)).containsAll(java.util.Arrays.asList(
                LockScreenService.BootReceiver.class.getName(), AppUpdatedReceiver.class.getName())));
        assertTrue(receivers(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED)).contains(AppUpdatedReceiver.class.getName()));
        assertTrue(receivers(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:x")))
                .contains(PackageReceiver.class.getName()));

        // Boot shows the lock but starts no service while the enable flag is not stored.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(LOCK, next().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedService());

        // With the flag stored as true, package replaced must restart the service without showing
        // the lock.
        store.putBoolean(PreferenceStore.KEY_ENABLE_LOCK_SCREEN, true);
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(next());
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The activity started since the last call (duplicates dropped), after pending work has run. */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(app).getNextStartedActivity();
        // getNextStartedActivity takes off only one entry, so the rest are cleared to keep them
        // out of the next check.
        shadowOf(app).clearNextStartedActivities();
        return i;
    }

    /**
     * Class names of the receivers whose manifest filters match the intent.
     */
    private List<String> receivers(Intent intent) {
        return app.getPackageManager().queryBroadcastReceivers(intent, 0).stream()
                .map(r -> r.activityInfo.name).collect(Collectors.toList());
    }
}
