// Stand-in for com.bsoft.core.c, the full-screen (interstitial) ad; it loads and shows nothing.
package com.bsoft.core;

import android.content.Context;

public class c {

    private c() {
    }

    public static a a(Context context) {
        return new a(context);
    }

    /**
     * Loads the ad. There is no ad network here, so nothing happens.
     */
    public void a() {
    }

    /**
     * Shows the ad. Nothing was loaded, so nothing is shown.
     */
    public void b() {
    }

    public static class a {

        public a(Context context) {
        }

        public a b(boolean flag) {
            // The flag only configured the real ad network; it has no effect here.
            return this;
        }

        public c a(String adId) {
            // The ad id is not used since no ad is requested.
            return new c();
        }
    }
}
