package com.google.android.gms.security;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

/**
 * Runs a check off the main thread and reports the outcome to the listener on the main thread.
 */
final class ProviderInstallTask extends AsyncTask {

    private final Context context;
    private final ProviderInstaller.ProviderInstallListener listener;

    ProviderInstallTask(Context context, ProviderInstaller.ProviderInstallListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // Returns 0 when the check succeeds, otherwise the status code carried by the exception.
    private final Integer install(Void... params) {
        try {
            ProviderInstaller.installIfNeeded(context);
        } catch (GooglePlayServicesRepairableException e) {
            return e.getConnectionStatusCode();
        } catch (GooglePlayServicesNotAvailableException e) {
            return e.errorCode;
        }
        return 0;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return install((Void[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Never null, because install returns on every path.
        Integer statusCode = (Integer) result;
        if (statusCode.intValue() == 0) {
            listener.onProviderInstalled();
        } else {
            // A nonzero status is turned into an intent the listener can start to resolve the
            // failure.
            Intent errorResolutionIntent = GoogleApiAvailabilityLight.getInstance().getErrorResolutionIntent(context, statusCode.intValue(),
                "pi");
            listener.onProviderInstallFailed(statusCode.intValue(), errorResolutionIntent);
        }
    }
}
