package com.zalratec.lockscreen.locker.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.a.a.e.b.i;
import com.a.a.e.b_2;
import com.a.a.e.h;
import com.a.a.e.n;
import com.a.a.i.g;
import com.a.a.l;

/*
 * Request options whose setters return this class, with shared cached
 * instances for the common transformations.
 */
public final class ImageRequestOptions extends g implements Cloneable {

    /**
     * Each cache is filled on first use by its matching *Options() factory and then returned to
     * every caller, so one object is shared by all requests that use it.
     */
    private static ImageRequestOptions centerCropCache;
    private static ImageRequestOptions fitCenterCache;
    private static ImageRequestOptions centerInsideCache;
    private static ImageRequestOptions circleCropCache;
    private static ImageRequestOptions noTransformCache;
    private static ImageRequestOptions noAnimationCache;

    /**
     * Every factory starts from a new instance, so its result is never shared, unlike the cached
     * *Options() results below.
     */
    @NonNull
    @CheckResult
    public static <T> ImageRequestOptions of(@NonNull com.a.a.e.j<T> option, @NonNull T value) {
        return new ImageRequestOptions().setOption(option, value);
    }

    /**
     * Overloads: of(0.5f) sets the size multiplier, but an int argument such as of(5) picks
     * of(long) and sets the frame time, because long is the more specific widening. Integer sizes
     * therefore use the named ofSize, ofPoolSizeBytes and ofQuality.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new ImageRequestOptions().setSizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        return new ImageRequestOptions().setOverrideSize(width, height);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofSize(@IntRange(from = 0) int value) {
        return new ImageRequestOptions().setSize(value);
    }

    /**
     * The value is in bytes, as the setter's parameter name arrayPoolSizeBytes states.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPoolSizeBytes(@IntRange(from = 0) int value) {
        return new ImageRequestOptions().setPoolSizeBytes(value);
    }

    /**
     * Forwards to setFrameTime, whose parameter is in microseconds; for example, 2 seconds is
     * 2_000_000L.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@IntRange(from = 0) long value) {
        return new ImageRequestOptions().setFrameTime(value);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPlaceholderRes(@DrawableRes int placeholderResId) {
        return new ImageRequestOptions().setPlaceholderRes(placeholderResId);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofErrorRes(@DrawableRes int errorResId) {
        return new ImageRequestOptions().setErrorRes(errorResId);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPlaceholder(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setPlaceholder(drawable);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofError(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setError(drawable);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofCacheable(boolean isCacheable) {
        return new ImageRequestOptions().setCacheable(isCacheable);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull b_2 signature) {
        return new ImageRequestOptions().setKey(signature);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull l priority) {
        return new ImageRequestOptions().setPriority(priority);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull Class<?> decodeClass) {
        return new ImageRequestOptions().setResourceClass(decodeClass);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull com.a.a.e.d.a.n downsampler) {
        return new ImageRequestOptions().setDownsampler(downsampler);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull i diskCacheStrategy) {
        return new ImageRequestOptions().setCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull h decodeFormat) {
        return new ImageRequestOptions().setDecodeFormat(decodeFormat);
    }

    /**
     * Lint checks the 0 to 100 range; at runtime, a value outside it reaches the base class
     * unchanged.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofQuality(@IntRange(from = 0, to = 100) int quality) {
        return new ImageRequestOptions().setQuality(quality);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageRequestOptions().setCompressFormat(compressFormat);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofTransformation(@NonNull n<Bitmap> transformation) {
        return new ImageRequestOptions().setTransformation(transformation);
    }

    /**
     * The check-then-set is not synchronized, so concurrent first calls may each build an instance
     * with the same settings; the last write stays cached.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions centerCropOptions() {
        if (centerCropCache == null) {
            // autoClone() runs before the instance is stored. The other five caches follow the
            // same pattern.
            centerCropCache = new ImageRequestOptions().centerCrop().autoClone();
        }
        return centerCropCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions fitCenterOptions() {
        if (fitCenterCache == null) {
            fitCenterCache = new ImageRequestOptions().fitCenter().autoClone();
        }
        return fitCenterCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions centerInsideOptions() {
        if (centerInsideCache == null) {
            centerInsideCache = new ImageRequestOptions().centerInside().autoClone();
        }
        return centerInsideCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions circleCropOptions() {
        if (circleCropCache == null) {
            circleCropCache = new ImageRequestOptions().circleCrop().autoClone();
        }
        return circleCropCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions noTransformOptions() {
        if (noTransformCache == null) {
            noTransformCache = new ImageRequestOptions().dontTransform().autoClone();
        }
        return noTransformCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions noAnimationOptions() {
        if (noAnimationCache == null) {
            noAnimationCache = new ImageRequestOptions().dontAnimate().autoClone();
        }
        return noAnimationCache;
    }

    /**
     * Setters call super.x(...) directly. Calling the unqualified name would dispatch to the
     * overrides at the bottom of this class, which call back here and recurse until the stack
     * overflows.
     */
    @NonNull
    @CheckResult
    public final ImageRequestOptions setSizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // This cast holds only while the base method returns an instance of this class, such as
        // this object or a copy of it. A plain g would throw ClassCastException.
        return (ImageRequestOptions) super.b(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
        // b and c are told apart only by argument type: b(true) sets skip-memory-cache, while
        // b(0.5f) sets the size multiplier.
        return (ImageRequestOptions) super.b(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setCacheResult(boolean isCacheResult) {
        return (ImageRequestOptions) super.c(isCacheResult);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setUseOriginalImageSize(boolean useOriginalImageSize) {
        return (ImageRequestOptions) super.d(useOriginalImageSize);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setCacheStrategy(@NonNull i strategy) {
        return (ImageRequestOptions) super.b(strategy);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPriority(@NonNull l priority) {
        return (ImageRequestOptions) super.b(priority);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.c(drawable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPlaceholderRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.f(resourceId);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setFallback(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.d(drawable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setFallbackRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.g(resourceId);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setError(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.e(drawable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setErrorRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.h(resourceId);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setTheme(@Nullable Resources.Theme theme) {
        return (ImageRequestOptions) super.a(theme);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setCacheable(boolean isCacheable) {
        return (ImageRequestOptions) super.e(isCacheable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setOverrideSize(int width, int height) {
        return (ImageRequestOptions) super.b(width, height);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setSize(int size) {
        return (ImageRequestOptions) super.i(size);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setDecodeFormat(@NonNull h decodeFormat) {
        return (ImageRequestOptions) super.b(decodeFormat);
    }

    /**
     * clone() and the g() override both route here, so all copying goes through super.g().
     */
    @CheckResult
    public final ImageRequestOptions cloneOptions() {
        return (ImageRequestOptions) super.g();
    }

    @NonNull
    @CheckResult
    public final <T> ImageRequestOptions setOption(
            @NonNull com.a.a.e.j<T> option, @NonNull T value) {
        return (ImageRequestOptions) super.b(option, value);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.b(resourceClass);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.b(format);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestOptions) super.j(quality);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestOptions) super.b(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setKey(@NonNull b_2 key) {
        return (ImageRequestOptions) super.b(key);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setDownsampler(@NonNull com.a.a.e.d.a.n downsampler) {
        return (ImageRequestOptions) super.b(downsampler);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions disallowHardwareConfig() {
        return (ImageRequestOptions) super.k();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPoolSizeBytes(@IntRange(from = 0) int arrayPoolSizeBytes) {
        return (ImageRequestOptions) super.k(arrayPoolSizeBytes);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.l();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.m();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.n();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions centerCrop() {
        return (ImageRequestOptions) super.o();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.p();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.q();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.r();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.s();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.t();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.u();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setTransformation(@NonNull n<Bitmap> transformation) {
        return (ImageRequestOptions) super.b(transformation);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions setTransformations(@NonNull n<Bitmap>... transformations) {
        // The array is forwarded as given, including a zero-length one.
        return (ImageRequestOptions) super.a(transformations);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setTransformationOnly(@NonNull n<Bitmap> transformation) {
        return (ImageRequestOptions) super.c(transformation);
    }

    @NonNull
    @CheckResult
    public final <T> ImageRequestOptions setTransformationForClass(@NonNull Class<T> resourceClass, @NonNull n<T> transformation) {
        // Forwards to the base a(Class, n). setTransformationForType uses b(Class, n) instead, so
        // the two are not interchangeable.
        return (ImageRequestOptions) super.a(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public final <T> ImageRequestOptions setTransformationForType(@NonNull Class<T> resourceClass, @NonNull n<T> transformation) {
        return (ImageRequestOptions) super.b(resourceClass, transformation);
    }

    @NonNull
    public final ImageRequestOptions lock() {
        return (ImageRequestOptions) super.v();
    }

    @NonNull
    public final ImageRequestOptions autoClone() {
        return (ImageRequestOptions) super.w();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setBaseOptions(@NonNull g requestOptions) {
        return (ImageRequestOptions) super.a(requestOptions);
    }

    // Base class entry points forward to the setters above so they return this type.

    @Override
    @NonNull
    @CheckResult
    public g a(@Nullable Resources.Theme theme) {
        // Every override below returns the subclass setter's result typed as g. Code holding a g
        // still gets an ImageRequestOptions back, so the casts in the setters keep holding on
        // later calls.
        return setTheme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@NonNull g requestOptions) {
        return setBaseOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@NonNull Class resourceClass, @NonNull n transformation) {
        // Raw Class and n are passed to the generic setter unchecked; nothing here checks that
        // transformation fits resourceClass.
        return setTransformationForClass(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public g a(@NonNull n[] transformations) {
        // The array goes to the varargs setter directly, without copying.
        return setTransformations(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(int width, int height) {
        return setOverrideSize(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@IntRange(from = 0) long frameTimeMicros) {
        return setFrameTime(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull Bitmap.CompressFormat format) {
        return setCompressFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull i strategy) {
        return setCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull b_2 key) {
        return setKey(key);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull com.a.a.e.d.a.n downsampler) {
        return setDownsampler(downsampler);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull h decodeFormat) {
        return setDecodeFormat(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull com.a.a.e.j option, @NonNull Object value) {
        // Raw j with an Object value: on this path, the compiler does not match the value's type
        // to the option.
        return setOption(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull n transformation) {
        return setTransformation(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull l priority) {
        return setPriority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull Class resourceClass) {
        return setResourceClass(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(@NonNull Class resourceClass, @NonNull n transformation) {
        return setTransformationForType(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public g b(boolean skipMemoryCache) {
        return setSkipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public g c(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public g c(@NonNull n transformation) {
        return setTransformationOnly(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public g c(boolean isCacheResult) {
        return setCacheResult(isCacheResult);
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // No checked exception is thrown here despite the declaration; this returns the same kind
        // of copy as g().
        return cloneOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public g d(@Nullable Drawable drawable) {
        return setFallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public g d(boolean useOriginalImageSize) {
        return setUseOriginalImageSize(useOriginalImageSize);
    }

    @Override
    @NonNull
    @CheckResult
    public g e(@Nullable Drawable drawable) {
        return setError(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public g e(boolean isCacheable) {
        return setCacheable(isCacheable);
    }

    @Override
    @NonNull
    @CheckResult
    public g f(@DrawableRes int resourceId) {
        return setPlaceholderRes(resourceId);
    }

    @Override
    @CheckResult
    public g g() {
        // cloneOptions must keep calling super.g(), because an unqualified g() there would come
        // back here and recurse.
        return cloneOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public g g(@DrawableRes int resourceId) {
        return setFallbackRes(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public g h(@DrawableRes int resourceId) {
        return setErrorRes(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public g i(int size) {
        return setSize(size);
    }

    @Override
    @NonNull
    @CheckResult
    public g j(@IntRange(from = 0, to = 100) int quality) {
        return setQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public g k() {
        return disallowHardwareConfig();
    }

    @Override
    @NonNull
    @CheckResult
    public g k(@IntRange(from = 0) int arrayPoolSizeBytes) {
        return setPoolSizeBytes(arrayPoolSizeBytes);
    }

    @Override
    @NonNull
    @CheckResult
    public g l() {
        return optionalCenterInside();
    }

    @Override
    @NonNull
    @CheckResult
    public g m() {
        return centerInside();
    }

    @Override
    @NonNull
    @CheckResult
    public g n() {
        return optionalCenterCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public g o() {
        return centerCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public g p() {
        return optionalFitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public g q() {
        return fitCenter();
    }

    @Override
    @NonNull
    @CheckResult
    public g r() {
        return optionalCircleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public g s() {
        return circleCrop();
    }

    @Override
    @NonNull
    @CheckResult
    public g t() {
        return dontTransform();
    }

    @Override
    @NonNull
    @CheckResult
    public g u() {
        return dontAnimate();
    }

    @Override
    @NonNull
    public g v() {
        // lock and autoClone keep their subclass return type when reached through a g reference.
        return lock();
    }

    @Override
    @NonNull
    public g w() {
        return autoClone();
    }
}
