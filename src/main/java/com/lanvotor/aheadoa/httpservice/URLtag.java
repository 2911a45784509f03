/*
 * Tells whether the device has a connected network at the moment of the call, using the active
 * network that ConnectivityManager reports.
 */
package com.lanvotor.aheadoa.httpservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class URLtag {
    /**
     * 判断是否有网络连接
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network gives null, and so false; an active network that is not yet connected
        // also gives false.
        return info != null && info.isConnected();
    }
}
