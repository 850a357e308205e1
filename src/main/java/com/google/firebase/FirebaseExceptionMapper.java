package com.google.firebase;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

/**
 * Turns a failed Status into an exception. The constructors' non-empty check also applies to the
 * status message.
 */
public class FirebaseExceptionMapper implements StatusExceptionMapper {

    @Override
    public Exception getException(Status status) {
        // INTERNAL_ERROR maps to the base type FirebaseException; all others map to the subtype
        // FirebaseApiNotAvailableException.
        switch (status.getStatusCode()) {
            case CommonStatusCodes.INTERNAL_ERROR:
                return new FirebaseException(status.getStatusMessage());
            default:
                return new FirebaseApiNotAvailableException(status.getStatusMessage());
        }
    }
}
