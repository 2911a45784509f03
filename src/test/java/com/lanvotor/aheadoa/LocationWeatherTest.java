/*
 * Checks two bridge calls that answer the page later: getDingWei, which sends a JSON position to
 * AndroidDingWeiHuiDaio, and getWeatherForecast, which fetches a URL and then calls the success or
 * failure function named by the page.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.lanvotor.aheadoa.ui.login.view.LoginActivity;

import org.junit.Test;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** The phone's position and the weather for the page. */
public class LocationWeatherTest extends AppTest {

    @Test
    public void getDingWeiHandsThePositionToThePage() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.25);
        fix.setLongitude(120.5);
        // A last known GPS fix at 30.25, 120.5 is the only position the test provides.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Activity screen = start(LoginActivity.class, null).get();
        bridge(screen).getDingWei();
        // Idling runs any work posted to the main thread before the script is read.
        shadowOf(Looper.getMainLooper()).idle();
        String script = js(screen);
        assertTrue(script, script.startsWith("javascript:AndroidDingWeiHuiDaio('{"));
        // The coordinates reach the page unchanged.
        assertTrue(script, script.contains("\"latitude\":30.25,\"longitude\":120.5"));
        assertTrue(script, script.contains("\"coorType\":\"bd09ll\""));
    }

    @Test
    public void theWeatherBodyGoesToOkAndAFailureToNo() throws Exception {
        final Activity screen = start(LoginActivity.class, null).get();
        try (MockWebServer server = new MockWebServer()) {
            // MockWebServer serves queued answers in order: the body for the first call and a 500
            // for the second.
            server.enqueue(new MockResponse().setBody("{\"t\":\"晴\"}"));
            server.enqueue(new MockResponse().setResponseCode(500));
            bridge(screen).getWeatherForecast(server.url("/w").toString(), "ok", "no");
            // The body arrives as one JSON-quoted string argument, with its inner quotes escaped.
            idleUntil(() -> "javascript:ok(\"{\\\"t\\\":\\\"晴\\\"}\")".equals(js(screen)));
            bridge(screen).getWeatherForecast(server.url("/w").toString(), "ok", "no");
            // A non-2xx answer goes to the failure function, with the failure message as the start
            // of its argument.
            idleUntil(() -> js(screen).startsWith("javascript:no(\"获取天气失败 "));
            // With the server shut down the connection fails, and that failure also goes to the
            // failure function, now under the names given in the third call.
            server.shutdown();
            bridge(screen).getWeatherForecast(server.url("/w").toString(), "ok2", "no2");
            idleUntil(() -> js(screen).startsWith("javascript:no2(\"获取天气失败 "));
        }
    }
}
