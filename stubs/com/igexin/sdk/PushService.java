/*
 * Stand-in for the Getui push SDK's PushService (see GTIntentService.java): the service the SDK
 * keeps its server connection in; here it holds none.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
