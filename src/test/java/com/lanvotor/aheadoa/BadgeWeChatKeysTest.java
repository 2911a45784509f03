/*
 * Checks three paths: the unread count reaching the launcher as a badge broadcast, which WeChat
 * responses finish the callback screen, and how key presses are split between the page and the
 * screen once the page registers key codes.
 */
package com.lanvotor.aheadoa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;

import com.lanvotor.aheadoa.ui.login.view.LoginActivity;
import com.lanvotor.aheadoa.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.List;

/** The unread badge, WeChat's callback screen and the page's keys. */
public class BadgeWeChatKeysTest extends AppTest {

    @Test
    public void theUnreadCountReachesTheLauncher() {
        // Registers a fake default home activity and a receiver for the badge broadcast, so the
        // badge library finds a launcher and has somewhere to send the count.
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        ComponentName home = new ComponentName("org.launcher", "org.launcher.Home");
        packages.addActivityIfNotPresent(home);
        IntentFilter homeFilter = new IntentFilter(Intent.ACTION_MAIN);
        homeFilter.addCategory(Intent.CATEGORY_HOME);
        homeFilter.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(home, homeFilter);
        ComponentName badge = new ComponentName("org.launcher", "org.launcher.Badge");
        packages.addReceiverIfNotPresent(badge);
        packages.addIntentFilterForReceiver(badge, new IntentFilter("android.intent.action.BADGE_COUNT_UPDATE"));

        bridge(start(LoginActivity.class, null).get()).setNotReadMessage(5);
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the last broadcast sent is checked.
        Intent count = sent.get(sent.size() - 1);
        assertEquals("android.intent.action.BADGE_COUNT_UPDATE", count.getAction());
        assertEquals(5, count.getIntExtra("badge_count", 0));
        assertEquals(app.getPackageName(), count.getStringExtra("badge_count_package_name"));
    }

    @Test
    public void aShareResponseClosesTheWeChatScreen() {
        // A share response finishes the screen whether it succeeded or was cancelled; a login
        // response (SendAuth) leaves it open.
        assertTrue(respond(new SendMessageToWX.Resp()));
        SendMessageToWX.Resp cancelled = new SendMessageToWX.Resp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(respond(cancelled));
        assertFalse(respond(new SendAuth.Resp()));
    }

    private boolean respond(BaseResp resp) {
        // A fresh screen for each response, so one call's finish cannot affect the next check.
        WXEntryActivity wechat = start(WXEntryActivity.class, null).get();
        wechat.onResp(resp);
        return wechat.isFinishing();
    }

    @Test
    public void registeredKeysGoToThePageAndOthersToTheScreen() {
        Activity screen = start(LoginActivity.class, null).get();
        // Before any registration, the key is not consumed.
        assertFalse(press(screen, KeyEvent.KEYCODE_VOLUME_UP));
        // 4 and 24 are KEYCODE_BACK and KEYCODE_VOLUME_UP; the x entry is not a number, and the
        // later checks show it does not stop 24 from being registered.
        bridge(screen).RegisterKeyDown("4,x,24");
        assertTrue(press(screen, KeyEvent.KEYCODE_BACK));
        // A consumed key is handed to the page's AndroidOnKey function with its code.
        assertEquals("javascript:AndroidOnKey(4)", js(screen));
        assertTrue(press(screen, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals("javascript:AndroidOnKey(24)", js(screen));
        assertFalse(press(screen, KeyEvent.KEYCODE_VOLUME_DOWN));
        // Back went to the page, so the screen did not close.
        assertFalse(screen.isFinishing());
    }

    private static boolean press(Activity screen, int key) {
        // onKeyDown is called directly; no key-up event is sent.
        return screen.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
    }
}
