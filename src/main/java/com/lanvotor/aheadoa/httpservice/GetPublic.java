package com.lanvotor.aheadoa.httpservice;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

public class GetPublic {
    /**
     * GET请求: the answer comes on the main thread, a 2xx body to onResponse, all else to onError.
     */
    public static void getPublic(String url, StringCallback callback) {
        OkHttpUtils.get().url(url).build().execute(callback);
    }
}
