/*
 * A subclass of Glide's RequestOptions whose methods all return ImageRequestOptions, so chained
 * calls keep this type. Static of and ofX factories build a new instance and apply one setting;
 * the setX methods call the matching base method and cast its result; overrides of the base
 * methods forward to those setters, so calls made through a RequestOptions reference still return
 * this type. Six lazily created static instances hold common transformations and are set to
 * autoClone, so changing one yields a copy instead of altering the shared object.
 */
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

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/*
 * Request options whose setters return this class, with shared cached
 * instances for the common transformations.
 */
public final class ImageRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Each is null until its factory method's first call and then holds the instance that method
     * returns on every later call.
     */
    private static ImageRequestOptions centerCropCache;
    private static ImageRequestOptions fitCenterCache;
    private static ImageRequestOptions centerInsideCache;
    private static ImageRequestOptions circleCropCache;
    private static ImageRequestOptions noTransformCache;
    private static ImageRequestOptions noAnimationCache;

    @NonNull
    @CheckResult
    public static <T> ImageRequestOptions of(@NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // T ties the value's type to the option's type at compile time, unlike the raw set
        // override further down.
        return new ImageRequestOptions().setOption(option, value);
    }

    /**
     * Overloads: of(0.5f) sets the size multiplier, but an int argument such as of(5) picks
     * of(long) and sets the frame time, because long is the more specific widening. Other int values
     * therefore use the named ofSize, ofTimeout and ofQuality.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return new ImageRequestOptions().setSizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@IntRange(from = 0) int width, @IntRange(from = 0) int height) {
        // Fixed target width and height in pixels, passed to the base override(width, height).
        return new ImageRequestOptions().setOverrideSize(width, height);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofSize(@IntRange(from = 0) int value) {
        // One value for both width and height, through the base override(size).
        return new ImageRequestOptions().setSize(value);
    }

    /**
     * The value is the timeout in milliseconds.
     */
    @NonNull
    @CheckResult
    public static ImageRequestOptions ofTimeout(@IntRange(from = 0) int value) {
        return new ImageRequestOptions().setTimeout(value);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@IntRange(from = 0) long value) {
        // Frame time in microseconds; an int argument also lands here, so of(1000) asks for the
        // frame at 1000 microseconds, one millisecond in.
        return new ImageRequestOptions().setFrameTime(value);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPlaceholderRes(@DrawableRes int placeholderResId) {
        // Resource-id placeholder; ofPlaceholder takes a Drawable instead, and each maps to its
        // own base placeholder overload.
        return new ImageRequestOptions().setPlaceholderRes(placeholderResId);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofErrorRes(@DrawableRes int errorResId) {
        // Resource-id error image shown when a load fails; ofError is the Drawable form.
        return new ImageRequestOptions().setErrorRes(errorResId);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofPlaceholder(@Nullable Drawable drawable) {
        // The drawable may be null, matching the Nullable parameter of the base placeholder.
        return new ImageRequestOptions().setPlaceholder(drawable);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofError(@Nullable Drawable drawable) {
        return new ImageRequestOptions().setError(drawable);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofUseUnlimitedSourceGeneratorsPool(boolean useUnlimitedPool) {
        return new ImageRequestOptions().setUseUnlimitedSourceGeneratorsPool(useUnlimitedPool);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull Key signature) {
        // The key becomes the request's signature, which Glide includes in cache keys, so a
        // different key makes earlier cached results miss.
        return new ImageRequestOptions().setKey(signature);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull Priority priority) {
        return new ImageRequestOptions().setPriority(priority);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull Class<?> decodeClass) {
        // Names the class the resource is decoded into, through the base decode.
        return new ImageRequestOptions().setResourceClass(decodeClass);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampler) {
        return new ImageRequestOptions().setDownsampler(downsampler);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull DiskCacheStrategy diskCacheStrategy) {
        // Chooses which data the disk cache keeps for this request.
        return new ImageRequestOptions().setCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull DecodeFormat decodeFormat) {
        // Chooses the bitmap format decoding prefers.
        return new ImageRequestOptions().setDecodeFormat(decodeFormat);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofQuality(@IntRange(from = 0, to = 100) int quality) {
        // Quality from 0 to 100, used when encoding with the compress format set through
        // of(CompressFormat).
        return new ImageRequestOptions().setQuality(quality);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions of(@NonNull Bitmap.CompressFormat compressFormat) {
        return new ImageRequestOptions().setCompressFormat(compressFormat);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions ofTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Applies one bitmap transformation; setTransformations takes several.
        return new ImageRequestOptions().setTransformation(transformation);
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions centerCropOptions() {
        // centerCrop applies the transformation, then autoClone marks it, so callers that chain
        // setters onto this shared object get a modified copy and the cached instance stays as
        // built.
        if (centerCropCache == null) {
            centerCropCache = new ImageRequestOptions().centerCrop().autoClone();
        }
        return centerCropCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions fitCenterOptions() {
        if (fitCenterCache == null) {
            // Same lazy pattern as centerCropOptions, with fitCenter.
            fitCenterCache = new ImageRequestOptions().fitCenter().autoClone();
        }
        return fitCenterCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions centerInsideOptions() {
        if (centerInsideCache == null) {
            // Same lazy pattern, with centerInside.
            centerInsideCache = new ImageRequestOptions().centerInside().autoClone();
        }
        return centerInsideCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions circleCropOptions() {
        if (circleCropCache == null) {
            // Same lazy pattern, with circleCrop.
            circleCropCache = new ImageRequestOptions().circleCrop().autoClone();
        }
        return circleCropCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions noTransformOptions() {
        if (noTransformCache == null) {
            // dontTransform removes any transformation, so this shared instance loads images
            // untransformed.
            noTransformCache = new ImageRequestOptions().dontTransform().autoClone();
        }
        return noTransformCache;
    }

    @NonNull
    @CheckResult
    public static ImageRequestOptions noAnimationOptions() {
        if (noAnimationCache == null) {
            // dontAnimate turns off the transition animation when the image is shown.
            noAnimationCache = new ImageRequestOptions().dontAnimate().autoClone();
        }
        return noAnimationCache;
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setSizeMultiplier(
            @FloatRange(from = 0, to = 1) float sizeMultiplier) {
        // This cast holds only while the base method returns an instance of this class, such as
        // this object or a copy of it. A plain RequestOptions would throw ClassCastException.
        return (ImageRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setSkipMemoryCache(boolean skipMemoryCache) {
        // When true, loads skip the memory cache.
        return (ImageRequestOptions) super.skipMemoryCache(skipMemoryCache);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setUseAnimationPool(boolean useAnimationPool) {
        return (ImageRequestOptions) super.useAnimationPool(useAnimationPool);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setOnlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        // When true, a load uses only cached data and fails rather than fetching from the source.
        return (ImageRequestOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (ImageRequestOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPriority(@NonNull Priority priority) {
        return (ImageRequestOptions) super.priority(priority);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPlaceholder(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setPlaceholderRes(@DrawableRes int resourceId) {
        // The int counterpart of setPlaceholder, reaching the base placeholder(int).
        return (ImageRequestOptions) super.placeholder(resourceId);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setFallback(@Nullable Drawable drawable) {
        // Fallback is shown when the model is null, while error covers loads that fail.
        return (ImageRequestOptions) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setFallbackRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setError(@Nullable Drawable drawable) {
        return (ImageRequestOptions) super.error(drawable);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setErrorRes(@DrawableRes int resourceId) {
        return (ImageRequestOptions) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setTheme(@Nullable Resources.Theme theme) {
        // Theme used when resolving placeholder, error and fallback drawable resources.
        return (ImageRequestOptions) super.theme(theme);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setUseUnlimitedSourceGeneratorsPool(boolean useUnlimitedPool) {
        return (ImageRequestOptions) super.useUnlimitedSourceGeneratorsPool(useUnlimitedPool);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setOverrideSize(int width, int height) {
        // Width and height in pixels; setSize uses one value for both.
        return (ImageRequestOptions) super.override(width, height);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setSize(int size) {
        return (ImageRequestOptions) super.override(size);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setDecodeFormat(@NonNull DecodeFormat decodeFormat) {
        return (ImageRequestOptions) super.format(decodeFormat);
    }

    /**
     * The clone() override routes here, so all copying goes through super.clone().
     */
    @CheckResult
    public final ImageRequestOptions cloneOptions() {
        return (ImageRequestOptions) super.clone();
    }

    @NonNull
    @CheckResult
    public final <T> ImageRequestOptions setOption(
            @NonNull com.bumptech.glide.load.Option<T> option, @NonNull T value) {
        // Both the static of(Option, T) and the raw set(Option, Object) override route here.
        return (ImageRequestOptions) super.set(option, value);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setResourceClass(@NonNull Class<?> resourceClass) {
        return (ImageRequestOptions) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setCompressFormat(@NonNull Bitmap.CompressFormat format) {
        return (ImageRequestOptions) super.encodeFormat(format);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setQuality(@IntRange(from = 0, to = 100) int quality) {
        return (ImageRequestOptions) super.encodeQuality(quality);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setFrameTime(@IntRange(from = 0) long frameTimeMicros) {
        // Microseconds; 1000000 picks the frame at one second.
        return (ImageRequestOptions) super.frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setKey(@NonNull Key key) {
        return (ImageRequestOptions) super.signature(key);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setDownsampler(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampler) {
        return (ImageRequestOptions) super.downsample(downsampler);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions disallowHardwareConfig() {
        // Keeps decoded bitmaps out of the hardware bitmap configuration.
        return (ImageRequestOptions) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setTimeout(@IntRange(from = 0) int timeoutMs) {
        // Milliseconds; 2500 allows two and a half seconds.
        return (ImageRequestOptions) super.timeout(timeoutMs);
    }

    /**
     * Optional forms apply the transformation only to resource types it supports and skip the
     * rest, while the plain forms fail for a type they cannot transform.
     */
    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalCenterInside() {
        return (ImageRequestOptions) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions centerInside() {
        return (ImageRequestOptions) super.centerInside();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalCenterCrop() {
        return (ImageRequestOptions) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions centerCrop() {
        // centerCrop scales to fill the target and crops the overflow; fitCenter scales to fit
        // inside it; centerInside also fits inside but never scales up; circleCrop crops to a
        // circle.
        return (ImageRequestOptions) super.centerCrop();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalFitCenter() {
        return (ImageRequestOptions) super.optionalFitCenter();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions fitCenter() {
        return (ImageRequestOptions) super.fitCenter();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions optionalCircleCrop() {
        return (ImageRequestOptions) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions circleCrop() {
        return (ImageRequestOptions) super.circleCrop();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions dontTransform() {
        return (ImageRequestOptions) super.dontTransform();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions dontAnimate() {
        return (ImageRequestOptions) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setTransformation(@NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestOptions) super.transform(transformation);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    public final ImageRequestOptions setTransformations(@NonNull Transformation<Bitmap>... transformations) {
        // The transformations are combined into one and applied in the given order.
        return (ImageRequestOptions) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setOptionalTransformation(@NonNull Transformation<Bitmap> transformation) {
        // Optional counterpart of setTransformation.
        return (ImageRequestOptions) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    public final <T> ImageRequestOptions setOptionalTransformationForType(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        // Forwards to the base optionalTransform(Class, Transformation). setTransformationForType
        // uses transform(Class, Transformation) instead, so the two are not interchangeable.
        return (ImageRequestOptions) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    public final <T> ImageRequestOptions setTransformationForType(@NonNull Class<T> resourceClass, @NonNull Transformation<T> transformation) {
        // Required transformation for one resource class; the class and the transformation share
        // T.
        return (ImageRequestOptions) super.transform(resourceClass, transformation);
    }

    /**
     * After lock, setters on this object throw unless autoClone is also set.
     */
    @NonNull
    public final ImageRequestOptions lock() {
        // lock and autoClone keep their subclass return type when reached through a
        // RequestOptions reference.
        return (ImageRequestOptions) super.lock();
    }

    @NonNull
    public final ImageRequestOptions autoClone() {
        // With autoClone set, a setter called on a locked object returns a modified copy instead
        // of throwing.
        return (ImageRequestOptions) super.autoClone();
    }

    @NonNull
    @CheckResult
    public final ImageRequestOptions setBaseOptions(@NonNull RequestOptions requestOptions) {
        // apply copies the options explicitly set in the argument onto these, replacing values
        // already here.
        return (ImageRequestOptions) super.apply(requestOptions);
    }

    // Base class entry points forward to the setters above so they return this type. Setters that
    // already carry the base method's name (centerCrop(), lock(), ...) override it directly.

    @Override
    @NonNull
    @CheckResult
    public RequestOptions theme(@Nullable Resources.Theme theme) {
        // Every override below returns the subclass setter's result typed as RequestOptions.
        // Code holding a RequestOptions still gets an ImageRequestOptions back, so the casts in the
        // setters keep holding on later calls.
        return setTheme(theme);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions apply(@NonNull RequestOptions requestOptions) {
        // Stays paired with setBaseOptions calling super.apply; an unqualified apply there would
        // make the two call each other without end.
        return setBaseOptions(requestOptions);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions optionalTransform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        // Raw Class and Transformation are passed to the generic setter unchecked; nothing here
        // checks that transformation fits resourceClass.
        return setOptionalTransformationForType(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions transforms(@NonNull Transformation[] transformations) {
        // The raw array goes to the varargs setter as its array, so the element order is kept.
        return setTransformations(transformations);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        // Example: 0.5f loads at half the target size.
        return setSizeMultiplier(sizeMultiplier);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions override(int width, int height) {
        // Width and height in pixels; a one-value call goes to override(size) below.
        return setOverrideSize(width, height);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions frame(@IntRange(from = 0) long frameTimeMicros) {
        return setFrameTime(frameTimeMicros);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions encodeFormat(@NonNull Bitmap.CompressFormat format) {
        return setCompressFormat(format);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        // The forward keeps the subclass return type for callers holding a RequestOptions.
        return setCacheStrategy(strategy);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions signature(@NonNull Key key) {
        return setKey(key);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions downsample(@NonNull com.bumptech.glide.load.resource.bitmap.DownsampleStrategy downsampler) {
        return setDownsampler(downsampler);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions format(@NonNull DecodeFormat decodeFormat) {
        return setDecodeFormat(decodeFormat);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions set(@NonNull com.bumptech.glide.load.Option option, @NonNull Object value) {
        // Raw Option with an Object value: on this path, the compiler does not match the value's
        // type to the option.
        return setOption(option, value);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions transform(@NonNull Transformation transformation) {
        // A one-argument transform call lands here; the two-argument form with a class goes to
        // setTransformationForType.
        return setTransformation(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions priority(@NonNull Priority priority) {
        return setPriority(priority);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions decode(@NonNull Class resourceClass) {
        // The raw Class is passed on unchecked to setResourceClass.
        return setResourceClass(resourceClass);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions transform(@NonNull Class resourceClass, @NonNull Transformation transformation) {
        return setTransformationForType(resourceClass, transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions skipMemoryCache(boolean skipMemoryCache) {
        return setSkipMemoryCache(skipMemoryCache);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions placeholder(@Nullable Drawable drawable) {
        return setPlaceholder(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions optionalTransform(@NonNull Transformation transformation) {
        return setOptionalTransformation(transformation);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions useAnimationPool(boolean useAnimationPool) {
        return setUseAnimationPool(useAnimationPool);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions fallback(@Nullable Drawable drawable) {
        return setFallback(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return setOnlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions error(@Nullable Drawable drawable) {
        return setError(drawable);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean useUnlimitedPool) {
        return setUseUnlimitedSourceGeneratorsPool(useUnlimitedPool);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions placeholder(@DrawableRes int resourceId) {
        // Resource-id placeholder reached through the base name, forwarding to setPlaceholderRes.
        return setPlaceholderRes(resourceId);
    }

    @Override
    @CheckResult
    public RequestOptions clone() {
        // cloneOptions must keep calling super.clone(), because an unqualified clone() there would
        // come back here and recurse.
        return cloneOptions();
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions fallback(@DrawableRes int resourceId) {
        return setFallbackRes(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions error(@DrawableRes int resourceId) {
        return setErrorRes(resourceId);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions override(int size) {
        // Example: 200 requests a 200 by 200 pixel target.
        return setSize(size);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions encodeQuality(@IntRange(from = 0, to = 100) int quality) {
        // Example: 90 applies to lossy formats such as JPEG; PNG is lossless and ignores the
        // value.
        return setQuality(quality);
    }

    @Override
    @NonNull
    @CheckResult
    public RequestOptions timeout(@IntRange(from = 0) int timeoutMs) {
        // The value is taken in milliseconds.
        return setTimeout(timeoutMs);
    }
}
