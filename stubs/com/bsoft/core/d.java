// Stand-in for com.bsoft.core.d, the native ad; loading only inflates the given layout into the frame.
package com.bsoft.core;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class d {

    private final FrameLayout frame;
    private final int layoutRes;

    private d(FrameLayout frame, int layoutRes) {
        this.frame = frame;
        this.layoutRes = layoutRes;
    }

    /**
     * Inflates the layout into the frame, replacing whatever it held. No ad is requested.
     */
    public void a() {
        frame.removeAllViews();
        // Inflated with the frame's context so the layout gets the activity theme, not the
        // application context given to the builder.
        LayoutInflater.from(frame.getContext()).inflate(layoutRes, frame, true);
    }

    public static class a {

        private FrameLayout frame = null;
        private int layoutRes = 0;

        public a(Context context) {
        }

        public a a(FrameLayout frame) {
            this.frame = frame;
            return this;
        }

        public a a(@LayoutRes int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        public a a(String adId) {
            // The ad id is not used since no ad is requested.
            return this;
        }

        public d a() {
            return new d(frame, layoutRes);
        }
    }
}
