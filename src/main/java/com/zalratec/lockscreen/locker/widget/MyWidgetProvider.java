/*
 * Makes every home-screen widget instance open MainActivity when its icon is tapped, passing two
 * boolean extras along.
 */
package com.zalratec.lockscreen.locker.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.neroxial.blackpink.R;
import com.zalratec.lockscreen.locker.MainActivity;

public class MyWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int currentWidgetId : appWidgetIds) {
            Intent intent = new Intent(context, MainActivity.class);

            intent.putExtra("SHOW_ADS_ON_BACK", false);
            intent.putExtra("SHOW_MY_ADS_NOW", true);
            // The same request code 0 and an equal intent for every widget yield one shared
            // PendingIntent; extras are not part of that match, and with flags 0 an existing one
            // is reused unchanged.
            PendingIntent pendingIntent = PendingIntent.getActivity
                    (context, 0, intent, 0);
            RemoteViews views = new RemoteViews(context.getPackageName(),
                    R.layout.appwidget_provider_layout);
            views.setOnClickPendingIntent(R.id.ic_launcher, pendingIntent);
            // Each widget id gets its own RemoteViews update; an empty id array means nothing is
            // updated.
            appWidgetManager.updateAppWidget(currentWidgetId, views);
        }
    }
}
