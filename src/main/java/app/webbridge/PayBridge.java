/*
 * Lets web content start a payment. pay_pay reads the order fields from a JSON string and passes
 * them to the shared PayManager. It reports the outcome by invoking the JavaScript function named
 * in the callback field.
 */
package app.webbridge;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.just.agentweb.AgentWeb;

import app.pay.PayManager;

public class PayBridge {
    public static final String PAY_NAME = "pay";//原生方法名称

    public Handler handler = new Handler(Looper.getMainLooper());
    public AgentWeb agentWeb;//容器
    public Context context;

    public PayBridge(AgentWeb agentWeb, Context context) {
        this.agentWeb = agentWeb;
        this.context = context;
    }

    @JavascriptInterface
    public void pay_pay(String jsonData) {
        JSONObject jd = (JSONObject) JSON.parse(jsonData);
        // callback names a page function. The remaining keys are read verbatim, so their spelling
        // must match what the page sends.
        String callback = jd.getString("callback");
        String partnerId = jd.getString("partnerid");
        String prepayid = jd.getString("prepayid");
        String packageValue = jd.getString("package");
        String noncestr = jd.getString("noncestr");
        String timestamp = jd.getString("timestamp");
        String sign = jd.getString("sign");

        PayManager.getInstance().pay(partnerId, prepayid, packageValue, noncestr, timestamp, sign, paid -> {
                    // The outcome reaches the page as a JS object literal, either {success:true}
                    // or {success:false}. The listener then returns true.
                    agentWeb.getJsAccessEntrace().quickCallJs(callback, paid ? "{success:true}" : "{success:false}");return true;
                }
        );

    }


}
