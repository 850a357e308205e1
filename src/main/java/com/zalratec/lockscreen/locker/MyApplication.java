package com.zalratec.lockscreen.locker;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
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
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheOnDisk(false)
                .cacheInMemory(false)
                .displayer(new FadeInBitmapDisplayer(400))
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY)
                .build();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        // Disk cache limit is 52428800 bytes, which is 50 MB; LIFO loads the most recently
        // requested images first.
        config.threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new WeakMemoryCache())
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .threadPoolSize(5)
                .diskCacheSize(52428800)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(options)
                .writeDebugLogs();

        //Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }
}
