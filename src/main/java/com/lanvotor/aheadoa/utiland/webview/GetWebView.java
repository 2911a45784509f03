/*
 * Applies one fixed set of settings to the WebView it is given and returns that same instance. A
 * null argument is returned unchanged. The cache mode is picked once, from the network state at
 * setup, and stays as it is if connectivity changes later. The app cache directory is the
 * application context's cache dir.
 */
package com.lanvotor.aheadoa.utiland.webview;

import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvotor.aheadoa.httpservice.URLtag;

public class GetWebView {
    public static WebView initWebView(WebView webView, Context context) {
        if (webView != null) {
            WebSettings webViewSetting = webView.getSettings();
            webViewSetting.setJavaScriptEnabled(true);
            // A later call in this method sets this back to false, and the last call wins, so
            // pages cannot open windows automatically.
            webViewSetting.setJavaScriptCanOpenWindowsAutomatically(true);
            webViewSetting.setDefaultTextEncodingName("utf-8");
            webViewSetting.setSupportZoom(false);
            webViewSetting
                    .setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // File access is turned off while content access is turned on further down.
            webViewSetting.setAllowFileAccess(false);
            webViewSetting.setNeedInitialFocus(true);
            webViewSetting.setBuiltInZoomControls(false);
            webViewSetting.setJavaScriptCanOpenWindowsAutomatically(false);
            webViewSetting.setLoadsImagesAutomatically(true);
            webViewSetting.setDisplayZoomControls(true);
            webViewSetting.setDomStorageEnabled(true);
            webViewSetting.setDatabaseEnabled(true);
            webViewSetting.setAppCacheEnabled(true);
            webViewSetting.setAllowContentAccess(true);

            //使用宽视口
            webViewSetting.setUseWideViewPort(true);
            //缩放至屏幕的大小
            webViewSetting.setLoadWithOverviewMode(true);

            //缓存设置
            if (URLtag.isNetworkConnected(context.getApplicationContext())) {
                //有网，使用默认缓存模式
                webViewSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                //没网，则优先从本地缓存获取
                webViewSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            //设置缓存路径
            webViewSetting.setAppCachePath(context.getApplicationContext().getCacheDir().getAbsolutePath());
            // A text zoom of 100 keeps page text at 100% of its size.
            webViewSetting.setTextZoom(100);

        }
        // Returns the argument itself, so callers may ignore the return value or chain the call.
        return webView;
    }

}
