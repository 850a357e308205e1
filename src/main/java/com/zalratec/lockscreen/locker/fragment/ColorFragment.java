/*
 * Shows the colors from the color_picker resource array as a five-column grid of circles and
 * passes a tapped color on to the hosting activity. onCreateView inflates the view, then
 * onViewCreated builds the grid, so the adapter and its listener exist only once a view does; this
 * fragment acts as the adapter's click listener.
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

public class ColorFragment extends BaseFragment implements CircleAdapter.ColorClickListener {

    RecyclerView recyclerView = null;
    CircleAdapter adapter = null;
    private static final int COLUMN_COUNT = 5;
    private static final int SPACING = 20;

    @Override
    public  @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.text_style_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Ten colors, for example, fill two full rows of five, while twelve leave a last row of
        // two.
        int[] colors = getActivity().getResources().getIntArray(R.array.color_picker);
        recyclerView =  view.findViewById(R.id.recycle_view);
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), COLUMN_COUNT);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new CircleAdapter(getActivity(), colors);
        adapter.setListener(this);
        recyclerView.addItemDecoration(new CircleAdapter.CircleSpacingDecoration(SPACING));
        recyclerView.setAdapter(adapter);
    }

    /**
     * A tap is dropped silently when the host activity does not implement ColorClickListener.
     */
    @Override
    public void onColorClick(int color) {
        // forward the selection to the hosting activity
        if (getActivity() instanceof CircleAdapter.ColorClickListener) {
            ((CircleAdapter.ColorClickListener) getActivity()).onColorClick(color);
        }
    }
}
