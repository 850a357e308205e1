/*
 * Drives the app's style and settings screens under Robolectric. Each test checks what a user
 * action writes to the shared PreferenceStore and what the screen then shows, covering keypad
 * themes, text font and colour, the lock checkbox, the language list, the about entries and the
 * home-screen widget. Tests read and write through the one PreferenceStore instance.
 * freshSingletons hands that instance the current application's preferences before a test, and
 * releaseStore clears its initialized flag afterwards. RecyclerView rows are reached through
 * child, which drains the main looper first so pending layout has bound the row holders.
 */
package com.zalratec.lockscreen.locker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.MainActivity;
import com.zalratec.lockscreen.locker.fragment.ColorFragment;
import com.zalratec.lockscreen.locker.fragment.TextFontFragment;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.receiver.LockScreenService;
import com.zalratec.lockscreen.locker.widget.ImageLoader;
import com.zalratec.lockscreen.locker.widget.MyWidgetProvider;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StyleSettingsTest {

    /**
     * JUnit builds a new test instance for each test method, so this field and store are read
     * again for each test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PreferenceStore store = PreferenceStore.getInstance();

    // The store and Glide are process singletons that outlive a Robolectric test; each test gets
    // its own, and the next test's application opens a new store.
    @Before
    public void freshSingletons() {
        // Gives the singleton this application's preferences file, named after the package, before
        // any activity built below reads from it.
        store.setPrefs(app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE));
        ImageLoader.tearDown();
    }

    @After
    public void releaseStore() {
        // @After runs even when the test fails, so the flag is reset either way.
        store.setInitialized(false);
    }

    /**
     * Idles the main looper so the RecyclerView has laid out and bound pending rows, then returns
     * the row view at that position. findViewHolderForAdapterPosition returns null for a row that
     * is not laid out, so asking for such a row throws NullPointerException here.
     */
    private static View child(View recycler, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) recycler).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void keypadStyleTapStoresThemeAndMovesCheck() throws Exception {
        // setup() runs create, start, resume and visible, so the grid is attached and laid out
        // before rows are read.
        View grid = Robolectric.buildActivity(KeypadStyleActivity.class).setup().get()
                .findViewById(R.id.recycle_view);
        // With no theme stored, the first row is expected to be the checked one.
        assertEquals(View.VISIBLE, child(grid, 0).findViewById(R.id.img_checked).getVisibility());
        ImageView preview = child(grid, 0).findViewById(R.id.img_style);
        // The preview image loads off the main thread. This polls up to 200 times at 50 ms, about
        // 10 s, idling the looper each round so the loader's main-thread callback can set the
        // drawable.
        for (int i = 0; i < 200 && !(preview.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(preview.getDrawable() instanceof BitmapDrawable); // the asset, not the placeholder
        // Theme id expected in the store for each row, indexed by row position.
        int[] ids = {1990, 1994, 1993};
        // Taps go 2, 1, 0, so each tap moves the check away from the previous row. For example,
        // tapping row 1 must store ids[1] = 1994 and leave only row 1's check VISIBLE, with rows 0
        // and 2 GONE.
        for (int tapped : new int[]{2, 1, 0}) {
            // The click goes to the preview image inside the row, not to the row view itself.
            child(grid, tapped).findViewById(R.id.img_style).performClick();
            assertEquals(ids[tapped], store.getInt(PreferenceStore.KEY_CURRENT_THEME, 0));
            for (int i = 0; i < 3; i++) {
                assertEquals(i == tapped ? View.VISIBLE : View.GONE,
                        child(grid, i).findViewById(R.id.img_checked).getVisibility());
            }
        }
    }

    @Test
    public void textStyleFontAndColourAreStoredAndShown() {
        TextStyleActivity activity = Robolectric.buildActivity(TextStyleActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        ViewGroup tabs = activity.findViewById(R.id.tabs);
        // Clicking the tab view at index 1 must switch the pager to item 1.
        tabs.getChildAt(1).performClick();
        assertEquals(1, pager.getCurrentItem());
        View fonts = null, colours = null;
        // Both page fragments are found by type among the support fragment manager's fragments. A
        // page that was never created leaves its variable null, and the child calls below then
        // fail.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TextFontFragment) fonts = f.getView().findViewById(R.id.recycle_view);
            if (f instanceof ColorFragment) colours = f.getView().findViewById(R.id.recycle_view);
        }
        // Each colour row i must draw its circle in palette[i], read back from the
        // GradientDrawable background's colour state list.
        int[] palette = app.getResources().getIntArray(R.array.color_picker);
        for (int i = 0; i < palette.length; i++) {
            GradientDrawable circle = (GradientDrawable)
                    child(colours, i).findViewById(R.id.circle_view).getBackground();
            assertEquals(palette[i], circle.getColor().getDefaultColor());
        }
        // Picking row 3 must both store palette[3] as the text colour and recolour the sample text
        // straight away.
        child(colours, 3).findViewById(R.id.circle_view).performClick();
        TextView sample = activity.findViewById(R.id.sample_text);
        assertEquals(palette[3], store.getInt(PreferenceStore.KEY_TEXT_COLOR, 0));
        assertEquals(palette[3], sample.getCurrentTextColor());

        // Font rows are TextViews themselves. Row 1 must store font3.otf, and its typeface is what
        // the sample must then use.
        TextView font = (TextView) child(fonts, 1);
        font.performClick();
        assertEquals("font3.otf", store.getString(PreferenceStore.KEY_TEXT_FONT, null));
        assertEquals(font.getTypeface(), sample.getTypeface());

        // Reopened, the screen shows the stored choice.
        sample = Robolectric.buildActivity(TextStyleActivity.class).setup().get()
                .findViewById(R.id.sample_text);
        assertEquals(palette[3], sample.getCurrentTextColor());
        assertEquals(font.getTypeface(), sample.getTypeface());
    }

    /**
     * The settings fragment lives in the activity's content container and is held by the platform
     * fragment manager, not the support one.
     */
    private static PreferenceFragment settings(SettingsActivity activity) {
        return (PreferenceFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void lockCheckboxStartsAndStopsService() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = settings(activity);
        CheckBoxPreference lock = (CheckBoxPreference) fragment.findPreference("bsoft_enable_ls");
        // Drops service starts made during setup, so the assertion below sees only the start
        // caused by the click.
        shadowOf(activity).clearStartedServices();

        // The first click checks the box, which must start LockScreenService and store the flag as
        // true.
        lock.performClick(fragment.getPreferenceScreen());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(activity).getNextStartedService().getComponent().getClassName());
        assertTrue(store.getBoolean(PreferenceStore.KEY_ENABLE_LOCK_SCREEN, false));

        // The second click unchecks the box and must stop the service. Each getBoolean default is
        // the opposite of the expected value, so a missing key fails the check.
        lock.performClick(fragment.getPreferenceScreen());
        assertEquals(LockScreenService.class.getName(),
                shadowOf(activity).getNextStoppedService().getComponent().getClassName());
        assertFalse(store.getBoolean(PreferenceStore.KEY_ENABLE_LOCK_SCREEN, true));
    }

    @Test
    public void languageChoiceIsStoredAndAppliedToNextScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = settings(activity);
        ListPreference lang = (ListPreference) fragment.findPreference("bsoft_language");
        // Opens the list dialog. Idling lets it show before an item is clicked.
        lang.performClick(fragment.getPreferenceScreen());
        shadowOf(Looper.getMainLooper()).idle();
        // The entry is found by its value fr, so the order of the entries does not matter.
        shadowOf((AlertDialog) lang.getDialog()).clickOnItem(lang.findIndexOfValue("fr"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("fr", store.getString(PreferenceStore.KEY_LANG, null));
        // A language change must finish this activity and start a new SettingsActivity in its
        // place.
        assertTrue(activity.isFinishing());
        Intent restart = shadowOf(activity).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), restart.getComponent().getClassName());

        // Each screen opened afterwards switches to the stored language itself.
        for (Class<? extends Activity> screen : Arrays.<Class<? extends Activity>>asList(
                SettingsActivity.class, KeypadStyleActivity.class, TextStyleActivity.class)) {
            // Resets the configuration to English before building each screen, so a French locale
            // can only come from the activity applying the stored value.
            RuntimeEnvironment.setQualifiers("en");
            Activity shown = Robolectric.buildActivity(screen).setup().get();
            assertEquals("fr", shown.getResources().getConfiguration().getLocales().get(0).getLanguage());
        }
    }

    @Test
    public void aboutEntriesAndChangePasswordOpenTheirScreens() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        PreferenceFragment fragment = settings(activity);
        // Each click starts one activity. The intents are collected in click order and checked
        // afterwards.
        String[] keys = {"feedback_key", "fb_key", "tweet_key", "change_passwd_key"};
        Intent[] opened = new Intent[4];
        for (int i = 0; i < 4; i++) {
            fragment.findPreference(keys[i]).performClick(fragment.getPreferenceScreen());
            opened[i] = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_SENDTO, opened[0].getAction());
        // Feedback must open a SENDTO intent to the mailto: address from the email string, with
        // the app name as the subject.
        assertEquals("mailto:" + app.getString(R.string.bsoft_email), opened[0].getDataString());
        assertEquals(app.getString(R.string.app_name), opened[0].getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(Intent.ACTION_VIEW, opened[1].getAction());
        assertEquals(app.getString(R.string.fb_page), opened[1].getDataString());
        assertEquals(Intent.ACTION_VIEW, opened[2].getAction());
        assertEquals(app.getString(R.string.twitter_page), opened[2].getDataString());
        assertEquals(SetPasswordActivity.class.getName(), opened[3].getComponent().getClassName());
        // The default true means the extra must be present and set to false when the password
        // screen is opened from settings.
        assertFalse(opened[3].getBooleanExtra("KEY_NEED_START_SERVICE", true));
    }

    @Test
    public void widgetIsRegisteredAndTapOpensApp() throws Exception {
        // Finds the app's receiver for APPWIDGET_UPDATE, as a launcher would. GET_META_DATA makes
        // the provider XML id readable, and get(0) throws if no receiver is declared.
        ResolveInfo receiver = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()),
                PackageManager.GET_META_DATA).get(0);
        assertEquals(MyWidgetProvider.class.getName(), receiver.activityInfo.name);
        int xml = receiver.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        XmlResourceParser parser = app.getResources().getXml(xml);
        while (!"appwidget-provider".equals(parser.getName())) parser.next();
        int layout = parser.getAttributeResourceValue(
                "http://schemas.android.com/apk/res/android", "initialLayout", 0);
        assertEquals(R.layout.appwidget_provider_layout, layout);

        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        // Robolectric creates a widget instance for the provider with that layout. Tapping its
        // icon must start MainActivity through the application context.
        int id = shadowOf(manager).createWidget(MyWidgetProvider.class, layout);
        shadowOf(manager).getViewFor(id).findViewById(R.id.ic_launcher).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }
}
