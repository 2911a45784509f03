/*
 * Checks what starting the app sets up (the shared HTTP client, the device fields in Tag and the
 * push registration), then push handling: cookies that persist, the Huawei token reaching Tag, a
 * pass-through message opening home, and a notification click cancelling only the notification it
 * names.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.huawei.hms.support.api.push.PushReceiver;
import com.lanvotor.aheadoa.config.statictag.Tag;
import com.lanvotor.aheadoa.httpservice.MyLoggerInterceptor;
import com.lanvotor.aheadoa.ui.home.view.HomeActivity;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/** What MyApplication sets up, and push. */
public class PushTest extends AppTest {

    @Test
    public void appStartSetsUpTheClientTheDeviceAndXiaomiPush() {
        // OkHttpUtils holds one client for the app, so these checks see whatever the application
        // start configured.
        OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
        assertTrue(client.cookieJar() instanceof CookieJarImpl);
        // The logger must be the first application interceptor.
        assertTrue(client.interceptors().get(0) instanceof MyLoggerInterceptor);
        assertEquals(15000, client.readTimeoutMillis());
        // SDK_INT is stored as its decimal string.
        assertEquals("" + Build.VERSION.SDK_INT, Tag.AndroidSDK);
        assertEquals(Build.MANUFACTURER, Tag.Manufacturer);
        assertEquals(Build.MODEL, Tag.MobileModel);

        String regId = MiPushClient.getRegId(app);
        assertNotNull(regId);
        // Tag.MiPush is filled by the time the home screen has started, with the same regId the
        // client reports.
        start(HomeActivity.class, null);
        assertEquals(regId, Tag.MiPush);
    }

    @Test
    public void aCookieOfAResponseOutlivesTheStore() throws Exception {
        try (MockWebServer server = new MockWebServer()) {
            // Max-Age makes the cookie persistent rather than session-only, so the store keeps it.
            server.enqueue(new MockResponse().addHeader("Set-Cookie", "sid=42; Max-Age=3600"));
            HttpUrl url = server.url("/login");
            OkHttpUtils.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute().close();
            // A new PersistentCookieStore reads back from storage, so finding sid here shows the
            // client's cookie jar wrote it through.
            assertEquals("sid", new PersistentCookieStore(app).get(url).get(0).name());
        }
    }

    @Test
    public void huaweiConnectPutsTheTokenIntoTag() {
        // This maker makes rom.isEmui true.
        ShadowBuild.setManufacturer("HUAWEI");
        // Cleared so that a token can only come from this start.
        Tag.HuaweiPush = null;
        start(HomeActivity.class, null);
        // Idling runs work queued on the main thread before Tag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(Tag.HuaweiPush);
    }

    @Test
    public void aPassThroughMessageOpensHome() {
        // setPackage keeps the broadcast to this app's own receivers.
        app.sendBroadcast(new Intent(PushReceiver.ACTION_MESSAGE).setPackage(app.getPackageName())
                .putExtra(PushReceiver.EXTRA_MSG, "hi".getBytes()));
        shadowOf(Looper.getMainLooper()).idle();
        Intent home = nextStarted();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Home opens as a new task with the old task cleared, with exactly these two flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
    }

    @Test
    public void aNotificationClickCancelsItsNotificationOnly() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification.Builder(app).setSmallIcon(android.R.drawable.ic_dialog_info).build();
        manager.notify(7, notification);
        // Without a pushNotifyId extra, nothing is cancelled.
        click(0);
        assertNotNull(shadowOf(manager).getNotification(7));
        click(7);
        assertNull(shadowOf(manager).getNotification(7));
    }

    private void click(int notifyId) {
        Intent event = new Intent(PushReceiver.ACTION_EVENT).setPackage(app.getPackageName())
                .putExtra(PushReceiver.EXTRA_EVENT, PushReceiver.Event.NOTIFICATION_OPENED.name());
        // 0 means no extra is added at all.
        if (notifyId != 0) event.putExtra("pushNotifyId", notifyId);
        app.sendBroadcast(event);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
