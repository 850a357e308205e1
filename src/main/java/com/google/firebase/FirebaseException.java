package com.google.firebase;

import android.support.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;

public class FirebaseException extends Exception {

    /**
     * Skips the message check, so an instance made here carries no message.
     */
    @Deprecated
    protected FirebaseException() {
    }

    /**
     * Rejects an empty detail message, so every instance carries text.
     */
    public FirebaseException(@NonNull String detailMessage) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"));
    }

    /**
     * Same non-empty check, with a cause attached.
     */
    public FirebaseException(@NonNull String detailMessage, Throwable throwable) {
        super(Preconditions.checkNotEmpty(detailMessage, "Detail message must not be empty"), throwable);
    }
}
