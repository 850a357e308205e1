package com.google.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.StatusExceptionMapper;

public class c implements StatusExceptionMapper {

    @Override
    public Exception getException(Status status) {
        // Status code 8 maps to the base type b; all others map to the subtype a.
        switch (status.getStatusCode()) {
            case 8:
                return new b(status.getStatusMessage());
            default:
                return new a(status.getStatusMessage());
        }
    }
}
