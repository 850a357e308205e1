/*
 * Shows a full-screen, non-cancellable progress overlay that dims the screen behind it and keeps
 * the screen on. onViewCreated styles the window and binds the progress bar and percent text, and
 * onResume stretches the window to full size.
 */
package com.zalratec.lockscreen.locker.fragment;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.neroxial.blackpink.R;

public class ProgressDialogFragment extends DialogFragment {
    protected ProgressBar progressBar;
    protected TextView percentText;
    private static final String TAG = ProgressDialogFragment.class.getSimpleName();
    /**
     * Read only in onViewCreated, so setDimAmount must be called before the view is created to
     * take effect; 0.9 darkens the background strongly.
     */
    private float dimAmount = 0.9f;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.dimAmount = dimAmount;
        windowParams.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // A transparent window background lets the inflated layout define everything visible over
        // the dimmed screen.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(windowParams);

        // Back presses and outside taps no longer dismiss it, so the code that shows it must also
        // dismiss it.
        setCancelable(false);

        progressBar = getView().findViewById(R.id.progress);
        percentText = getView().findViewById(R.id.percent_tv);
        percentText.setText(R.string.processing);

    }

    @Override
    public
    @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.progress_saving_layout, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Done here because DialogFragment shows the dialog in onStart, before onResume, so the
        // size applies to the shown window.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getDialog().getWindow().setAttributes(params);
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }
}
