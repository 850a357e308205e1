// Stand-in for com.bsoft.core.g, the dialog shown when runtime permissions were denied.
package com.bsoft.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public final class g {

    private g() {
    }

    /**
     * Offers to open this app's page in the system settings, started for requestCode so the
     * caller gets control back in onActivityResult; the other button calls onExit.
     */
    public static void a(final Activity activity, final int requestCode, DialogInterface.OnClickListener onExit) {
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage("Permissions were denied. Open settings?")
                // Back cannot close it, since that would leave the caller waiting with no result.
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, onExit)
                .show();
    }
}
