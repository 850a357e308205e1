// Stand-in for com.bsoft.core.f, the exit confirmation; it shows a plain dialog without an ad.
package com.bsoft.core;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class f {

    private final Activity activity;
    private final n listener;

    private f(Activity activity, n listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Asks whether to exit; confirming calls the listener and cancelling just closes the dialog.
     */
    public void a() {
        new AlertDialog.Builder(activity)
                .setTitle(android.R.string.dialog_alert_title)
                .setMessage("Exit?")
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.a();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class a {

        private final Activity activity;
        private final n listener;

        public a(Activity activity, String adId, n listener) {
            // The ad id is not used since the dialog carries no ad.
            this.activity = activity;
            this.listener = listener;
        }

        public a a(boolean flag) {
            // The flag only configured the real dialog's ad; it has no effect here.
            return this;
        }

        public f a() {
            return new f(activity, listener);
        }
    }
}
