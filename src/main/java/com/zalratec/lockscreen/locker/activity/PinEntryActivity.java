package com.zalratec.lockscreen.locker.activity;

import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.adapter.ThemeGridAdapter;
import com.zalratec.lockscreen.locker.custom.CircleKeypadLayout;
import com.zalratec.lockscreen.locker.custom.HeartKeypadLayout;
import com.zalratec.lockscreen.locker.custom.KeypadView;
import com.zalratec.lockscreen.locker.custom.NumericKeypadBuilder;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.sound.SoundPlayer;

/**
 * Shared by the password setup and the lock screen: builds the keypad of the chosen style and
 * collects a 4-digit PIN, which the subclass then checks.
 */
public abstract class PinEntryActivity extends AppCompatActivity implements KeypadView.OnKeypadClickListener {

    public static final int PIN_LENGTH = 4;

    protected TextView promptView = null;
    private TextView indicatorView = null;
    private final StringBuilder digits = new StringBuilder();
    private SoundPlayer soundPlayer = null;

    /**
     * Must run after setContentView with a layout that includes pin_entry.
     */
    protected void setupKeypad() {
        promptView = findViewById(R.id.prompt);
        indicatorView = findViewById(R.id.indicator);
        soundPlayer = new SoundPlayer(this);
        LinearLayout container = findViewById(R.id.keypad_container);
        // Theme ids follow ThemeGridAdapter: index 0 numeric, 1 heart, 2 circle.
        int themeId = PreferenceStore.getInstance().getInt(PreferenceStore.KEY_CURRENT_THEME, 1990);
        switch (ThemeGridAdapter.toIndex(themeId)) {
            case 1:
                new HeartKeypadLayout(this, container, this);
                break;
            case 2:
                new CircleKeypadLayout(this, container, this);
                break;
            default:
                new NumericKeypadBuilder(this, container, this);
        }
    }

    @Override
    public void onKeyClick(View view, int number) {
        if (PreferenceStore.getInstance().getBoolean(PreferenceStore.KEY_ENABLE_SOUND, true)) {
            soundPlayer.play();
        }
        digits.append(number);
        indicatorView.setText(new String(new char[digits.length()]).replace('\0', '●'));
        if (digits.length() == PIN_LENGTH) {
            String pin = digits.toString();
            clearPin();
            onPinEntered(pin);
        }
    }

    protected void clearPin() {
        digits.setLength(0);
        indicatorView.setText("");
    }

    protected abstract void onPinEntered(String pin);

    @Override
    protected void onDestroy() {
        if (soundPlayer != null) {
            soundPlayer.stopAndRelease();
        }
        super.onDestroy();
    }
}
