/*
 * Stand-in for Huawei HMS push (see HMSAgent): the answer of Push.getToken.
 */
package com.huawei.android.hms.agent.push.handler;

public interface GetTokenHandler {
    void onResult(int rtnCode);
}
