/*
 * Shows an about screen whose only bound value is the app's version code, held in a DataHandler
 * observable field that the layout binding reads.
 */
package com.qx.qx_android.ui.activities;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityAboutBinding;
import com.qx.qx_android.utils.VersionUtil;

public class AboutActivity extends QXBaseActivity<ActivityAboutBinding> {



    DataHandler dataHandler;
    @Override
    public void initData(Bundle savedInstanceState) {
        dataHandler  = new DataHandler();
        // The label text and version code are joined once in initData, and the field is not
        // refreshed afterwards.
        dataHandler.versionCode.set("当前版本号：" + VersionUtil.getVersionCode(this));
        binding.setDataHandler(dataHandler);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    public class DataHandler{
        public ObservableField<String> versionCode = new ObservableField<>();
    }

}
