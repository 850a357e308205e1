/*
 * Reads the integer stored under the com.google.android.gms.version meta-data key of a package's
 * manifest application entry, and checks whether a package is in the stopped state. Lookups go
 * through Wrappers.packageManager, and a missing package yields null, -1 or false instead of an
 * exception.
 */
package com.google.android.gms.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class ClientLibraryUtils
{
  public static final int GMS_CLIENT_VERSION_UNKNOWN = -1;
  
  private ClientLibraryUtils() {}
  
  public static int getClientVersion(Context context, String packageName)
  {
    return getClientVersion(getPackageInfo(context, packageName));
  }
  
  public static int getClientVersion(PackageInfo packageInfo)
  {
    // Returns -1 when the package info, its application info, its meta-data bundle or the key
    // itself is absent.
    if (packageInfo == null) {
      return GMS_CLIENT_VERSION_UNKNOWN;
    }
    ApplicationInfo applicationInfo = packageInfo.applicationInfo;
    if (applicationInfo != null)
    {
      Bundle metaData = applicationInfo.metaData;
      if (metaData != null)
      {
        return metaData.getInt("com.google.android.gms.version", GMS_CLIENT_VERSION_UNKNOWN);
      }
    }
    return GMS_CLIENT_VERSION_UNKNOWN;
  }
  
  public static boolean isPackageSide()
  {
    return false;
  }
  
  @android.support.annotation.Nullable
  public static PackageInfo getPackageInfo(Context context, String packageName)
  {
    try
    {
      // GET_META_DATA is requested so that applicationInfo.metaData is filled in for
      // getClientVersion.
      return com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getPackageInfo(packageName, PackageManager.GET_META_DATA);
    }
    catch (PackageManager.NameNotFoundException exception) {}
    return null;
  }
  
  public static boolean isPackageStopped(Context context, String packageName)
  {
    // Result is not used.
    "com.google.android.gms".equals(packageName);
    try
    {
      // True only when the FLAG_STOPPED bit is set in the application flags; an unknown package
      // gives false.
      return (com.google.android.gms.common.wrappers.Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
    }
    catch (PackageManager.NameNotFoundException exception) {}
    return false;
  }
}
