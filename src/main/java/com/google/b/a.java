package com.google.b;

import android.support.annotation.af;

/**
 * Subtype of b used for every status code other than 8.
 */
public class a extends b {
    public a(@af String detailMessage) {
        super(detailMessage);
    }
}
