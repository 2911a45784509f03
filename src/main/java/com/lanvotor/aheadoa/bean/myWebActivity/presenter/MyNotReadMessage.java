/*
 * Implements the contract's unread-message hook by handing the count unchanged to ShortcutBadger,
 * which shows it on the launcher icon where the launcher supports badges.
 */
package com.lanvotor.aheadoa.bean.myWebActivity.presenter;

import android.content.Context;

import com.lanvotor.aheadoa.bean.myWebActivity.MyWebActivityContract;

import me.leolin.shortcutbadger.ShortcutBadger;

// 未读消息数显示在桌面图标上
public class MyNotReadMessage implements MyWebActivityContract.NotReadMessage {

    @Override
    public void setNotReadMessage(Context context, int unReadCount) {
        ShortcutBadger.applyCount(context, unReadCount);
    }
}
