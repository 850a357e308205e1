package com.zalratec.lockscreen.locker.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen measurements shared by the keypads and the thumbnail grids.
 */
public class ScreenUtils {

    /**
     * The display size in pixels, as a new Point the caller may change.
     */
    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }
}
