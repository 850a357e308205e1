/*
 * Lays out a heart-shaped PIN keypad. The constructor calls layoutKeypad, which sizes a key from
 * the screen, computes offsetX and inflates a layout resource into the container. layoutChildren
 * then walks the tree recursively: it resizes each KeypadView, sets side margins that depend on
 * the key number and top margins on two rows, and configures each key with this object as its
 * listener. onKeyClick passes every press on to the listener given at construction.
 */
package com.zalratec.lockscreen.locker.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.util.ScreenUtils;

public class HeartKeypadLayout implements KeypadView.OnKeypadClickListener, KeypadLayout {

    private Context context = null;
    private LinearLayout container = null;
    private KeypadView.OnKeypadClickListener listener = null;

    /**
     * Set in layoutKeypad before layoutChildren scales the side margins from it.
     */
    private int offsetX = 0;

    public HeartKeypadLayout(Context context, LinearLayout container, KeypadView.OnKeypadClickListener listener) {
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
        int keypadWidth = (int) (displayWidth * 0.2f);
        // The cap is MAX_KEY_SIZE dp converted to pixels: at density 3 that is 384, so a 1080-wide
        // screen keeps its 216 px key; above the cap, a key becomes 80% of it.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, NumericKeypadBuilder.MAX_KEY_SIZE, context.getResources().getDisplayMetrics());
        int maxPx = (int) px;
        if (keypadWidth > maxPx) {
            keypadWidth = (int) (maxPx * 0.8f);
        }
        if (point.x >= MAX_WIDTH_PX) {
            point.x = MAX_WIDTH_PX;
        }
        // point.x is capped at MAX_WIDTH_PX and point.x / 2 is integer division: width 1080 and
        // key 216 give 540 - 259.2 = 280.8, stored as 280.
        offsetX = (int) (point.x / 2 - keypadWidth * 1.2f);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keypadWidth, keypadWidth);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Because attachToRoot is true, inflate returns the container, so the walk covers all of
        // its children.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.heart_keypad_layout, container, true);
        layoutChildren(layout, params);
    }

    public void layoutChildren(ViewGroup parent, LinearLayout.LayoutParams params) {
        int count = parent.getChildCount();
        for (int i=0;i<count;++i) {
            View child = parent.getChildAt(i);
            if (child instanceof KeypadView) {
                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams)child.getLayoutParams();
                childParams.width = params.width;
                childParams.height = params.height;

                // Keys are placed along a heart shape: the side margin depends on the key number
                int number = Integer.parseInt(child.getTag().toString());
                // Key n gets a left margin, key 10 - n the same right margin, and 0 and 5 keep
                // theirs; with offsetX 280, keys 2 and 8 get 252 px and keys 4 and 6 get 56.
                if (number == 1) {
                    childParams.setMargins((int) (offsetX * 0.45f), 0, 0, 0);
                } else if (number == 9) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.45f), 0);
                } else if (number == 2) {
                    childParams.setMargins((int) (offsetX * 0.90f), 0, 0, 0);
                } else if (number == 8) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.90f), 0);
                } else if (number == 3) {
                    childParams.setMargins((int) (offsetX * 0.60f), 0, 0, 0);
                } else if (number == 7) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.60f), 0);
                } else if (number == 4) {
                    childParams.setMargins((int) (offsetX * 0.20f), 0, 0, 0);
                } else if (number == 6) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.20f), 0);
                }
                child.setLayoutParams(childParams);

                ((KeypadView)child).configure(context, number, this);
            } else if (child instanceof ViewGroup){

                int id = child.getId();
                // Top margins scale with key width: at 216 px, row00 gets 118 and row55 gets 194.
                // Both rows need RelativeLayout params, and every key needs LinearLayout params
                // and an integer tag, or a cast or parseInt throws.
                if (id == R.id.row00 && child instanceof LinearLayout) {
                    RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams)child.getLayoutParams();
                    childParams.setMargins(0, (int) (0.55f * params.width), 0, 0);
                    child.setLayoutParams(childParams);
                } else if (id == R.id.row55 && child instanceof LinearLayout) {
                    RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams)child.getLayoutParams();
                    childParams.setMargins(0, (int) (0.9f * params.width), 0, 0);
                    child.setLayoutParams(childParams);
                }

                layoutChildren((ViewGroup)child, params);
            }
        }
    }

    @Override
    public void onKeyClick(View view, int number) {
        Log.d("tag", "onclick number: "+number);
        if (listener != null) {
            listener.onKeyClick(view, number);
        }
    }
}
