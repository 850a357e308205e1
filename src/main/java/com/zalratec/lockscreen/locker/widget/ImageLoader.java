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

import com.a.a.f_2;
import com.a.a.g_2;

import java.io.File;

/*
 * Static entry points that forward to the image loading library.
 */
public final class ImageLoader {

    /**
     * No instances; every member is static and forwards to f_2.
     */
    private ImageLoader() {
    }

    /**
     * May return null, as the annotation marks, so callers must check before using the directory.
     */
    @Nullable
    public static File getImageCacheDir(@NonNull Context context) {
        return f_2.a(context);
    }

    @Nullable
    public static File getImageCacheDirNamed(@NonNull Context context, @NonNull String cacheName) {
        return f_2.a(context, cacheName);
    }

    @NonNull
    public static f_2 with(@NonNull Context context) {
        return f_2.b(context);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(f_2 glide) {
        f_2.a(glide);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void init(@NonNull Context context, @NonNull g_2 builder) {
        f_2.a(context, builder);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDown() {
        f_2.a();
    }

    /**
     * Each getRetriever casts the result to ImageRequestManager; a result of any other type throws
     * ClassCastException here.
     */
    @NonNull
    public static ImageRequestManager getRetriever(@NonNull Context context) {
        return (ImageRequestManager) f_2.c(context);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull Activity activity) {
        return (ImageRequestManager) f_2.a(activity);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull FragmentActivity activity) {
        return (ImageRequestManager) f_2.a(activity);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull Fragment fragment) {
        return (ImageRequestManager) f_2.a(fragment);
    }

    /**
     * Takes the platform android.app.Fragment, not the support Fragment. Passing a support
     * Fragment selects the overload above.
     */
    @Deprecated
    @NonNull
    public static ImageRequestManager getRetriever(@NonNull android.app.Fragment fragment) {
        return (ImageRequestManager) f_2.a(fragment);
    }

    @NonNull
    public static ImageRequestManager getRetriever(@NonNull View view) {
        return (ImageRequestManager) f_2.a(view);
    }
}
