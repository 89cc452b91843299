/*
 * Receives WeChat Pay results. Both onCreate and onNewIntent pass the intent to the IWXAPI, whose
 * onResp posts a WXEvent carrying the error code on the shared RxBus. It shows a success or
 * failure toast and finishes the activity. Requests from WeChat are ignored.
 */
package com.evtedor.campus.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import gartatro.com.base.rxbus.RxBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	private IWXAPI wxAPI;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Unlike WXEntryActivity, no registerApp call is made; this API object is used only for
        // handleIntent.
        wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxAPI.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		setIntent(intent);
		wxAPI.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq baseReq) {

	}

	@Override
	public void onResp(BaseResp resp) {
		Log.i("WXPay", "微信支付回调 返回错误码:" +resp.errCode+" 错误名称:"+resp.errStr);
		// Only payment responses post an event; any other type goes straight to finish().
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			// The first argument 3 sets payment events apart from the 1 posted by WXEntryActivity;
			// the code string is left empty.
			WXEvent wxEvent = new WXEvent(3, resp.errCode, "");
			RxBus.getDefault().post(wxEvent);

			// Any nonzero errCode, including cancellation, is reported as failure.
			if(resp.errCode==0){
				Toast.makeText(this,"支付成功",Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(this,"支付失败",Toast.LENGTH_SHORT).show();
			}
		}
		finish();
	}
}
