/*
 * Chooses a push service by ROM type: EMUI devices use the HMS agent, and MIUI and every other ROM
 * use MiPush. Setup happens in two steps. ApplictionInitPush runs with the Application, and
 * ActivityInitPush runs later with an Activity, because HMS connect needs one. On non-EMUI devices
 * the MiPush registration id is stored in the shared static Tag.MiPush for other code to read.
 */
package com.lanvotor.aheadoa.utiland.push.mypush;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.lanvotor.aheadoa.config.statictag.Tag;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.lanvotor.aheadoa.utiland.push.xmpush.XMPushInit;
import com.lanvotor.aheadoa.utiland.rom.rom;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.xiaomi.mipush.sdk.MiPushClient;

public class InitPush {

    /**
     * The boolean goes straight to XMPushInit, so passing false skips MiPush registration on
     * non-EMUI devices; EMUI ignores it.
     */
    public void ApplictionInitPush(Application application, Context context, boolean applictionInitPush) {
        Logs.v("Push", "Push启动");
        if (rom.isEmui()) {
            HMSAgent.init(application);
            Logs.v("Push", "启用华为推送");
        } else if (rom.isMiui()) {
            new XMPushInit(context, applictionInitPush);
        } else {
            Logs.v("Push", "未知机型");
            new XMPushInit(context, applictionInitPush);
        }
    }

    public void ActivityInitPush(Activity activity, Context context) {
        if (rom.isEmui()) {
            //启用华为推送
            HMSAgent.connect(activity, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Log.v("Push", "错误代码:" + rst);
                    // The token is requested only inside onConnect, so it always waits for the
                    // connect attempt, whatever rst is; only result codes are logged here.
                    HMSAgent.Push.getToken(new GetTokenHandler() {
                        @Override
                        public void onResult(int rtnCode) {
                            Log.v("Push", "错误代码: end" + rtnCode);
                        }
                    });
                }
            });
        } else if (rom.isMiui()) {
            //启用小米推送
            Tag.MiPush = MiPushClient.getRegId(context);
        } else {
            Logs.v("Push", "未知机型");
            // Same as the MIUI branch, but the fetched id is also logged.
            Tag.MiPush = MiPushClient.getRegId(context);
            Logs.v("Push", "小米token:" + Tag.MiPush);
        }
    }
}
