package com.zalratec.lockscreen.locker.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.adapter.SignalBatteryUpdater;
import com.zalratec.lockscreen.locker.battery.BatteryIconHelper;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;
import com.zalratec.lockscreen.locker.livewallpaper.LiveWallpaper;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

import java.util.Date;

/**
 * The lock screen shown over the system lock: the chosen wallpaper, the clock in the chosen font
 * and colour, the status icons and the keypad. Only the stored PIN closes it.
 */
public class PasswordLockActivity extends PinEntryActivity {

    /**
     * True from creation until destruction; LockScreenService reads it when a call rings.
     */
    public static boolean isShowing = false;

    private SignalBatteryUpdater signalBatteryUpdater = null;
    private ImageView batteryIcon = null;

    private final BroadcastReceiver callReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any local broadcast of the registered action closes the screen without a PIN.
            finish();
        }
    };

    private final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // Converted to a percentage. Level 45 with scale 50 gives 90.
            BatteryIconHelper.setBatteryIcon(batteryIcon, level * 100 / scale,
                    status == BatteryManager.BATTERY_STATUS_CHARGING);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockSymbolAnimator.applyLanguage(this);
        super.onCreate(savedInstanceState);
        // Without a stored PIN there is nothing to unlock, so the screen closes at once. finish()
        // inside onCreate skips onResume and onPause, so the fields left null here are never used
        // there.
        if (PreferenceStore.getInstance().getString(PreferenceStore.KEY_LS_PASSWORD, null) == null) {
            finish();
            return;
        }
        // Set only past the PIN check. onDestroy uses it to know that callReceiver was registered.
        isShowing = true;
        // Shows over the keyguard, dismisses a non-secure keyguard and hides the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_password_lock);
        ((ImageView) findViewById(R.id.background)).setImageBitmap(LiveWallpaper.readWallpaper(this));
        showClock();
        batteryIcon = findViewById(R.id.battery_icon);
        signalBatteryUpdater = new SignalBatteryUpdater(findViewById(R.id.status_bar));
        setupKeypad();
        LocalBroadcastManager.getInstance(this).registerReceiver(callReceiver, new IntentFilter("thuckechsu"));
    }

    private void showClock() {
        TextView timeText = findViewById(R.id.time_text);
        TextView dateText = findViewById(R.id.date_text);
        Date now = new Date();
        timeText.setText(DateFormat.getTimeFormat(this).format(now));
        dateText.setText(DateFormat.getLongDateFormat(this).format(now));
        String font = PreferenceStore.getInstance().getString(PreferenceStore.KEY_TEXT_FONT, null);
        if (font != null) {
            // The stored name is a file under assets/fonts.
            Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/" + font);
            timeText.setTypeface(typeface);
            dateText.setTypeface(typeface);
        }
        int color = PreferenceStore.getTextColor();
        timeText.setTextColor(color);
        dateText.setTextColor(color);
    }

    @Override
    protected void onResume() {
        super.onResume();
        signalBatteryUpdater.start();
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the current level straight
        // away. Paired with unregisterReceiver in onPause.
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    @Override
    protected void onPause() {
        signalBatteryUpdater.stop();
        unregisterReceiver(batteryReceiver);
        super.onPause();
    }

    @Override
    protected void onPinEntered(String pin) {
        // Compared against the stored value each time, so a PIN changed elsewhere applies at once.
        // A missing stored PIN never matches.
        if (pin.equals(PreferenceStore.getInstance().getString(PreferenceStore.KEY_LS_PASSWORD, null))) {
            finish();
        } else {
            Toast.makeText(this, R.string.wrong_pin, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back must not get past the lock.
    }

    @Override
    protected void onDestroy() {
        // The flag is false when onCreate finished early, and unregistering a receiver that was
        // never registered would be wrong.
        if (isShowing) {
            isShowing = false;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(callReceiver);
        }
        super.onDestroy();
    }
}
