package com.google.android.gms.f;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.i;
import com.google.android.gms.common.j;

/**
 * Runs a check off the main thread and reports the outcome to the listener on the main thread.
 */
final class b extends AsyncTask {

    private final Context a_4;
    private final a.a_2 b;

    b(Context context, a.a_2 listener) {
        a_4 = context;
        b = listener;
    }

    // Returns 0 when the check succeeds, otherwise the status code carried by the exception.
    private final Integer a(Void... params) {
        try {
            a.a(a_4);
        } catch (j e) {
            return e.a();
        } catch (i e) {
            return e.a;
        }
        return 0;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return a((Void[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        Integer statusCode = (Integer) result;
        if (statusCode.intValue() == 0) {
            b.a();
        } else {
            // A nonzero status is turned into an intent the listener can start to resolve the
            // failure.
            Intent errorResolutionIntent = a.b.a(a_4, statusCode.intValue(),
                "pi");
            b.a(statusCode.intValue(), errorResolutionIntent);
        }
    }
}
