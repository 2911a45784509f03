package com.lanvotor.aheadoa.httpservice;

import com.lanvotor.aheadoa.utiland.logs.Logs;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 请求日志: logs each request and the code of its answer, and hands the answer on unchanged.
 */
public class MyLoggerInterceptor implements Interceptor {
    private final String tag;

    public MyLoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Logs.v(tag, "请求 " + request.method() + " " + request.url());
        Response response = chain.proceed(request);
        Logs.v(tag, "返回 " + response.code() + " " + request.url());
        return response;
    }
}
