package com.google.android.gms.internal.b;

final class p extends l {

    @Override
    public final void a(Throwable killer, Throwable target) {
        // Attaches target as a suppressed exception of killer.
        killer.addSuppressed(target);
    }
}
