/*
 * Keeps the page's WebView and reloads it on request; initPresenter must run before reloadWebView.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;

public class MyWebView implements MyWebActivityContract.myWebView {

    WebView myWebView;

    @Override
    public void initPresenter(final WebView myWebView) {
        this.myWebView = myWebView;
    }

    @Override
    public void reloadWebView() {
        // Posting queues the reload on the view's UI thread, so this can be called from any
        // thread, such as a JavaScript bridge call.
        myWebView.post(new Runnable() {
            @Override
            public void run() {
                myWebView.reload();
            }
        });
    }
}
