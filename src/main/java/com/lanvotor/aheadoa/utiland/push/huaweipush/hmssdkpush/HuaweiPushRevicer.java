/*
 * Huawei push receiver with the same behaviour as HuaweiPush apart from its token log text. It
 * writes each token into the shared Tag.HuaweiPush field and restarts HomeActivity in a cleared
 * task for every pass-through message. It dismisses the notification when one is opened or its
 * button is clicked, then passes the event to the base receiver.
 */
package com.lanvotor.aheadoa.utiland.push.huaweipush.hmssdkpush;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lanvotor.aheadoa.config.statictag.Tag;
import com.lanvotor.aheadoa.ui.home.view.HomeActivity;
import com.lanvotor.aheadoa.utiland.logs.Logs;
import com.huawei.hms.support.api.push.PushReceiver;

/**
 * 华为push
 */
public class HuaweiPushRevicer extends PushReceiver {
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        Logs.v("Push", "belongId:" + extras.getString("belongId"));
        Logs.v("Push", "token:" + token);
        // Overwrites any earlier token, including one stored by the other receiver, because both
        // write the same static field.
        Tag.HuaweiPush = token;
    }



    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        try {
            //解析透传消息内容
            String content = new String(msg, "UTF-8");
            Logs.v("Push","收到PUSH透传消息,消息内容为:" + content);

            //跳转进入应用的主页面
            Intent Homeintent = new Intent(context, HomeActivity.class);
            // A receiver context has no activity task, so NEW_TASK is required. CLEAR_TASK
            // discards the current task's screens before HomeActivity opens.
            Homeintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(Homeintent);


        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false whether decoding and launching succeeded or an exception was caught and
        // printed.
        return false;
    }

    @Override
    public void onEvent(Context context, Event event, Bundle extras) {
        if (Event.NOTIFICATION_OPENED.equals(event) || Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // Defaults to 0 when the id is absent, which the check below treats as nothing to
            // cancel.
            int notifyId = extras.getInt("pushNotifyId", 0);
            Logs.v("Push", "收到通知栏消息点击事件,notifyId:" + notifyId);
            if (notifyId != 0) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }
        }
        extras.getString("pushMsg");
        super.onEvent(context, event, extras);
    }
}
