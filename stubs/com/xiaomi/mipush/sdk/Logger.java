/*
 * Stand-in for the Xiaomi push SDK (see MiPushClient): routes the stand-in's log to the app.
 */
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface loggerInterface) {
        logger = loggerInterface;
        logger.setTag("MiPush");
    }

    /** The stand-in writes no log file, so there is none to turn off. */
    public static void disablePushFileLog(Context context) {
    }

    static void log(String content) {
        if (logger != null) {
            logger.log(content);
        }
    }
}
