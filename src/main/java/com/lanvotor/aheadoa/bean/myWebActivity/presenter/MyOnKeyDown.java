/*
 * Lets the web page choose which hardware keys it handles. A comma-separated list of numeric key
 * codes is registered first, and MyOnKey, called for each key press, sends a matching press to the
 * page's AndroidOnKey function and consumes it. If the page answers with a numeric key code, that
 * code is replayed through the shell's input keyevent command and remembered in myKeyDown. When
 * the replayed press comes back, it passes through once instead of being intercepted again.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.app.Activity;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

/**
 * 为WEB添加通过WEB注册按键事件
 */

public class MyOnKeyDown {

    /**
     * 用以注册的KeyID列表
     */
    private List<Integer> KeyIdList = null;

    /**
     * 用以保存模拟事件
     */
    private Integer myKeyDown = null;

    /**
     * 对象
     */
    private WebView webView;
    private Activity activity;


    /**
     * 启动按键工具
     */
    public MyOnKeyDown(WebView webView,Activity activity){
        Log.v("WebView按钮","启动按键工具");
        this.webView = webView;
        this.activity = activity;

    }


    /**
     * 注册按钮对类型
     */
    public void RegisterKeyDown(String keyIds){
        // Each call that gets past the early returns replaces the whole list.
        if(keyIds==null||keyIds.equals("")){
            return;
        }
        String[] keys = keyIds.split("\\,");
        // For example "," splits into an empty array, so this returns and the earlier list is
        // kept.
        if(keys.length<=0){
            return;
        }
        KeyIdList = new ArrayList<Integer>();
        for(int i=0;i<keys.length;i++){
            Log.v("WebView按钮","注册按钮"+keys[i]+" "+keys[i].matches("^\\d+$"));
            // For example "4,24,x" registers [4, 24]; "x" and " 24" are skipped because they are
            // not made only of digits.
            if(keys[i].matches("^\\d+$")) {
                KeyIdList.add(Integer.valueOf(keys[i]));
            }
        }
        Log.v("WebView按钮","注册完毕"+KeyIdList.toString());
    }



    public boolean MyOnKey(final int keyCode, KeyEvent event){
        // Clearing the value makes a later real press of the same code get intercepted again.
        if(myKeyDown!=null&&keyCode==myKeyDown){
            Log.v("WebView按钮","放弃拦截"+keyCode);
            myKeyDown=null;
            return false;
        }

        Log.v("WebView按钮","用户点击"+keyCode);

        if(KeyIdList==null||webView==null||activity==null){
            return false;
        }
        for(int i=0;i<KeyIdList.size();i++){
            if(KeyIdList.get(i)==keyCode){
                try {
                    // evaluateJavascript runs asynchronously, so the method returns true before
                    // the page answers, and the original press is consumed whatever the page
                    // replies.
                    webView.evaluateJavascript("javascript:AndroidOnKey(" + keyCode + ")", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(final String value) {
                            Log.v("WebView按钮","开启回调"+value);
                            // The value is the script result as text, so only a bare number such
                            // as 24 triggers a replay; a quoted string or "null" does not.
                            if(value.matches("^\\d+$")&&activity!=null){
                                try {
                                    myKeyDown = Integer.valueOf(value);
                                    String command = "input keyevent " + myKeyDown;
                                    Runtime.getRuntime().exec(command);
                                }catch (Exception e){

                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                }catch (Exception e){
                    Log.v("WebView按键出错",e.toString());
                }
                return true;
            }
        }
        return false;
    }
}
