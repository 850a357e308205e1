package com.zalratec.lockscreen.locker.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.neroxial.blackpink.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.zalratec.lockscreen.locker.fragment.ProgressDialogFragment;
import com.zalratec.lockscreen.locker.helper.LockSymbolAnimator;
import com.zalratec.lockscreen.locker.livewallpaper.LiveWallpaper;
import com.zalratec.lockscreen.locker.prefs.PreferenceStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Previews one image and, on Apply, saves it where LiveWallpaper and the lock screen read it.
 */
public class SetWallpaperActivity extends AppCompatActivity implements View.OnClickListener {

    private int wallpaperType = 2;
    private String imageUrl = null;
    private ProgressDialogFragment progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LockSymbolAnimator.applyLanguage(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_wallpaper);
        wallpaperType = getIntent().getIntExtra(PreferenceStore.KEY_WP_TYPE, 2);
        imageUrl = getIntent().getStringExtra("KEY_WP_URL_IMG");
        ImageLoader.getInstance().displayImage(imageUrl, (ImageView) findViewById(R.id.preview));
        findViewById(R.id.btn_apply).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        progressDialog = new ProgressDialogFragment();
        progressDialog.show(getFragmentManager(), "saving");
        ImageLoader.getInstance().loadImage(imageUrl, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                try {
                    saveWallpaper(loadedImage);
                    PreferenceStore.getInstance().putInt(PreferenceStore.KEY_WP_TYPE, wallpaperType);
                    showResult(R.string.wallpaper_applied);
                    finish();
                } catch (IOException e) {
                    showResult(R.string.wallpaper_failed);
                }
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                showResult(R.string.wallpaper_failed);
            }
        });
    }

    private void saveWallpaper(Bitmap bitmap) throws IOException {
        File file = LiveWallpaper.wallpaperFile(this, wallpaperType);
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
    }

    private void showResult(int messageId) {
        progressDialog.dismissAllowingStateLoss();
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }
}
