/*
 * Tells the phone's system family from Build.MANUFACTURER, compared without regard to case; each
 * check accepts only the exact maker strings it lists.
 */
package com.lanvotor.aheadoa.utiland.rom;

import android.os.Build;

/**
 * 判断手机系统, told from the phone's maker.
 */
public class rom {
    public static boolean isEmui() {
        return "HUAWEI".equalsIgnoreCase(Build.MANUFACTURER) || "HONOR".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
