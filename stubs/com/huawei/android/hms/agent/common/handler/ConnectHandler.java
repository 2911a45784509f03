/*
 * Stand-in for Huawei HMS push (see HMSAgent): the answer of connect.
 */
package com.huawei.android.hms.agent.common.handler;

public interface ConnectHandler {
    void onConnect(int rst);
}
