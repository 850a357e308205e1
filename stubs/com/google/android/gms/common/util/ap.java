// Stand-in for play-services' obfuscated mutable int counter (util.ap) used by util/ArrayUtils.java.
package com.google.android.gms.common.util;

public final class ap {
    public int a;
}
