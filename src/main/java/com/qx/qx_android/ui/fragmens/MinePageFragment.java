/*
 * Shows the user's "mine" page. A DataHandler of observable user, account and
 * invitation-visibility fields is bound to the layout, the settings list from Constants is shown
 * in a three-column grid, and taps are routed to web pages, native activities or a WeChat share.
 * initData first shows the user cached in LoginDataManager, then requestAccountInfo and
 * requestUser refresh both from the server, and onSupportVisible repeats those requests. A reply
 * with the UNBIND_PHONE code logs out in the account request and opens the bind-phone page in the
 * user request. Other user replies may redirect to phone binding or invitation-code entry.
 */
package com.qx.qx_android.ui.fragmens;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.FragmentPageMineBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.ui.activities.BindPhoneActivity;
import com.qx.qx_android.ui.activities.InvitationCodeActivity;
import com.qx.qx_android.ui.activities.ProfileActivity;
import com.qx.qx_android.ui.activities.SettingActivity;
import com.qx.qx_android.ui.activities.WithdrawActivity;
import com.qx.qx_android.ui.activities.X5WebviewActivity;
import com.qx.qx_android.ui.adapter.SettingAdapter;
import com.qx.qx_android.utils.VersionUtil;
import com.qx.qx_android.utils.wxHelper.WeiXinHelper;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.ui.fragment.BaseFragment;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @description: 我的页面
 */

public class MinePageFragment extends BaseFragment<FragmentPageMineBinding> {

    /**
     * Returns a new instance with no arguments Bundle attached.
     */
    public static MinePageFragment newInstance() {
        return new MinePageFragment();
    }


    /**
     * Adapter for the settings grid; its item positions are mapped to actions in the click
     * listener set up in initData.
     */
    private final SettingAdapter adapter = new SettingAdapter(getContext());
    /**
     * Created in initData, so the request callbacks and click handlers all depend on initData
     * having run before they fire.
     */
    private DataHandler dataHandler;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Shows the locally cached user before any network reply arrives; requestUser later
        // replaces it.
        dataHandler = new DataHandler();
        dataHandler.user.set(LoginDataManager.getsInstance(getContext()).getUser());

        // The layout reads user, account and isShowInviationCode through this binding, so each
        // set() on those ObservableFields updates the view.
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler());

        // Three columns per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recy.setLayoutManager(manager);
        binding.recy.setAdapter(adapter);
        adapter.setNewData(Constants.getSettings());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions follow the order of Constants.getSettings(), so reordering that list
                // changes which action each cell triggers; positions above 5 do nothing.
                switch (position) {
                    case 0:
                        toShareStore();
                        break;
                    case 1:
                        X5WebviewActivity.newInstance(getContext(), "我的家族", Constants.MY_TEAMS_PAGE);
                        break;
                    case 2:
                        X5WebviewActivity.newInstance(getContext(), "我的邀请码", Constants.MINE_INVITATION);
                        break;
                    case 3:
                        toStore();
                        break;
                    case 4:
                        X5WebviewActivity.newInstance(getContext(), "联系客服", Constants.CONTACT_SERVICE_PAGE);
                        break;
                    case 5:
                        toSettinPage();
                        break;

                }

            }
        });


        // RESOURCE stores the decoded image on disk, so later loads of the level-up badge skip
        // decoding.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);

        Glide.with(getContext())
                .load(R.drawable.ic_up_level)
                .apply(options)
                .into(binding.upLevel);

        // Initial load; onSupportVisible sends both requests again.
        requestAccountInfo();
        requestUser();

    }

    /**
     * Refreshes account and user whenever the fragment becomes visible, such as on return from the
     * pages this fragment opens.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestAccountInfo();
        requestUser();
    }

    /**
     * Posts clientId, the stored WeChat token and the app version code as a JSON body and stores
     * the returned account in dataHandler.account; bindToLifecycle stops delivery once the
     * fragment's lifecycle ends.
     */
    private void requestAccountInfo() {

        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", weixinToken);
        params.put("version", VersionUtil.getVersionCode(getContext()));
        String text = new Gson().toJson(params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, text);


        NET.getApi()
                .getAccountInfo(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Account>>() {
                    @Override
                    public void onSuccess(BaseModel<Account> baseModel) {
                        // An unbound phone ends the session through LogoutState, and none of the
                        // reply's account data is stored.
                        if (baseModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            Logger.d("Account");
                            // A null data with any other code leaves the previously shown account
                            // in place.
                            if (baseModel.data != null) {
                                dataHandler.account.set(baseModel.data);

                                Logger.d("Account data " + baseModel.data);
                            }
                        }
                    }

                    // Nothing is done here on failure, so the bound fields keep their previous
                    // values.
                    @Override
                    public void onFail(ResultErrorException e) {

                    }


                });
    }

    /**
     * Sends the same body as requestAccountInfo to getUser; the reply decides the user shown,
     * whether the invitation-code area is visible and whether the user is sent to a completion
     * page.
     */
    private void requestUser() {
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", weixinToken);
        params.put("version", VersionUtil.getVersionCode(getContext()));
        String text = new Gson().toJson(params);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, text);
        NET.getApi()
                .getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> baseModel) {

                        // There is no return here, so the data branch below still runs, but it
                        // skips checkUserData so the bind-phone page is not opened again.
                        if (baseModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            toBindPhonePage();
                        }

                        // Any non-null user makes the invitation-code area visible and a null one
                        // hides it, whatever the reply code.
                        if (baseModel.data != null) {
                            dataHandler.user.set(baseModel.data);
                            if (baseModel.code != Constants.BIND_PHONE.UNBIND_PHONE) {
                                checkUserData(baseModel.data);
                            }
                            dataHandler.isShowInviationCode.set(true);
                        } else {
                            dataHandler.isShowInviationCode.set(false);
                        }


                    }

                    // Nothing is done here on failure, so the shown user and the invitation-code
                    // visibility stay as they were.
                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    /**
     * Sends the user to the first missing part of the profile: an empty phone opens
     * BindPhoneActivity even if the upper invitation code is set, otherwise an empty upper
     * invitation code opens InvitationCodeActivity. Because requestUser runs on each
     * onSupportVisible, returning with the field still empty opens the page again.
     */
    private void checkUserData(User user) {
        if (user != null) {
            if (TextUtils.isEmpty(user.getPhone())) {
                startActivity(new Intent(getContext(), BindPhoneActivity.class));
                return;
            }
            if (TextUtils.isEmpty(user.getUpInvitation())) {
                Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
                if (!TextUtils.isEmpty(user.getUpInvitation())) {
                    intent.putExtra("INVITATION_CODE", user.getUpInvitation());
                }
                startActivity(intent);
                return;
            }
        }
    }

    /**
     * Opened for the UNBIND_PHONE reply code, whether or not the returned user has a phone.
     */
    private void toBindPhonePage() {
        Intent intent = new Intent(getContext(), BindPhoneActivity.class);
        startActivity(intent);
    }

    /**
     * Each field starts null until a request or initData sets it, so the layout sees null user,
     * account and visibility values at first.
     */
    public class DataHandler {
        public ObservableField<User> user = new ObservableField<>();
        public ObservableField<Boolean> isShowInviationCode = new ObservableField<>();
        public ObservableField<Account> account = new ObservableField<>();
    }

    /**
     * Click targets called from the layout; each takes the clicked View, as data binding listener
     * methods do.
     */
    public class ClickHandler {

        public void onClickToProfile(View view) {
            toProfilePage();
        }

        public void onClickCheckProfit(View view) {
            // Navigation is left to LoginController with an empty failure callback, so a failed
            // navigation has no effect on this page.
            LoginController.getInstance().navigation(getContext(), "我的收益", Constants.MINE_PROFIT_PAGE, false, 0, new LoginFailCallBack() {
                @Override
                public void onFail() {

                }
            });
        }

        public void onClickToWithdraw(View view) {
            toWithdrawPage();
        }

        public void onClickToMyProfit(View view) {
            toMyProfitPage();
        }

        public void onClickToUpLevel(View view) {
            // With no user yet, the page opens with "?index=0". Role 2 opens the page with
            // "?index=1"; any other role opens it with
            // "?index=0".
            User user = dataHandler.user.get();
            X5WebviewActivity.newInstance(getContext(), "会员升级", Constants.MEMBER_UP_LEVEL + "?index="+(user != null && user.getRoleId()==2?"1":"0"));
        }

    }


    /**
     * Shares the store invitation page to a WeChat chat with the user's own invitation code
     * appended. When no user or code is loaded, the URL ends in "?invitationCode=" with nothing
     * after it.
     */
    private void toShareStore() {
        String invitationCode = "";

        if (dataHandler.user.get() != null && !TextUtils.isEmpty(dataHandler.user.get().getInvitation())) {
            invitationCode = dataHandler.user.get().getInvitation();
        }

        WeiXinHelper.getBuilder(getActivity())
                .setTitle("诚邀您加入雀享小店")
                .setDescription("Hi,加入我们，原来还可以这样赚钱哦~")
                .setWebPageUrl(Constants.INVITATION_STORE_PAGE + "?invitationCode=" + invitationCode)
                .setPictureThumbPaths()
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
    }

    private void toStore() {
        X5WebviewActivity.newInstance(getContext(), "素材中心", Constants.MATERIEL_STORE);
    }


    private void toSettinPage() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }

    private void toProfilePage() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // Passes the user currently shown, which is null if neither the cache nor the server has
        // supplied one.
        intent.putExtra("PROFILE", dataHandler.user.get());
        startActivity(intent);
    }

    private void toWithdrawPage() {
        Intent intent = new Intent(getContext(), WithdrawActivity.class);
        startActivity(intent);
    }

    private void toMyProfitPage() {
        X5WebviewActivity.newInstance(getContext(), "我的邀请码", Constants.MINE_INVITATION);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_mine;
    }


}
