/*
 * Runs the settings screen: it loads preferences from XML, routes clicks on them to feedback,
 * social-page and password-change actions, and reacts to stored preference changes by starting or
 * stopping LockScreenService or switching the language. The change listener is registered only
 * between onResume and onPause, and the lock-screen flag and chosen language are copied into
 * PreferenceStore under KEY_ENABLE_LOCK_SCREEN and KEY_LANG.
 */
package com.zalratec.lockscreen.locker.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceFragment;
import android.util.Log;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.activity.SetPasswordActivity;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.receiver.LockScreenService;

import java.util.Locale;

public class SettingsFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // load the preferences from an XML resource

        addPreferencesFromResource(R.xml.setting_layout);

        bindPreferenceListeners(this);
        loadLanguages();
        CheckBoxPreference preference = (CheckBoxPreference) findPreference("bsoft_enable_ls");
        // Done before onResume registers the change listener, so restoring the checkbox here does
        // not start or stop the service.
        preference.setChecked(PreferenceStore.getInstance().getBoolean("KEY_ENABLE_LOCK_SCREEN", false));
    }

    /**
     * Attaches the click listener two levels deep; every top-level item of the screen must be a
     * PreferenceCategory, or the cast throws and onCreate fails. Preferences nested deeper than
     * the categories' direct children are not reached.
     */
    private void bindPreferenceListeners(Preference.OnPreferenceClickListener listener) {
        for (int i = 0; i < getPreferenceScreen().getPreferenceCount(); i++) {
            PreferenceCategory preferenceCategory =
                    (PreferenceCategory) getPreferenceScreen().getPreference(i);
            for (int j = 0; j < preferenceCategory.getPreferenceCount(); j++) {
                Preference p = preferenceCategory.getPreference(j);
                p.setOnPreferenceClickListener(listener);
            }
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        getPreferenceScreen()
                .getSharedPreferences()
                .unregisterOnSharedPreferenceChangeListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();

        getPreferenceScreen()
                .getSharedPreferences()
                .registerOnSharedPreferenceChangeListener(this);
    }

    private String TAG = "tag";

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Log.d(TAG, "onPreferenceClick: " + preference);
        if (preference.getKey().equals("bsoft_enable_ls")) {

        } else if (preference.getKey().equals("bsoft_language") || preference.getKey().equals("email_us_key")) {

        } else if (preference.getKey().equals("feedback_key")) {
            String TO = getResources().getString(R.string.bsoft_email);
            String SUBJECT = getResources().getString(R.string.app_name);
            LockSymbolAnimator.sendFeedback(getActivity(), SUBJECT, TO);
        } else if (preference.getKey().equals("fb_key")) {
            LockSymbolAnimator.openFacebook(getActivity());
        } else if (preference.getKey().equals("tweet_key")) {
            LockSymbolAnimator.openTwitter(getActivity());
        } else if (preference.getKey().equals("change_passwd_key")) {
            Intent intent = new Intent(getActivity(), SetPasswordActivity.class);
            intent.putExtra("KEY_NEED_START_SERVICE", false);
            startActivity(intent);
        }
        // Returning false leaves the click unhandled, so the preference's own behavior still runs,
        // such as toggling the checkbox or opening the language list.
        return false;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The checkbox state, already saved by the time this fires, decides whether the service is
        // started or stopped, and the same value is mirrored into PreferenceStore.
        if (key.equals("bsoft_enable_ls")) {
            CheckBoxPreference preference = (CheckBoxPreference) findPreference(key);
            if (preference.isChecked()) {
                getActivity().startService(new Intent(getActivity(), LockScreenService.class));
            } else {
                getActivity().stopService(new Intent(getActivity(), LockScreenService.class));
            }

            PreferenceStore.getInstance().putBoolean("KEY_ENABLE_LOCK_SCREEN", preference.isChecked());
        } else if (key.equals("bsoft_language")) {

            String languageToLoad = sharedPreferences.getString(key, null);
            Log.d(TAG, "languageToLoad: " + languageToLoad);
            // A missing value leaves the stored language unchanged, but the activity is restarted
            // either way.
            if (languageToLoad != null)
                PreferenceStore.getInstance().putString("KEY_LANG", languageToLoad);
            // restart the activity so the new language is applied
            getActivity().finish();
            getActivity().startActivity(getActivity().getIntent());
        }
    }

    /**
     * Builds the language list from the codes in entries_list_language, showing each by its
     * display name in the current default locale, and selects the stored language or, if none is
     * stored, the device language. For example, with codes en and fr, nothing stored and a device
     * set to German, de is not found, index falls back to 0 and en is selected. Any exception is
     * caught and printed, so a failure here never stops the screen from opening.
     */
    private void loadLanguages() {
        try {
            String languageTag = PreferenceStore.getInstance().getString("KEY_LANG", null);

            String[] langCodes = getResources().getStringArray(R.array.entries_list_language);

            String[] langNames = new String[langCodes.length];
            for (int i = 0; i < langCodes.length; i++) {
                Locale locale = new Locale(langCodes[i]);
                langNames[i] = locale.getDisplayLanguage();
            }

            ListPreference languagePref = (ListPreference) findPreference("bsoft_language");
            languagePref.setEntries(langNames);
            languagePref.setEntryValues(langCodes);

            int index = languagePref.findIndexOfValue(languageTag == null ? Locale.getDefault().getLanguage() : languageTag);
            if (index == -1) {
                index = 0;
            }

            Locale selectedLang = new Locale(langCodes[index]);
            languagePref.setValueIndex(index);
            languagePref.setSummary(selectedLang.getDisplayLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
