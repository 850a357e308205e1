/*
 * Downloads a plain-text wallpaper list, one entry per line, for the featured set or one of six
 * categories, and hands the lines to a listener. buildUrl turns the category number into a path,
 * and doInBackground reads every line of the response off the main thread. onPostExecute then
 * passes the lines to onResult, or reports onError. With no listener set, the result is dropped.
 */
package com.zalratec.lockscreen.locker.wallpaper;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class WallpaperListTask extends AsyncTask<Void, Void, List<String>> {

    /**
     * The list server's address; the system property "wallpaper.server" points runs and tests
     * elsewhere.
     */
    private static final String BASE_URL = "https://wallpapers.example";

    private static final String FEATURED_URL = "/wallpaper_featured.txt";

    private static final String CATEGORY_URL_FORMAT = "/wallpaper_%s.txt";

    private static final String CATEGORY_LOVES = "loves";

    private static final String CATEGORY_ANIMALS = "animals";

    private static final String CATEGORY_FLOWERS = "flowers";

    private static final String CATEGORY_LANDSCAPE = "landscape";

    private static final String CATEGORY_FESTIVAL = "festival";

    private static final String CATEGORY_OTHERS = "others";

    private WallpaperListener listener = null;

    public interface WallpaperListener {
        void onResult(List<String> urls);

        void onError();
    }

    public WallpaperListTask() {
    }

    /**
     * 0 means featured and 1 to 6 the categories. The no-argument constructor leaves it at 0.
     */
    private int category = 0;

    public WallpaperListTask(int category) {
        this.category = category;
    }

    private String buildUrl() {
        // Numbers outside 0 to 6 match no case and keep the featured path.
        String url = FEATURED_URL;
        switch (category) {
            case 0:
                url = FEATURED_URL;
                break;
            case 1:
                url = String.format(CATEGORY_URL_FORMAT, CATEGORY_LOVES);
                break;
            case 2:
                url = String.format(CATEGORY_URL_FORMAT, CATEGORY_ANIMALS);
                break;
            case 3:
                url = String.format(CATEGORY_URL_FORMAT, CATEGORY_FLOWERS);
                break;
            case 4:
                url = String.format(CATEGORY_URL_FORMAT, CATEGORY_LANDSCAPE);
                break;
            case 5:
                url = String.format(CATEGORY_URL_FORMAT, CATEGORY_FESTIVAL);
                break;
            case 6:
                url = String.format(CATEGORY_URL_FORMAT, CATEGORY_OTHERS);
                break;
        }
        // For example, category 3 with no property set gives BASE_URL followed by
        // "/wallpaper_flowers.txt".
        return System.getProperty("wallpaper.server", BASE_URL) + url;
    }
    @Override
    protected List<String> doInBackground(Void... params) {

        // On any failure null is returned, and onPostExecute calls onError instead of onResult.
        List<String> lines = new ArrayList<String>();
        BufferedReader reader = null;
        try {
            URL url = new URL(buildUrl());
            URLConnection cn = url.openConnection();
            // Decoded with the platform default charset, which is UTF-8 on Android.
            reader = new BufferedReader(new InputStreamReader(cn.getInputStream()));
            String line = null;
            // Lines are kept as read, blank ones included. An empty response gives an empty list,
            // which counts as success.
            do {
                line = reader.readLine();
                if (line != null) {
                    lines.add(line);
                } else {
                    break;
                }
            } while (true);
        } catch (Exception e) {
            e.printStackTrace();
            lines = null;
        } finally {
            // Closing the reader closes the connection's stream as well.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return lines;
    }

    /**
     * Returns this so the call can be chained before execute.
     */
    public WallpaperListTask setListener(WallpaperListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onPostExecute(List<String> strings) {
        super.onPostExecute(strings);
        if (listener != null) {
            if (strings == null) {
                listener.onError();
            } else {
                listener.onResult(strings);
            }
        }
    }
}
