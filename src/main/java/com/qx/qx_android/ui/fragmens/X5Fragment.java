/*
 * Hosts an X5 web view whose page calls native features by name and gets JSON answers back. The
 * page-callable functions are registered in login(), which runs from onLazyInitView and depends on
 * initData having already built webViewTools. Replies are sent with binding.web.dispatchMessage
 * under the id that webViewTools.getInvokeId gives for the function name, followed by
 * invokeCompete with the same id. Scanning leaves through startActivityForResult with request code
 * 100 and returns in onActivityResult. Image saving leaves through BitmapUtils.download and
 * returns through the handler field. Sharing, saving and scanning first ask for runtime
 * permissions through one shared RxPermissions instance.
 */
package com.qx.qx_android.ui.fragmens;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.component.x5web.X5BridgeWebChromeClient;
import com.qx.qx_android.component.x5web.bean.BaseJSResult;
import com.qx.qx_android.component.x5web.bean.JsLogin;
import com.qx.qx_android.component.x5web.bean.JsUserInfo;
import com.qx.qx_android.component.x5web.bean.ScanResult;
import com.qx.qx_android.component.x5web.bean.UpdateUserInfo;
import com.qx.qx_android.component.x5web.callback.CallBackFunction;
import com.qx.qx_android.component.x5web.callback.JsCallBack;
import com.qx.qx_android.component.x5web.tools.X5WebViewSetttingTool;
import com.qx.qx_android.component.x5web.tools.X5WebViewTools;
import com.qx.qx_android.databinding.FragmentVipBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.activities.LoginActivity;
import com.qx.qx_android.ui.activities.ScanCodeActivity;
import com.qx.qx_android.utils.BitmapUtils;
import com.qx.qx_android.utils.DownloadListener;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.fragment.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the web view's chrome-client listener, keeping only the page title from it.
 */
public class X5Fragment extends BaseFragment<FragmentVipBinding> implements X5BridgeWebChromeClient.onX5ChromeClientListener {

    /**
     * Last title reported through onReceivedTitle; null until the page reports one.
     */
    protected String receivedTitle;
    protected ObjectAnimator animator;
    /**
     * Built in initData. Every reply in this class takes its id from it, so it must exist before
     * login() registers anything.
     */
    protected X5WebViewTools webViewTools;
    /**
     * Created once in initData against this fragment and shared by the scan, share and save
     * permission requests.
     */
    RxPermissions rxPermissions;
    /**
     * Held in a field so the dialog's own ll_submit click listener in requestUser can dismiss it.
     */
    private BaseNiceDialog upgradeDialog;
    /**
     * Receives the outcome of a download started in toSaveImage, which passes this handler to
     * DownloadListener. msg.obj is shown as toast text, and msg.what becomes the result code sent
     * back for sys.saveImage.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast(msg.obj + "");
            // The reply is sent first, then the same sys.saveImage id is completed.
            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(msg.what).toJson());
            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
            super.handleMessage(msg);
        }
    };

    /**
     * Must run before onLazyInitView calls login(), because the registrations there dereference
     * webViewTools; this is also where the fragment is set as the chrome-client listener that
     * feeds onReceivedTitle.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {

        rxPermissions = new RxPermissions(this);
        binding.web.setOnX5ChromeClientListener(this);
        X5WebViewSetttingTool.initWebViewSetting(binding.web);
        webViewTools = new X5WebViewTools(binding.web);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Registration happens here rather than in initData, so it relies on initData having created
     * webViewTools first.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        login();
    }

    //自定义拦截方法
    protected void login() {

        //检查js function
        webViewTools.registerWebViewFunction("sys.checkJSMethod", new JsCallBack() {
            // Reads methodName from the page's JSON. If it is absent or JSON null, the reply code
            // is 1 without consulting checkMethod. Otherwise the code is whatever
            // X5WebViewTools.checkMethod returns for that name.
            @Override
            public void JsData(String data) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    String functionName = jsonObject.isNull("methodName") ? null : jsonObject.getString("methodName");
                    int resultCode = functionName == null ? 1 : X5WebViewTools
                            .checkMethod(functionName);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.checkJSMethod"),
                            new BaseJSResult(resultCode).toJson());
                } catch (JSONException e) {
                    // Malformed JSON sends no reply message, but the finally block still calls
                    // invokeCompete for this id.
                    e.printStackTrace();
                } finally {
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.checkJSMethod"));
                }
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //获取 token js function
        webViewTools.registerWebViewFunction("sys.userLogin", new JsCallBack() {
            @Override
            public void JsData(String data) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            // Only notifyNativeMethod does work for sys.userLogin; its data argument is never
            // used. If a WeChat token is stored, the page gets code 1 and the token at once. If
            // none is stored, LoginController opens LoginActivity and the reply waits for one of
            // its callbacks.
            @Override
            public void notifyNativeMethod() {

                String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
                // Shared by both login callbacks below, each of which sets its token before
                // wrapping it in a JsLogin.
                JsLogin.UserInfo userinfo1 = new JsLogin.UserInfo();
                if (TextUtils.isEmpty(weixinToken)) {
                    LoginController.getInstance().navigation(getContext(), LoginActivity.class, new LoginFailCallBack() {
                        @Override
                        public void onFail() {
                            // A failed login answers code 0 with the token set to an empty string.
                            userinfo1.setToken("");
                            JsLogin jsLogin = new JsLogin(0, userinfo1);
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
                        }

                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // The outer token was empty when the login screen opened, so it is
                            // read again from LoginDataManager after success.
                            String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
                            userinfo1.setToken(weixinToken);
                            JsLogin jsLogin = new JsLogin(1, userinfo1);
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
                        }
                    });
                } else {
                    userinfo1.setToken(weixinToken);
                    JsLogin jsLogin = new JsLogin(1, userinfo1);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userLogin"), jsLogin.toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userLogin"));
                }
            }
        });

        //token 过期 js function
        webViewTools.registerWebViewFunction("sys.tokenExpired", new JsCallBack() {
            @Override
            public void JsData(String data) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void notifyNativeMethod() {
                // Sends no reply to the page and does not complete the call; it only opens
                // LoginActivity. setFlags replaces any existing flags with CLEAR_TOP, then
                // addFlags adds CLEAR_TASK.
                Intent intent = new Intent(getContext(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                X5Fragment.this.startActivity(intent);
            }
        });

        //保存图片 js function
        webViewTools.registerWebViewFunction("sys.saveImage", new JsCallBack() {
            @Override
            public void JsData(String data) {
                // Shows the raw JSON argument as a toast before parsing it.
                showToast(data);

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // isNull is true both for a missing key and for a JSON null value. In either
                    // case the page gets code 0 at once.
                    if (jsonObject.isNull("imageUrl")) {
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"),
                                new BaseJSResult(0).toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                        showToast("保存失败，请重试");
                        return;
                    }
                    // The single URL is wrapped in a list so it uses the same toSaveImage path
                    // that shareProduct uses for several images. The reply for this case comes
                    // later, either from the permission-denied branch or from the handler.
                    List<String> pictureString = new ArrayList<>();
                    pictureString.add(jsonObject.getString("imageUrl"));
                    toSaveImage(pictureString);
                } catch (JSONException e) {
                    // Parse errors answer code 0 and show the same toast as the missing-URL case.
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"),
                            new BaseJSResult(0).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                    e.printStackTrace();
                    showToast("保存失败，请重试");
                }
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }

            @Override
            public void notifyNativeMethod() {

            }
        });

        //退出当前页面
        webViewTools.registerWebViewFunction("sys.exitWebPage", new JsCallBack() {
            // invokeCompete runs before any navigation, and no result message is sent. When the
            // web view has no history, nothing else happens.
            @Override
            public void notifyNativeMethod() {
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.exitWebPage"));
                if (binding.web.canGoBack())
                    binding.web.goBack();
            }

            @Override
            public void JsData(String data) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //扫描二维码
        webViewTools.registerWebViewFunction("sys.scanCode", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {
                // The reply comes from toScanCode if permission is denied, or from
                // onActivityResult after ScanCodeActivity returns.
                toScanCode();
            }

            @Override
            public void JsData(String data) {

            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });


        //更新用户信息
        webViewTools.registerWebViewFunction("sys.updateUserInfo", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            // The argument is not read. requestUser fetches fresh data and answers
            // sys.updateUserInfo when the request finishes.
            @Override
            public void JsData(String data) {
                requestUser();
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });

        //分享图片
        webViewTools.registerWebViewFunction("sys.shareProduct", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            // The whole JSON string is passed on; shareProduct parses it only after the storage
            // permissions are granted.
            @Override
            public void JsData(String data) {
                shareProduct(data);
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });


        //用户信息
        webViewTools.registerWebViewFunction("sys.userInfo", new JsCallBack() {
            @Override
            public void notifyNativeMethod() {

            }

            // Answers code 1 with the cached profile only when both a non-empty token and a saved
            // User exist; if either is missing, the answer is code 0. The level field is filled
            // from the user's role id, and hasShop from isIfShop.
            @Override
            public void JsData(String data) {
                String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
                if (!TextUtils.isEmpty(weixinToken) && LoginDataManager.getsInstance(getContext()).getUser() != null) {
                    JsUserInfo jsUserInfo = new JsUserInfo(1);
                    User user = LoginDataManager.getsInstance(getContext()).getUser();
                    JsUserInfo.UserInfo userInfo = new JsUserInfo.UserInfo();
                    userInfo.setToken(weixinToken);
                    userInfo.setLevel(user.getRoleId());
                    userInfo.setRoleName(user.getRoleName());
                    userInfo.setAvatarUrl(user.getAvatarUrl());
                    userInfo.setInvitation(user.getInvitation());
                    userInfo.setHasShop(user.isIfShop());
                    userInfo.setArea(user.getArea());
                    userInfo.setName(user.getName());
                    userInfo.setPhone(user.getPhone());
                    jsUserInfo.setUserInfo(userInfo);
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userInfo"), jsUserInfo.toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userInfo"));
                } else {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.userInfo"), new BaseJSResult(0).toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.userInfo"));
                }
            }

            @Override
            public void CallBack(CallBackFunction function) {

            }
        });
    }


    /**
     * @param data 选择分享平台
     *             sharePlatform
     *             SHARE_WEIXIN=0，分享到微信
     *             SHARE_PYQ=1，分享到朋友圈
     *             SHARE_QQ=2，分享到qq
     *             SHARE_MINI_PROGRAM=3，分享到小程序
     *             SHARE_IMAGE=4，保存图片
     *             OPEN_MINI_PROGRAM=5，打开小程序
     *             <p>
     *             选择分享类型
     *             OPEN_MINI_PROGRAM=2，小程序类型分享
     *             <p>
     *             分享图片
     */

    private void shareProduct(final String data) {

        // Each call makes a new permission request, and its subscription is added to
        // RxSubscriptions. If sharePlatform or shareType is missing, optInt gives 6. A
        // sharePlatform of 6 reaches the default case, so nothing is shared, yet the page still
        // gets ScanResult(1, "").
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //用户接受读写权限 do
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(data);
                                int sharePlatform = jsonObject.optInt("sharePlatform", 6);
                                int shareType = jsonObject.optInt("shareType", 6);
                                // getJSONObject throws if data is missing or is not an object. The
                                // exception is caught below, and the page gets ScanResult(0, "").
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                switch (sharePlatform) {
                                    case 0:
                                    case 1:
                                    case 2:
                                    case 3:
                                    case 4:
                                        //处理图片
                                        List<String> pictureList = new ArrayList<>();
                                        // optJSONArray returns null when imgUrls is missing or is
                                        // not an array, which leaves the list empty. Each element
                                        // is added as a string through toString.
                                        if (jsonObject1.optJSONArray("imgUrls") != null) {
                                            JSONArray jsonArray = jsonObject1.getJSONArray("imgUrls");
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                pictureList.add(jsonArray.get(i).toString());
                                            }
                                        }

                                        // Copied into an array for the builder. With no images,
                                        // the web page thumbnail path becomes an empty string.
                                        String[] pictureImgs = new String[pictureList.size()];
                                        for (int i = 0; i < pictureList.size(); i++) {
                                            pictureImgs[i] = pictureList.get(i);
                                        }

                                        // One builder serves platforms 0 to 4. An absent or null
                                        // title, desc, userName or link becomes an empty string.
                                        // link is used both as the mini program path and as the
                                        // web page URL.
                                        WeiXinHelper weiXinHelper =
                                                WeiXinHelper.getBuilder(getActivity())
                                                        .setTitle(jsonObject1.isNull("title") ? "" : jsonObject1.getString("title"))
                                                        .setDescription(jsonObject1.isNull("desc") ? "" : jsonObject1.getString("desc"))
                                                        .setWebPageThumbPath(pictureImgs.length > 0 ? pictureImgs[0] : "")
                                                        .setPictureThumbPaths(pictureImgs)
                                                        //分享小程序的属性
                                                        .setMiniUserName(jsonObject1.isNull("userName") ? "" : jsonObject1.getString("userName"))
                                                        .setMiniPath(jsonObject1.isNull("link") ? "" : jsonObject1.getString("link"))
                                                        .setWebPageUrl(jsonObject1.opt("link") != null ? jsonObject1.get("link").toString() : "")//分享链接
                                                        .build();

                                        // For example, sharePlatform 1 shares the pictures to the
                                        // timeline. sharePlatform 4 skips WeiXinHelper and hands
                                        // pictureList to toSaveImage, which later sends its own
                                        // sys.saveImage reply as well as this one.
                                        if (sharePlatform == 0) {
                                            //微信好友
                                            weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.SESSION);
                                        } else if (sharePlatform == 1) {
                                            //微信朋友圈
                                            weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.TIMELINE);
                                        } else if (sharePlatform == 2) {
                                            weiXinHelper.sharePictureTo(WeiXinHelper.ShareToType.QQ);
                                        } else if (sharePlatform == 3) {
                                            //微信分享小程序
                                            weiXinHelper.shareMiniProgram();
                                        } else if (sharePlatform == 4) {
                                            //保存图片
                                            toSaveImage(pictureList);
                                        }
                                        break;
                                    case 5:
                                        // Opening a mini program needs shareType 2 and both link
                                        // and userName to be present. Otherwise this case does
                                        // nothing and still reports success below.
                                        if (shareType == 2) {
                                            if (jsonObject1.opt("link") != null && jsonObject1.opt("userName") != null) {
                                                WeiXinHelper helper = WeiXinHelper.getBuilder(getActivity())
                                                        .setMiniUserName(jsonObject1.get("userName").toString())
                                                        .setMiniPath(jsonObject1.get("link").toString()).build();
                                                helper.openMiniProgram();
                                            }
                                        }
                                        break;
                                    default:
                                        break;
                                }

                                // Reached after every switch branch, including ones that did
                                // nothing. Code 1 therefore means the JSON parsed, not that
                                // anything was shared.
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(1, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));

                            } catch (Exception e) {
                                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "").toJson());
                                binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                                e.printStackTrace();
                            }

                        } else {
                            //无法获取权限
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.shareProduct"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.shareProduct"));
                            showToast("请接受读写权限，否侧无法分享或者保存图片");
                        }
                    }
                }));

    }

    /**
     * 获取用户信息
     **/
    private void requestUser() {
        // Builds a JSON body from a fixed clientId, the stored token and the app version code. The
        // token is sent as it is, even when empty.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", weixinToken);
        map.put("version", VersionUtil.getVersionCode(getContext()));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                json);
        // Scheduled through ApiManager and bound to the fragment lifecycle by bindToLifecycle. The
        // sys.updateUserInfo reply is sent from onSuccess or onFail.
        NET.getApi()
                .getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> user) {
                        // A response code equal to Constants.BIND_PHONE.UNBIND_PHONE answers 0 and
                        // returns before anything is saved.
                        if (user.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                            return;
                        }
                        //升级会员
                        User oldUser = LoginDataManager.getsInstance(getActivity()).getUser();
                        // If either the returned user or the cached one is missing, nothing is
                        // saved and the page gets 0. Otherwise the old role is read before
                        // saveUser overwrites the cache, so the comparison is between the cached
                        // role and the fresh one.
                        if (user.data != null && oldUser != null) {
                            int oldRole = oldUser.getRoleId();
                            int newRole = user.data.getRoleId();
                            LoginDataManager.getsInstance(getActivity()).saveUser(user.data);
                            // Only two role changes show the dialog: old 5 to new 7, and old 7 to
                            // new 4. For example, old 5 to new 4 shows nothing but still answers 1
                            // below.
                            if ((newRole == 7 && oldRole == 5) || (newRole == 4 && oldRole == 7)) {
                                upgradeDialog =  NiceDialog.init()
                                        .setLayoutId(R.layout.view_upgrade_level_dialog)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                // The same test picks the level_2 drawables for the
                                                // change from 5 to 7. The only other change that
                                                // reaches here, 7 to 4, gets level_3.
                                                if (newRole == 7 && oldRole == 5) {
                                                    holder.getView(R.id.rl_upgrade_level_dialog).setBackgroundResource(R.drawable.bg_upgrade_level_2_dialog);
                                                    holder.getView(R.id.ll_submit).setBackgroundResource(R.drawable.bg_upgrade_level_2_head);
                                                } else {
                                                    holder.getView(R.id.rl_upgrade_level_dialog).setBackgroundResource(R.drawable.bg_upgrade_level_3_dialog);
                                                    holder.getView(R.id.ll_submit).setBackgroundResource(R.drawable.bg_upgrade_level_3_head);
                                                }
                                                holder.setText(R.id.tv_user_name, user.data.getName());
                                                Glide.with(getContext()).load(user.data.getAvatarUrl()).into((ImageView) holder.getView(R.id.iv_cover));
                                                holder.getView(R.id.ll_submit).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        upgradeDialog.dismiss();
                                                    }
                                                });
                                            }
                                        })
                                        .setWidth(280)
                                        .setDimAmount(0.7F)
                                        .setOutCancel(false)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getFragmentManager());
                            }
                            // The page is told 1 whether or not the dialog was shown.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(1, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                        } else {
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // Failures reported to BaseObserver's onFail also answer 0, so every path
                        // through this request sends a reply.
                        binding.web.dispatchMessage(webViewTools.getInvokeId("sys.updateUserInfo"), new UpdateUserInfo(0, "").toJson());
                        binding.web.invokeCompete(webViewTools.getInvokeId("sys.updateUserInfo"));
                    }
                });

    }

    private void toScanCode() {
        // Request code 100 here is the one onActivityResult checks. If permission is denied, the
        // page gets ScanResult(0, "") right away and no activity starts.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //用户接受相机权限
                            Intent intent = new Intent(getContext(), ScanCodeActivity.class);
                            startActivityForResult(intent, 100);
                        } else {
                            //无法获取权限
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                            showToast("请接受相机权限，否则无法使用扫描二维码功能");
                        }

                    }
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for any other request code are handled only by the super call.
        if (requestCode == 100) {
            if (data != null) {
                // A result intent without extras answers 0 and asks the user to scan again. A null
                // intent answers 0 without a toast.
                if (data.getExtras() == null) {
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                    showToast("请重新扫描二维码");
                } else {
                    // 扫描结果交回网页：result_type 1 成功，result_string 为内容
                    boolean success = data.getExtras().getInt(ScanCodeActivity.RESULT_TYPE) == 1;
                    // Any result type other than 1 sends 0 with an empty string instead of the
                    // scanned text.
                    binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(success ? 1 : 0, success ? data.getExtras().getString(ScanCodeActivity.RESULT_STRING) : "").toJson());
                    binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
                }
            } else {
                binding.web.dispatchMessage(webViewTools.getInvokeId("sys.scanCode"), new ScanResult(0, "").toJson());
                binding.web.invokeCompete(webViewTools.getInvokeId("sys.scanCode"));
            }
        }
    }

    /**
     * Asks for both storage permissions on every call. If they are granted, the download runs with
     * a DownloadListener around handler, and the sys.saveImage reply arrives later in
     * handleMessage. If they are denied, the page gets code 0 at once.
     */
    private void toSaveImage(final List<String> imgUrls) {
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE
                , Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            //用户接受读写权限 do
                            BitmapUtils.download(_mActivity, imgUrls, new DownloadListener(handler));
                        } else {
                            //无法获取权限
                            binding.web.dispatchMessage(webViewTools.getInvokeId("sys.saveImage"), new BaseJSResult(0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("sys.saveImage"));
                            showToast("请接受权限，否侧无法选择图片");
                        }
                    }
                }));
    }

    @Override
    public void onDestroyView() {
        // Pending download messages are removed before the web view is destroyed below, so
        // handleMessage cannot reach it afterwards.
        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
        binding.web.destroy();
    }

    // X5 chrome client ------------------------------------------

    @Override
    public void onProgressChange(int newProgress) {
    }

    @Override
    public void onReceivedTitle(String title) {
        // Stored only; nothing in this class reads it.
        receivedTitle = title;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_vip;
    }
}
