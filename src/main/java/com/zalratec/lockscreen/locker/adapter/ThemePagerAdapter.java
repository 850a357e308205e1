/*
 * Feeds a ViewPager five wallpaper tabs, each a WallpaperTabFragment whose TAB_TYPE argument is
 * its position. Titles are read from string resources through the stored context. Fragments are
 * cached by position, so getItem returns the same instance for a position on later calls.
 * getCurrentFragment returns whichever fragment getItem returned last.
 */
package com.zalratec.lockscreen.locker.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.fragment.WallpaperTabFragment;

import java.util.HashMap;
import java.util.Map;

public class ThemePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Not used; the page count comes from titleIds, which holds five tabs.
     */
    private static final int maxTabs = 6;
    private static final int[] titleIds = new int[]{
            R.string.tab_featured,
            R.string.tab_love,
            R.string.tab_animal,
            R.string.tab_flower,
            R.string.tab_other,
    };
    private WallpaperTabFragment currentFragment = null;
    private Context context = null;
    FragmentManager fragmentManager = null;
    /**
     * Keyed by the position as a string, e.g. "2"; getItem adds entries, and they are kept for the
     * adapter's lifetime.
     */
    private Map<String, WallpaperTabFragment> fragmentCache = new HashMap<>();

    public ThemePagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.fragmentManager = fm;
        this.context = context;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions outside 0–4 fall outside titleIds and throw ArrayIndexOutOfBoundsException.
        return context.getString(titleIds[position]);
    }

    @Override
    public Fragment getItem(int position) {
        currentFragment = fragmentCache.get("" + position);       // reuse the cached fragment for this position
        if (currentFragment == null) {
            currentFragment = new WallpaperTabFragment();
            Bundle args = new Bundle();
            // Set before the fragment is cached and returned, so each instance carries its
            // position from creation.
            args.putInt("TAB_TYPE", position);
            currentFragment.setArguments(args);
            fragmentCache.put("" + position, currentFragment);
        }
        return currentFragment;
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    public WallpaperTabFragment getCurrentFragment() {
        return currentFragment;
    }
}
