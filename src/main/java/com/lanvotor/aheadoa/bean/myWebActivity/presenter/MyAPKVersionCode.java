/*
 * Gives the web bridge the app's version code and version name by passing the stored context to
 * APKVersionCodeUtils. initPresenter must run first so that the context is set.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.content.Context;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.APKVersionCode.APKVersionCodeUtils;

public class MyAPKVersionCode implements MyWebActivityContract.APKVersionCode {
    private Context context;
    private Activity activity;

    @Override
    public void initPresenter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getVersionCode() {
        return APKVersionCodeUtils.getVersionCode(context);
    }

    @Override
    public String getVerName() {
        return APKVersionCodeUtils.getVerName(context);
    }
}
