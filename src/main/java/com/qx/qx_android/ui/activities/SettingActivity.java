/*
 * Settings screen bound to activity_setting. initData sets the header, fills a DataHandler with
 * the version label and hands it, together with a ClickHandler, to the data-binding layout. The
 * ClickHandler methods are the entry points for the layout's buttons. Logout goes through a
 * confirmation dialog, clears stored login state, posts a LoginEvent and a ChangeTabEvent on the
 * RxBus, then closes the screen. The About and agreement buttons route to pages through QxRouter.
 */
package com.qx.qx_android.ui.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.rxbus.event.ChangeTabEvent;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.databinding.ActivitySettingBinding;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.ui.activity.BaseActivity;

@Route(path = "/base/appSetting")
public class SettingActivity extends BaseActivity<ActivitySettingBinding> {
    /**
     * Created in initData; the layout reads versionCode from it through binding.
     */
    DataHandler dataHandler;
    @Override
    public void initData(Bundle savedInstanceState) {
        setHeaderTitle("设置");
        showTitleBar();
        dataHandler = new DataHandler();
        // The label is the fixed prefix plus the integer version code, so a code of 12 shows as
        // "版本号：v:12".
        dataHandler.versionCode.set("版本号：v:"+ VersionUtil.getVersionCode(this));
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler(this));
    }

    /**
     * Clears the stored login and any pending login action before posting the
     * event, so subscribers reacting to LOGIN_FAIL already see a logged-out state.
     */
    private void logout() {
        LoginDataManager.getsInstance(this).logout();
        LoginController.getInstance().clearLoginAction();
        LoginEvent logoutEvent = new LoginEvent();
        logoutEvent.type = LoginEvent.LOGIN_FAIL;
        RxBus.getDefault().post(logoutEvent);
    }

    /**
     * An empty or null WeChat token counts as logged out, so no dialog is shown and a toast is
     * displayed instead.
     */
    private void confirmLogout(){
        String weixinToken = LoginDataManager.getsInstance(this).getWeixinToken();
        if (TextUtils.isEmpty(weixinToken)){
            showToast("还未登陆");
            return;
        }

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("退出");
        builder.setMessage("确认退出吗?");
        builder.setIcon(R.mipmap.qx_logo);
        // Back presses and outside taps do not dismiss the dialog; only its two buttons close it.
        builder.setCancelable(false);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // State is cleared and the login event posted first, then subscribers are told to
                // change tab, and only then does the settings screen finish.
                logout();
                RxBus.getDefault().post(new ChangeTabEvent());
                finish();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog ad = builder.create();
        ad.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * Holds observable values so the bound layout updates when versionCode is set.
     */
    public class DataHandler{
        public ObservableField<String> versionCode = new ObservableField<>();
    }

    /**
     * Its public methods take a View so the layout can bind them as click handlers; ctx is this
     * activity, used for routing.
     */
    public class ClickHandler{
        private  Context ctx;
        public ClickHandler(Context ctx){
            this.ctx = ctx;
        }

        public void onClickLogout(View view){
            confirmLogout();
        }

        public void onClickAbout(View view){
            // The title argument is passed along with the page path to the router.
            QxRouter.getsInstance(ctx).navigation(Constants.ABOUT_PAGE,
                    "关于雀享校园", false, 0);
        }
        public void onClickUserAgreement(View view){
            QxRouter.getsInstance(ctx).navigation(Constants.USER_AGREEMENT_PAGE,
                    "用户隐私协议", false, 0);
        }
    }



}
