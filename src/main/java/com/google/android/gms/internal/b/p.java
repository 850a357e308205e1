package com.google.android.gms.internal.b;

final class p extends l {

    @Override
    public final void a(Throwable killer, Throwable target) {
        // Delegates the attach step to a helper.
        com.google.a.a.a.a.a.a.a(killer, target);
    }
}
