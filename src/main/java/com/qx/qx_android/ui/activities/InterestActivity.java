/*
 * Hosts a Flutter view inside fl_parent and answers the Flutter side over a MethodChannel. The
 * intent's "type" extra picks the Flutter route, and its "title" extra sets the header text.
 * Flutter calls either get data back (user info, bar heights, public params), open the web
 * activity, or post RxBus events. Any BackEvent on the bus pops the Flutter route and finishes
 * this activity. That subscription is registered in onCreate and removed in onDestroy.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qx.qx_android.R;
import com.qx.qx_android.component.rxbus.event.BackEvent;
import com.qx.qx_android.component.rxbus.event.InterestSuccessEvent;
import com.qx.qx_android.component.rxbus.event.RefreshDataEvent;
import com.qx.qx_android.utils.ScreenUtils;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.flutter.FlutterChannelConstans;
import com.qx.qx_android.utils.flutter.FlutterResultUtils;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.utils.Utils;

import crossoverone.statuslib.StatusUtil;

import io.flutter.facade.Flutter;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.FlutterView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class InterestActivity extends AppCompatActivity implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

    private MethodChannel methodChannel;
    private EventChannel eventChannel;
    private FlutterView flutterView;
    /**
     * Kept so onDestroy can take the subscription out of RxSubscriptions.
     */
    private Disposable backDisposable;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_interest);
        StatusUtil.setUseStatusBarColor(this, 0x00000000,Color.parseColor("#33000000"));
        StatusUtil.setSystemStatus(this, false, true);

        // This reacts to every BackEvent on the bus, including the ones this activity posts
        // itself, so posting one closes this screen.
        backDisposable = RxBus.getDefault().toObservable(BackEvent.class).subscribe(new Consumer<BackEvent>() {
            @Override
            public void accept(BackEvent backEvent) throws Exception {
                flutterView.popRoute();
                finish();
            }
        });
        RxSubscriptions.add(backDisposable);

        // Tapping the title closes the screen without popping the Flutter route.
        findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            if (title!=null) {
                TextView textView = (TextView) findViewById(R.id.tv_title);
                textView.setText(title);
            }
        }
        FrameLayout flParent = (FrameLayout) findViewById(R.id.fl_parent);

        // A missing extra defaults to 0, which selects the shop invite guide route.
        int type = getIntent().getIntExtra("type",0);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        if (type==0) {
            //商户入驻引导页
            flutterView = Flutter.createView(this, getLifecycle(), "/shopInviteGuide");
        } else {
            //微店引导页
            flutterView = Flutter.createView(this, getLifecycle(), "/weChatShopGuide");
        }
        // Both channels are tied to this flutterView, so they can only be created after the
        // route's view exists.
        methodChannel = new MethodChannel(flutterView, FlutterChannelConstans.METHOD_CHANNEL);
        methodChannel.setMethodCallHandler(this);
        eventChannel = new EventChannel(flutterView, FlutterChannelConstans.EVENT_CHANNEL);
        eventChannel.setStreamHandler(this);
        flParent.addView(flutterView, params);
    }


    /**
     * The event stream handlers are empty, so nothing is ever sent to listeners on the event
     * channel.
     */
    @Override
    public void onListen(Object arguments, EventChannel.EventSink events) {

    }

    @Override
    public void onCancel(Object arguments) {

    }

    @Override
    public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // On success, the toast and InterestSuccessEvent are followed by a BackEvent that this
        // activity's own subscription turns into finish, and then the reply is sent.
        if (methodCall.method.equals("biz.shopInterestSuccess")) {
            Toast.makeText(this, "入驻成功",Toast.LENGTH_SHORT).show();
            RxBus.getDefault().post(new InterestSuccessEvent());
            RxBus.getDefault().post(new BackEvent(1));
            result.success("success");
        } else if (methodCall.method.equals("sys.userInfo")) {
            sysUserInfo(result);
        } else if (methodCall.method.equals("sys.openWebPage")) {
            openWebPage(result,(String) methodCall.argument("title"),(String) methodCall.argument("url"));
        } else if (methodCall.method.equals("sys.tabBarHeight")) {
            Map<String, Double> data = new HashMap<>();
            data.put("height", 50.0);
            // The tab bar height is fixed at 50.0; the status bar height goes through a string
            // into a double, for example 72 becomes "72" and then 72.0.
            data.put("statusHeight",Double.parseDouble(""+ ScreenUtils.  getStatusHeight(Utils.getContext())));
            result.success(data);
        } else if (methodCall.method.equals("sys.publicParams")) {
            getPublicParams(result);
        } else if (methodCall.method.equals("sys.updateCDSource")) {
            // 不做处理，也不回复结果
        } else {
            // Method names that are not matched above get notImplemented; updateCDSource is
            // matched but gets no reply at all.
            result.notImplemented();
        }
    }

    /**
     * 用户信息
     * @param result
     */
    private void sysUserInfo(MethodChannel.Result result) {
        result.success(FlutterResultUtils.getsInstance().getUserInfoResult());
    }


    /**
     * 打开web页
     * @param result
     * @param title
     * @param url
     */
    private void openWebPage(MethodChannel.Result result,String title,String url){
        // Title and url travel inside a nested Bundle under "QxbRouterBundle", not as top-level
        // extras.
        Intent intent = new Intent(this, X5WebviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", title);
        bundle.putString("param_url", url);
        intent.putExtra("QxbRouterBundle", bundle);
        // Request code 1000 is the one onActivityResult checks; Flutter gets status 1 right away,
        // without waiting for the page.
        startActivityForResult(intent,1000);
        Map<String, Integer> data = new HashMap<>();
        data.put("status", 1);
        result.success(data);
    }

    /**
     * 获取公共参数
     * @param result
     */
    private void getPublicParams(MethodChannel.Result result){
        Map<String, Object> data = new HashMap<>();
        data.put("clientId", "qx_campus_android");
        // The version value comes from VersionUtil.getVersionCode for the application context, and
        // clientId is a fixed string.
        data.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        result.success(data);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only result code 2000 from the web page triggers a data refresh and a BackEvent, and
        // that BackEvent closes this screen as well.
        if (requestCode==1000&&resultCode==2000){
            RxBus.getDefault().post(new RefreshDataEvent());
            RxBus.getDefault().post(new BackEvent(1));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // The subscription is removed before super.onDestroy, so the activity stops receiving
        // BackEvents once it is gone.
        RxSubscriptions.remove(backDisposable);
        super.onDestroy();
    }
}
