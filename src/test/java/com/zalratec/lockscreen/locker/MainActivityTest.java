/*
 * Drives MainActivity under Robolectric through application start-up, first-run routing to the
 * password screen, the runtime and overlay permission flows, the lock and sound switches, buttons,
 * toolbar menu, more-apps dialog and back-press confirmation. setUp resets the PreferenceStore
 * singleton and reruns the application's onCreate, clears started services, grants the three
 * permissions and allows overlays. Each test therefore starts granted and changes only what it
 * checks. Helpers run an activity through its full lifecycle, click a view or dialog button and
 * then drain the main looper so posted work finishes, and check the next started activity in queue
 * order. The tests write the SharedPreferences named after the package directly, as the stored
 * state MainActivity reads.
 */
package com.zalratec.lockscreen.locker;

import static android.Manifest.permission.CALL_PHONE;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bsoft.core.i;
import com.karumi.dexter.DexterActivity;
import com.neroxial.blackpink.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalratec.lockscreen.locker.activity.*;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.receiver.LockScreenService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Used both to grant or deny in the tests and as the set Dexter is expected to request;
     * denyInDexter compares it as a set, so order does not matter.
     */
    private static final String[] PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CALL_PHONE};
    private MyApplication app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // The cast only holds when Robolectric builds the manifest's application class,
        // MyApplication.
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // PreferenceStore is a static singleton that outlives the previous test's application, so
        // the process start is run again as in a new process.
        PreferenceStore.getInstance().setInitialized(false);
        app.onCreate();
        // onCreate can start LockScreenService when the lock is enabled. Clearing the list lets
        // each getNextStartedService call in a test see only services that the test itself caused.
        shadowOf(app).clearStartedServices();
        // Mode 0 is MODE_PRIVATE. This is the same preferences instance that the start-up test
        // expects PreferenceStore to hold (assertSame).
        prefs = app.getSharedPreferences(app.getPackageName(), 0);
        // Granted, Dexter (a static singleton) answers at once, so no request is left open for the next test.
        shadowOf(app).grantPermissions(PERMS);
        // With overlays allowed, MainActivity opens no overlay settings screen. The overlay test
        // turns this off again.
        ShadowSettings.setCanDrawOverlays(true);
    }

    private MainActivity start(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so views, menus and any
        // activity started on launch already exist when the activity is returned.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling the main looper runs the handlers and dialogs posted by the click before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * which is one of the DialogInterface.BUTTON_* constants, applied to whichever dialog
     * Robolectric saw shown last.
     */
    private static void clickDialog(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * getNextStartedActivity removes the intent from the queue, so successive calls check launches
     * in order. A null startService skips the extra check.
     */
    private static void assertOpens(Activity a, Class<?> screen, Boolean startService) {
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (startService != null) {
            // The default is the opposite of the expected value, so a missing extra always fails.
            // For example, with startService true a missing extra reads false, and false does not
            // equal true.
            assertEquals(startService, next.getBooleanExtra("KEY_NEED_START_SERVICE", !startService));
        }
    }

    @Test
    public void processStartSetsUpStoreImageLoaderAndEnabledLockService() {
        // The lock is enabled before onCreate is rerun, so start-up is expected to start
        // LockScreenService.
        prefs.edit().putBoolean("KEY_ENABLE_LOCK_SCREEN", true).commit();
        PreferenceStore.getInstance().setInitialized(false);
        app.onCreate();
        assertSame(prefs, PreferenceStore.getInstance().getPrefs());
        assertTrue(ImageLoader.getInstance().isInited());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void firstRunOpensPasswordScreenAndShowsStoredStateAndAd() {
        MainActivity a = start(new Intent(Intent.ACTION_MAIN));
        // No password is stored yet, so launching opens SetPasswordActivity with
        // KEY_NEED_START_SERVICE set to true.
        assertOpens(a, SetPasswordActivity.class, true);
        // With nothing stored, the lock switch shows off and the sound switch shows on.
        assertFalse(((SwitchCompat) a.findViewById(R.id.my_switch)).isChecked());
        assertTrue(((SwitchCompat) a.findViewById(R.id.my_switch_sound)).isChecked());
        ViewGroup ad = a.findViewById(R.id.ad_view);
        assertEquals(a.getString(R.string.ad_label), ((TextView) ad.getChildAt(0)).getText().toString());

        // Once a password exists, a plain launch starts nothing. The RESET_PASS extra opens the
        // password screen with KEY_NEED_START_SERVICE false.
        prefs.edit().putString("KEY_LS_PASSWORD", "1234").commit();
        assertNull(shadowOf(start(new Intent())).getNextStartedActivity());
        assertOpens(start(new Intent().putExtra("RESET_PASS", true)), SetPasswordActivity.class, false);
    }

    @Test
    public void grantedPermissionsLeadToOverlayScreenUntilAllowed() {
        // Overlays are disallowed while the permissions stay granted, so MainActivity goes on to
        // ask for the overlay permission.
        ShadowSettings.setCanDrawOverlays(false);
        prefs.edit().putString("KEY_LS_PASSWORD", "1234").commit();
        MainActivity a = start(new Intent());
        Intent overlay = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, overlay.getAction());
        // The intent targets this app's own settings entry through a package: URI.
        assertEquals("package:" + app.getPackageName(), overlay.getDataString());
        // The settings screen reports no result even when allowed; still missing, so it is asked again.
        shadowOf(a).receiveResult(overlay, Activity.RESULT_CANCELED, null);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(a).getNextStartedActivity().getAction());
    }

    /** Runs the DexterActivity MainActivity started and answers the system prompt with a denial. */
    private static void denyInDexter(MainActivity a) {
        Intent dexter = shadowOf(a).getNextStartedActivity();
        assertEquals(DexterActivity.class.getName(), dexter.getComponent().getClassName());
        // create() alone is enough: the permission request is issued there, and Robolectric
        // records it.
        DexterActivity d = Robolectric.buildActivity(DexterActivity.class, dexter).create().get();
        String[] asked = shadowOf(d).getLastRequestedPermission().requestedPermissions;
        assertEquals(new HashSet<>(Arrays.asList(PERMS)), new HashSet<>(Arrays.asList(asked)));
        int[] denied = new int[asked.length];
        // Every requested permission is answered as denied, one entry per permission in the order
        // they were asked.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        d.onRequestPermissionsResult(42, asked, denied);
        // Dexter's helper activity finishes after it delivers the result back.
        assertTrue(d.isFinishing());
    }

    @Test
    public void deniedPermissionsOfferSettingsAndAskAgainOrExit() {
        // Denied permissions make MainActivity launch DexterActivity rather than skip the request.
        shadowOf(app).denyPermissions(PERMS);
        prefs.edit().putString("KEY_LS_PASSWORD", "1234").commit();
        MainActivity a = start(new Intent());
        denyInDexter(a);
        // The positive button of the denial dialog opens this app's details page in system
        // settings.
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + app.getPackageName(), details.getDataString());

        // Back from the settings page (started for result) the permissions are asked again.
        shadowOf(a).receiveResult(details, Activity.RESULT_CANCELED, null);
        denyInDexter(a);
        // A second denial shows the dialog again without finishing. Only the negative button
        // closes MainActivity.
        assertFalse(a.isFinishing());
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(a.isFinishing());
    }

    @Test
    public void enableLockNeedsPasswordThenFlipsFlagSwitchAndService() {
        // The controller is kept so the test can pause and resume later, as if returning from the
        // password screen.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // This consumes the first-run launch of SetPasswordActivity, since no password exists yet.
        shadowOf(a).getNextStartedActivity();
        click(a, R.id.btn_enable_ls);
        assertOpens(a, SetPasswordActivity.class, true);
        // Tapping enable without a password only opens the password screen; the stored flag stays
        // off.
        assertFalse(prefs.getBoolean("KEY_ENABLE_LOCK_SCREEN", false));

        // The password screen stores the password and enables the lock; back here the switch shows it.
        prefs.edit().putString("KEY_LS_PASSWORD", "1234").putBoolean("KEY_ENABLE_LOCK_SCREEN", true).commit();
        // Pausing and resuming makes the activity read the stored flag again and update the
        // switch.
        c.pause().resume();
        SwitchCompat sw = a.findViewById(R.id.my_switch);
        assertTrue(sw.isChecked());

        // Turning the switch off clears the flag, unchecks the switch and stops LockScreenService.
        click(a, R.id.my_switch);
        assertFalse(prefs.getBoolean("KEY_ENABLE_LOCK_SCREEN", true));
        assertFalse(sw.isChecked());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());

        // With a password stored, the enable button sets the flag, checks the switch and starts
        // the service directly.
        click(a, R.id.btn_enable_ls);
        assertTrue(prefs.getBoolean("KEY_ENABLE_LOCK_SCREEN", false));
        assertTrue(sw.isChecked());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void soundSwitchStoresSettingAndEveryClickPlaysTone() {
        MainActivity a = start(new Intent());
        click(a, R.id.my_switch_sound);
        assertFalse(prefs.getBoolean("KEY_ENABLE_SOUND", true));
        click(a, R.id.my_switch_sound);
        assertTrue(prefs.getBoolean("KEY_ENABLE_SOUND", false));
        // soundPlayer and its soundPool are private, so they are read by reflection.
        Object pool = ReflectionHelpers.getField(ReflectionHelpers.getField(a, "soundPlayer"), "soundPool");
        // Two playbacks, one per click, show that the tone plays whether the switch turns sound
        // off or on.
        assertEquals(2, shadowOf((android.media.SoundPool) pool).getResourcePlaybacks(R.raw.tone).size());
    }

    @Test
    public void buttonsAndMenuOpenTheirScreens() {
        prefs.edit().putString("KEY_LS_PASSWORD", "1234").commit();
        MainActivity a = start(new Intent());
        click(a, R.id.btn_change_pass);
        assertOpens(a, SetPasswordActivity.class, false);
        click(a, R.id.btn_wallpaper);
        // null skips the extra check, because the wallpaper and menu screens are not checked for
        // KEY_NEED_START_SERVICE.
        assertOpens(a, WallpaperActivity2.class, null);

        Menu menu = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        assertEquals(3, menu.size());
        int[] ids = {R.id.menu_keypad_style, R.id.menu_text_style, R.id.menu_settings};
        Class<?>[] screens = {KeypadStyleActivity.class, TextStyleActivity.class, SettingsActivity.class};
        for (int k = 0; k < 3; k++) {
            // performIdentifierAction returns true only when the item exists and is handled.
            assertTrue(menu.performIdentifierAction(ids[k], 0));
            assertOpens(a, screens[k], null);
        }
    }

    @Test
    public void moreAppsDialogOpensAndCloses() {
        MainActivity a = start(new Intent());
        click(a, R.id.btn_moreapp);
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("CrsDialogFragment");
        // The fragment found under the tag must be an instance of i.
        assertTrue(f instanceof i);
        assertTrue(f.getDialog().isShowing());
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        // After the positive button, the fragment is removed, not just hidden.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("CrsDialogFragment"));
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity a = start(new Intent());
        // Back only opens a confirmation dialog. The negative button keeps the activity, and the
        // positive button finishes it.
        a.onBackPressed();
        clickDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(a.isFinishing());
        a.onBackPressed();
        clickDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
