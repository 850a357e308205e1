package com.zalratec.lockscreen.locker.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.neroxial.blackpink.R;

import io.karim.MaterialTabs;

/**
 * A screen of activity_tabs: a toolbar with a title over a tab strip and its pager.
 */
public abstract class TabsActivity extends AppCompatActivity {

    protected void setupTabs(int titleId, PagerAdapter adapter) {
        setContentView(R.layout.activity_tabs);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(titleId);
        setSupportActionBar(toolbar);
        ViewPager viewPager = findViewById(R.id.pager);
        viewPager.setAdapter(adapter);
        ((MaterialTabs) findViewById(R.id.tabs)).setViewPager(viewPager);
    }
}
