/*
 * Stand-in for the Xiaomi push SDK, a push service that no registry here serves: registration
 * gives this install a registration id of its own, kept in SharedPreferences. No message is
 * delivered.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MiPushClient {
    private static final String REG_ID = "regId";

    public static void registerPush(Context context, String appId, String appKey) {
        SharedPreferences prefs = prefs(context);
        String regId = prefs.getString(REG_ID, null);
        if (regId == null) {
            regId = UUID.randomUUID().toString();
            prefs.edit().putString(REG_ID, regId).apply();
        }
        Logger.log("registerPush appId " + appId + " regId " + regId);
    }

    /** The registration id, or null before registration. */
    public static String getRegId(Context context) {
        return prefs(context).getString(REG_ID, null);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush", Context.MODE_PRIVATE);
    }
}
