/*
 * Text view that applies a thin font from the app's assets in every constructor, so it looks the
 * same whether built in code or from XML.
 */
package com.zalratec.lockscreen.locker.custom;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextView extends TextView {

    public MyTextView(Context context) {
        super(context);
        setupTypeface();
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupTypeface();
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupTypeface();
    }

    @TargetApi(21)
    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupTypeface();
    }

    private void setupTypeface() {
        // Each instance loads the font file from assets again; if the file is missing,
        // createFromAsset throws.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SF-UI-Display-Thin.otf"));
    }
}
