/*
 * Holds the bodies of the WebChromeClient progress and console callbacks. While a page loads, the
 * page view is hidden and the loading view is shown; at 100 the two are swapped back. Console
 * messages from the page are written to the app log.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;
import com.lanvotor.aheadoa.utiland.logs.Logs;

public class MyWebChromeClientPresenter implements MyWebActivityContract.GetWebChromeClient  {

    @Override
    public void MyOnProgressChanged(WebView myWebview, WebView myloading, WebView otherView, int newProgress) {
        try {
            if (newProgress == 100) {
                myloading.setVisibility(View.GONE);
                myWebview.setVisibility(View.VISIBLE);
            } else {
                // The checks skip redundant visibility changes on the many progress updates
                // between 0 and 99.
                if (myWebview.getVisibility() != View.GONE) {
                    myWebview.setVisibility(View.GONE);
                }
                if (myloading.getVisibility() != View.VISIBLE) {
                    myloading.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            Logs.v("WEBView错误", e.toString());
        }
    }

    @Override
    public boolean MyOnConsoleMessage(ConsoleMessage consoleMessage) {

        String message = consoleMessage.message();
        int lineNumber = consoleMessage.lineNumber();
        String sourceID = consoleMessage.sourceId();

        // The message fills both the first and the last placeholder, so a line reads "[msg]
        // sourceID: … lineNumber: n message: msg".
        Logs.v("[WebView]", String.format("[%s] sourceID: %s lineNumber: %d message: %s", message, sourceID, lineNumber, message));

        // Returning true marks the message as handled, so WebView does not log it again itself.
        return true;
    }
}
