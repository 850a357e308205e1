package com.google.android.gms.internal.b;

abstract class l {

    private static final Throwable[] a_4 = new Throwable[0];

    /**
     * Attaches target to killer; the concrete strategy decides how.
     */
    public abstract void a(Throwable killer, Throwable target);
}
