package com.google.android.gms.f;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

/**
 * Runs a check off the main thread and reports the outcome to the listener on the main thread.
 */
final class b extends AsyncTask {

    private final Context a_4;
    private final ProviderInstaller.ProviderInstallListener b;

    b(Context context, ProviderInstaller.ProviderInstallListener listener) {
        a_4 = context;
        b = listener;
    }

    // Returns 0 when the check succeeds, otherwise the status code carried by the exception.
    private final Integer a(Void... params) {
        try {
            ProviderInstaller.installIfNeeded(a_4);
        } catch (GooglePlayServicesRepairableException e) {
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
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
            b.onProviderInstalled();
        } else {
            // A nonzero status is turned into an intent the listener can start to resolve the
            // failure.
            Intent errorResolutionIntent = GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(a_4, statusCode.intValue(),
                "pi");
            b.onProviderInstallFailed(statusCode.intValue(), errorResolutionIntent);
        }
    }
}
