/*
 * Supplies the two pages of a style pager, a font page at position 0 and a color page otherwise.
 * It also gives MaterialTabs an icon view for each tab instead of a text title.
 */
package com.zalratec.lockscreen.locker.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.fragment.ColorFragment;
import com.zalratec.lockscreen.locker.fragment.TextFontFragment;

import io.karim.MaterialTabs;

public class StyleTabsAdapter extends FragmentStatePagerAdapter implements MaterialTabs.CustomTabProvider {

    /**
     * In the shown methods these titles only set the page count; the tabs show iconIds, which must
     * stay the same length.
     */
    private final int[] titleIds = new int[]{
            R.string.tab_fonts,
            R.string.tab_colors,
    };

    private final int[] iconIds = new int[]{
            R.drawable.ic_text_format_white_24px,
            R.drawable.ic_color_picker_white_24px
    };

    public StyleTabsAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Returns a new fragment on each call; any position other than 0 yields a ColorFragment.
        if (position == 0) return new TextFontFragment();
        else return new ColorFragment();
    }

    @Override
    public int getCount() {
        return titleIds.length;
    }

    @Override
    public View getCustomTabView(ViewGroup parent, int position) {
        // The image_tab layout root must be an ImageView, since the inflated view is cast to one.
        ImageView icon = (ImageView) View.inflate(parent.getContext(), R.layout.image_tab, null);
        icon.setImageResource(iconIds[position]);
        return icon;
    }
}
