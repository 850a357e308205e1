package com.google.android.gms.internal.stable;

/**
 * Subclasses supply the mechanism, and PlatformSuppressionStrategy uses the platform method.
 */
abstract class SuppressionStrategy {

    /**
     * Attaches target to killer; the concrete strategy decides how.
     */
    public abstract void addSuppressed(Throwable killer, Throwable target);
}
