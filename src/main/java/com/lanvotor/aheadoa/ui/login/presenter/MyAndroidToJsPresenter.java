/*
 * Implements the login AndroidToJs contract with empty bodies. initPresenter does nothing, and
 * getAndroidtoJs returns null rather than an instance of the empty inner class.
 */
package com.lanvotor.aheadoa.ui.login.presenter;

import android.app.Activity;
import android.content.Context;

import com.lanvotor.aheadoa.ui.login.LoginContract;

public class MyAndroidToJsPresenter implements LoginContract.AndroidToJs {



    @Override
    public void initPresenter(Context context, Activity activity) {

    }

    @Override
    public MyAndroidToJsPresenter.AndroidToJs getAndroidtoJs() {
        return null;
    }

    public class AndroidToJs{

    }
}
