package com.google.firebase;

import android.support.annotation.NonNull;

/**
 * Subtype of FirebaseException used for every status code other than INTERNAL_ERROR.
 */
public class FirebaseApiNotAvailableException extends FirebaseException {
    /**
     * The parent constructor applies the same non-empty message check.
     */
    public FirebaseApiNotAvailableException(@NonNull String detailMessage) {
        super(detailMessage);
    }
}
