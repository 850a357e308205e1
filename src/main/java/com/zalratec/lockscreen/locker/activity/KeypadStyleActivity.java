package com.zalratec.lockscreen.locker.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.adapter.ThemeGridAdapter;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

/**
 * Two-column grid of keypad styles; a tap stores the style the password and lock screens use.
 */
public class KeypadStyleActivity extends AppCompatActivity implements ThemeGridAdapter.ThemeClickListener {

    private static final int SPACING = 10;

    private ThemeGridAdapter adapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockSymbolAnimator.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_tab_fragment);
        RecyclerView recyclerView = findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        // Equal spacing between and around cells of the two-column grid.
        recyclerView.addItemDecoration(new ThemeGridAdapter.GridSpacingDecoration(SPACING));
        adapter = new ThemeGridAdapter(this).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onThemeClick(int themeId) {
        // Stored before rebinding, so any cell that reads the stored theme sees the new value.
        PreferenceStore.getInstance().putInt(PreferenceStore.KEY_CURRENT_THEME, themeId);
        adapter.notifyDataSetChanged();
    }
}
