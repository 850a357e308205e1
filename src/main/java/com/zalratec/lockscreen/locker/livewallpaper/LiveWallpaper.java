/*
 * Runs a live wallpaper whose engine paints one static image, scaled to cover the surface.
 * readWallpaper picks the source from the wallpaper-type preference, and fitBitmap scales it to
 * the surface size recorded in onSurfaceChanged. drawFrame paints the result each time redrawTask
 * runs. Redraws are posted on the engine's Handler when the engine is built, when it becomes
 * visible and when the surface size changes. They are removed when it is hidden or its surface is
 * destroyed.
 */
package com.zalratec.lockscreen.locker.livewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

import java.io.File;

public class LiveWallpaper extends WallpaperService{

    public static final String SETTINGS_NAME = "livewallpapersettings";

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        return new WallpaperEngine();
    }

    /**
     * Returns the drawable's own bitmap when it is a BitmapDrawable holding one. Otherwise it
     * renders the drawable into a new ARGB_8888 bitmap of its intrinsic size.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) drawable;
            if (bd.getBitmap() != null) {
                return bd.getBitmap();
            }
        }

        final Bitmap bitmap;
        // A drawable with no intrinsic size, such as a ColorDrawable, which reports -1, is drawn
        // into a 1x1 bitmap holding just its color.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888); // Single color bitmap will be created of 1x1 pixel
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }


        final Canvas canvas = new Canvas(bitmap);
        // The bounds must match the canvas, or the drawable would draw at whatever bounds it had
        // before.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales the bitmap to cover a width-by-height area, keeping its aspect ratio and centering
     * it, so any overflow is cropped equally from both sides. Note that height comes before width
     * in the parameters.
     */
    public static Bitmap fitBitmap(Bitmap bitmap,int height,int width) {
        int bwidth = bitmap.getWidth();
        int bheight = bitmap.getHeight();
        float xrator = (float) width / bwidth;
        float yrator = (float) height / bheight;

        // The larger ratio makes both sides fill the target. For example, a 1000x500 bitmap into
        // 1080x1920 gives xrator 1.08 and yrator 3.84. It is scaled to 3840x1920 with sx = (1080 -
        // 3840) / 2 = -1380, so only its middle 1080 columns show.
        float rator = Math.max(xrator, yrator);
        float swidth = bwidth * rator;
        float sheight = bheight * rator;

        float sx = (width - swidth) / 2;
        float sy = (height - sheight) / 2;

        RectF bf = new RectF(sx, sy, sx + swidth, sy + sheight);

        // Width and height must be positive, since createBitmap throws IllegalArgumentException
        // for a zero size.
        Bitmap bitmap1 = Bitmap.createBitmap(width, height, bitmap.getConfig());

        Canvas canvas = new Canvas(bitmap1);
        canvas.drawBitmap(bitmap, null, bf, null);

        return bitmap1;
    }


    /**
     * Type 1 reads a locally chosen file, type 2 a downloaded one, and anything else the
     * built-in image. A missing or undecodable file also falls back to the built-in image. The
     * lock screen shows the same image.
     */
    public static Bitmap readWallpaper(Context context) {
        Bitmap bitmap = null;
        int wptype = 0;
        // init does nothing after its first call, so calling it on every read only ensures the
        // store has its preferences before getInt.
        PreferenceStore.init(context);
        wptype = PreferenceStore.getInstance().getInt(PreferenceStore.KEY_WP_TYPE,0);
        if (wptype == 1) {
            File file = wallpaperFile(context, 1);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        } else if (wptype == 2) {
            File file = wallpaperFile(context, 2);
            if (file.exists()) {
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            }
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_bg);
        }
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),R.drawable.ic_bg);
        }
        return bitmap;
    }

    /**
     * Where a wallpaper of the given type is kept: files/wp/bg_lck for a picture from the device
     * (type 1), files/wp/bg_lck_internet for a downloaded one (type 2).
     */
    public static File wallpaperFile(Context context, int wptype) {
        return new File(context.getFilesDir() + "/wp/", wptype == 1 ? "bg_lck" : "bg_lck_internet");
    }

    class WallpaperEngine extends Engine {

        private int surfaceWidth = 0;

        private int surfaceHeight = 0;

        private boolean visible = true;

        /**
         * The no-argument Handler binds to the looper of the thread that builds the engine, so
         * redrawTask always runs on that thread.
         */
        private final Handler handler = new Handler();

        public WallpaperEngine() {
            super();
            PreferenceManager.getDefaultSharedPreferences(LiveWallpaper.this);
            handler.post(redrawTask);
        }

        private final Runnable redrawTask = new Runnable() {
            @Override
            public void run() {
                drawFrame();
                LiveWallpaper.this.stopSelf();
            }
        };

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Stored so that drawFrame skips painting while the wallpaper is hidden.
            this.visible = visible;
            if (visible) {
                handler.post(redrawTask);
            } else {
                // Removing queued posts keeps a pending draw from running after the wallpaper is
                // hidden.
                handler.removeCallbacks(redrawTask);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            this.visible = false;
            // Cleared so that a draw which still reaches drawFrame does not touch a surface that
            // is gone.
            handler.removeCallbacks(redrawTask);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Recorded so loadWallpaperBitmap can scale to the real surface size; a new size is
            // redrawn at once, as no visibility change may follow it.
            surfaceWidth = width;
            surfaceHeight = height;
            super.onSurfaceChanged(holder, format, width, height);
            handler.post(redrawTask);
        }

        /**
         * Decodes and scales from scratch on each call, so a changed preference or file shows on
         * the next redraw.
         */
        private Bitmap loadWallpaperBitmap() {
            Bitmap bitmap = readWallpaper(LiveWallpaper.this);
            bitmap = fitBitmap(bitmap, surfaceHeight, surfaceWidth);
            return bitmap;
        }

        private void drawFrame() {
            final SurfaceHolder holder = getSurfaceHolder();
            Canvas c = null;
            if (visible) {
                try {
                    c = holder.lockCanvas();
                    // lockCanvas returns null when the surface is not ready, and then nothing is
                    // drawn.
                    if (c != null) {
                        c.save();
                        Bitmap bmp = loadWallpaperBitmap();
                        // Drawn at 0,0 with no further scaling, because fitBitmap already returned
                        // a bitmap of exactly the surface size.
                        c.drawBitmap(bmp, 0, 0, null);
                        c.restore();
                    }
                } finally {
                    // Posting in finally releases the surface lock even if decoding or drawing
                    // throws.
                    if (c != null) {
                        holder.unlockCanvasAndPost(c);
                    }
                }
                // Drops redraws queued while this one ran, so several triggers close together cost
                // one frame.
                handler.removeCallbacks(redrawTask);
            }
        }
    }

}
