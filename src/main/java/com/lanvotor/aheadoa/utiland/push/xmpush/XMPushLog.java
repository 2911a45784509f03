/*
 * Sends MiPush SDK log output to the app's Logs under the "Push" tag. LogFlag is false and nothing
 * in this class changes it, so the constructor installs the logger instead of turning file logging
 * off.
 */
package com.lanvotor.aheadoa.utiland.push.xmpush;

import android.content.Context;

import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;

/**
 * xmpush日志
 */

public class XMPushLog {
    boolean LogFlag = false;

    public XMPushLog(Context context) {
        if (LogFlag) {
            Logger.disablePushFileLog(context);
        } else {
            Logger.setLogger(context, new LoggerInterface() {
                @Override
                public void setTag(String tag) {
                    Logs.v("Push", "tag:" + tag);
                }

                @Override
                public void log(String content, Throwable t) {
                    // The Throwable is dropped; only the message text is logged.
                    Logs.v("Push", content);
                }

                @Override
                public void log(String content) {
                    Logs.v("Push", content);
                }
            });
        }
    }
}
