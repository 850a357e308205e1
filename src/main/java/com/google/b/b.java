package com.google.b;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public class b extends Exception {

    @Deprecated
    protected b() {
    }

    /**
     * Rejects an empty detail message, so every instance carries text.
     */
    public b(@NonNull String detailMessage) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"));
    }

    public b(@NonNull String detailMessage, Throwable throwable) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"), throwable);
    }
}
