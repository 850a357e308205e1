/*
 * An image key that plays a short press animation and reports its number to a listener when
 * tapped. The framework constructors leave it without background or click handling. configure,
 * called by the three-argument constructor or by a layout after inflation, stores the number and
 * listener, builds the background animation and installs the click handler.
 */
package com.zalratec.lockscreen.locker.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.neroxial.blackpink.R;

public class KeypadView extends ImageView implements Runnable {
    public interface OnKeypadClickListener {
        public void onKeyClick(View view, int number);
    }

    OnKeypadClickListener listener = null;
    AnimationDrawable animation = null;

    int keyNumber = 0;

    public KeypadView(Context context) {
        super(context);
    }

    public KeypadView(Context context, int keyNumber, OnKeypadClickListener clickListener) {
        super(context);
        configure(context, keyNumber, clickListener);
    }

    public KeypadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KeypadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @TargetApi(21)
    public KeypadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void configure(Context context, int keyNumber, OnKeypadClickListener clickListener) {
        this.keyNumber = keyNumber;
        listener = clickListener;

        // One-shot press animation: normal -> pressed -> normal
        this.animation = new AnimationDrawable();
        animation.setOneShot(true);

        Resources res = context.getResources();
        // The drawable is looked up by name from the key number, so key 7 looks for
        // pin7_normal_s3; if none exists, getIdentifier returns 0 and getDrawable throws.
        int id = res.getIdentifier("pin"+keyNumber+"_normal_s3", "drawable", context.getPackageName());
        // The themed getDrawable exists from API 21; the frames last 50, 150 and 50 ms, 250 ms in
        // all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            animation.addFrame(getContext().getResources().getDrawable(id, getContext().getTheme()), 50);
            animation.addFrame(getContext().getResources().getDrawable(R.drawable.press1, getContext().getTheme()), 150);
            animation.addFrame(getContext().getResources().getDrawable(id, getContext().getTheme()), 50);
        } else {
            animation.addFrame(getContext().getResources().getDrawable(id), 50);
            animation.addFrame(getContext().getResources().getDrawable(R.drawable.press1), 150);
            animation.addFrame(getContext().getResources().getDrawable(id), 50);
        }
        // setBackground exists from API 16, so older versions use setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(animation);
        } else {
            setBackgroundDrawable(animation);
        }

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing, not even the animation.
                if (listener != null) {
                    listener.onKeyClick(view, KeypadView.this.keyNumber);
                    // Stopping first makes the one-shot animation replay from its first frame on
                    // every tap.
                    animation.stop();
                    animation.start();

                    // Removing pending callbacks first keeps only one run() queued, 230 ms after
                    // the latest tap.
                    removeCallbacks(KeypadView.this);
                    postDelayed(KeypadView.this, 230);
                }
            }
        });
    }

    @Override
    public void run() {

    }
}
