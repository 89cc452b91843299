/*
 * Shows an about page whose only bound value is a version label: initData creates the DataHandler,
 * fills versionCode and passes it to the layout binding.
 */
package com.evtedor.campus.ui.activities;

import android.databinding.ObservableField;
import android.os.Bundle;

import com.evtedor.campus.R;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.databinding.ActivityAboutBinding;

import gartatro.com.base.ui.activity.BaseActivity;

public class AboutActivity extends BaseActivity<ActivityAboutBinding>{
    DataHandler dataHandler;
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        dataHandler = new DataHandler();
        // The label is a fixed prefix followed by whatever ParamsManager.getVersionCode returns
        // for this activity.
        dataHandler.versionCode.set("当前版本号：" + ParamsManager.getVersionCode(this));
        binding.setDataHandler(dataHandler);
    }

    public class DataHandler {
        public ObservableField<String> versionCode = new ObservableField<>();
    }
}
