package com.zalratec.lockscreen.locker.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.adapter.CircleAdapter;
import com.zalratec.lockscreen.locker.adapter.FontAdapter;
import com.zalratec.lockscreen.locker.adapter.StyleTabsAdapter;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

/**
 * Font and colour tabs for the lock screen's clock; the sample text shows the current choice.
 */
public class TextStyleActivity extends TabsActivity implements FontAdapter.FontListener, CircleAdapter.ColorClickListener {

    private TextView sampleText = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockSymbolAnimator.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setupTabs(R.string.text_style, new StyleTabsAdapter(getSupportFragmentManager()));
        sampleText = findViewById(R.id.sample_text);
        sampleText.setVisibility(View.VISIBLE);
        String font = PreferenceStore.getInstance().getString(PreferenceStore.KEY_TEXT_FONT, null);
        if (font != null) {
            showFont(font);
        }
        sampleText.setTextColor(PreferenceStore.getTextColor());
    }

    @Override
    public void onFontSelected(String fontFile) {
        PreferenceStore.getInstance().putString(PreferenceStore.KEY_TEXT_FONT, fontFile);
        showFont(fontFile);
    }

    private void showFont(String fontFile) {
        sampleText.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/" + fontFile));
    }

    @Override
    public void onColorClick(int color) {
        PreferenceStore.getInstance().putInt(PreferenceStore.KEY_TEXT_COLOR, color);
        sampleText.setTextColor(color);
    }
}
