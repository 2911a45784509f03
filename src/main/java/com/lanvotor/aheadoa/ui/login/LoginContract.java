/*
 * Holder for the login contract interfaces. Model and View declare nothing. AndroidToJs declares
 * presenter setup and a getter for the presenter's nested AndroidToJs type.
 */
package com.lanvotor.aheadoa.ui.login;

import android.app.Activity;
import android.content.Context;

import com.lanvotor.aheadoa.ui.login.presenter.MyAndroidToJsPresenter;

public class LoginContract {

    public  interface Model{

    }

    public  interface View{

    }

    public interface AndroidToJs{
        void initPresenter(Context context, Activity activity);

        MyAndroidToJsPresenter.AndroidToJs getAndroidtoJs();
    }



}
