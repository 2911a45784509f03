package com.lanvotor.aheadoa.ui.appPublicWebActivity.view;

import android.os.Bundle;

import com.lanvotor.aheadoa.bean.myWebActivity.view.MyWebActivity;

/**
 * APP网页: opens the address it is given under the app's base, as SchoolMapActivity does.
 */
public class appPublicWebActivity extends MyWebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String URL = (String) getIntent().getSerializableExtra("URL");

        webView1.loadUrl("https://oa.example/oa/App/" + URL);
    }
}
