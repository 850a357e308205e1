/*
 * Picks one of fourteen drawables for a battery percentage and charging flag and sets it on the
 * given ImageView.
 */
package com.zalratec.lockscreen.locker.battery;

import android.widget.ImageView;

import com.neroxial.blackpink.R;

public class BatteryIconHelper {
    /**
     * The bands are tested from the top down with inclusive upper bounds. So 20 shows the 20 icon,
     * 21 the 30 icon, 55 the 60 icon and 95 the 90 icon. A negative level lands in the lowest
     * band.
     */
    public static void setBatteryIcon(ImageView icon,int level,boolean charging){
        if(level<=20){
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_20_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_20_24dp);
            }
        }else if(level<=30){
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_30_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_30_24dp);
            }
        }else if(level<=50){
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_50_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_50_24dp);
            }
        }else if(level<=60){
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_60_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_60_24dp);
            }
        }else if(level<=80){
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_80_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_80_24dp);
            }
        }else if(level<100){
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_90_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_90_24dp);
            }
        }else{
            if(charging){
                icon.setImageResource(R.drawable.ic_battery_charging_full_24dp);
            }else{
                icon.setImageResource(R.drawable.ic_battery_full_24dp);
            }
        }
    }
}
