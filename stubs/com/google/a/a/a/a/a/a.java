// Stand-in for the desugar runtime's ThrowableExtension (addSuppressed / printStackTrace), obfuscated as com.google.a.a.a.a.a.a.
package com.google.a.a.a.a.a;

public final class a {
    public static void a(Throwable t, Throwable s) {
        t.addSuppressed(s);
    }

    public static void b(Throwable t) {
        t.printStackTrace();
    }
}
