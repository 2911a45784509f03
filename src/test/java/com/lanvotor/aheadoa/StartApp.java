/*
 * Finds the launcher screen by resolving a MAIN/LAUNCHER intent limited to this package, builds
 * that class with the same intent, and checks it is LoginActivity showing the root address with
 * the AndroidtoJs bridge attached; the screen, address and bridge class are also printed to
 * standard output.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myApplication.view.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): Robolectric, as the phone, creates MyApplication from the manifest, then
 * starts this package's MAIN/LAUNCHER activity and shows what the screen holds.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void launcherShowsTheRootPageWithTheBridge() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MyApplication);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // resolveActivity gives null when the manifest declares no launcher activity in this
        // package, and the test then fails here.
        ActivityInfo launcher = app.getPackageManager().resolveActivity(launch, 0).activityInfo;
        launch.setClassName(app, launcher.name);
        // asSubclass fails if the resolved class is not an Activity.
        Activity screen = Robolectric.buildActivity(Class.forName(launcher.name).asSubclass(Activity.class), launch).setup().get();

        WebView webView = screen.findViewById(R.id.webview);
        // Looked up under the same name the other tests use to reach the bridge.
        Object bridge = shadowOf(webView).getJavascriptInterface("AndroidtoJs");
        System.out.println("screen:  " + screen.getClass().getName());
        System.out.println("address: " + shadowOf(webView).getLastLoadedUrl());
        System.out.println("bridge:  AndroidtoJs = " + bridge.getClass().getName());
        assertEquals("com.lanvotor.aheadoa.ui.login.view.LoginActivity", launcher.name);
        assertEquals("https://oa.example/oa/App/", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(bridge);
    }
}
