package com.zalratec.lockscreen.locker;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.c.a.a.b.a.h;
import com.c.a.b.a.d;
import com.c.a.b.a.g;
import com.c.a.b.c.c;
import com.c.a.b.c_2;
import com.c.a.b.d_2;
import com.c.a.b.e_2;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;
import com.zalratec.lockscreen.locker.receiver.LockScreenService;

public class MyApplication extends Application {

    public static final boolean DEBUG_ENABLED = true;

    @Override
    public void onCreate() {
        super.onCreate();
        initImageLoader();
        PreferenceStore.init(this);
        // Restarts the lock service at process start when it was enabled; PreferenceStore must be
        // initialised first.
        boolean enable = PreferenceStore.getInstance().getBoolean("KEY_ENABLE_LOCK_SCREEN", false);
        if (enable) {// start service
            Intent lockScreenrIntent = new Intent(this, LockScreenService.class);
            // From API 26 a background start must be a foreground service start, otherwise the
            // system throws.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getApplicationContext().startForegroundService(lockScreenrIntent);
            } else {
                startService(lockScreenrIntent);
            }
        }
    }

    private void initImageLoader() {
        // RGB_565 uses 2 bytes per pixel instead of 4, halving decoded bitmap memory.
        c_2 options = new c_2.a()
                .d(false)
                .b(false)
                .a(new c(400))
                .e(true)
                .a(true)
                .a(Bitmap.Config.RGB_565)
                .a(d.EXACTLY)
                .d();
        e_2.a config = new e_2.a(this);
        // Disk cache limit is 52428800 bytes, which is 50 MB; LIFO loads the most recently
        // requested images first.
        config.b(3)
                .a()
                .a(new h())
                .b(new com.c.a.a.a.b.c())
                .a(5)
                .f(52428800)
                .a(g.LIFO)
                .a(options)
                .b();

        //Initialize ImageLoader with configuration.
        d_2.a().a(config.c());
    }
}
