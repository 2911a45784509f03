/*
 * Turns on WebView cookie handling and can flush and log the cookie store. initPresenter enables
 * cookies and, on API 21 and later, third-party cookies for the given WebView. SyncCookie syncs
 * the store and logs the cookies held for one fixed address.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;

// cookie
public class MyCookiePresenter implements MyWebActivityContract.CookiePresenter {
    private Context context;
    private Activity activity;

    @Override
    public void initPresenter(Context context, Activity activity, WebView webView) {
        this.context = context;
        this.activity = activity;
        // SyncCookie's getInstance needs it where no WebView has allowed it (as under Robolectric).
        CookieSyncManager.createInstance(context);
        CookieManager cm = CookieManager.getInstance();
        cm.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= 21) {
            cm.setAcceptThirdPartyCookies(webView, true);
        }
    }

    //同步一下cookie
    @Override
    public void SyncCookie() {
        // Reads and logs only after the sync, so the output reflects the store at this point.
        CookieSyncManager.getInstance().sync();
        CookieManager cookieManager = CookieManager.getInstance();
        String cookies = cookieManager.getCookie("http://203.0.113.1/");
        Logs.v("WebViewCookie", "" + cookies);
    }
}
