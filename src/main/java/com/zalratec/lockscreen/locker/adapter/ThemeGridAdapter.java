/*
 * Shows a grid of theme preview images loaded from the app's assets and marks the theme stored in
 * PreferenceStore under KEY_CURRENT_THEME with a check image. A tapped theme's id is reported to
 * an optional listener. toIndex and toThemeId convert between grid positions and stored theme ids.
 * The constructor fixes the thumbnail size from the screen width, and GridSpacingDecoration pads
 * items on three sides.
 */
package com.zalratec.lockscreen.locker.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.util.ScreenUtils;
import com.zalratec.lockscreen.locker.widget.ImageLoader;

public class ThemeGridAdapter extends RecyclerView.Adapter {

    /**
     * Position n previews themeFiles[n] under assets/mainscreenstyle; the order must match toIndex
     * and toThemeId, which tie positions 1 and 2 to ids 1994 and 1993.
     */
    private static final String[] themeFiles = new String[]{
            "keypad.jpg",
            "heart_keypad.jpg",
            "circle_keypad.jpg",
    };
    public static final int pageSize = 10;
    /**
     * One item per entry in themeFiles.
     */
    public static int itemCount = themeFiles.length;
    private Context context = null;
    /**
     * These defaults are replaced in the constructor.
     */
    int thumbWidth = 200;
    int thumbHeight = 400;
    private ThemeClickListener listener = null;
    Point screenSize;

    public ThemeGridAdapter(Context context) {
        this.context = context;
        screenSize = ScreenUtils.getScreenSize(context);
        // Half the screen width, with a height 1.7 times that; a 1080 px wide screen gives 540 ×
        // 918 px thumbnails.
        thumbWidth = screenSize.x / 2;
        thumbHeight = (int) (1.7 * thumbWidth);
    }

    public ThemeGridAdapter setListener(ThemeClickListener listener) {
        this.listener = listener;
        return this;
    }

    public ThemeHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context)
                .inflate(R.layout.theme_grid_item, parent, false);
        return new ThemeHolder(v);
    }

    public void bindHolder(ThemeHolder holder, final int position) {
        ImageLoader.with(context)
                .load(Uri.parse("file:///android_asset/mainscreenstyle/" + themeFiles[position]))
                .centerCrop()
                .placeholder(R.color.colorPrimaryDark)
                .override(thumbWidth, thumbHeight)
                .into(holder.styleImage);

        // Read on every bind, so rebinding after the stored id changes moves the check mark; the
        // default 1990 maps to position 0.
        int styleThemeId = PreferenceStore.getInstance().getInt("KEY_CURRENT_THEME", 1990);
        int styleIndex = toIndex(styleThemeId);
        if (position == styleIndex) holder.checkedImage.setVisibility(View.VISIBLE);
        else holder.checkedImage.setVisibility(View.GONE);

        holder.styleImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onThemeClick(toThemeId(position));
                }
            }
        });
        // Giving the root a click listener makes it clickable, so taps around the image are
        // consumed and do nothing.
        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {// do nothing
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ThemeHolder) holder, position);
    }

    public class ThemeHolder extends RecyclerView.ViewHolder {
        ImageView styleImage;
        ImageView checkedImage;
        View rootView;

        public ThemeHolder(View view) {
            super(view);
            rootView = view.findViewById(R.id.root_view);
            styleImage = view.findViewById(R.id.img_style);
            checkedImage = view.findViewById(R.id.img_checked);
        }
    }

    public interface ThemeClickListener {
        void onThemeClick(int themeId);
    }

    /**
     * Ids other than 1993 and 1994 fall back to index 0, so an unknown stored id checks the first
     * thumbnail.
     */
    public static int toIndex(int themeId) {
        if (themeId == 1993) return 2;
        else if (themeId == 1994) return 1;
        return 0;
    }

    /**
     * Inverse of toIndex for positions 0–2: 1 gives 1994, 2 gives 1993, and every other index
     * gives 1990.
     */
    public static int toThemeId(int index) {
        if (index == 1) return 1994;
        else if (index == 2) return 1993;
        else return 1990;
    }

    public static class GridSpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;

        public GridSpacingDecoration(int s) {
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
