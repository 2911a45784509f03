/*
 * Hosts a full-screen WebView page and connects it to native features: file picking, camera
 * capture with photo compression, downloads, QR scan results and back-key handling. onCreate has
 * to run initView, initWebView and initWebChromeClient in that order, because each one reads
 * fields the previous one set. The page's file chooser request goes to myWebViewGetFile, which
 * sets CallMods and FileType. This activity reads those values to decide which camera or picker
 * activity to launch. All results return through onActivityResult, which hands either the
 * compressed photo file or the picked Uris back to myWebViewGetFile.onUploadMsg.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.view;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lanvotor.aheadoa.R;
import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyAndroidToJsPresenter;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyDownloadListenerPresent;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyOnKeyDown;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyPhoto;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyWebChromeClientPresenter;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyWebView;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyWebViewGetFile;
import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyZIPPhoto;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.lanvotor.aheadoa.utiland.webview.GetWebView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

//实现WebView  界面初始化逻辑

public class MyWebActivity extends AppCompatActivity implements MyWebActivityContract.View{

    /**
     * Holds the view returned by GetWebView.initWebView rather than the inflated one; it is set to
     * null in onDestroy, and every helper created in initWebView keeps a reference to this same
     * instance.
     */
    public  WebView webView1;

    private MyWebView myWebView;
    private MyWebViewGetFile myWebViewGetFile;
    private MyAndroidToJsPresenter myAndroidToJsPresenter;
    private MyDownloadListenerPresent myDownloadListenerPresent;
    private MyWebChromeClientPresenter myWebChromeClientPresenter;
    private MyOnKeyDown myOnKeyDown;
    private MyPhoto myPhoto;
    private MyZIPPhoto myZIPPhoto;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android throws if a window feature is requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.webview);

        // The JavaScript interface is registered only after these calls, because
        // myAndroidToJsPresenter does not exist until initWebView has run.
        initView();
        initWebView();
        initWebChromeClient();
        //AndroidToJS
        webView1.addJavascriptInterface(myAndroidToJsPresenter.getAndroidtoJs(), "AndroidtoJs");

    }

    //绑定控件
    @Override
    public void initView() {
        // Must run before initWebView, which passes this inflated view to GetWebView.initWebView.
        webView1 = findViewById(R.id.webview);
    }
    //初始化WebView
    @Override
    public void initWebView() {
        // The returned WebView replaces the field, so every helper below is built on the
        // configured instance.
        webView1 = GetWebView.initWebView(webView1, this);
        myWebView = new MyWebView();
        myWebView.initPresenter(webView1);

        myAndroidToJsPresenter = new MyAndroidToJsPresenter();
        // The activity is passed twice, once as context and once as the contract view. The setters
        // below give the presenter the same MyWebView, MyOnKeyDown and MyWebViewGetFile objects
        // this activity uses, so state set from JavaScript is seen here.
        myAndroidToJsPresenter.initPresenter(this, this, webView1);
        myAndroidToJsPresenter.setMyWebView(myWebView);

        myWebChromeClientPresenter = new MyWebChromeClientPresenter();
        myDownloadListenerPresent = new MyDownloadListenerPresent();
        myPhoto = new MyPhoto();
        myZIPPhoto = new MyZIPPhoto();
        // Captures webView1, so it has to be built after the reassignment above.
        myOnKeyDown = new MyOnKeyDown(webView1, this);
        myAndroidToJsPresenter.setMyOnKeyDown(myOnKeyDown);
        myWebViewGetFile = new MyWebViewGetFile();
        myAndroidToJsPresenter.setMyWebViewGetFile(myWebViewGetFile);
    }
    //初始化WebChromeClient
    @Override
    public void initWebChromeClient() {
        webView1.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

            }

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                // Returning the presenter's result tells WebView whether the console message was
                // consumed.
                return myWebChromeClientPresenter.MyOnConsoleMessage(consoleMessage);
            }
            //android 5.0以下调用
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Has no @Override because it is not in the public WebChromeClient API; older
                // WebView versions look this method up by its signature.
                Logs.v("[WebView] Android调用文件", "5.0以下调用文件");
                if (myWebViewGetFile != null) {
                    // Stores the callback and sets CallMods and FileType, which are read right
                    // after this call. 1 means rear camera, 2 front camera, 3 single file, 4
                    // multiple files; any other value launches nothing.
                    myWebViewGetFile.openFileChooser(valueCallback, acceptType, capture);
                    if (myWebViewGetFile.CallMods == 1) {
                        if (myPhoto != null) {
                            myPhoto.rearCameraPhoto(MyWebActivity.this, MyWebActivity.this);
                        }
                    }
                    else if (myWebViewGetFile.CallMods == 2) {
                        if (myPhoto != null) {
                            myPhoto.frontCameraPhoto(MyWebActivity.this, MyWebActivity.this);

                        }
                    }
                    else if (myWebViewGetFile.CallMods == 3) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType(myWebViewGetFile.FileType);//文件类型
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        // The file branch of onActivityResult does not check this request code; it
                        // only checks the result code.
                        startActivityForResult(i, 1);
                    }
                    else if (myWebViewGetFile.CallMods == 4) {
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType(myWebViewGetFile.FileType);//文件类型
                        // With multiple selection the picker may return ClipData instead of
                        // getData, which onActivityResult handles separately.
                        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//多选
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(i, 1);
                        Logs.v("[WebView] Android调用文件", "多选参数");
                    }
                }

            }

            //android 5.0以上调用
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                Logs.v("[WebView] Android调用文件", "5.0以上调用文件");
                if (myWebViewGetFile != null) {
                    // Same CallMods dispatch as openFileChooser, but with a Uri array callback.
                    myWebViewGetFile.onShowFileChooser(webView, filePathCallback, fileChooserParams);
                    //启动摄像头调用
                    if (myWebViewGetFile.CallMods == 1) {
                        if (myPhoto != null) {
                            myPhoto.rearCameraPhoto(MyWebActivity.this, MyWebActivity.this);
                        }

                    }
                    else if (myWebViewGetFile.CallMods == 2) {
                        if (myPhoto != null) {
                            myPhoto.frontCameraPhoto(MyWebActivity.this, MyWebActivity.this);

                        }
                    }
                    else if (myWebViewGetFile.CallMods == 3) {
                        //选择文件
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType(myWebViewGetFile.FileType);//文件类型
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(i, 1);
                    }
                    else if (myWebViewGetFile.CallMods == 4) {
                        //多选
                        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
                        i.setType(myWebViewGetFile.FileType);//文件类型
                        i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);//多选
                        i.addCategory(Intent.CATEGORY_OPENABLE);
                        startActivityForResult(i, 1);
                        Logs.v("[WebView] Android调用文件", "多选参数");
                    }
                }
                // Returning true tells WebView the app will answer filePathCallback itself, so
                // onUploadMsg has to be reached on every result path.
                return true;
            }

        });
        webView1.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Logs.v("WebView", "调用文件下载"+url);
                // The activity is passed as the context for starting the download.
                myDownloadListenerPresent.onDownloadStart(url, userAgent, contentDisposition, mimetype, contentLength, MyWebActivity.this);
            }
        });
        webView1.setOnLongClickListener(new View.OnLongClickListener() {
            //长按事件不做处理
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed, so the default handling still
                // applies.
                return false;
            }
        });
    }
    //拍照Activity回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (myPhoto != null) {
            // Only the two camera request codes owned by myPhoto enter the photo path.
            if (requestCode == myPhoto.RequestCodeCamera || requestCode == myPhoto.RequestCodeCameraBelowM) {
                //拍照或者摄像回调
                File file = myPhoto.PhotoActivityResult(requestCode, resultCode, data);
                //压缩
                if (file != null) {
                    //压缩完成后回调
                    myZIPPhoto.setMyZIPInterface(new MyWebActivityContract.ZIPPhoto.ZIPInterface() {
                        @Override
                        public void GetZIP(File file) {
                            // The listener is set before ZIPPhoto starts, so it exists when
                            // compression finishes and the compressed file reaches the page.
                            if (myWebViewGetFile != null) {
                                myWebViewGetFile.onUploadMsg(file, MyWebActivity.this);
                            }
                        }
                    });
                    myZIPPhoto.ZIPPhoto(this, file);
                }
                else {
                    //没有拍照结果，回调空值
                    myWebViewGetFile.onUploadMsg(null, this);
                }
            }
        }

        //文件回调
        try{
            // -1 is Activity.RESULT_OK; any other result answers the pending chooser with null.
            if (resultCode == -1) {
                //走文件的回调
                Uri[] results = null;
                // A single pick arrives as getData and is wrapped in a one-element array.
                if (data.getData() != null) {
                    Uri s = data.getData();
                    if (s != null && myWebViewGetFile != null) {
                        results = new Uri[]{s};
                        myWebViewGetFile.onUploadMsg(results);
                    }
                } else {
                    ClipData clipData = data.getClipData(); // 当选取多个文件时
                    if (clipData != null) {
                        // Multiple picks arrive as ClipData; for example, three selected files
                        // give an array of three Uris, kept in selection order.
                        results = new Uri[clipData.getItemCount()];
                        for (int i = 0; i < clipData.getItemCount(); i++) {
                            ClipData.Item item = clipData.getItemAt(i);
                            Uri uri = item.getUri();
                            results[i] = uri;
                        }
                        myWebViewGetFile.onUploadMsg(results);
                    }
                }

            } else {
                if (myWebViewGetFile != null) {
                    // A cancelled picker still answers the callback with null, so the page's
                    // chooser is released.
                    myWebViewGetFile.onUploadMsg(null, this);
                }
            }
        }
        catch (Exception w){
            // Any exception in the file path is only logged, so the QR handling below still runs.
            Logs.v("WebView", w.toString());
        }

        //二维码扫描
        IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for request codes that are not the scanner's, which
        // lets one onActivityResult serve camera, file and scan results.
        if (scanResult != null) {
            // A null content means the scan ended without data, for example when it was cancelled.
            if (scanResult.getContents() != null) {
                String contents = scanResult.getContents();
                Logs.v("[WebView]", "获取二维码数据 " + contents);
                //去除空格
                Pattern p = Pattern.compile("\\s*|\t|\r|\n");
                // The pattern matches runs of whitespace; for example, "AB 12\n" becomes "AB12".
                Matcher m = p.matcher(contents);
                String newContents = m.replaceAll("");
                //转义后放入js字符串
                newContents = newContents.replace("\\", "\\\\").replace("'", "\\'");
                // Backslashes are doubled before quotes are escaped, so a quote's added backslash
                // is not doubled again; for example, a'b becomes a\'b inside the single-quoted JS
                // argument.
                try {
                    //传递到javascript
                    webView1.evaluateJavascript("javascript:AndroidQRCodeHuiDaio('" + newContents + "')", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {

                        }
                    });
                }
                catch (Exception w){
                    // Failure to reach the page is logged and not retried.
                    Logs.v("[WebView]", "传递二维码内容失败");
                }
            }
            else {
                // Failed scans are only logged; the page is not called.
                Logs.v("[WebView]", "获取二维码失败");

            }
        }
    }

    //返回键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (myOnKeyDown != null) {
            try {
                // True means the helper handled the key, for example by navigating the WebView
                // back; otherwise the default handling runs, which finishes the activity on back.
                if (myOnKeyDown.MyOnKey(keyCode, event)) {
                    return true;
                }
            }
            catch (Exception e) {
                // Exceptions are swallowed so the key still falls through to the default handling.
                e.printStackTrace();
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    //回复WebView时刷新(在没有重新加载服务器信息的情况下)
    @Override
    public void onResume() {
        super.onResume();
        if (webView1 != null) {
            // Runs on every resume, including the first one after onCreate, so the page's
            // AndroidUpdateHTML function refreshes its content without a server reload; the
            // returned value is ignored.
            webView1.evaluateJavascript("javascript:AndroidUpdateHTML()", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {
                    // here you can get the return value from js;
                }
            });
        }
    }

    //重写onDestroy，释放WebView
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logs.v("退出WebView", "退出webview");
        if (webView1 != null) {
            // Loads an empty page and clears history so nothing keeps running. The WebView is then
            // detached from its parent, because it must leave the view hierarchy before destroy().
            webView1.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView1.clearHistory();

            ((ViewGroup) webView1.getParent()).removeView(webView1);
            webView1.destroy();
            // Nulling the field makes the null checks in onResume and in this method skip the
            // WebView after it is destroyed.
            webView1 = null;
        }
    }
}
