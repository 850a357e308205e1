/*
 * Shows one tab of wallpaper thumbnails in a three-column grid and opens SetWallpaperActivity for
 * a tapped one. onViewCreated sets up the grid over the wallpapers list, then starts a
 * WallpaperListTask for the tab type given in the fragment arguments; its onResult refills that
 * list in place and forwards the result to the host activity, and onDestroyView cancels the task.
 * The nested adapter holds the same list object as the fragment, which is why results replace the
 * list's contents rather than the field.
 */
package com.zalratec.lockscreen.locker.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;

import com.andexert.library.RippleView;
import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.activity.SetWallpaperActivity;
import com.zalratec.lockscreen.locker.wallpaper.WallpaperListTask;
import com.zalratec.lockscreen.locker.util.ScreenUtils;
import com.zalratec.lockscreen.locker.widget.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class WallpaperTabFragment extends BaseFragment implements WallpaperListTask.WallpaperListener {
    WallpaperAdapter adapter;

    int pageIndex;
    int pageSize;
    public static final int TAB_TYPE_0 = 0;
    public static final int TAB_TYPE_1 = 1;
    public static final int TAB_TYPE_2 = 2;
    public static final int TAB_TYPE_3 = 3;
    public static final int TAB_TYPE_4 = 4;
    public static final int TAB_TYPE_5 = 5;
    public static final int TAB_TYPE_6 = 6;

    private static final int SPACING = 5;

    private WallpaperListTask wallpaperLoader = null;

    /**
     * Shared by reference with the adapter, so it must stay the same object for the fragment's
     * life.
     */
    List<String> wallpapers = new ArrayList<>();
    RecyclerView recyclerView = null;

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentActivity activity = getActivity();
        if (activity instanceof WallpaperListTask.WallpaperListener) {
            ((WallpaperListTask.WallpaperListener) activity).onError();
        }
        return inflater.inflate(R.layout.wallpaper_tab_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupRecycler(view);

        // getArguments must not be null here; a missing TAB_TYPE entry falls back to 0, the value
        // of TAB_TYPE_0.
        wallpaperLoader = new WallpaperListTask(getArguments().getInt("TAB_TYPE", 0));
        wallpaperLoader.setListener(this);
        wallpaperLoader.execute();

    }

    @Override
    public void onDestroyView() {
        // A list still loading is dropped with the view it was for; the next view loads again.
        wallpaperLoader.cancel(true);
        super.onDestroyView();
    }

    @Override
    public void onError() {

    }


    public void setupRecycler(View view) {
        recyclerView =  view.findViewById(R.id.recycle_view);
        adapter = new WallpaperAdapter(getActivity(), wallpapers);
        // Three columns to match the adapter, which sizes each thumbnail at a third of the screen
        // width.
        final GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.grid_item_fadein);
        LayoutAnimationController animationController = new LayoutAnimationController(animation);
        recyclerView.setLayoutAnimation(animationController);
        recyclerView.setAdapter(adapter);
        recyclerView.startLayoutAnimation();
        recyclerView.addItemDecoration(new SpacingDecoration(SPACING));
    }


    @Override
    public void onResult(List<String> list) {
        // Clearing and refilling the list the adapter already holds, then notifying it, redraws
        // the grid with the new entries; an empty result empties the grid.
        wallpapers.clear();
        wallpapers.addAll(list);
        adapter.notifyDataSetChanged();

        FragmentActivity activity = getActivity();
        if (activity instanceof WallpaperListTask.WallpaperListener) {
            ((WallpaperListTask.WallpaperListener) activity).onResult(list);
        }
    }


    public static class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final int spacing;


        public SpacingDecoration(int spacing) {
            this.spacing = spacing;
        }

        /**
         * Each item gets spacing on its left, right and top and none below, so with 5 pixels two
         * neighbors sit 10 apart while rows sit 5 apart, set by the lower row's top.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = 0;
            outRect.right = spacing;
            outRect.left = spacing;
            outRect.top = spacing;
        }
    }

    private static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RippleView rippleView;

        public ImageViewHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            rippleView = itemView.findViewById(R.id.rippleView);
        }

    }

    /**
     * Binds wallpaper strings from the fragment's list to image items sized from the screen width,
     * and starts SetWallpaperActivity when an item's ripple finishes.
     */
    private static class WallpaperAdapter extends RecyclerView.Adapter<ImageViewHolder> {
        Context context;


        private List<String> wallpapers = new ArrayList<>();

        public List<String> getWallpapers() {
            return wallpapers;
        }

        Point screenSize;
        int thumbWidth = 200;
        int thumbHeight = 400;

        /**
         * The list is kept by reference. With a 1080-pixel-wide screen, thumbWidth is 1080 / 3 =
         * 360 and thumbHeight is (int) (360 * 1.5) = 540; the 200 and 400 defaults are always
         * replaced here.
         */
        public WallpaperAdapter(Context context, List<String> list) {
            this.context = context;
            this.wallpapers = list;
            screenSize = ScreenUtils.getScreenSize(context);
            // three thumbnails per row, each 1.5 times as tall as wide
            thumbWidth = screenSize.x / 3;
            thumbHeight = (int) (thumbWidth * (1.5));

        }

        public ImageViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_wall_item, parent, false);
            return new ImageViewHolder(view);
        }

        /**
         * Hands the wallpaper string at this position to ImageLoader with the computed thumbnail
         * size and a placeholder, then sets the ripple listener that opens the wallpaper screen.
         */
        public void bindItemViewHolder(ImageViewHolder holder, final int position) {
            ImageLoader.with(context).load(wallpapers.get(position)).placeholder(R.drawable.color_primary_dark).resize(thumbWidth, thumbHeight).centerCrop().into(holder.imageView);
            holder.rippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(RippleView rippleView) {
                    Intent intent = new Intent(WallpaperAdapter.this.context, SetWallpaperActivity.class);
                    // Type 2 and the wallpaper string at the bound position go to
                    // SetWallpaperActivity as extras.
                    intent.putExtra("KEY_WP_TYPE", 2);
                    intent.putExtra("KEY_WP_URL_IMG", wallpapers.get(position));
                    WallpaperAdapter.this.context.startActivity(intent);
                }
            });

        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override

        public int getItemCount() {
            return wallpapers.size();
        }

        /**
         * This and onCreateViewHolder only delegate to the item methods above.
         */
        @Override
        public void onBindViewHolder(ImageViewHolder holder, int position) {
            bindItemViewHolder(holder, position);
        }

        @Override
        public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }
    }
}
