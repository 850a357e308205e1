package com.zalratec.lockscreen.locker;

import android.content.Context;
import android.support.annotation.af;

import com.a.a.f_2;
import com.a.a.g.c;
import com.a.a.g_2;
import com.a.a.n;

/**
 * Both hooks are empty, so the library runs with its default builder settings and registry.
 */
public class GlideConfiguration implements c {
    @Override
    public void a(Context context, g_2 builder) {

    }

    @Override
    public void a(@af Context context, @af f_2 registry, @af n components) {

    }
}
