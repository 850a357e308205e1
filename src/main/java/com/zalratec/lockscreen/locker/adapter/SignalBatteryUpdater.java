/*
 * Keeps three status icons current in a small view group: wifi strength, cellular strength and
 * battery level. The constructor picks the icons out of the root view's first three children.
 * start registers a telephony listener that redraws the cellular icon whenever signal strength
 * changes, and it posts run. run refreshes wifi and battery and then reposts itself on the root
 * view every refreshInterval milliseconds. stop unregisters the listener and removes pending runs
 * from both the handler and the root view.
 */
package com.zalratec.lockscreen.locker.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.neroxial.blackpink.R;

public class SignalBatteryUpdater implements Runnable {

    /**
     * Index 0 is the off icon; getWifiLevel asks for wifiIcons.length (6) levels, so its result
     * 0–5 indexes this array directly.
     */
    private static int[] wifiIcons = {
            R.drawable.ic_signal_wifi_off_black_24dp,
            R.drawable.ic_signal_wifi_0_bar_24dp,
            R.drawable.ic_signal_wifi_1_bar_24dp,
            R.drawable.ic_signal_wifi_2_bar_24dp,
            R.drawable.ic_signal_wifi_3_bar_24dp,
            R.drawable.ic_signal_wifi_4_bar_24dp
    };
    /**
     * Five entries, matching toSignalLevel's range 0–4.
     */
    private static int[] cellularIcons = {
            R.drawable.ic_signal_cellular_0_bar_black_24dp,
            R.drawable.ic_signal_cellular_1_bar_black_24dp,
            R.drawable.ic_signal_cellular_2_bar_black_24dp,
            R.drawable.ic_signal_cellular_3_bar_black_24dp,
            R.drawable.ic_signal_cellular_4_bar_black_24dp
    };
    /**
     * Seven entries from lowest to full. getBatteryState scales the charge onto 0–6, and the same
     * index is used here and in chargingIcons, so both arrays must keep the same length and order.
     */
    private static int[] batteryIcons = {
            R.drawable.ic_battery_20_black_24dp,
            R.drawable.ic_battery_30_black_24dp,
            R.drawable.ic_battery_50_black_24dp,
            R.drawable.ic_battery_60_black_24dp,
            R.drawable.ic_battery_80_black_24dp,
            R.drawable.ic_battery_90_black_24dp,
            R.drawable.ic_battery_full_black_24dp
    };
    private static int[] chargingIcons = {
            R.drawable.ic_battery_charging_20_black_24dp,
            R.drawable.ic_battery_charging_30_black_24dp,
            R.drawable.ic_battery_charging_50_black_24dp,
            R.drawable.ic_battery_charging_60_black_24dp,
            R.drawable.ic_battery_charging_80_black_24dp,
            R.drawable.ic_battery_charging_90_black_24dp,
            R.drawable.ic_battery_charging_full_black_24dp
    };

    /**
     * Delay in milliseconds between wifi and battery refreshes.
     */
    private static int refreshInterval = 300;

    private View rootView = null;
    private ImageView wifiView;
    private ImageView cellularView;
    private ImageView batteryView;
    private Context context;
    WifiInfo wifiInfo = null;
    NetworkInfo networkInfo;
    Handler handler;

    /**
     * Called on signal-strength updates from TelephonyManager once startListening registers it;
     * the cellular icon is set only here, never in run.
     */
    private PhoneStateListener phoneListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            cellularView.setVisibility(View.VISIBLE);
            int level = toSignalLevel(signalStrength.getGsmSignalStrength());
            cellularView.setImageResource(cellularIcons[level]);
        }
    };

    public SignalBatteryUpdater(View root) {
        rootView = root;
        context = root.getContext();
        bindViews();
    }

    private boolean isUnsupported() {
        // True below API 21 or with no root view; start, stop and bindViews act only when this is
        // false.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || rootView == null;
    }

    /**
     * Maps an ASU value to 0–4: 0–2 and 99 (the GSM unknown value) give 0, 3–4 give 1, 5–7 give 2,
     * 8–11 give 3, and 12 and up give 4. For example, asu 10 fails the >= 12 test and passes >= 8,
     * giving 3.
     */
    public int toSignalLevel(int asu) {
        if (asu <= 2 || asu == 99) return 0;
        if (asu >= 12) return 4;
        else if (asu >= 8) return 3;
        else if (asu >= 5) return 2;
        else return 1;
    }

    private void bindViews() {
        if (!isUnsupported()) {
            // Assumes the root is a ViewGroup whose children 0, 1 and 2 are the wifi, cellular and
            // battery ImageViews, in that order; any other layout makes these casts fail.
            ViewGroup rootGroup = (ViewGroup) rootView;
            wifiView = (ImageView) rootGroup.getChildAt(0);
            cellularView = (ImageView) rootGroup.getChildAt(1);
            batteryView = (ImageView) rootGroup.getChildAt(2);
        }
    }

    private void startListening() {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    private void stopListening() {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    private void updateWifi() {
        wifiView.setVisibility(View.VISIBLE);
        int level = getWifiLevel();
        wifiView.setImageResource(wifiIcons[level]);
    }

    private void updateBattery() {
        Object[] batteryState = getBatteryState();
        // getBatteryState returns boxed values, so these casts unbox the Integer index and the
        // Boolean flag.
        int level = (int) batteryState[0];
        if ((boolean) batteryState[1]) {
            batteryView.setImageResource(chargingIcons[level]);
        } else batteryView.setImageResource(batteryIcons[level]);
    }

    public void start() {
        if (!isUnsupported()) {
            startListening();
            if (handler == null) {
                // Created on the first start only. new Handler() binds to the calling thread's
                // Looper, so start must run on a thread that has one, such as the main thread.
                handler = new Handler();
            }
            // The first run goes through this handler; run posts every later one on rootView.
            handler.post(this);
        }
    }

    public void stop() {
        if (!isUnsupported()) {
            handler.removeCallbacks(this);
            // run() reposts itself through the root view
            rootView.removeCallbacks(this);
            clearPhoneListener();
            stopListening();
        }
    }

    @Override
    public void run() {
        updateWifi();
        updateBattery();

        rootView.postDelayed(this, refreshInterval);
    }

    public int getWifiLevel() {
        // The connection info is fetched on every refresh, so each RSSI reading is current.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        wifiInfo = wifiManager.getConnectionInfo();
        int numberOfLevels = wifiIcons.length;
        // calculateSignalLevel maps the RSSI in dBm onto 0..numberOfLevels-1, here 0–5.
        return WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
    }

    private boolean isWifiConnected() {
        // Fetched on every call like wifiInfo, so the connected state is current.
        ConnectivityManager connManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return networkInfo.isConnected();
    }

    // returns {battery icon index, charging flag}
    public Object[] getBatteryState() {
        // Registering a null receiver for the sticky ACTION_BATTERY_CHANGED broadcast returns its
        // last intent without subscribing.
        Intent batteryIntent = context.registerReceiver(null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        // A full battery counts as charging, so it shows the charging-full icon.
        boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;

        if (level != -1 && scale != -1) {
            // For example, level 50 of scale 100 gives rate 0.5, and 0.5 × 6 = 3.0, which is index
            // 3. The cast truncates, so 99/100 gives 5.94 and index 5; only a full charge reaches
            // index 6.
            float rate = (float) level / (float) scale;
            float percent = rate * (batteryIcons.length - 1);

            return new Object[]{(int) percent, isCharging};
        } else {
            // When either extra is missing, the middle icon is used: 7 / 2 = 3.
            return new Object[]{batteryIcons.length / 2, isCharging};
        }
    }

    public void clearPhoneListener() {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }
}
