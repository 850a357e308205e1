package com.google.b;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.e;

public class c implements e {

    @Override
    public Exception a(Status status) {
        // Status code 8 maps to the base type b; all others map to the subtype a.
        switch (status.g()) {
            case 8:
                return new b(status.i());
            default:
                return new a(status.i());
        }
    }
}
