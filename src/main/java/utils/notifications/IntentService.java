/*
 * Receives events from the push SDK service: a new client ID is stored in ClientIdRegistry, and
 * each transparent message triggers PushMessageHandler with the fixed value 1. The other callbacks
 * are left empty.
 */
package utils.notifications;

import android.content.Context;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import app.update.ClientIdRegistry;

import messaging.PushMessageHandler;

/**
 * 个推服务
 */

public class IntentService extends GTIntentService {
    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + clientId);
        // Stores each client ID the SDK reports so other code can read it.
        ClientIdRegistry.setClientId(clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The message payload is not read; only its arrival is passed on, always with the value 1.
        PushMessageHandler.handleMessage(context, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {

    }
}
