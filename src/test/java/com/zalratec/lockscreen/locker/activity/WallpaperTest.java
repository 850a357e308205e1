/*
 * Runs the wallpaper flow under Robolectric with native graphics against a WallpaperServer serving
 * local image files. It lists a category, loads thumbnails, opens and applies an image, then
 * checks the stored image and wallpaper type. It also covers a picked device image, the live
 * wallpaper service, an empty category, a server error and a missing image. await polls a
 * condition while running main-looper work posted from background threads. apply drives
 * SetWallpaperActivity from the apply click to its result toast, and assertLockBackground checks
 * the successful outcome. The last test swaps the server URL through the wallpaper.server system
 * property and sets it back.
 */
package com.zalratec.lockscreen.locker.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.PixelCopy;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.Request;
import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.MainActivity;
import com.zalratec.lockscreen.locker.livewallpaper.LiveWallpaper;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.wallpaper.WallpaperListTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import wallpapers.WallpaperServer;

/** Wallpaper lists from the stand-in server, thumbnails, and applying one as the lock background. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {

    /**
     * Base URL returned by WallpaperServer.start. The expected image URLs are built from it.
     */
    private final String server;

    public WallpaperTest() throws Exception {
        // Runs in the constructor, so a server is started once for each test method, serving the
        // files under stubs/wallpapers.
        server = WallpaperServer.start(new File("stubs/wallpapers"));
    }

    /** Lets background threads finish and runs what they posted to the main looper. */
    private static void await(BooleanSupplier done) throws Exception {
        // At most 200 rounds of 50 ms, about 10 s. The final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Apply saves the image; returns the activity once it has dismissed its progress dialog. */
    private static SetWallpaperActivity apply(Intent intent) throws Exception {
        // The intent becomes the activity's launch intent, carrying the KEY_WP_TYPE and
        // KEY_WP_URL_IMG extras.
        SetWallpaperActivity activity = Robolectric.buildActivity(SetWallpaperActivity.class, intent).setup().get();
        // Clears earlier toasts, so the wait below ends only on this apply's own toast.
        ShadowToast.reset();
        activity.findViewById(R.id.btn_apply).performClick();
        // Runs pending fragment transactions, so a dialog added through one exists before the
        // latest dialog is looked up.
        activity.getFragmentManager().executePendingTransactions();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The toast marks the end of the save, whether it succeeded or failed. The progress dialog
        // must be gone by then.
        await(() -> ShadowToast.getLatestToast() != null);
        assertFalse(progress.isShowing());
        return activity;
    }

    /**
     * Checks the success toast, that the activity is finishing and the stored type. It then
     * compares the image read back through LiveWallpaper with the file, by size and at one sample
     * pixel.
     */
    private static void assertLockBackground(Activity activity, String file, int type) {
        Bitmap expected = BitmapFactory.decodeFile(file);
        Bitmap shown = LiveWallpaper.readWallpaper(activity);
        assertEquals(activity.getString(R.string.wallpaper_applied), ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(type, PreferenceStore.getInstance().getInt(PreferenceStore.KEY_WP_TYPE, 0));
        assertEquals(expected.getWidth(), shown.getWidth());
        assertEquals(expected.getHeight(), shown.getHeight());
        int e = expected.getPixel(90, 160), s = shown.getPixel(90, 160);
        // Compares the blue, green and red bytes (shifts 0, 8 and 16) and skips alpha. Each may
        // differ by up to 8 because RGB_565 keeps only 5 or 6 bits per channel. For example, red
        // 0xff may read back as 0xf8, a difference of 7.
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals((e >> shift) & 0xff, (s >> shift) & 0xff, 8);  // stored as RGB_565
        }
    }

    @Test
    public void tabListsThumbnailsAndTapOpensIt() throws Exception {
        // AsyncTasks are queued instead of run, so the loading view can be checked before the list
        // arrives.
        List<Runnable> tasks = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_wallpaper).performClick();
        // The intent MainActivity started is replayed to build WallpaperActivity2, so any extras
        // it sets reach the list screen.
        WallpaperActivity2 activity = Robolectric.buildActivity(WallpaperActivity2.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View loading = activity.findViewById(R.id.loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        // Running the queued tasks fetches the list. Idling then delivers the result on the main
        // thread, where the loading view must be hidden.
        tasks.forEach(Runnable::run);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, loading.getVisibility());

        RecyclerView grid = activity.findViewById(R.id.recycle_view);
        // The category has two images. Row 1 is the second one, which the tap below must open as
        // featured/2.png.
        assertEquals(2, grid.getAdapter().getItemCount());
        View item = grid.getChildAt(1);
        ImageView thumb = item.findViewById(R.id.image_view);
        // The thumbnail's tag holds the image loader's Request. Waiting for it to complete lets
        // the download finish before the tap.
        Request request = (Request) thumb.getTag();
        await(request::isComplete);

        // A DOWN and an UP 50 ms later at (10, 10) inside the row make a tap through the real
        // touch path rather than performClick.
        long t = SystemClock.uptimeMillis();
        item.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        item.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        View window = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Fifty frames with 10 ms of idling each, about 500 ms, let the click posted by the tap
        // and any animation run. The copied pixels are never checked.
        for (int frame = 0; frame < 50; frame++) {  // the screen rendered as a device does, through display lists
            PixelCopy.request(activity.getWindow(), screen, result -> { }, new Handler(getMainLooper()));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetWallpaperActivity.class.getName(), open.getComponent().getClassName());
        // Type 2 is expected for an image from the server list. The device-picked image below
        // expects 1.
        assertEquals(2, open.getIntExtra("KEY_WP_TYPE", 0));
        assertEquals(server + "/featured/2.png", open.getStringExtra("KEY_WP_URL_IMG"));

        assertLockBackground(apply(open), "stubs/wallpapers/featured/2.png", 2);
    }

    @Test
    public void pictureFromDeviceBecomesLockBackground() throws Exception {
        WallpaperActivity2 activity = Robolectric.buildActivity(WallpaperActivity2.class).setup().get();
        // The pick-image menu item must ask for any image through ACTION_GET_CONTENT.
        shadowOf(activity).clickMenuItem(R.id.menu_pick_image);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());
        Uri picture = Uri.fromFile(new File("stubs/wallpapers/loves/1.png").getAbsoluteFile());
        // Returns the file URI as the picker's result. The activity must pass it on unchanged as
        // the image URL, with type 1.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, open.getIntExtra("KEY_WP_TYPE", 0));
        assertEquals(picture.toString(), open.getStringExtra("KEY_WP_URL_IMG"));

        assertLockBackground(apply(open), "stubs/wallpapers/loves/1.png", 1);

        // The system lists the app as a live wallpaper the way the wallpaper picker does.
        ResolveInfo service = activity.getPackageManager().resolveService(
                new Intent(WallpaperService.SERVICE_INTERFACE), PackageManager.GET_META_DATA);
        assertEquals(LiveWallpaper.class.getName(), new WallpaperInfo(activity, service).getServiceName());
        assertEquals(Manifest.permission.BIND_WALLPAPER, service.serviceInfo.permission);

        // A new surface size is redrawn even when no visibility change follows.
        WallpaperService.Engine engine = Robolectric.buildService(LiveWallpaper.class).create().get().onCreateEngine();
        // Drains work queued while the engine was created, so the check below sees only what the
        // size change posts.
        shadowOf(getMainLooper()).idle();
        engine.onSurfaceChanged(engine.getSurfaceHolder(), PixelFormat.RGBX_8888, 300, 600);
        // The looper must have work pending after onSurfaceChanged.
        assertFalse(shadowOf(getMainLooper()).isIdle());
    }

    @Test
    public void emptyCategoryAndMissingImage() throws Exception {
        List<List<String>> lists = new ArrayList<>();
        List<String> errors = new ArrayList<>();
        WallpaperListTask.WallpaperListener listener = new WallpaperListTask.WallpaperListener() {
            public void onResult(List<String> urls) { lists.add(urls); }
            public void onError() { errors.add("error"); }
        };
        // The category at index 6 must come back as an empty list through onResult, not as an
        // error.
        new WallpaperListTask(6).setListener(listener).execute();
        await(() -> !lists.isEmpty());
        assertEquals(0, lists.get(0).size());
        // A server error reaches onError, not an empty result.
        System.setProperty("wallpaper.server", server + "/missing");
        new WallpaperListTask(1).setListener(listener).execute();
        await(() -> !errors.isEmpty());
        // Still one result, so the failing request delivered no second onResult.
        assertEquals(1, lists.size());
        // Set back to this test's server before the apply step below.
        System.setProperty("wallpaper.server", server);

        // Type 1 is stored first, so the final check shows that a failed apply leaves the previous
        // type in place.
        PreferenceStore.getInstance().putInt(PreferenceStore.KEY_WP_TYPE, 1);
        // animals/3.png is not on the server, so saving fails and the failure toast is expected.
        SetWallpaperActivity activity = apply(new Intent().putExtra("KEY_WP_TYPE", 2)
                .putExtra("KEY_WP_URL_IMG", server + "/animals/3.png"));
        assertEquals(activity.getString(R.string.wallpaper_failed), ShadowToast.getTextOfLatestToast());
        // On failure the activity does not finish.
        assertFalse(activity.isFinishing());
        assertEquals(1, PreferenceStore.getInstance().getInt(PreferenceStore.KEY_WP_TYPE, 0));
    }
}
