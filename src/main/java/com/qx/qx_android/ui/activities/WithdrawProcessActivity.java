/*
 * Shows the details of a withdrawal that was just submitted, taken from the Withdraw extra under
 * WITHDRAW_DETAIL and exposed to the layout through DataHandler. Pressing back posts a ReloadEvent
 * on RxBus before closing, while the finish button closes without posting one.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.qx.qx_android.R;
import com.qx.qx_android.component.rxbus.event.ReloadEvent;
import com.qx.qx_android.databinding.ActivityWithdrawProcessBinding;
import com.qx.qx_android.http.bean.Withdraw;

import gartatro.com.base.rxbus.RxBus;

/**
 * 提交成功
 */

public class WithdrawProcessActivity extends QXBaseActivity<ActivityWithdrawProcessBinding> {
    /**
     * Intent extra key under which the caller passes the Withdraw object to display.
     */
    public static final String WITHDRAW_DETAIL = "WITHDRAW_DETAIL";
    private DataHandler dataHandler;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        dataHandler = new DataHandler();
        Intent intent = getIntent();
        Withdraw withdraw = (Withdraw) intent.getSerializableExtra(WITHDRAW_DETAIL);
        if (withdraw == null){
            showToast("获取提现详情失败，请重新进入");
            finish();
        }
        dataHandler.withdraw.set(withdraw);
        super.onCreate(savedInstanceState);
        setHeaderTitle("提交成功");
        showTitleBar();
    }

    /**
     * A ReloadEvent is posted only on this back path, so RxBus subscribers are told to reload when
     * the user backs out.
     */
    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        RxBus.getDefault().post(new ReloadEvent());
        finish();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_process;
    }

    /**
     * 数据处理类
     */
    public class DataHandler{
        public ObservableField<Withdraw> withdraw = new ObservableField<>();
    }

    /**
     * 点击事件处理类
     */
    public class ClickHandler {
        /**
         * Closes the screen directly, without the ReloadEvent that the back path posts.
         */
        public void onClickFinish(View view){finish();}

    }
}
