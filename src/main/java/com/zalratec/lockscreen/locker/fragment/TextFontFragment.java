/*
 * Shows the fonts supplied by FontAdapter in a three-column grid and passes a selected font name
 * on to the hosting activity. onViewCreated builds the grid once the view from onCreateView
 * exists, with this fragment as the adapter's listener and the same circle spacing decoration used
 * by the color grid.
 */
package com.zalratec.lockscreen.locker.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.adapter.CircleAdapter;
import com.zalratec.lockscreen.locker.adapter.FontAdapter;

public class TextFontFragment extends BaseFragment implements FontAdapter.FontListener {

    RecyclerView recyclerView = null;
    FontAdapter adapter = null;
    private static final int SPAN_COUNT = 3;
    private static final int SPACING = 20;

    @Override
    public  @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_font_style_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        recyclerView =  view.findViewById(R.id.recycle_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);

        // setListener returns the adapter itself, which lets creation and listener binding share
        // one statement.
        adapter = new FontAdapter(getActivity()).setListener(this);
        recyclerView.addItemDecoration(new CircleAdapter.CircleSpacingDecoration(SPACING));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Selections are dropped when the host activity does not implement FontListener.
     */
    @Override
    public void onFontSelected(String name) {
        // forward the selection to the hosting activity
        if (getActivity() instanceof FontAdapter.FontListener) {
            ((FontAdapter.FontListener) getActivity()).onFontSelected(name);
        }
    }

}
