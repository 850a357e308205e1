/*
 * Empty support-library Fragment subclass; the color, font and wallpaper tab fragments extend it.
 */
package com.zalratec.lockscreen.locker.fragment;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
}
