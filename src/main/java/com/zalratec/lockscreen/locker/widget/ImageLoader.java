/*
 * Static forwards to Glide: cache directory lookups, setup and teardown of the global Glide
 * instance, and request managers for a context, activity, fragment or view. Each method that
 * returns a manager casts Glide's result to ImageRequestManager, and with(Context) gives the same
 * result as getRetriever(Context).
 */
package com.zalratec.lockscreen.locker.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.io.File;

/*
 * Static entry points that forward to the image loading library.
 */
public final class ImageLoader {

    /**
     * No instances; every member is static and forwards to Glide.
     */
    private ImageLoader() {
    }

    /**
     * Glide's default photo cache directory for the context; null when no such directory is
     * available.
     */
    @Nullable
    public static File getImageCacheDir(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

    @Nullable
    public static File getImageCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return Glide.getPhotoCacheDir(context, cacheName);
    }

    @NonNull
    public static ImageRequestManager with(@NonNull Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    /**
     * Swaps in an already built Glide as the global instance that every other method here forwards
     * to; annotated for test use.
     */
    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(Glide glide) {
        Glide.init(glide);
    }

    /**
     * Builds the global Glide instance from the given builder instead of the default setup.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull GlideBuilder builder) {
        Glide.init(context, builder);
    }

    /**
     * Releases the global instance, so the next call to with or getRetriever works against a new
     * one.
     */
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        Glide.tearDown();
    }

    /**
     * Each getRetriever returns the request manager Glide.with gives for its argument, cast to
     * ImageRequestManager; a manager of any other type throws ClassCastException here.
     */
    @NonNull
    public static ImageRequestManager getRetriever(@NonNull Context context) {
        return (ImageRequestManager) Glide.with(context);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull Activity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    @Deprecated
    @NonNull
    public static ImageRequestManager getRetriever(@NonNull android.app.Fragment fragment) {
        return (ImageRequestManager) Glide.with(fragment);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull View view) {
        return (ImageRequestManager) Glide.with(view);
    }
}
