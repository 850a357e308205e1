package com.google.b;

import android.support.annotation.af;

import com.google.android.gms.common.internal.v;

public class b extends Exception {

    @Deprecated
    protected b() {
    }

    /**
     * Rejects an empty detail message, so every instance carries text.
     */
    public b(@af String detailMessage) {
        super(v.a(detailMessage, "Detail message must not be empty"));
    }

    public b(@af String detailMessage, Throwable throwable) {
        super(v.a(detailMessage, "Detail message must not be empty"), throwable);
    }
}
