// Stand-in for com.bsoft.core.i, the maker's "more apps" dialog; it shows a plain message.
package com.bsoft.core;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

public class i extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setMessage("More apps from this developer.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
