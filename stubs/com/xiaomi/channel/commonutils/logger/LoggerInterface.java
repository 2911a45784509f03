/*
 * Stand-in for the Xiaomi push SDK, which no registry here serves (see MiPushClient): where the
 * SDK's log goes.
 */
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void setTag(String tag);

    void log(String content, Throwable t);

    void log(String content);
}
