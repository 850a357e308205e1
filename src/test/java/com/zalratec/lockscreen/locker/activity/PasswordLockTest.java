/*
 * Covers PIN setup in SetPasswordActivity, unlocking in PasswordLockActivity after
 * LockScreenService reacts to screen-off, the lock screen's wallpaper, clock, font, colours and
 * status icons, and wrong-input paths. Both activities are driven by type, which finds the
 * KeypadView whose private keyNumber equals each digit and clicks it. Private fields are read
 * through reflection. setUp points the process-wide PreferenceStore at this application's
 * preferences, clears the static isShowing flag and started services, and posts a sticky battery
 * broadcast at level 50 of scale 100. That broadcast lets battery views get a value as soon as
 * they register.
 */
package com.zalratec.lockscreen.locker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.adapter.SignalBatteryUpdater;
import com.zalratec.lockscreen.locker.custom.KeypadView;
import com.zalratec.lockscreen.locker.livewallpaper.LiveWallpaper;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.receiver.LockScreenService;
import com.zalratec.lockscreen.locker.sound.SoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PasswordLockTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance();

    @Before
    public void setUp() {
        // The store is a process-wide singleton; point it at this test's preferences.
        store.setPrefs(app.getSharedPreferences(app.getPackageName(), 0));
        // isShowing is static and outlives a test's activities, so it is reset before each test.
        PasswordLockActivity.isShowing = false;
        shadowOf(app).clearStartedServices();
        // Sticky, so a receiver registered later during resume gets this battery state at once.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 50).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void pinSetOnPasswordScreenUnlocksLockAfterScreenOffForEachKeypadStyle() throws Exception {
        for (int theme : new int[]{1990, 1994, 1993}) {
            store.putInt(PreferenceStore.KEY_CURRENT_THEME, theme);
            // The PIN is the theme number's digits reversed, for example 1990 gives "0991", which
            // is always four digits.
            String pin = new StringBuilder("" + theme).reverse().toString();
            SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class,
                    new Intent(app, SetPasswordActivity.class).putExtra("KEY_NEED_START_SERVICE", true)).setup().get();
            // Numeric has no row00; the heart layout drops it by a margin, the circle does not.
            View row00 = set.findViewById(R.id.row00);
            // The expected value is -1 when row00 is absent, otherwise the sign of its top margin.
            // So 1990 expects no row00, 1994 a positive margin and 1993 a zero margin.
            assertEquals(theme == 1990 ? -1 : theme == 1994 ? 1 : 0, row00 == null ? -1
                    : Integer.signum(((ViewGroup.MarginLayoutParams) row00.getLayoutParams()).topMargin));
            type(set, pin.substring(0, 2));
            // Each typed digit shows as one dot in the indicator, so two digits give two dots.
            assertEquals("●●", ((TextView) set.findViewById(R.id.indicator)).getText().toString());
            type(set, pin.substring(2));
            // The fourth digit completes the first entry and switches the prompt to confirmation.
            assertEquals(set.getString(R.string.confirm_pin), set.promptView.getText().toString());
            // Typing the same four digits again stores the PIN, enables the lock and finishes with
            // RESULT_OK.
            type(set, pin);
            assertTrue(set.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
            assertEquals(pin, store.getString(PreferenceStore.KEY_LS_PASSWORD, null));
            assertTrue(store.getBoolean(PreferenceStore.KEY_ENABLE_LOCK_SCREEN, false));
            assertTrue(shadowOf(soundPool(set)).wasResourcePlayed(R.raw.tone));

            // KEY_NEED_START_SERVICE was true, so saving the PIN also starts LockScreenService.
            Intent service = shadowOf(app).getNextStartedService();
            assertEquals(LockScreenService.class.getName(), service.getComponent().getClassName());
            ServiceController<LockScreenService> sc = Robolectric.buildService(LockScreenService.class, service).create();
            // With the service created, this screen-off broadcast is expected to start
            // PasswordLockActivity once the looper runs.
            app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
            shadowOf(Looper.getMainLooper()).idle();
            Intent shown = shadowOf(app).getNextStartedActivity();
            // The queue is cleared so a later read does not pick up a launch from this iteration.
            shadowOf(app).clearNextStartedActivities();
            ActivityController<PasswordLockActivity> lc = Robolectric.buildActivity(PasswordLockActivity.class, shown).setup();
            assertTrue(PasswordLockActivity.isShowing);
            type(lc.get(), pin);
            // The theme is the assertion message, so a failure names the keypad style that broke.
            assertTrue(theme + "", lc.get().isFinishing());
            // The lock and the service are torn down so the next theme builds its own.
            lc.pause().stop().destroy();
            sc.destroy();
        }
    }

    @Test
    public void lockShowsWallpaperClockStatusIconsAndBattery() throws Exception {
        store.putString(PreferenceStore.KEY_LS_PASSWORD, "1234");
        store.putString(PreferenceStore.KEY_TEXT_FONT, "font2.otf");
        store.putInt(PreferenceStore.KEY_TEXT_COLOR, Color.RED);
        // Type 2 is expected to show bg_lck_internet; type 1 uses bg_lck, checked at the end.
        store.putInt(PreferenceStore.KEY_WP_TYPE, 2);
        File dir = new File(app.getFilesDir(), "wp");
        dir.mkdirs();
        String[] names = {"bg_lck", "bg_lck_internet"};
        for (int i = 0; i < 2; i++) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, names[i]))) {
                // The widths differ (3 for bg_lck, 4 for bg_lck_internet), so the width shows
                // which file was loaded.
                Bitmap.createBitmap(3 + i, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        ActivityController<PasswordLockActivity> lc = Robolectric.buildActivity(PasswordLockActivity.class).setup();
        PasswordLockActivity lock = lc.get();
        ImageView bg = lock.findViewById(R.id.background);
        // Width 4 confirms that type 2 displays bg_lck_internet.
        assertEquals(4, ((BitmapDrawable) bg.getDrawable()).getBitmap().getWidth());
        TextView time = lock.findViewById(R.id.time_text);
        assertEquals(Color.RED, time.getCurrentTextColor());
        assertEquals(Color.RED, ((TextView) lock.findViewById(R.id.date_text)).getCurrentTextColor());
        assertTrue(time.getText().length() > 0);
        // The font name from the store is loaded with a fonts/ prefix.
        assertEquals("fonts/font2.otf", shadowOf(time.getTypeface()).getFontDescription().getFamilyName());
        // SignalBatteryUpdater acts on this API level: wifi and battery icons are set on resume.
        ViewGroup bar = lock.findViewById(R.id.status_bar);
        // Status-bar child 0 holds the wifi icon and child 2 the small battery icon.
        assertNotNull(((ImageView) bar.getChildAt(0)).getDrawable());
        assertEquals(R.drawable.ic_battery_60_black_24dp, shadowOf(((ImageView) bar.getChildAt(2)).getDrawable()).getCreatedFromResId());
        ImageView battery = lock.findViewById(R.id.battery_icon);
        assertEquals(R.drawable.ic_battery_50_24dp, shadowOf(battery.getDrawable()).getCreatedFromResId());
        // The next refresh reads the wifi connection as it is now (Robolectric's signal level
        // ignores the RSSI, so the icon can't tell).
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf((WifiManager) lock.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // Advancing a second runs the periodic refresh, which must read the newly set connection
        // info.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(wifi, field(field(lock, PasswordLockActivity.class, "signalBatteryUpdater"), SignalBatteryUpdater.class, "wifiInfo"));
        // After pause, the refresh must stop: a cleared icon stays empty a second later, and no
        // receiver for ACTION_BATTERY_CHANGED remains registered.
        lc.pause();
        ((ImageView) bar.getChildAt(0)).setImageDrawable(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(((ImageView) bar.getChildAt(0)).getDrawable());
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().noneMatch(w -> w.intentFilter.hasAction(Intent.ACTION_BATTERY_CHANGED)));

        // Type 1 reads bg_lck; a missing file or any other type gives R.drawable.ic_bg.
        int icBg = ((BitmapDrawable) app.getResources().getDrawable(R.drawable.ic_bg)).getBitmap().getWidth();
        store.putInt(PreferenceStore.KEY_WP_TYPE, 1);
        // Width 3 is bg_lck. After that file is deleted, and again for type 0, the resource's
        // width is expected.
        assertEquals(3, LiveWallpaper.readWallpaper(app).getWidth());
        new File(dir, "bg_lck").delete();
        assertEquals(icBg, LiveWallpaper.readWallpaper(app).getWidth());
        store.putInt(PreferenceStore.KEY_WP_TYPE, 0);
        assertEquals(icBg, LiveWallpaper.readWallpaper(app).getWidth());
    }

    @Test
    public void harmlessMistakes() throws Exception {
        // With sound off, no tone may play during setup.
        store.putBoolean(PreferenceStore.KEY_ENABLE_SOUND, false);
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();
        // "1234" is entered and "1235" is given as confirmation. The mismatch toasts, returns the
        // prompt to the first entry and stores nothing.
        type(set, "12341235");
        assertEquals(set.getString(R.string.pin_mismatch), ShadowToast.getTextOfLatestToast());
        assertEquals(set.getString(R.string.enter_pin), set.promptView.getText().toString());
        assertNull(store.getString(PreferenceStore.KEY_LS_PASSWORD, null));
        assertFalse(set.isFinishing());
        assertFalse(shadowOf(soundPool(set)).wasResourcePlayed(R.raw.tone));
        // "5566" entered twice is stored. With no KEY_NEED_START_SERVICE extra, no service starts.
        type(set, "55665566");
        assertEquals("5566", store.getString(PreferenceStore.KEY_LS_PASSWORD, null));
        assertNull(shadowOf(app).getNextStartedService());

        PasswordLockActivity lock = Robolectric.buildActivity(PasswordLockActivity.class).setup().get();
        // Typing in two calls still counts as one four-digit entry, "5565". It is wrong, so a
        // toast appears and the indicator empties.
        type(lock, "556");
        type(lock, "5");
        assertEquals(lock.getString(R.string.wrong_pin), ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) lock.findViewById(R.id.indicator)).getText().toString());
        // Back is ignored on the lock screen.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());
        // A local broadcast with this action finishes the lock screen once the looper runs.
        LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent("thuckechsu"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lock.isFinishing());

        store.putString(PreferenceStore.KEY_LS_PASSWORD, null);
        // The lock shown above set the static flag, so it is reset before the next case.
        PasswordLockActivity.isShowing = false;
        PasswordLockActivity none = Robolectric.buildActivity(PasswordLockActivity.class).create().get();
        // With no stored password, the lock finishes during create and never marks itself as
        // showing.
        assertTrue(none.isFinishing());
        assertFalse(PasswordLockActivity.isShowing);
    }

    private static void type(Activity activity, String pin) throws Exception {
        for (char c : pin.toCharArray()) {
            // c - '0' turns a digit character into 0 to 9. If no key matches, the assertion fails.
            assertTrue(press(activity.findViewById(R.id.keypad_container), c - '0'));
        }
    }

    /**
     * Depth-first search that clicks the first KeypadView whose keyNumber matches. Its result is
     * performClick's, which is true only when a click listener ran.
     */
    private static boolean press(View v, int number) throws Exception {
        if (v instanceof KeypadView && (int) field(v, KeypadView.class, "keyNumber") == number) {
            return v.performClick();
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (press(((ViewGroup) v).getChildAt(i), number)) return true;
        }
        return false;
    }

    private static SoundPool soundPool(Activity a) throws Exception {
        // The field is read as declared on PinEntryActivity, so f.get only works if the activity
        // is a PinEntryActivity.
        return (SoundPool) field(field(a, PinEntryActivity.class, "soundPlayer"), SoundPlayer.class, "soundPool");
    }

    private static Object field(Object o, Class<?> c, String name) throws Exception {
        // getDeclaredField looks only at c itself, not its superclasses, so c must be the class
        // that declares the field.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
