/*
 * Sets up a bridged web view and answers the page's common native calls: login token, token
 * expiry, image saving, going back and QR scanning. initData configures the view and creates
 * webViewTools, which every handler registration needs. It must therefore run before login(),
 * which onLazyInitView calls. Replies go back to the page by dispatching JSON under a call's
 * invoke id and then marking that call complete. Scanning is a round trip: a camera permission
 * request, then ScanCodeActivity started with request code 100, then onActivityResult sending the
 * outcome to the page.
 */
package com.evtedor.campus.ui.fragmens;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.x5web.X5BridgeWebChromeClient;
import com.evtedor.campus.component.x5web.bean.JsLogin;
import com.evtedor.campus.component.x5web.callback.CallBackFunction;
import com.evtedor.campus.component.x5web.callback.JsCallBack;
import com.evtedor.campus.component.x5web.tools.X5WebViewSetttingTool;
import com.evtedor.campus.component.x5web.tools.X5WebViewTools;
import com.evtedor.campus.databinding.FragmentVipBinding;
import com.evtedor.campus.http.bean.ScanResult;
import com.evtedor.campus.ui.activities.ScanCodeActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.fragment.BaseFragment;

import io.reactivex.functions.Consumer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also receives progress and title callbacks from the chrome client; only the title is kept.
 */
public class X5Fragment extends BaseFragment<FragmentVipBinding> implements X5BridgeWebChromeClient.onX5ChromeClientListener {

    protected X5WebViewTools webViewTools;
    /**
     * Last title reported by the web view, read by subclasses as a fallback; it is null until the
     * first onReceivedTitle.
     */
    protected String receivedTitle;
    /**
     * Created in initData; toScanCode and toSaveImage both depend on it.
     */
    RxPermissions rxPermissions;
    protected ObjectAnimator animator;

    @Override
    protected void initData(Bundle bundle) {
        rxPermissions = new RxPermissions(this);
        binding.web.setOnX5ChromeClientListener(this);
        // Settings are applied first, and then webViewTools wraps the configured view.
        X5WebViewSetttingTool.initWebViewSetting(binding.web);
        webViewTools = new X5WebViewTools(binding.web);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onProgressChange(int newProgress) {

    }

    @Override
    public void onReceivedTitle(String title) {
        receivedTitle = title;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        login();

    }

    /**
     * Called from onLazyInitView; a subclass that overrides it must call super to keep these
     * handlers.
     */
    protected void login() {
        webViewTools.registerWebViewFunction("sys.userLogin", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {

            }

            @Override
            public void notifyNativeMethod() {
                // Answers the page's login request with status 1 and the stored token, even when
                // that token is empty.
                String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();
                JsLogin js = new JsLogin();
                JsLogin.UserInfo userInfo = new JsLogin.UserInfo();
                userInfo.setToken(token);
                js.setUserInfo(userInfo);
                js.setStatus(1);
                String userjs = new Gson().toJson(js);
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), userjs);
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
            }
        });
        webViewTools.registerWebViewFunction("sys.tokenExpired", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        webViewTools.registerWebViewFunction("sys.saveImage", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {
                showToast(data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // A missing or null imageUrl and malformed JSON both end in the same failure
                    // toast.
                    if (jsonObject.isNull("imageUrl")) {
                        showToast("保存失败，请重试");
                        return;
                    }
                    toSaveImage(jsonObject.getString("imageUrl"));
                } catch (JSONException e) {
                    e.printStackTrace();
                    showToast("保存失败，请重试");
                }
            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        webViewTools.registerWebViewFunction("sys.exitWebPage", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {

            }

            @Override
            public void notifyNativeMethod() {
                // Steps back one page in the web view's history; on the first page nothing
                // happens.
                if (binding.web.canGoBack()) {
                    binding.web.goBack();
                }
            }
        });
        webViewTools.registerWebViewFunction("sys.scanCode", new JsCallBack() {
            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void JsData(String data) {

            }

            @Override
            public void notifyNativeMethod() {
                toScanCode();
            }

        });
    }

    private void toScanCode() {
        // The request code 100 passed below is the one onActivityResult checks for.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                            startActivityForResult(intent, 100);
                        } else {
                            showToast("请接受相机权限，否则无法使用扫描二维码功能");
                        }
                    }
                }));
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the scan request is handled here; a null Intent returns without telling the page.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                showToast("请重新扫描二维码");
                return;
            }
            // result_type 1: decoded successfully, 2: decoding failed
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                ScanResult scanResult = new ScanResult();
                scanResult.result = result;
                scanResult.status = 1;
                String resultjs = new Gson().toJson(scanResult);
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), resultjs);
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
            } else if (bundle.getInt("result_type") == 2) {
                Toast.makeText(getContext(), "解析二维码失败,请重新进入扫描", Toast.LENGTH_LONG).show();
                ScanResult scanResult = new ScanResult();
                scanResult.result = "";
                scanResult.status = 0;
                String resultjs = new Gson().toJson(scanResult);
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), resultjs);
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
            }
        }
    }

    private void toSaveImage(String imageUrl) {
        // RxPermissions emits a single Boolean that is true only when both permissions are
        // granted; false shows a toast.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (!aBoolean) {
                            showToast("请接受权限，否侧无法选择图片");
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, and VipFragment calls it only after removing its own
        // observers.
        binding.web.destroy();
    }
}
