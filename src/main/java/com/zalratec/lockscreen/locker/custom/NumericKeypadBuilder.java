/*
 * Builds a numeric keypad in code by adding four horizontal rows to the container: keys 1 to 9,
 * three per row, then a single centered 0 key. Key size comes from the shorter screen side and a
 * cap that depends on density. Each key gets this object as its listener, and onKeyClick passes
 * the number on to the listener from the constructor. The constructor builds the rows right away.
 */
package com.zalratec.lockscreen.locker.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.zalratec.lockscreen.locker.util.ScreenUtils;

public class NumericKeypadBuilder implements KeypadView.OnKeypadClickListener, KeypadLayout {
    private static final String TAG = NumericKeypadBuilder.class.getSimpleName();

    public static final int DIGIT_COUNT = 9;
    /**
     * setMargins takes this value as raw pixels, not dp.
     */
    public static final int MARGIN = 20;
    /**
     * In dp; HeartKeypadLayout also reads it for its own cap.
     */
    public static final int MAX_KEY_SIZE = 128;

    private Context context = null;
    private LinearLayout container = null;
    private KeypadView.OnKeypadClickListener listener = null;

    public NumericKeypadBuilder(Context context, LinearLayout container, KeypadView.OnKeypadClickListener listener) {
        this.context = context;
        this.container = container;
        this.listener = listener;

        layoutKeypad();
    }

    @Override
    public void layoutKeypad() {
        Point point = ScreenUtils.getScreenSize(context);
        int displayWidth = point.x;
        int displayHeight = point.y;

        displayWidth = Math.min(displayWidth, displayHeight);
        if (displayWidth >= MAX_WIDTH_PX) {
            displayWidth = MAX_WIDTH_PX;
        }
        // With density 1, 1080 * 0.2 = 216 exceeds the 128 px cap, so the key becomes 102 (128 *
        // 0.8); at density 3 the cap is 384 and the key stays 216.
        int keypadWidth = (int) (displayWidth * 0.2f);
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, MAX_KEY_SIZE, context.getResources().getDisplayMetrics());
        int maxPx = (int) px;
        if (keypadWidth > maxPx) {
            keypadWidth = (int) (maxPx * 0.8f);
        }

        Log.d(TAG, "keypadWidth: " + keypadWidth);
        Log.d(TAG, "keypadWidth maxPx: " + maxPx);

        // Three rows of keys 1..9, then a centered row with key 0
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keypadWidth, keypadWidth);
        // Rows that need their own margins or gravity get new params of the same size.
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Rows 0 and 2 share rowParams; row 1 (keys 4 to 6) gets its own params so its top and
        // bottom margins space it from the other rows.
        for (int row = 0; row < 3; ++row) {
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(rowParams);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            if (row == 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(rowParams.width, rowParams.height);
                layoutParams.setMargins(0, MARGIN, 0, MARGIN);
                layout.setLayoutParams(layoutParams);
            }

            for (int i = 0; i < 3; ++i) {
                // Numbers run row * 3 + i + 1, so row 0 holds 1, 2, 3 and row 2 holds 7, 8, 9.
                KeypadView view = new KeypadView(context, (row * 3 + (i + 1)), this);
                view.setLayoutParams(params);
                // The middle column gets its own params of the key size for its margins.
                if (i == 1) {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(params.width, params.height);
                    layoutParams.setMargins(MARGIN, 0, MARGIN, 0);
                    view.setLayoutParams(layoutParams);
                }

                layout.addView(view);
            }

            container.addView(layout);
        }

        LinearLayout layout = new LinearLayout(context);
        // A fresh copy keeps the CENTER gravity off rows 0 and 2, which still hold the old
        // rowParams object.
        rowParams = new LinearLayout.LayoutParams(rowParams.width, rowParams.height);
        rowParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(rowParams);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        KeypadView view = new KeypadView(context, 0, this);
        view.setLayoutParams(params);
        layout.addView(view);
        container.addView(layout);
    }

    @Override
    public void onKeyClick(View view, int number) {
        Log.d(TAG, "onKeypadViewClickListener: "+number);
        if (listener != null) {
            listener.onKeyClick(view, number);
        }
    }
}
