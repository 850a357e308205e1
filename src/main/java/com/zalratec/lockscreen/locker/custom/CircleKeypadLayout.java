/*
 * Lays out a ring-shaped PIN keypad. The constructor calls layoutKeypad, which sizes a key from
 * the screen, computes offsetX and inflates a layout resource into the container. layoutChildren
 * then walks the view tree recursively and configures each KeypadView with this object as its
 * listener. onKeyClick forwards each press to the listener given at construction.
 */
package com.zalratec.lockscreen.locker.custom;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.util.ScreenUtils;

public class CircleKeypadLayout implements KeypadView.OnKeypadClickListener, KeypadLayout {

    private Context context = null;
    private LinearLayout container = null;
    private KeypadView.OnKeypadClickListener listener = null;

    /**
     * Set by layoutKeypad before layoutChildren reads it; both side margins are scaled from it.
     */
    private int offsetX = 0;

    public CircleKeypadLayout(Context context, LinearLayout container, KeypadView.OnKeypadClickListener listener) {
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

        // Uses the shorter side, capped at MAX_WIDTH_PX: on a 1080x1920 screen this gives 1080 and
        // a key of 194 px, if that is under the cap.
        displayWidth = Math.min(displayWidth, displayHeight);
        if (displayWidth >= MAX_WIDTH_PX) {
            displayWidth = MAX_WIDTH_PX;
        }
        int keypadWidth = (int) (displayWidth * 0.18f);
        // The sdp dimension is already in pixels, so it is the cap as it is.
        int maxPx = context.getResources().getDimensionPixelSize(R.dimen._72sdp);
        // Above the cap, the key becomes 80% of the cap, not the cap itself.
        if (keypadWidth > maxPx) {
            keypadWidth = (int) (maxPx * 0.8f);
        }
        if (point.x >= MAX_WIDTH_PX) {
            point.x = MAX_WIDTH_PX;
        }
        // Uses the capped screen width, and point.x / 2 is integer division: for width 1080 and
        // key 194, 540 - 232.8 = 307.2, stored as 307.
        offsetX = (int) (point.x / 2 - keypadWidth * 1.2f);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(keypadWidth, keypadWidth);
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns the container itself, so the walk covers all of
        // its children.
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.circle_keypad_layout, container, true);
        layoutChildren(layout, params);
    }

    /**
     * Each KeypadView reached must have LinearLayout params and an integer tag, and row00 and
     * row55 must have RelativeLayout params, or a cast or parseInt throws.
     */
    public void layoutChildren(ViewGroup parent, LinearLayout.LayoutParams params) {
        int count = parent.getChildCount();
        for (int i=0;i<count;++i) {
            View child = parent.getChildAt(i);
            if (child instanceof KeypadView) {
                LinearLayout.LayoutParams childParams = (LinearLayout.LayoutParams)child.getLayoutParams();
                childParams.width = params.width;
                childParams.height = params.height;

                // Keys are placed along a circle: the side margin depends on the key number
                int number = Integer.parseInt(child.getTag().toString());
                // Key n gets a left margin and key 10 - n the same right margin; 0, 5 and other
                // numbers keep their margins. With offsetX 307, keys 1 and 9 get 132 px.
                if (number == 1) {
                    childParams.setMargins((int) (offsetX * 0.43f), 0, 0, 0);
                } else if (number == 9) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.43f), 0);
                } else if (number == 2) {
                    childParams.setMargins((int) (offsetX * 0.80f), 0, 0, 0);
                } else if (number == 8) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.80f), 0);
                } else if (number == 3) {
                    childParams.setMargins((int) (offsetX * 0.65f), 0, 0, 0);
                } else if (number == 7) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.65f), 0);
                } else if (number == 4) {
                    childParams.setMargins((int) (offsetX * 0.38f), 0, 0, 0);
                } else if (number == 6) {
                    childParams.setMargins(0, 0, (int) (offsetX * 0.38f), 0);
                }
                child.setLayoutParams(childParams);

                ((KeypadView)child).configure(context, number, this);
            } else if (child instanceof ViewGroup){

                int id = child.getId();
                if (id == R.id.row00 && child instanceof LinearLayout) {
                    RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams)child.getLayoutParams();
                    childParams.setMargins(0, 0, 0, 0);
                    child.setLayoutParams(childParams);
                } else if (id == R.id.row55 && child instanceof LinearLayout) {
                    RelativeLayout.LayoutParams childParams = (RelativeLayout.LayoutParams)child.getLayoutParams();
                    childParams.setMargins(0, (int) (0.5f * params.width), 0, 0);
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
