/*
 * Receives WeChat SDK callbacks for this app. onCreate and onNewIntent both hand the current
 * intent to the IWXAPI, which calls back into onReq or onResp. onResp does one of three things. It
 * shows a toast for a successful share. It forwards login results to other components as a WXEvent
 * posted on the shared RxBus. It then finishes the activity in every case, so the activity only
 * lives long enough to relay one response.
 */
package com.evtedor.campus.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.orhanobut.logger.Logger;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.utils.ToastUtils;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxAPI.registerApp("YOUR_WX_APP_ID");
        wxAPI.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent() pointing at the newest WeChat callback
        // when this running activity is reused instead of recreated.
        setIntent(intent);
        wxAPI.handleIntent(intent, this);
        Logger.d("WXEntryActivity onNewIntent");
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Logger.d("WXEntryActivity onReq:" + baseReq);
    }

    @Override
    public void onResp(BaseResp resp) {
        // A share that fails matches none of the branches, so it ends at finish() with no toast
        // and no event.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            ToastUtils.showShort("分享成功");
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp response = (SendAuth.Resp) resp;
            Logger.d(response.code);
            Logger.d(response.errStr);
            Logger.d(response.errCode);

            // The event is posted whatever errCode is, so subscribers must check the error code
            // before using the code string.
            WXEvent wxEvent = new WXEvent(1, response.errCode, response.code);
            RxBus.getDefault().post(wxEvent);
        } else if (resp.getType() == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {

        }
        // Runs after every response type, handled or not.
        finish();
    }
}
