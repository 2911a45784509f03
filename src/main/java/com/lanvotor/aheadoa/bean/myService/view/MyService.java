/*
 * Service with no binding support: onBind returns null, so clients cannot bind to it.
 */
package com.lanvotor.aheadoa.bean.myService.view;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class MyService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
