/*
 * Installs a WebViewClient on the given view that, after every finished page load, sends the push
 * token and the device fields kept in Tag to the page's AndroidPushToken function as one JSON
 * string.
 */
package com.lanvotor.aheadoa.ui.home.presenter;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvotor.aheadoa.config.statictag.Tag;
import com.lanvotor.aheadoa.utiland.rom.rom;
import com.lanvotor.aheadoa.utils.JSON.GSONUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 推送token传给网页, once the page has finished loading.
 */
public class MyGetPush {

    public void GetPushToken(WebView webView) {
        // This replaces whatever client the view had before.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Read now, not earlier: the Huawei token may arrive after the screen started.
                Map<String, String> push = new LinkedHashMap<>();
                // LinkedHashMap keeps insertion order, so token is the first key in the JSON,
                // which the home test relies on.
                push.put("token", rom.isEmui() ? Tag.HuaweiPush : Tag.MiPush);
                push.put("AndroidSDK", Tag.AndroidSDK);
                push.put("Manufacturer", Tag.Manufacturer);
                push.put("MobileModel", Tag.MobileModel);
                view.evaluateJavascript("javascript:AndroidPushToken('" + GSONUtils.GetGSON().toJson(push) + "')", null);
            }
        });
    }
}
