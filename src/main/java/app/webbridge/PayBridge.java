package app.webbridge;

import Sa.a_2;
import Sa.d_2;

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
        d_2 jd = (d_2) a_2.d(jsonData);
        String callback = jd.C("callback");
        String appid = jd.C("partnerid");
        String prepayid = jd.C("prepayid");
        String packageValue = jd.C("package");
        String noncestr = jd.C("noncestr");
        String timestamp = jd.C("timestamp");
        String sign = jd.C("sign");

        PayManager.getInstance().pay(appid, prepayid, packageValue, noncestr, timestamp, sign, aBoolean -> {
                    agentWeb.getJsAccessEntrace().quickCallJs(callback, aBoolean ? "{success:true}" : "{success:false}");return true;
                }
        );

    }


}
