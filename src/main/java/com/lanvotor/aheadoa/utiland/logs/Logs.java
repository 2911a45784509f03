/*
 * Verbose-logging wrapper that falls back to the app-wide TAG when the caller passes a null tag.
 * LogsFlag gates all output.
 */
package com.lanvotor.aheadoa.utiland.logs;

import android.util.Log;

public class Logs {
    public static final String TAG  = "校务通APP";
    private static final boolean LogsFlag = true;

    public static void v(String TAG, String msg) {
        if(TAG!=null){
            if (LogsFlag) Log.v(TAG,msg);
        }else {
            if (LogsFlag) Log.v(Logs.TAG,msg);
        }

    }
}
