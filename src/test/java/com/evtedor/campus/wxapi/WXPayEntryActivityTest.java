package com.evtedor.campus.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.tencent.mm.opensdk.channel.a.b;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import gartatro.com.base.rxbus.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** WeChat's callbacks (the share result and the pay result), each started with the intent WeChat sends. */
@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    private final List<WXEvent> events = new ArrayList<>();

    @Before
    public void listen() {
        RxBus.getDefault().toObservable(WXEvent.class).subscribe(events::add);
    }

    /** The intent WeChat sends back to the app's callback screen: the response and its checksum. */
    static Intent fromWeChat(Class<? extends Activity> screen, BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=YOUR_WX_APP_ID";
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        extras.putString("_mmessage_content", content);
        extras.putInt("_mmessage_sdkVersion", 0x27000D00);
        extras.putString("_mmessage_appPackage", "com.tencent.mm");
        extras.putByteArray("_mmessage_checksum", b.a(content, 0x27000D00, "com.tencent.mm"));
        return new Intent().setClassName("com.evtedor.campus", screen.getName()).putExtras(extras);
    }

    private Activity pay(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.prepayId = "wx123";
        return Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, resp)).create().get();
    }

    // A paid and a cancelled payment each post WXEvent(3, errCode), toast the outcome and close the screen.
    @Test
    public void wxPayResultPostsPayEventAndCloses() {
        Activity paid = pay(BaseResp.ErrCode.ERR_OK);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(paid.isFinishing());
        pay(BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals(2, events.size());
        assertEquals(3, events.get(0).getType());
        assertEquals(0, events.get(0).getErrCode());
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, events.get(1).getErrCode());
    }

    // A share answered by WeChat shows "分享成功" and closes, and posts no login or pay event.
    @Test
    public void wxShareResultToastsSuccess() {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, resp)).create().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(entry.isFinishing());
        assertFalse(events.iterator().hasNext());
    }
}
