/*
 * Web screen that opens a page under the OA app path named by the "URL" intent extra. Links stay
 * inside its own web view, and the back key steps through the web history before leaving the
 * screen.
 */
package com.lanvotor.aheadoa.ui.schoolmap.view;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lanvotor.aheadoa.bean.myWebActivity.view.MyWebActivity;

public class SchoolMapActivity extends MyWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //让网页在当前页加载
        webView1.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link here and returning true keeps navigation inside webView1
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });

        //获取重定向链接
        String URL = (String) getIntent().getSerializableExtra("URL");

        //加载网页
        webView1.loadUrl("https://oa.example/oa/App/"+URL);
    }

    /**
     * 设置返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous page only while webView1 has history; otherwise the default
        // back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView1.canGoBack()) {
            webView1.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
