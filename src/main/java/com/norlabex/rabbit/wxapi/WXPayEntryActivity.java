package com.norlabex.rabbit.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlabex.rabbit.utils.ConstantValues;
import com.norlabex.rabbit.utils.SPUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay opens this screen with the pay result. It turns the result into the broadcast the
 * paying screen waits for: the "fig" that screen saved picks the success action, a failure or a
 * cancel sends the pay-failed action. "fig" is cleared after use.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, ConstantValues.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int fig = (int) SPUtils.get(this, "fig", 0);
            SPUtils.put(this, "fig", 0);
            String action;
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                action = "com.norlabex.fatrabbit.doneService" + successSuffix(fig);
            } else {
                action = fig == 6 ? ConstantValues.ACTION_PAY_FAILED_SESSION : ConstantValues.ACTION_PAY_FAILED;
            }
            sendBroadcast(new Intent(action));
        }
        finish();
    }

    /**
     * fig 2 (ProviderOrderFragment) and 3 (ServiceOrderDetailsActivity) listen on suffixes 1 and 2;
     * 4 to 7 on their own number; an unset fig on no suffix.
     */
    private String successSuffix(int fig) {
        switch (fig) {
            case 2:
                return "1";
            case 3:
                return "2";
            case 4:
            case 5:
            case 6:
            case 7:
                return String.valueOf(fig);
            default:
                return "";
        }
    }
}
