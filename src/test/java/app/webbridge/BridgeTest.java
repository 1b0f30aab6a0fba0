/*
 * Drives the JavaScript bridges that a fully set-up MainActivity registers on its web view. It
 * calls their methods with the JSON strings a page would pass, then reads the answer off the
 * shadow web view's last evaluated script. Calls followed by idle() answer through the main
 * looper, while the log and device checks run without one. Storage, logging, the client id, push
 * delivery and WeChat payment each get one test.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.Host;
import com.app.activity.MainActivity;
import com.app.wxapi.WXPayEntryActivity;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Proxy;

import app.pay.PayManager;
import device.DeviceBridge;

/**
 * The page's bridges as MainActivity registers them; what they call back shows as the last
 * JavaScript the web view ran.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and web view.
     */
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final ShadowWebView web = Host.web(activity);

    Object bridge(String name) {
        return web.getJavascriptInterface(name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storageSetGetAndRemove() {
        StorageBridge storage = (StorageBridge) bridge("nativeScript_storage");
        // After JSON decoding, the value holds a single quote and a real newline, to check how the
        // callback argument is escaped.
        storage.StorageSetItem("{\"key\":\"k\",\"value\":\"a'b\\nc\"}");
        idle();
        storage.StorageGetItem("{\"key\":\"k\",\"callback\":\"cb\"}");
        idle();
        // Inside the single-quoted JavaScript string, the quote comes back as \' and the newline
        // as \n.
        assertEquals("cb('a\\'b\\nc')", web.getLastEvaluatedJavascript());

        storage.StorageRemoveItem("{\"key\":\"k\"}");
        // No idle sits between the remove and the get, yet after the one idle below the key must
        // be gone; a missing key calls back with no argument.
        storage.StorageGetItem("{\"key\":\"k\",\"callback\":\"cb\"}");
        idle();
        assertEquals("cb()", web.getLastEvaluatedJavascript());
    }

    @Test
    public void logMessageReachesTheLog() {
        ((LogBridge) bridge("nativeScript_log")).log("{\"message\":\"hello\"}");

        assertEquals("hello", ShadowLog.getLogsForTag("nativeScript").get(0).msg);
    }

    @Test
    public void deviceBridgeCallsBackWithTheClientIdThePushServiceReceived() {
        // The intent goes to the push service the app registered with PushManager. startServices
        // then creates that service and runs onStartCommand, which hands the client id to the app
        // before the bridge asks for it.
        PushManager.getInstance().send(activity, new Intent().putExtra(GTIntentService.EXTRA_CLIENT_ID, "cid-1"));
        Host.startServices();

        ((DeviceBridge) bridge("nativeScript_device")).getClientId("{\"callback\":\"onId\"}");

        assertEquals("onId('cid-1')", web.getLastEvaluatedJavascript());
    }

    @Test
    public void pushMessageReachesThePageWithTheNewCount() {
        // A one-byte payload; after this single message, the page is called with 1.
        PushManager.getInstance().send(activity, new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, new byte[]{1}));
        Host.startServices();
        // The page call is posted, so the looper must run before the assertion.
        idle();

        assertEquals("nativeScript_onPushMessage(1)", web.getLastEvaluatedJavascript());
    }

    @Test
    public void payIsUnpaidWithoutWeChatAndPaidAfterAPaidResponse() {
        PayBridge pay = (PayBridge) bridge("nativeScript_pay");
        String order = "{\"callback\":\"onPay\",\"partnerid\":\"p\",\"prepayid\":\"x\",\"package\":\"Sign=WXPay\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}";
        pay.pay_pay(order);
        // With no api set by the test yet, the bridge answers at once with success:false.
        assertEquals("onPay({success:false})", web.getLastEvaluatedJavascript());

        // The test plays WeChat: it takes the request, and answers paid when the entry activity opens
        PayReq[] sent = new PayReq[1];
        // Every call on this proxy returns true, so boolean queries on the api read true. The
        // one-element array lets the lambda hand the request back to the test.
        PayManager.getInstance().api = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                sent[0] = (PayReq) args[0];
            } else if (method.getName().equals("handleIntent")) {
                ((IWXAPIEventHandler) args[1]).onResp(new PayResp());
            }
            return true;
        });
        pay.pay_pay(order);
        // The order's prepayid reaches the request's prepayId.
        assertEquals("x", sent[0].prepayId);
        // Creating the entry activity passes its intent to handleIntent, where the proxy answers
        // with a PayResp; the bridge then calls the page with success:true.
        Robolectric.buildActivity(WXPayEntryActivity.class).create();

        assertEquals("onPay({success:true})", web.getLastEvaluatedJavascript());
    }
}
