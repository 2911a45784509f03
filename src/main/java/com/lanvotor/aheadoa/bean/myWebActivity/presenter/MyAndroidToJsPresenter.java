/*
 * Builds the object that page script in the WebView can call, and routes each call to a native
 * helper. initPresenter stores the context, activity and WebView, then creates and initializes the
 * view, cookie, version, QR and location helpers, plus the weather and unread-message helpers. The
 * file-chooser, WebView and key helpers are supplied later through setters. getAndroidtoJs hands
 * out the inner AndroidToJs class, whose annotated methods read these shared fields. So
 * initPresenter must run before the page calls any method that uses the helpers or the context.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.ui.appPublicWebActivity.view.appPublicWebActivity;
import com.lanvotor.aheadoa.ui.publicWebActivity.view.PublicWebActivity;
import com.lanvotor.aheadoa.ui.schoolmap.view.SchoolMapActivity;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.utilsAndroid.weixin.WxShareUtils;

// 保存所有接口为AndoiroidJs的Presenter
public class MyAndroidToJsPresenter implements MyWebActivityContract.AndroidToJs {

    private MyCookiePresenter myCookiePresenter;
    private MyViewPresenter myViewPresenter;
    private MyBaiDuDW myBaiDuDW;
    private MyAPKVersionCode myAPKVersionCode;
    private MyQRCode myQRCode;
    private MyWeatherForecast myWeatherForecast;
    private Context context;
    private Activity activity;
    private WebView webView;
    /**
     * These three helpers come only from setters. setCallReturns and RegisterKeyDown skip their
     * call while the helper is unset, but reloadWebView needs setMyWebView to have run.
     */
    private MyWebViewGetFile myWebViewGetFile;
    private MyWebView myWebView;
    private MyOnKeyDown myOnKeyDown;
    private MyNotReadMessage myNotReadMessage;

    /**
     * The weather and unread-message helpers need no setup here because each call hands them the
     * WebView or context they use.
     */
    @Override
    public void initPresenter(Context context, Activity activity, WebView webView) {
        this.context = context;
        this.activity = activity;
        this.webView = webView;
        myViewPresenter = new MyViewPresenter();
        myViewPresenter.initPresenter(context, activity);
        myCookiePresenter = new MyCookiePresenter();
        myCookiePresenter.initPresenter(context, activity, webView);
        myAPKVersionCode = new MyAPKVersionCode();
        myAPKVersionCode.initPresenter(context, activity);
        myQRCode = new MyQRCode();
        myQRCode.initPresenter(context, activity);
        myBaiDuDW = new MyBaiDuDW();
        myBaiDuDW.initPresenter(context, activity, webView);
        myWeatherForecast = new MyWeatherForecast();
        myNotReadMessage = new MyNotReadMessage();
    }

    public void setMyWebViewGetFile(MyWebViewGetFile myWebViewGetFile) {
        this.myWebViewGetFile = myWebViewGetFile;
    }

    public void setMyWebView(MyWebView myWebView) {
        this.myWebView = myWebView;
    }

    @Override
    public AndroidToJs getAndroidtoJs() {
        return new AndroidToJs();
    }

    public void setMyOnKeyDown(MyOnKeyDown myOnKeyDown) {
        this.myOnKeyDown = myOnKeyDown;
    }

    public class AndroidToJs {

        // 点击跳转Activity
        @JavascriptInterface
        public void GoToActivity(int type) {
            myViewPresenter.toActivity(type);
        }

        //跳转到自己的URL
        @JavascriptInterface
        public void GoInToMyActivity(String toURL) {
            myViewPresenter.InToURLMyActivity(toURL);
        }

        //跳转到他的URL--
        @JavascriptInterface
        public void GoInToActivity(String toURL) {
            myViewPresenter.InToURLHeActivity(toURL);
        }

        //跳转到HTML5
        @JavascriptInterface
        public void toHTMLs(String toURL) {
            myViewPresenter.toHTMLs(toURL);
        }

        //跳转到PublicWebActivity
        @JavascriptInterface
        public void toActivityHTMLs(String toURL) {
            // Starts PublicWebActivity with the page-given address in the "URL" extra; the next
            // two methods do the same for the school map and app web screens.
            Intent intent = new Intent(context, PublicWebActivity.class);
            intent.putExtra("URL", toURL);
            context.startActivity(intent);
        }

        //跳转到学校地图Activity
        @JavascriptInterface
        public void SchoolMapActivity(String toURL) {
            Intent intent = new Intent(context, SchoolMapActivity.class);
            intent.putExtra("URL", toURL);
            Logs.v("WebView","跳转到学校地图Activity"+toURL);
            context.startActivity(intent);
        }

        //跳转到appPublicWebActivity
        @JavascriptInterface
        public void appPublicWebActivity(String toURL) {
            Intent intent = new Intent(context, appPublicWebActivity.class);
            intent.putExtra("URL", toURL);
            Logs.v("WebView","跳转到App Activity"+toURL);
            context.startActivity(intent);
        }

        // 关闭当前Activity
        @JavascriptInterface
        public void Activityfinish() {
            myViewPresenter.ActivityFinish();
        }

        // 重新连接WebView的URL
        @JavascriptInterface
        public void reloadWebView() {
            myWebView.reloadWebView();
        }


        // 同步Cookie
        @JavascriptInterface
        public void SyncCookie() {
            myCookiePresenter.SyncCookie();
        }

        // 获取APP版本号
        @JavascriptInterface
        public int GetAppEdition() {
            // The version code goes back to the page as a plain int return value.
            return myAPKVersionCode.getVersionCode();
        }

        // 获取APP版本名称
        @JavascriptInterface
        public String GetAppName() {
            return myAPKVersionCode.getVerName();
        }

        // 扫描二维码
        @JavascriptInterface
        public void ScanQRcode() {
            Logs.v("[WebView]", "调用扫描二维码");
            myQRCode.ScanQRcode();
        }

        // 写入剪贴板
        @JavascriptInterface
        public int setShearPlate(String name) {
            // Returns 1 once the clip is set, and 0 if the clipboard service is missing or setting
            // it throws, so the page can tell whether copying worked.
            int type = 0;
            try {
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) {
                    cm.setPrimaryClip(ClipData.newPlainText("Label", name));// label is user-visible data, if any
                    type = 1;
                }
            } catch (Exception ex) {
                type = 0;
            }
            return type;
        }

        // 返回调用百度地图获取GPS
        @JavascriptInterface
        public void getDingWei() {
            // Starts one location fix. The result does not come back as a return value:
            // MyBaiDuDW's listener calls a page function with it later.
            myBaiDuDW.GetGPS();
        }

        // 获取天气预报--
        @JavascriptInterface
        public void getWeatherForecast(String URL, String OK, String No) {
            // The page names its own success and failure functions, and the WebView is passed
            // along so the answer can be handed back to script instead of being returned.
            myWeatherForecast.getWeatherForecast(URL, OK, No, webView);
        }

        // 设置未读消息数
        @JavascriptInterface
        public void setNotReadMessage(int unReadCount) {
            myNotReadMessage.setNotReadMessage(context, unReadCount);
        }
        @JavascriptInterface
        public void setCallReturns(int callMods, String fileTypes) {
            // Selection results are dropped while no file helper has been set.
            if (myWebViewGetFile != null){
                myWebViewGetFile.callReturns(callMods,fileTypes);
            }
        }


        // 注册点击HTML中的点击后退
        @JavascriptInterface
        public void RegisterKeyDown(String keyIds) {
            // The page registers the key codes it handles, comma-separated; they are dropped if
            // setMyOnKeyDown was never called.
            Log.v("WebView按钮","注册按钮" + keyIds);
            if (myOnKeyDown != null)
            myOnKeyDown.RegisterKeyDown(keyIds);
        }
    }

    private WxShareUtils wxShareUtils;

    public void initWxShareUtils() {
        if (wxShareUtils == null) {
            wxShareUtils = new WxShareUtils(context.getApplicationContext());
        }
    }

    public boolean WechatMoments() {
        if (wxShareUtils == null) {
            initWxShareUtils();
        }
        return false;
    }
}
