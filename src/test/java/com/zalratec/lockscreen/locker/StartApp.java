/*
 * Runs the app once under Robolectric with native graphics, so drawing produces real pixels that
 * can be saved. WallpaperServer is started on stubs/wallpapers before the activity is built. The
 * decor view is then measured and laid out at an exact 1080 by 1920 and drawn into a bitmap of the
 * same size. After the PNG is written, printTexts walks the view tree and prints the visible
 * texts.
 */
package com.zalratec.lockscreen.locker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import wallpapers.WallpaperServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command: Robolectric stands in for the device. The app is started, MainActivity is
 * launched as a launcher would, and the screen is saved to target/main-screen.png with its texts
 * printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        WallpaperServer.start(new File("stubs/wallpapers"));
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        // EXACTLY forces the full 1080 by 1920 size whatever the layout asks for, so the drawing
        // fills the bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream throws FileNotFoundException if the target directory does not exist.
        // Quality 100 has no effect on PNG, which is lossless.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/main-screen.png; texts on the screen:");
        printTexts(root);
    }

    /**
     * Pre-order, depth-first walk that prints parents before children. isShown excludes views
     * hidden by themselves or an ancestor, and empty texts are skipped.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
