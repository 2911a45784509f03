/*
 * General-purpose web screen. It loads the full address passed in the "URL" intent extra into the
 * inherited web view, adding no base prefix.
 */
package com.lanvotor.aheadoa.ui.webview.view;

import android.os.Bundle;

import com.lanvotor.aheadoa.bean.myWebActivity.view.MyWebActivity;

public class WEBActivity extends MyWebActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//        页面传值接收容器
        String URL = (String) this.getIntent().getSerializableExtra("URL");

//        网页请求
        webView1.loadUrl(URL);


    }


}
