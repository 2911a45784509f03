/*
 * Registers with MiPush using the fixed APP_ID and APP_KEY and installs XMPushLog, but only when
 * the caller passes true.
 */
package com.lanvotor.aheadoa.utiland.push.xmpush;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushClient;

public class XMPushInit {

    //应用APPID
    public static final String APP_ID = "YOUR_APP_ID";

    //应用KEY
    public static final String APP_KEY = "YOUR_APP_KEY";

    public XMPushInit(Context context, boolean applictionInitPush) {
        if (applictionInitPush) {
            MiPushClient.registerPush(context, APP_ID, APP_KEY);
            new XMPushLog(context);
        }
    }


}
