/*
 * Shows the details of a submitted withdrawal, taken from a Serializable Withdraw extra and
 * exposed to the layout through DataHandler. Pressing back posts a ReloadEvent on RxBus before
 * closing, while the finish button only closes the screen.
 */
package com.evtedor.campus.ui.activities;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.evtedor.campus.R;
import com.evtedor.campus.component.rxbus.event.ReloadEvent;
import com.evtedor.campus.databinding.ActivityWithdrawProcessBinding;
import com.evtedor.campus.http.bean.Withdraw;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.ui.activity.BaseActivity;

public class WithdrawProcessActivity extends BaseActivity<ActivityWithdrawProcessBinding> {

    /**
     * Intent extra key under which callers pass the Withdraw to display.
     */
    public static final String WITHDRAW_DETAIL = "WITHDRAW_DETAIL";
    private DataHandler dataHandler;

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        dataHandler = new DataHandler();
        Withdraw withdraw = (Withdraw) getIntent().getSerializableExtra(WITHDRAW_DETAIL);
        if (withdraw == null){
            showToast("获取提现详情失败，请重新进入");
            finish();
        }
        // Stored before super.onCreate, so the holder already has its value by the time initData
        // binds it.
        dataHandler.withdraw.set(withdraw);
        super.onCreate(bundle);
        setHeaderTitle("提交成功");
        showTitleBar();
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Only the back path posts ReloadEvent; onClickFinish closes without it, so subscribers
        // are not told to reload in that case.
        RxBus.getDefault().post(new ReloadEvent());
        finish();
    }

    @Override
    public void initData(Bundle bundle) {
        binding.setClickHandler(new ClickHandler());
        binding.setDataHandler(dataHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdraw_process;
    }



    public class DataHandler{
        public ObservableField<Withdraw> withdraw = new ObservableField<>();
    }

    public class ClickHandler{
        public void onClickFinish(View view){
            finish();
        }
    }
}
