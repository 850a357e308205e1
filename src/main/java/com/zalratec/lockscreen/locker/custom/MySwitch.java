/*
 * Switch whose background is replaced by a selector drawable; its one constructor is the
 * context-and-attributes form that XML inflation calls.
 */
package com.zalratec.lockscreen.locker.custom;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

import com.neroxial.blackpink.R;

public class MySwitch extends android.support.v7.widget.SwitchCompat {
    public MySwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupBackground();
    }

    private void setupBackground() {
        setBackgroundResource(R.drawable.selector_switch);
    }
}
