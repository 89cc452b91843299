/*
 * Shows a web page inside an activity. Callers start it through newInstance with a title and
 * address. onCreate copies both extras into fields and sets the title, and initData loads the
 * address into the bound web view.
 */
package com.evtedor.campus.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qx.qx_android.R;
import com.qx.qx_android.databinding.ActivityWebBinding;

import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.ToastUtils;

public class WebViewActivity extends BaseActivity<ActivityWebBinding> {
 private static final String TITLE = "TITLE";
 private static final String URL = "URL";

 private String title;
 private String url;

 /**
  * Starts the activity instead of returning one; a null title or url is stored as a null extra and
  * later read back as null.
  */
 public static void newInstance(Context context,String title,String url) {
  Intent intent = new Intent(context, WebViewActivity.class);
  intent.putExtra(TITLE, title);
  intent.putExtra(URL, url);
  context.startActivity(intent);
 }

 @Override
 protected void onCreate(Bundle savedInstanceState) {
  if (getIntent() == null) {
   ToastUtils.showShort("请重新进入");
   return;
  }
  // The fields are filled before super.onCreate, so they are already set if the base class calls
  // initData during that call.
  title = getIntent().getStringExtra(TITLE);
  url = getIntent().getStringExtra(URL);
  super.onCreate(savedInstanceState);
  setTitle(title);
 }


 @Override
 public void initData(Bundle savedInstanceState) {
  setupWebView();
 }

 private void setupWebView() {
  binding.web.loadUrl(url);
  binding.web.getSettings().setJavaScriptEnabled(true);
 }

 @Override
 public int getLayoutId() {
  return R.layout.activity_web;
 }


}
