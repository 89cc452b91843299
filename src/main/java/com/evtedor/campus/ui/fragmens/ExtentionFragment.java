/*
 * Extension tab built on X5Fragment that registers as a login observer, exposes two JavaScript
 * bridge functions to its page, and loads TAKE_NEW_PAGE in onLazyInitView. "sys.openWebPage" takes
 * JSON with a url and an optional title and routes it through QxRouter. "sys.share" reads a share
 * type and a data object, then shares an image, web page or text to a WeChat session through
 * WeiXinHelper. When an X5 extension is present, video is set to start in X5 full screen. The
 * login observer added in initData is removed in onDestroyView.
 */
package com.evtedor.campus.ui.fragmens;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.orhanobut.logger.Logger;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.state.ILoginStateListener;
import com.evtedor.campus.component.x5web.callback.CallBackFunction;
import com.evtedor.campus.component.x5web.callback.JsCallBack;
import com.evtedor.campus.databinding.FragmentVipBinding;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.router.QxRouter;
import com.evtedor.campus.ui.listener.onTapListener;
import com.evtedor.campus.utils.wxHelper.WeiXinHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展模块
 *
 */

public class ExtentionFragment extends X5Fragment implements ILoginStateListener, onTapListener {


    /**
     * These are the values the page sends as shareType; in the sys.share handler each one selects
     * one WeiXinHelper share method.
     */
    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;


    /**
     * 扩展界面显示的URL
     */
    private String url = Constants.TAKE_NEW_PAGE;

    public static ExtentionFragment newInstance() {
        ExtentionFragment fragment = new ExtentionFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs first, before the bridge functions are registered through webViewTools, which this
        // class inherits from X5Fragment.
        super.initData(savedInstanceState);
        binding.web.setDrawingCacheEnabled(true);
        // Paired with removeLoginObsever in onDestroyView, so the registration lasts only as long
        // as the view.
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        webViewTools.registerWebViewFunction("sys.openWebPage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                try {
                    // The payload must contain "url"; without it getString throws, the exception
                    // is only printed, and nothing opens. A missing or null title falls back to
                    // receivedTitle, so {"url":"…"} opens with that title.
                    JSONObject jsonObject = new JSONObject(data);
                    String loadUrl = jsonObject.getString("url");
                    String title = jsonObject.isNull("title") ? receivedTitle : jsonObject.getString("title");
                    QxRouter.getsInstance(getActivity()).navigation(loadUrl, title);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        webViewTools.registerWebViewFunction("sys.share", new JsCallBack() {
            @Override
            public void JsData(String data) {
                try {
                    JSONObject jsonData = new JSONObject(data);
                    // The value is read but not kept: a payload without an integer sharePlatform
                    // throws into the "分享异常" branch, and every share below goes to SESSION anyway.
                    jsonData.getInt("sharePlatform");
                    Integer shareType = jsonData.getInt("shareType");
                    // org.json's getJSONObject throws instead of returning null when "data" is
                    // missing or not an object, so such payloads end in the "分享异常" toast.
                    JSONObject obj = (JSONObject) jsonData.getJSONObject("data");

                    if (obj != null) {
                        // Each missing or null field becomes an empty string, so the builder never
                        // receives null.
                        String title = obj.isNull("title") ? "" : obj.getString("title");
                        String des = obj.isNull("desc") ? "" : obj.getString("desc");
                        String url = obj.isNull("link") ? "" : obj.getString("link");
                        String imageUrl = obj.isNull("imageUrl") ? "" : obj.getString("imageUrl");

                        // One builder carries all the fields, and each share method below uses
                        // what it needs. imageUrl serves as both the web page thumbnail and the
                        // only picture.
                        WeiXinHelper build = WeiXinHelper.getBuilder(getActivity())
                                .setTitle(title)
                                .setDescription(des)
                                .setWebPageUrl(url)
                                .setWebPageThumbPath(imageUrl)
                                .setPictureThumbPaths(new String[]{imageUrl})
                                .build();

                        // Switches on the unboxed shareType: 1 shares a web page, for example,
                        // while any value other than 0, 1 or 2 shows the invalid-type toast.
                        switch (shareType) {
                            case SHARETYPE_IMAGE:
                                build.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_WEB:
                                build.shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            case SHARETYPE_TEXT:
                                build.shareTextTo(WeiXinHelper.ShareToType.SESSION);
                                break;
                            default:
                                showToast("无效的分享类型");
                                break;
                        }
                    } else {
                        showToast("分享数据错误");
                    }

                } catch (JSONException e) {
                    showToast("分享异常");
                    e.printStackTrace();
                }
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        // The video parameters are passed only when an X5 extension object is available; otherwise
        // the web view keeps its own video defaults.
        if (binding.web.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean("standardFullScreen", false);//true表示标准全屏，false表示X5全屏；不设置默认false，
            data.putBoolean("supportLiteWnd", false);//false：关闭小窗；true：开启小窗；不设置默认true，
            data.putInt("DefaultVideoScreen", 2);//1：以页面内开始播放，2：以全屏开始播放；不设置默认：1
            binding.web.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

    /**
     * 切换至当前Fragment时该方法才会被调用
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // The page is loaded here, not in initData, so per the comment above the load waits until
        // the fragment is switched to.
        binding.web.loadUrl(url);
    }

    @Override
    public void onAppLogin(User user) {

    }

    @Override
    public void onAppLogout() {
    }

    @Override
    public void onTap() {
    }

    @Override
    public void onDestroyView() {
        // Undoes the login registration made in initData before the base class tears down the
        // view.
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
        super.onDestroyView();
    }
}
