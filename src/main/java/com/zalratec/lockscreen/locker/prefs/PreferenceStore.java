/*
 * Holds one process-wide SharedPreferences file, named after the package and private to the app,
 * with typed get and put wrappers and the key names used elsewhere. init must run before any
 * getter or setter, because prefs stays null until then. Later init calls are ignored, so the
 * first Context passed decides the file. Writes go through apply, so memory updates at once and
 * the disk write follows asynchronously.
 */
package com.zalratec.lockscreen.locker.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

public class PreferenceStore {

    private SharedPreferences prefs = null;

    private boolean initialized = false;

    private static PreferenceStore instance = null;

    private SharedPreferences extraPrefs = null;

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setPrefs(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /**
     * Creates the single instance on the first call and returns that same object afterwards.
     */
    public static PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore();
        }
        return instance;
    }


    public static void init(Context context) {
        PreferenceStore store = getInstance();
        // Only the first call with a context has any effect. The flag stays set, so a later call
        // cannot swap the file.
        if (!store.isInitialized()) {
            store.setInitialized(true);
            store.setPrefs(context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE));
        }
    }


    public static final String KEY_LS_PASSWORD = "KEY_LS_PASSWORD";
    public static final String KEY_RECOVERY_CODE = "KEY_RECOVERY_CODE";
    public final static String KEY_WP_TYPE = "KEY_WP_TYPE";
    public final static String KEY_LOCKSCREEN_TEXT = "KEY_LOCKSCREEN_TEXT";
    public final static String KEY_TEXT_COLOR = "KEY_TEXT_COLOR";
    public final static String KEY_CURRENT_THEME = "KEY_CURRENT_THEME";
    public final static String KEY_TEXT_FONT = "KEY_TEXT_FONT";
    public final static String KEY_LANG = "KEY_LANG";
    public final static String KEY_APP_NATIVE_PCK = "KEY_APP_NATIVE_PCK";
    public final static String KEY_APP_NATIVE_IMG_URL = "KEY_APP_NATIVE_IMG_URL";
    public final static String KEY_WP_BUILTIN_RES_ID = "KEY_WP_BUILTIN_RES_ID";
    public final static String KEY_WALLPAPER_URI = "key_wallpaper_uri";
    public final static String KEY_ENABLE_LOCK_SCREEN = "KEY_ENABLE_LOCK_SCREEN";
    public final static boolean ENABLED_DEFAULT = true;
    public static final String KEY_ENABLE_SOUND = "KEY_ENABLE_SOUND";
    public static final String KEY_TIME_FORMAT_24H = "KEY_TIME_FORMAT_24H";

    /**
     * Each put opens its own editor and applies it alone, so several puts make separate writes.
     */
    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public void putFloat(String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public String getString(String key, String def) {
        return prefs.getString(key, def);
    }

    /**
     * SharedPreferences throws ClassCastException if the key holds a value of another type. The
     * same holds for the other getters.
     */
    public int getInt(String key, int def) {
        return prefs.getInt(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return prefs.getBoolean(key, def);
    }

    public long getLong(String key, long def) {
        return prefs.getLong(key, def);
    }

    public float getFloat(String key, float def) {
        return prefs.getFloat(key, def);
    }

    /**
     * Static shortcut that returns the saved ARGB color int, or white when none was saved.
     */
    public static int getTextColor() {
        return getInstance().getInt(KEY_TEXT_COLOR, Color.WHITE);
    }

    public SharedPreferences getExtraPrefs() {
        return extraPrefs;
    }

}
