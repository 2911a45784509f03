/*
 * Login screen: once super.onCreate has set up the inherited webView1, it loads the OA app's root
 * page.
 */
package com.lanvotor.aheadoa.ui.login.view;

import android.os.Bundle;

import com.lanvotor.aheadoa.bean.myWebActivity.view.MyWebActivity;

public class LoginActivity extends MyWebActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //加载网页
        webView1.loadUrl("https://oa.example/oa/App/");
    }

}
