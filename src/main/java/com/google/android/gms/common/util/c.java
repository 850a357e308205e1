package com.google.android.gms.common.util;

import android.util.Base64;

public final class c
{
  /**
   * Flag 0 is Base64.DEFAULT. Null in gives null out, as in every method here.
   */
  public static byte[] a(String string)
  {
    if (string == null) {
      return null;
    }
    return Base64.decode(string, 0);
  }
  
  /**
   * Flag 11 combines NO_PADDING, NO_WRAP and URL_SAFE.
   */
  public static byte[] a(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.decode(bytes, 11);
  }
  
  public static String b(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.encodeToString(bytes, 0);
  }
  
  /**
   * Flag 10 combines URL_SAFE and NO_WRAP; padding is kept.
   */
  public static byte[] b(String string)
  {
    if (string == null) {
      return null;
    }
    return Base64.decode(string, 10);
  }
  
  public static String c(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.encodeToString(bytes, 10);
  }
  
  public static byte[] c(String string)
  {
    if (string == null) {
      return null;
    }
    return Base64.decode(string, 11);
  }
  
  public static String d(byte[] bytes)
  {
    if (bytes == null) {
      return null;
    }
    return Base64.encodeToString(bytes, 11);
  }
}
