/*
 * Activity that lives only long enough to hand one intent to the pay API. It finishes at once when
 * no API is registered or the intent is not handled; otherwise it finishes in onResp.
 */
package com.app.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.pay.PayManager;

/**
 * WeChat opens this activity with its pay response, which goes on to PayManager.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = PayManager.getInstance().api;
        // api stays null until PayManager.register has run.
        if (api == null || !api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses reach PayManager; other response types just close the activity, and
        // any pending pay callback keeps waiting.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PayManager.getInstance().onPayResp(resp);
        }
        finish();
    }
}
