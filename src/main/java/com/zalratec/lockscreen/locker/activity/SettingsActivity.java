package com.zalratec.lockscreen.locker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zalratec.lockscreen.locker.fragment.SettingsFragment;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;

/**
 * Hosts SettingsFragment.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockSymbolAnimator.applyLanguage(this);
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new SettingsFragment()).commit();
        }
    }
}
