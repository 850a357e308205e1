package com.zalratec.lockscreen.locker.helper;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

import java.util.Locale;

/**
 * Actions behind the settings entries, and the stored language applied to each screen.
 */
public class LockSymbolAnimator {

    public static void sendFeedback(Activity activity, String subject, String to) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + to));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        activity.startActivity(intent);
    }

    public static void openFacebook(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.fb_page))));
    }

    public static void openTwitter(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.twitter_page))));
    }

    /**
     * Switches the activity's resources to the language stored under KEY_LANG; must run before
     * its views are inflated. Nothing stored keeps the device language.
     */
    public static void applyLanguage(Activity activity) {
        String lang = PreferenceStore.getInstance().getString(PreferenceStore.KEY_LANG, null);
        if (lang != null) {
            Configuration config = activity.getResources().getConfiguration();
            config.setLocale(new Locale(lang));
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        }
    }
}
