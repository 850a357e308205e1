package com.zalratec.lockscreen.locker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.receiver.LockScreenService;

/**
 * Asks for a new PIN twice; on a match it is stored and, when KEY_NEED_START_SERVICE is set, the
 * lock is enabled and its service started.
 */
public class SetPasswordActivity extends PinEntryActivity {

    private String firstPin = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockSymbolAnimator.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        setupKeypad();
    }

    @Override
    protected void onPinEntered(String pin) {
        if (firstPin == null) {
            firstPin = pin;
            promptView.setText(R.string.confirm_pin);
        } else if (firstPin.equals(pin)) {
            PreferenceStore.getInstance().putString(PreferenceStore.KEY_LS_PASSWORD, pin);
            if (getIntent().getBooleanExtra("KEY_NEED_START_SERVICE", false)) {
                PreferenceStore.getInstance().putBoolean(PreferenceStore.KEY_ENABLE_LOCK_SCREEN, true);
                startService(new Intent(this, LockScreenService.class));
            }
            setResult(RESULT_OK);
            finish();
        } else {
            firstPin = null;
            promptView.setText(R.string.enter_pin);
            Toast.makeText(this, R.string.pin_mismatch, Toast.LENGTH_SHORT).show();
        }
    }
}
