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

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> placeholder(@DrawableRes int resourceId) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            this.requestOptions = ((ImageRequestOptions) getMutableOptions()).placeholder(resourceId);
        } else {
            this.requestOptions = new ImageRequestOptions().apply(this.requestOptions).placeholder(resourceId);
        }
        return this;
    }

    @NonNull
    @CheckResult
    public ImageRequest<TranscodeType> override(int width, int height) {
        if (getMutableOptions() instanceof ImageRequestOptions) {
            this.requestOptions = ((ImageRequestOptions) getMutableOptions()).override(width, height);
        } else {
            this.requestOptions = new ImageRequestOptions().apply(this.requestOptions).override(width, height);
        }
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
        if (getMutableOptions() instanceof ImageRequestOptions) {
            this.requestOptions = ((ImageRequestOptions) getMutableOptions()).centerCrop();
        } else {
            this.requestOptions = new ImageRequestOptions().apply(this.requestOptions).centerCrop();
        }
        return this;
    }
}
