/*
 * Null-tolerant wrappers over android.util.Base64: each method returns null for null input and
 * otherwise encodes or decodes with a fixed flag set. Flag 0 is the default standard alphabet, and
 * encoding with it adds line breaks. Flags 10 and 11 use the URL-safe alphabet without wrapping,
 * and 11 also drops '=' padding.
 */
package com.google.android.gms.common.util;

import android.util.Base64;

public final class Base64Utils
{
  public static byte[] decode(String string)
  {
    if (string == null) {
      return null;
    }
    return Base64.decode(string, 0);
  }
  
  public static byte[] decodeUrlSafeNoPadding(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    // Takes bytes instead of a String but uses the same flags as the String overload below.
    return Base64.decode(bytes, 11);
  }
  
  public static String encode(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.encodeToString(bytes, 0);
  }
  
  /**
   * Flag 10 combines URL_SAFE and NO_WRAP; padding is kept.
   */
  public static byte[] decodeUrlSafe(String string)
  {
    if (string == null) {
      return null;
    }
    return Base64.decode(string, 10);
  }
  
  public static String encodeUrlSafe(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.encodeToString(bytes, 10);
  }
  
  public static byte[] decodeUrlSafeNoPadding(String string)
  {
    if (string == null) {
      return null;
    }
    return Base64.decode(string, 11);
  }
  
  public static String encodeUrlSafeNoPadding(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.encodeToString(bytes, 11);
  }
}
