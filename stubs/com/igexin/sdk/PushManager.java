/*
 * Stand-in for the Getui push SDK's PushManager (see GTIntentService.java).
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    // Starts the app's push service
    public void initialize(Context context, Class<? extends Service> pushService) {
        context.startService(new Intent(context, pushService));
    }

    // The service that receives the client id and the messages
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    // What the push server sends: extras of GTIntentService, delivered to the registered service
    public void send(Context context, Intent extras) {
        context.startService(new Intent(extras).setClass(context, intentService));
    }
}
