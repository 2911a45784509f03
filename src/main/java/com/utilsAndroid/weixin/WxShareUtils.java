package com.utilsAndroid.weixin;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享: registers the app with WeChat under the app id that WXEntryActivity uses.
 */
public class WxShareUtils {
    private static final String APP_ID = "你的appId";

    public WxShareUtils(Context context) {
        WXAPIFactory.createWXAPI(context, APP_ID, true).registerApp(APP_ID);
    }
}
