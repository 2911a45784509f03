/*
 * Groups, as nested interfaces, the contracts for the helpers behind the web screen: navigation,
 * cookies, version info, QR scanning, location, weather, unread counts, file choosing and upload,
 * downloads, console and progress events, photos, and ZIPPhoto. Several take their Context,
 * Activity or WebView once through initPresenter and keep them for later calls.
 * MyAndroidToJsPresenter builds its helpers this way before the page can reach them. The others
 * are handed a Context or WebView with each call instead. Model is empty and View only declares
 * setup steps for the screen.
 */
package com.lanvotor.aheadoa.bean.myWebActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyAndroidToJsPresenter;

import java.io.File;

public class MyWebActivityContract {
    public interface Model {

    }

    public interface View {
        /*
         * 初始化View 设置内容和设置WebView
         * */
        void initView();

        /*
         * 初始化setWebView
         * */
        void initWebView();
        /*
         * 初始化WebViewSetting
         * */
        void initWebChromeClient();
    }

    public interface ViewPresenter {
        /*
        * 干活使用
        * */
        void initPresenter(Context context, Activity activity);
        /*
        *  跳转到指定的Activity
        * */
        void toActivity(int type);
        /*
        *  跳转到HTML5页面
        * */
        void toHTMLs(String toURL);
        /*
        *  跳转到自己的Activity
        * */
        void InToURLMyActivity(String toURL);
        /*
        *  跳转到他的Activity
        * */
        void InToURLHeActivity(String toURL);
        /*
        *  关闭自己的Activity
        * */
        void ActivityFinish();
    }

    /**
     * getAndroidtoJs returns the inner bridge class of MyAndroidToJsPresenter, the object whose
     * methods page script can call.
     */
    public interface AndroidToJs{
        /*
        * 只要Presenter的Init方法
        * */
        void initPresenter(Context context, Activity activity,WebView webView);

        /*
        * 返回 AndroidToJs
        * */
        MyAndroidToJsPresenter.AndroidToJs getAndroidtoJs();
    }

    /**
     * initPresenter is given the WebView that reloadWebView later acts on.
     */
    public interface myWebView{
        /*
        * 初始化WebView
        * */
        void initPresenter(WebView webView);
        /*
        * 重新加载WebView
        * */
        void reloadWebView();
    }

    public interface CookiePresenter{
        /*
        * 初始化Cookie
        * */
        void initPresenter(Context context, Activity activity,WebView webView);
        /*
        * 同步Cookie
        * */
        void SyncCookie();
    }

    /**
     * Version code and version name are read only after initPresenter has supplied a context.
     */
    public interface APKVersionCode{
        /*
        * 初始化
        * */
        void initPresenter(Context context, Activity activity);
        int getVersionCode();
        String getVerName();
    }


    public interface QRCode{
        /*
        * 初始化
        * */
        void initPresenter(Context context, Activity activity);
        void ScanQRcode();
    }


    /**
     * GetGPS has no return value; the fix reaches the page later through the WebView given to
     * initPresenter.
     */
    public interface BaiDuDingWei{
        void initPresenter(Context context, Activity activity,WebView webView);
        void GetGPS();
    }

    public interface WeatherForecast{
        /**
         * Fetches URL and hands the answer to the page function named OK, or an error to No.
         */
        void getWeatherForecast(String URL, String OK, String No, WebView webView);
    }

    /**
     * Receives the count together with the Context, so no initPresenter step is needed.
     */
    public interface NotReadMessage{
        void setNotReadMessage(Context context, int unReadCount);
    }

    /**
     * Two ways back from a chooser: onShowFileChooser gets an array of Uris through its callback,
     * while openFileChooser gets a single Uri. onUploadMsg has matching overloads for a photo File
     * and for chosen Uris.
     */
    public interface WebViewGetFile{
        /*
        * 上传相片
        * */
        void onUploadMsg(File file,Context context);

        /*
        * 上传文件
        * */
        void onUploadMsg(Uri[] results);

        /*
        * 返回结果
        * */
        void callReturns(int callMods, String fileTypes);

        /*
        * 5.0以上调用的
        * */
        void onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture);
    }

    /**
     * Takes the WebView download callback's arguments plus the Context needed to reach system
     * services; MyDownloadListenerPresent implements it.
     */
    public interface DownloadListener{
        /*
        *  文件下载方法
        * */
        void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength,Context context);
    }

    public interface GetWebChromeClient{
        boolean MyOnConsoleMessage(ConsoleMessage consoleMessage);
        void MyOnProgressChanged(WebView view, WebView webView, WebView webView1, int newProgress);
    }

    /**
     * PhotoActivityResult takes an activity result's request code, result code and data and gives
     * back a File; the camera methods get their Context and Activity with each call.
     */
    public interface Photo{

        File PhotoActivityResult(int requestCode, int resultCode, Intent data);

        void rearCameraPhoto(Context context, Activity activity);
        void frontCameraPhoto(Context context, Activity activity);
    }


    /**
     * ZIPPhoto takes a source file, and results come back as a File through the ZIPInterface set
     * with setMyZIPInterface.
     */
    public interface ZIPPhoto{
        interface ZIPInterface{
            void GetZIP(File file);
        }
        void setMyZIPInterface(ZIPInterface myZIPInterface);
        void ZIPPhoto(Context context, File source);
    }
}
