/*
 * Sets up process-wide state when the app starts: a shared HTTP client, device details and push
 * registration. onCreate builds one OkHttp client with a cookie jar persisted through the
 * application context, a logging interceptor and 15-second connect and read timeouts, and installs
 * it for OkHttpUtils. It then copies SDK level, maker and model into static fields of Tag and
 * starts push setup, telling it whether this is the main process.
 */
package com.lanvotor.aheadoa.bean.myApplication.view;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.lanvotor.aheadoa.config.statictag.Tag;
import com.lanvotor.aheadoa.httpservice.MyLoggerInterceptor;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.lanvotor.aheadoa.utiland.push.mypush.InitPush;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Logs.v("系统","APP启动，启动MyApplication");
        CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .addInterceptor(new MyLoggerInterceptor("OKhttp"))
                .connectTimeout(15000L, TimeUnit.MILLISECONDS)
                .readTimeout(15000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
        Tag.AndroidSDK = "" + Build.VERSION.SDK_INT;
        Tag.Manufacturer = Build.MANUFACTURER; // 手机制造商
        Tag.MobileModel= Build.MODEL;
            //初始化推送
            new InitPush().ApplictionInitPush(this,this,isMain());

    }

    /**
     * Looks up this process's name by matching its pid in the running-process list and returns
     * true only when that name equals the package name, so the app's other processes give false.
     */
    private boolean isMain() {
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
                processName = process.processName;
                break;
            }
        }
        //判定进程名，保证只有主进程运行
        if (processName.equals(getPackageName())) {
            return true;
        }
        return false;
    }
}
