/*
 * Shows one round swatch per entry in a color array inside a RecyclerView and hands the tapped
 * color to an optional listener. onCreateViewHolder and onBindViewHolder forward to createHolder
 * and bindHolder. bindHolder builds a circle-shaped drawable in the item's color through
 * ImageBuilder and sets it as the swatch background. CircleSpacingDecoration is an item decoration
 * that pads each swatch on three sides.
 */
package com.zalratec.lockscreen.locker.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.battery.ImageBuilder;

public class CircleAdapter extends RecyclerView.Adapter {

    private Context context = null;
    private int[] colors = null;
    private ColorClickListener listener = null;

    public CircleAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    /**
     * Returns this so it can be chained after the constructor; while no listener is set, taps are
     * ignored.
     */
    public CircleAdapter setListener(ColorClickListener listener) {
        this.listener = listener;
        return this;
    }

    public CircleHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.circle_item, parent, false);
        return new CircleHolder(v);
    }

    public void bindHolder(CircleHolder holder, int position) {
        // Final so the click handler can read it; each bind replaces that handler, so a tap
        // reports the color last bound to this holder.
        final int color = colors[position];
        Drawable d = ImageBuilder.with(context)
                .color(color, true)
                .shape(R.drawable.circle_shape)
                .build()
                .toDrawable();
        // setBackground exists only from API 16; older versions need the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.circleView.setBackground(d);
        } else holder.circleView.setBackgroundDrawable(d);

        holder.circleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onColorClick(color);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The adapter declares no holder type, so the holder is cast back here; onCreateViewHolder
        // only ever returns CircleHolders.
        bindHolder((CircleHolder) holder, position);
    }

    public class CircleHolder extends RecyclerView.ViewHolder {
        private View circleView;

        public CircleHolder(View view) {
            super(view);
            this.circleView = view.findViewById(R.id.circle_view);
        }
    }

    public interface ColorClickListener {
        void onColorClick(int color);
    }

    public static class CircleSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public CircleSpacingDecoration(int s) {
            spacing = s;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = 0;
            outRect.right = spacing;
            outRect.left = spacing;
            outRect.top = spacing;
        }
    }
}
