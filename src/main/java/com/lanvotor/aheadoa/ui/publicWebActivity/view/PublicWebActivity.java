package com.lanvotor.aheadoa.ui.publicWebActivity.view;

import android.os.Bundle;

import com.lanvotor.aheadoa.bean.myWebActivity.view.MyWebActivity;

/**
 * 公共网页: opens the address it is given as it is.
 */
public class PublicWebActivity extends MyWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String URL = (String) getIntent().getSerializableExtra("URL");

        webView1.loadUrl(URL);
    }
}
