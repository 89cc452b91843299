/*
 * Opens the customer-service chat screen for the signed-in user. A JSON body with a client id, the
 * token from getWeixinToken and the app version code is posted to fetch chat account credentials.
 * When both a user name and a password come back, visitor details are built from the current user,
 * the chat client logs in with those credentials unless it is already logged in, and the chat
 * activity is launched. Every failure path, whether a request error, missing credentials or a
 * failed login, shows the same short toast.
 */
package com.qx.qx_android.component.onlineService;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.hyphenate.helpdesk.model.VisitorInfo;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.OnlineServiceAccountBean;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.Utils;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class QXOnlineService {

    public static void startOnlineService(final Context context) {
        String token = LoginDataManager.getsInstance(context).getWeixinToken();
        HashMap m = new HashMap();
        m.put("clientId", "qx_campus_android");
        m.put("token", token);
        m.put("version", VersionUtil.getVersionCode(context));
        Gson gson = new Gson();
        String toJson = gson.toJson(m);
        // Sent as a raw JSON body with an explicit UTF-8 content type rather than as form fields.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);

        NET.getApi().getOnlineServiceAccount(requestBody)
                .compose(ApiManager.getObservableScheduler())
                .subscribe(new BaseObserver<BaseModel<OnlineServiceAccountBean>>() {

                    @Override
                    public void onSuccess(BaseModel<OnlineServiceAccountBean> result) {
                        // Both credentials are required; a null data field or an empty user name
                        // or password is treated as a failure.
                        if (result.data != null && !TextUtils.isEmpty(result.data.getUserName()) && !TextUtils.isEmpty(result.data.getPassword())) {
                            // The user is looked up through the application context from Utils
                            // rather than the context passed in.
                            User currentUser = LoginDataManager.getsInstance(Utils.getContext()).getUser();
                            // If no user is stored, the visitor info stays as created, with none
                            // of the fields below filled.
                            final VisitorInfo info = ContentFactory.createVisitorInfo(null);
                            if (currentUser != null) {
                                // Company name is province, city and area joined with no
                                // separator, and the description packs the avatar URL and the
                                // invitation code onto two labelled lines.
                                info.nickName(currentUser.getName()).name(currentUser.getRoleName()).phone(currentUser.getPhone()).companyName(currentUser.getProvince() + currentUser.getCity() + currentUser.getArea()).description("头像：" + currentUser.getAvatarUrl() + "\n" + "邀请码：" + currentUser.getInvitation());
                            }
                            // An existing chat session is reused; only otherwise are the fetched
                            // credentials used to log in.
                            if (ChatClient.getInstance().isLoggedInBefore()) {
                                Intent intent = new IntentBuilder(context).setServiceIMNumber("YOUR_KEFU_IM_NUMBER").setVisitorInfo(info).setTitleName("示例商城客服").build();
                                // FLAG_ACTIVITY_NEW_TASK is needed because the context passed in
                                // may not be an Activity, and starting an activity from a
                                // non-Activity context without it fails.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                ChatClient.getInstance().login(result.data.getUserName(), result.data.getPassword(), new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        // Login success is checked again with isLoggedInBefore
                                        // before the chat is opened.
                                        if (ChatClient.getInstance().isLoggedInBefore()) {
                                            Intent intent = new IntentBuilder(context).setServiceIMNumber("YOUR_KEFU_IM_NUMBER").setVisitorInfo(info).setTitleName("示例商城客服").build();
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            context.startActivity(intent);
                                        } else {
                                            ToastUtils.showShort("登录客服系统失败");
                                        }
                                    }

                                    @Override
                                    public void onError(int i, String s) {
                                        ToastUtils.showShort("登录客服系统失败");
                                    }

                                    @Override
                                    public void onProgress(int i, String s) {

                                    }
                                });
                            }
                        } else {
                            ToastUtils.showShort("登录客服系统失败");
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                        ToastUtils.showShort("登录客服系统失败");
                    }
                });

    }
}
