package com.google.android.gms.internal.stable;

/**
 * Throwable.addSuppressed is available from Android API 19.
 */
final class PlatformSuppressionStrategy extends SuppressionStrategy {

    @Override
    public final void addSuppressed(Throwable killer, Throwable target) {
        // Attaches target as a suppressed exception of killer.
        killer.addSuppressed(target);
    }
}
