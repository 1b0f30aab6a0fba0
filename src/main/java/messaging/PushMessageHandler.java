package messaging;

import android.content.Context;

import com.app.activity.MainActivity;
import com.igexin.sdk.PushManager;

import utils.notifications.IntentService;
import utils.notifications.PushService;

/**
 * Connects the app's push services to the push SDK and keeps the count of unread messages, which
 * the page gets through nativeScript_onPushMessage(count).
 */
public class PushMessageHandler {

    public static final String JS_FUNCTION = "nativeScript_onPushMessage";

    public static int count;

    public static void register(Context context, int count) {
        PushManager.getInstance().initialize(context, PushService.class);
        PushManager.getInstance().registerPushIntentService(context, IntentService.class);
        PushMessageHandler.count = count;
    }

    public static void handleMessage(Context context, int count) {
        PushMessageHandler.count += count;
        MainActivity activity = MainActivity.getInstance();
        if (activity != null) {
            activity.callJs(JS_FUNCTION, String.valueOf(PushMessageHandler.count));
        }
    }
}
