/*
 * Checks the app's web screens under Robolectric: that each screen loads the address it is started
 * with, and what the page's bridge object does when its methods are called as the page's script
 * would call them. Each test starts a screen, takes its WebView or bridge, and calls the bridge or
 * the view's clients directly. It then checks the screens started in turn by their intents, the
 * shadowed WebView's counters, the clipboard or the log. The last tests drive the screen's
 * lifecycle and the connectivity service before asserting.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.ConsoleMessage;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lanvotor.aheadoa.bean.myWebActivity.presenter.MyAndroidToJsPresenter;
import com.lanvotor.aheadoa.ui.appPublicWebActivity.view.appPublicWebActivity;
import com.lanvotor.aheadoa.ui.home.view.HomeActivity;
import com.lanvotor.aheadoa.ui.login.view.LoginActivity;
import com.lanvotor.aheadoa.ui.publicWebActivity.view.PublicWebActivity;
import com.lanvotor.aheadoa.ui.schoolmap.view.SchoolMapActivity;
import com.lanvotor.aheadoa.ui.webview.view.WEBActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The screens and the page's navigation calls. */
public class WebScreensTest extends AppTest {

    @Test
    public void eachScreenLoadsItsAddress() {
        assertEquals("https://oa.example/x/y", web(start(WEBActivity.class, "https://oa.example/x/y").get()).getLastLoadedUrl());
        assertEquals("https://oa.example/oa/App/Map", web(start(SchoolMapActivity.class, "Map").get()).getLastLoadedUrl());
        assertEquals("https://pub.example/p", web(start(PublicWebActivity.class, "https://pub.example/p").get()).getLastLoadedUrl());
        assertEquals("https://oa.example/oa/App/News", web(start(appPublicWebActivity.class, "News").get()).getLastLoadedUrl());
    }

    @Test
    public void goToActivityStartsLoginOrHomeAsANewTask() {
        // The address "u" does not matter here; only the bridge of the started screen is used.
        MyAndroidToJsPresenter.AndroidToJs page = bridge(start(WEBActivity.class, "u").get());
        // The number picks the screen: 0 opens login and 1 opens home. Another number, such as 2,
        // starts nothing, so nextStarted gives null.
        page.GoToActivity(0);
        assertStarted(LoginActivity.class, nextStarted());
        page.GoToActivity(1);
        assertStarted(HomeActivity.class, nextStarted());
        page.GoToActivity(2);
        assertNull(nextStarted());
    }

    /**
     * Both flags together make the started screen replace the whole task, so Back from it does not
     * lead back to the web page.
     */
    private static void assertStarted(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
    }

    @Test
    public void goInToMyActivityAndGoInToActivityOpenWebActivityOnTheirAddress() {
        MyAndroidToJsPresenter.AndroidToJs page = bridge(start(LoginActivity.class, null).get());
        page.GoInToMyActivity("Mail/List");
        Intent mine = nextStarted();
        assertEquals(WEBActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals("https://oa.example/OA/App/Mail/List", web(start(WEBActivity.class, mine.getStringExtra("URL")).get()).getLastLoadedUrl());
        // GoInToActivity passes a full address on unchanged.
        page.GoInToActivity("https://other.example/a");
        assertEquals("https://other.example/a", nextStarted().getStringExtra("URL"));
    }

    @Test
    public void toHtmlsOpensTheBrowserAddingHttpWhenMissing() {
        MyAndroidToJsPresenter.AndroidToJs page = bridge(start(LoginActivity.class, null).get());
        page.toHTMLs("example.org/a");
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://example.org/a", view.getDataString());
        page.toHTMLs("https://example.org/b");
        assertEquals("https://example.org/b", nextStarted().getDataString());
    }

    @Test
    public void thePageOpensThePublicMapAndAppScreens() {
        MyAndroidToJsPresenter.AndroidToJs page = bridge(start(LoginActivity.class, null).get());
        // Each of these three calls starts its screen with the argument as the URL extra,
        // untouched. The map and app screens add the base only when they load it, as
        // eachScreenLoadsItsAddress shows.
        page.toActivityHTMLs("https://pub.example/p");
        assertScreen(PublicWebActivity.class, "https://pub.example/p");
        page.SchoolMapActivity("Map");
        assertScreen(SchoolMapActivity.class, "Map");
        page.appPublicWebActivity("News");
        assertScreen(appPublicWebActivity.class, "News");
    }

    /**
     * Reads the next started intent, so the checks must follow the order of the bridge calls.
     */
    private void assertScreen(Class<?> screen, String url) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("URL"));
    }

    @Test
    public void clipboardVersionFinishAndReload() {
        Activity screen = start(LoginActivity.class, null).get();
        MyAndroidToJsPresenter.AndroidToJs page = bridge(screen);
        // setShearPlate answers 1 after putting the text on the clipboard, which is then read
        // back.
        assertEquals(1, page.setShearPlate("abc"));
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("abc", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertEquals(1, page.GetAppEdition());
        assertEquals("1.0", page.GetAppName());

        page.SyncCookie();
        page.reloadWebView();
        // The reload is only counted after the main looper is idled, so the bridge's reload goes
        // through the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web(screen).getReloadInvocations());
        // Activityfinish finishes the screen that hosts the bridge.
        page.Activityfinish();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void schoolMapBackWalksTheHistoryAndLinksStayInTheView() {
        Activity map = start(SchoolMapActivity.class, "Map").get();
        WebView view = map.findViewById(R.id.webview);
        // True means the client took the link itself and loaded it in the same view, as the next
        // assertion shows, rather than leaving it to a browser.
        assertTrue(web(map).getWebViewClient().shouldOverrideUrlLoading(view, "https://oa.example/oa/App/Map/2"));
        assertEquals("https://oa.example/oa/App/Map/2", web(map).getLastLoadedUrl());

        // With history to go back to, Back steps back one page, is consumed (true) and leaves the
        // screen open.
        web(map).setCanGoBack(true);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(map.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web(map).getGoBackInvocations());
        assertFalse(map.isFinishing());
    }

    @Test
    public void resumeCallsThePageConsoleIsLoggedAndDestroyReleasesTheView() {
        ActivityController<LoginActivity> login = start(LoginActivity.class, null);
        // On resume the screen calls the page's AndroidUpdateHTML function through a javascript:
        // URL.
        assertEquals("javascript:AndroidUpdateHTML()", js(login.get()));
        WebView view = login.get().findViewById(R.id.webview);
        // Console messages from the page are written to the log under the tag "[WebView]".
        web(login.get()).getWebChromeClient().onConsoleMessage(new ConsoleMessage("hello", "page.js", 3, ConsoleMessage.MessageLevel.LOG));
        assertTrue(ShadowLog.getLogsForTag("[WebView]").get(0).msg.contains("hello"));
        // Destroying the screen also destroys its WebView.
        login.pause().stop().destroy();
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void withoutANetworkTheCacheComesFirst() {
        // With a network the WebView uses the default cache mode. With no active network, a screen
        // started afterwards reads from the cache first and uses the network only when nothing is
        // cached.
        WebView online = start(LoginActivity.class, null).get().findViewById(R.id.webview);
        assertEquals(WebSettings.LOAD_DEFAULT, online.getSettings().getCacheMode());
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebView offline = start(LoginActivity.class, null).get().findViewById(R.id.webview);
        assertEquals(WebSettings.LOAD_CACHE_ELSE_NETWORK, offline.getSettings().getCacheMode());
    }
}
