/*
 * Reads this app's own version code and version name from the package manager; both share one
 * lookup that rethrows the checked NameNotFoundException as an IllegalStateException.
 */
package com.lanvotor.aheadoa.utiland.APKVersionCode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class APKVersionCodeUtils {
    /**
     * 获取当前版本号
     */
    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    /**
     * 获取当前版本名称
     */
    public static String getVerName(Context context) {
        return getPackageInfo(context).versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests only the basic package info, which already holds both version
            // fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // this package is always installed while its own code runs
            throw new IllegalStateException(e);
        }
    }
}
