package app.pay;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay. register creates the WeChat API; pay sends a PayReq and gives the callback false at
 * once when it cannot be sent, else the answer WeChat hands to com.app.wxapi.WXPayEntryActivity.
 */
public class PayManager {

    public interface PayCallback {
        boolean onResult(boolean paid);
    }

    private static final PayManager INSTANCE = new PayManager();

    public IWXAPI api;
    public String appId;
    public PayCallback pending;

    public static PayManager getInstance() {
        return INSTANCE;
    }

    public void register(Context context, String appId) {
        this.appId = appId;
        api = WXAPIFactory.createWXAPI(context, appId, true);
        api.registerApp(appId);
    }

    public void pay(String partnerId, String prepayId, String packageValue, String nonceStr, String timeStamp, String sign, PayCallback callback) {
        PayReq req = new PayReq();
        req.appId = appId;
        req.partnerId = partnerId;
        req.prepayId = prepayId;
        req.packageValue = packageValue;
        req.nonceStr = nonceStr;
        req.timeStamp = timeStamp;
        req.sign = sign;
        if (api == null || !api.isWXAppInstalled() || !api.sendReq(req)) {
            callback.onResult(false);
            return;
        }
        pending = callback;
    }

    // WeChat's answer to the last request: errCode 0 is paid
    public void onPayResp(BaseResp resp) {
        PayCallback callback = pending;
        pending = null;
        if (callback != null) {
            callback.onResult(resp.errCode == BaseResp.ErrCode.ERR_OK);
        }
    }
}
