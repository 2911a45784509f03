/*
 * Base for the Robolectric tests: it starts a screen with an optional URL extra and reads back
 * what its WebView received, namely the last loaded address, the last script evaluated and the
 * object registered under AndroidtoJs.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyAndroidToJsPresenter;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

/** Screens started as the app starts them, and what the page sees of them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * The application Robolectric created from the manifest, shared by every helper here.
     */
    protected final Application app = RuntimeEnvironment.getApplication();

    protected <T extends Activity> ActivityController<T> start(Class<T> screen, String url) {
        Intent intent = new Intent(app, screen);
        if (url != null) intent.putExtra("URL", url);
        // setup runs create, start, postCreate, resume and visible, so the screen is fully shown
        // when it is returned.
        return Robolectric.buildActivity(screen, intent).setup();
    }

    protected static ShadowWebView web(Activity screen) {
        return shadowOf((WebView) screen.findViewById(R.id.webview));
    }

    /** The bridge object as the page gets it. */
    protected static MyAndroidToJsPresenter.AndroidToJs bridge(Activity screen) {
        // The cast fails if an object of another type was registered under that name.
        return (MyAndroidToJsPresenter.AndroidToJs) web(screen).getJavascriptInterface("AndroidtoJs");
    }

    protected static String js(Activity screen) {
        return web(screen).getLastEvaluatedJavascript();
    }

    protected Intent nextStarted() {
        // Each call takes one intent off the app's queue of started activities, or gives null when
        // the queue is empty.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Runs the main looper until the condition holds, for work done on other threads. */
    protected static void idleUntil(Callable<Boolean> condition) throws Exception {
        // At most 200 rounds of 25 ms, about five seconds, each idling the main looper so
        // callbacks posted from other threads run; the final assert fails the test if the
        // condition still does not hold.
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
