/*
 * Drives the home screen: the address it loads, the permission request it makes at start, the
 * refusal dialog with its settings button, the new request on return, closing the dialog on stop,
 * and the push script sent once a page has finished loading.
 */
package com.lanvotor.aheadoa;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.webkit.WebView;

import com.lanvotor.aheadoa.ui.home.view.HomeActivity;
import com.xiaomi.mipush.sdk.MiPushClient;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen, its permission request and the push token for the page. */
public class HomeTest extends AppTest {
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    @Test
    public void homeLoadsItsPageAndAsksForTheMissingPermissions() {
        // Only the camera is granted, so the request must list the other four in the order they
        // are checked.
        shadowOf(app).grantPermissions(CAMERA);
        HomeActivity home = start(HomeActivity.class, null).get();
        assertEquals("https://oa.example/oa/App/Home/Home", web(home).getLastLoadedUrl());
        assertArrayEquals(new String[]{READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void withEveryPermissionGrantedNothingIsAsked() {
        shadowOf(app).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        // getLastRequestedPermission is null when the screen never asked.
        assertNull(shadowOf(start(HomeActivity.class, null).get()).getLastRequestedPermission());
    }

    @Test
    public void aRefusalOffersTheSettingsPageAndAsksAgainOnReturn() {
        ActivityController<HomeActivity> home = start(HomeActivity.class, null);
        ShadowActivity.PermissionsRequest asked = shadowOf(home.get()).getLastRequestedPermission();
        // A new int array is all zeros and PERMISSION_GRANTED is 0, so this first answer grants
        // everything and shows no dialog.
        int[] grants = new int[asked.requestedPermissions.length];
        home.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // Refusing just the first permission is enough to bring up the dialog.
        grants[0] = DENIED;
        home.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, grants);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Cleared so that nextStarted returns the settings intent and not an activity started
        // earlier.
        shadowOf(app).clearNextStartedActivities();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs anything the click posted to the main thread before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings page opens for this app's own package.
        assertEquals("package:com.lanvotor.aheadoa", settings.getDataString());

        // Pausing and resuming plays the return from settings; a different request object proves
        // the screen asked again.
        home.pause().resume();
        assertNotSame(asked, shadowOf(home.get()).getLastRequestedPermission());
    }

    @Test
    public void aStopClosesTheDialog() {
        ActivityController<HomeActivity> home = start(HomeActivity.class, null);
        // 100 is the code the permission helper uses, so this refusal reaches the dialog.
        home.get().onRequestPermissionsResult(100, new String[]{CAMERA}, new int[]{DENIED});
        home.pause().stop();
        // Stopping the screen must close the dialog it showed.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void theLoadedPageGetsThePushTokenAndTheDevice() {
        HomeActivity home = start(HomeActivity.class, null).get();
        WebView view = home.findViewById(R.id.webview);
        // The shadow WebView loads no page, so the test calls the installed client's
        // onPageFinished itself.
        web(home).getWebViewClient().onPageFinished(view, "https://oa.example/oa/App/Home/Home");
        String script = js(home);
        // Under the test's default maker the token is the regId, and it must be the first key of
        // the JSON.
        assertTrue(script, script.startsWith("javascript:AndroidPushToken('{\"token\":\"" + MiPushClient.getRegId(app) + "\""));
        assertTrue(script, script.contains("\"Manufacturer\":\"" + Build.MANUFACTURER + "\""));
    }
}
