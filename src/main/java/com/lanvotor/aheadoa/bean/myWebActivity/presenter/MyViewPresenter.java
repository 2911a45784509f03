/*
 * Carries out navigation that the web page asks for. It can restart at the login or home screen as
 * a new task, open WEBActivity on an app-relative or full URL, pass an address to an external
 * viewer, or finish the host activity. initPresenter must be called first, because every method
 * uses the stored context or activity.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.ui.home.view.HomeActivity;
import com.lanvotor.aheadoa.ui.login.view.LoginActivity;
import com.lanvotor.aheadoa.ui.webview.view.WEBActivity;
import com.lanvotor.aheadoa.utiland.logs.Logs;

public class MyViewPresenter implements MyWebActivityContract.ViewPresenter {


    private Context context;

    private Activity activity;



    @Override
    public void initPresenter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }



    @Override
    public void toActivity(int cmd) {
        // Only 0 (login) and 1 (home) do anything; any other value is ignored. The flags clear the
        // existing task, so Back does not return to the old screens.
        switch (cmd){
            case 0:
                Intent intent = new Intent(context, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(context, HomeActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    public void InToURLMyActivity(String URL) {
        Intent in = new Intent(context, WEBActivity.class);
        // The argument is a path relative to the fixed OA app base, and it is appended with no
        // separator added, so it should not start with a slash.
        in.putExtra("URL", "https://oa.example/OA/App/" + URL);
        context.startActivity(in);
    }

    @Override
    public void InToURLHeActivity(String URL) {
        Intent in = new Intent(context, WEBActivity.class);
        // The URL is passed on unchanged, so it must already be absolute.
        in.putExtra("URL",URL);
        context.startActivity(in);
    }

    @Override
    public void toHTMLs(String HTMLs) {
        try {
            if(HTMLs.indexOf("http://")!=0 && HTMLs.indexOf("https://")!=0){
                HTMLs = "http://" + HTMLs;
            }

            Logs.v("WEB_JS","请求跳转网页到"+HTMLs);
            Uri uri = Uri.parse(HTMLs);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }catch (Exception e){
            Logs.v("WEB_JS","跳转失败");
        }

    }

    @Override
    public void ActivityFinish() {
        activity.finish();
    }


}
