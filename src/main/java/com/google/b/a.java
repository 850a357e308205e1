package com.google.b;

import android.support.annotation.NonNull;

/**
 * Subtype of b used for every status code other than 8.
 */
public class a extends b {
    public a(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
