/*
 * Shows a user's profile through data binding: onCreate takes the User passed under PROFILE in the
 * launching intent and stores it in DataHandler.user, and initData binds both handlers to the
 * layout. Its one action, the shipping address button, opens a web page in X5WebviewActivity.
 */
package com.qx.qx_android.ui.activities;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityProfileBinding;
import com.qx.qx_android.http.bean.User;

/**
 * Description:个人信息界面
 */
@Route(path = "/base/userDetailInfo")
        public class ProfileActivity extends QXBaseActivity<ActivityProfileBinding> {
    public static final String PROFILE = "PROFILE";
    public DataHandler dataHandler;
    private final ClickHandler clickHandler = new ClickHandler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Created and filled before super.onCreate so it is ready whenever the base class's setup
        // reaches initData.
        dataHandler = new DataHandler();
        Intent intent = getIntent();
        if (intent != null) {
            User userData = (User) intent.getSerializableExtra(PROFILE);
            // A missing extra shows a toast and finishes the activity.
            if (userData == null) {
                showToast("获取用户信息失败，请重新进入");
                finish();
            }
            dataHandler.user.set(userData);
        }
        super.onCreate(savedInstanceState);
        setHeaderTitle("个人信息");
        showTitleBar();
    }

    /**
     * 跳转到我的收货地址
     */
    private void toMyShippingAddress() {
        X5WebviewActivity.newInstance(this, "", Constants.SHIPPING_ADDRESS);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(clickHandler);
    }

    public class DataHandler {
        /**
         * Observable, so bound views follow any later set.
         */
        public ObservableField<User> user = new ObservableField<>();

    }

    public class ClickHandler {
        //跳转到个人收货地址
        public void onClickMyShippingAddress(View v) {
            toMyShippingAddress();
        }

    }
}
