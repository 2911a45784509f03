/*
 * Fetches a URL through GetPublic and reports the outcome to the page by calling a JavaScript
 * function whose name the caller supplies. The OK function receives the response body and the No
 * function receives an error message. Both values go through JSONObject.quote, so each arrives as
 * one string argument.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.httpservice.GetPublic;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.zhy.http.okhttp.callback.StringCallback;

import org.json.JSONObject;

import okhttp3.Call;

public class MyWeatherForecast implements MyWebActivityContract.WeatherForecast {

    @Override
    public void getWeatherForecast(String URL,final String OK,final String No,final WebView webView) {
        StringCallback stringCallback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // 以转义后的字符串字面量传入，避免内容被当作脚本执行
                webView.evaluateJavascript("javascript:" + No + "(" + JSONObject.quote("获取天气失败 " + e.toString()) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                Logs.v("天气预报", "获取天气失败" + e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                // For example, with OK "show" and the body {"t":3}, the page runs
                // show("{\"t\":3}") and receives text that it must parse itself.
                webView.evaluateJavascript("javascript:" + OK + "(" + JSONObject.quote(response) + ")", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                Logs.v("天气预报", "获取天气成功" + response);
            }
        };
        // Only starts the request; the page hears back later through one of the two callbacks
        // above.
        GetPublic.getPublic(URL,stringCallback);
    }
}
