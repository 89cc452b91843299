/*
 * Hosts a web view that stays empty until onTap is called. onTap applies WebViewSettingUtil's
 * settings to binding.web and then loads the TAKE_NEW_PAGE address.
 */
package com.evtedor.campus.ui.fragmens;

import android.os.Bundle;

import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.databinding.FragmentCommonBinding;
import com.evtedor.campus.ui.listener.onTapListener;
import com.evtedor.campus.utils.WebViewSettingUtil;

import gartatro.com.base.ui.fragment.BaseFragment;

public class CommonFragment extends BaseFragment<FragmentCommonBinding> implements onTapListener{

    private String url = Constants.TAKE_NEW_PAGE;
    public static CommonFragment newInstance(){
        CommonFragment fragment = new CommonFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_common;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public void onTap() {
        // Settings are applied again before every load, so each onTap reloads the same page with
        // the same configuration.
        WebViewSettingUtil.initWebViewSetting(getContext(), binding.web);
        binding.web.loadUrl(url);
    }
}
