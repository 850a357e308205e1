// Stand-in for io.karim.MaterialTabs, a tab strip that shows one tab per ViewPager page.
package io.karim;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialTabs extends LinearLayout {

    /**
     * Implemented by adapters that supply their own tab views instead of page titles.
     */
    public interface CustomTabProvider {
        View getCustomTabView(ViewGroup parent, int position);
    }

    private ViewPager viewPager = null;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public MaterialTabs(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Builds one tab per page of the pager's adapter, so the adapter must be set first.
     */
    public void setViewPager(ViewPager viewPager) {
        PagerAdapter adapter = viewPager.getAdapter();
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageListener);

        removeAllViews();
        for (int position = 0; position < adapter.getCount(); position++) {
            View tab;
            if (adapter instanceof CustomTabProvider) {
                tab = ((CustomTabProvider) adapter).getCustomTabView(this, position);
            } else {
                TextView title = new TextView(getContext());
                title.setGravity(Gravity.CENTER);
                title.setText(adapter.getPageTitle(position));
                tab = title;
            }
            final int page = position;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    MaterialTabs.this.viewPager.setCurrentItem(page);
                }
            });
            // The tabs share the strip's width equally.
            addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int index = 0; index < getChildCount(); index++) {
            getChildAt(index).setSelected(index == position);
            // Unselected tabs are dimmed so the current one stands out.
            getChildAt(index).setAlpha(index == position ? 1f : 0.5f);
        }
    }
}
