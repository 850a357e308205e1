package com.zalratec.lockscreen.locker.widget;

import android.content.Context;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

/*
 * Request builder with the ImageRequestOptions calls the app chains before into(ImageView).
 */
public class ImageRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    ImageRequest(@NonNull Glide glide, @NonNull RequestManager requestManager,
            @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The request's own options as ImageRequestOptions, copied into one when they are plain.
     */
    private ImageRequestOptions options() {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            return (ImageRequestOptions) getMutableOptions();
        }
        return (ImageRequestOptions) new ImageRequestOptions().apply(this.requestOptions);
    }

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        this.requestOptions = options().placeholder(resourceId);
        return this;
    }

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> override(int width, int height) {
        this.requestOptions = options().override(width, height);
        return this;
    }

    /**
     * Same as override(width, height).
     */
    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> resize(int width, int height) {
        return override(width, height);
    }

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> centerCrop() {
        this.requestOptions = options().centerCrop();
        return this;
    }
}
