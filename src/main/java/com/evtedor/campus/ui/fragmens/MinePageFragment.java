/*
 * Shows the "mine" page: a header bound to the user and account, and a three-column grid of three
 * shortcut actions. initData binds the handlers, subscribes to RxBus events and requests both the
 * account and the user. Both requests run again on a LoginEvent of type LOGIN_SUCCESS and on a
 * TabSelectedEvent for position 3. A user reply fills DataHandler, may open the invitation-code
 * page once per DataHandler, and is re-broadcast as a UserEvent. An account reply carrying the
 * unbind code switches LoginController to LogoutState. Most click paths first record a "my"
 * analytics event with a my_click value through TDEvent.
 */
package com.evtedor.campus.ui.fragmens;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.TDEvent;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.LoginEvent;
import com.evtedor.campus.component.rxbus.event.TabSelectedEvent;
import com.evtedor.campus.component.rxbus.event.UserEvent;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LoginFailCallBack;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.FragmentPageMineBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Account;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.ui.activities.BindPhoneActivity;
import com.evtedor.campus.ui.activities.InvitationCodeActivity;
import com.evtedor.campus.ui.activities.ProfileActivity;
import com.evtedor.campus.ui.activities.SettingActivity;
import com.evtedor.campus.ui.activities.WithdrawActivity;
import com.evtedor.campus.ui.activities.X5WebviewActivity;
import com.evtedor.campus.ui.adapter.SettingAdapter;
import com.evtedor.campus.utils.CopyUtils;
import com.evtedor.campus.utils.wxHelper.WeiXinHelper;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.fragment.BaseFragment;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Unlike a login-listener design, this fragment learns about logins only through RxBus events.
 */
public class MinePageFragment extends BaseFragment<FragmentPageMineBinding> {
    public static MinePageFragment newInstance() {
        return new MinePageFragment();
    }

    /**
     * Created with the fragment object; its items are supplied by setNewData in initData.
     */
    private final SettingAdapter adapter = new SettingAdapter(getContext());
    private DataHandler dataHandler;

    @Override
    protected void initData(Bundle savedInstanceState) {
        dataHandler = new DataHandler();
        // Seeds the header with the cached user, which may be null, so toCopy guards against null.
        dataHandler.user.set(LoginDataManager.getsInstance(getContext()).getUser());
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler());
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recy.setLayoutManager(manager);
        binding.recy.setAdapter(adapter);
        // The switch below maps grid positions to actions, so the cells must stay in the order
        // returned by Constants.getSettings().
        adapter.setNewData(Constants.getSettings());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 records my_click "0" and opens the invitation page, position 1 opens
                // customer service, and position 2 opens settings; any other position does
                // nothing.
                switch (position) {
                    case 0:
                        Map<String, String> maps = new HashMap<String, String>();
                        maps.put("my_click", "0");
                        TDEvent.setTCAgent("my", "", maps);
                        X5WebviewActivity.newInstance(getContext(), "我的邀请码", Constants.MINE_INVITATION);
                        break;
                    case 1:
                        X5WebviewActivity.newInstance(getContext(), "联系客服", Constants.CONTACT_SERVICE_PAGE);
                        break;
                    case 2:
                        toSettinPage();
                        break;
                }
            }
        });

        // The subscriptions are registered before the first requests, so a login or tab event
        // arriving later triggers a fresh fetch.
        registerRxBusEvent();
        requestAccountInfo();
        requestUser();
    }

    private void registerRxBusEvent() {
        // Each subscription is both tracked by RxSubscriptions and bound to the fragment
        // lifecycle.
        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        // Only LOGIN_SUCCESS reloads the data; every other LoginEvent type is
                        // ignored.
                        if(loginEvent.type == LoginEvent.LOGIN_SUCCESS ){
                            requestAccountInfo();
                            requestUser();
                        }
                    }
                }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(TabSelectedEvent.class)
                .compose(bindToLifecycle())
                .subscribe(new Consumer<TabSelectedEvent>() {
                    @Override
                    public void accept(TabSelectedEvent tabEvent) throws Exception {
                        // position 3 is the "mine" tab
                        if(tabEvent.position == 3){
                            // Each request writes its own DataHandler field, so calling them in
                            // the reverse order from initData gives the same end state.
                            requestUser();
                            requestAccountInfo();
                        }
                    }
                }));

    }

    private void requestAccountInfo() {
        // The account request uses the WeiXin token from LoginDataManager, while requestUser takes
        // its token from ParamsManager.getToken.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("clientId", "qx_campus_android");
        signMap.put("token", weixinToken);
        signMap.put("version", ParamsManager.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(signMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi()
                .getAccountInfo(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Account>>() {
                    @Override
                    public void onSuccess(BaseModel<Account> t) {
                        // The unbind-phone code moves the login state machine to LogoutState and
                        // leaves the account field as it was.
                        if(t.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            Logger.d("Account");
                            if (t.data != null) {
                                dataHandler.account.set(t.data);
                                Logger.d("Account data " + t.data);
                            }
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }


    private void requestUser() {
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("clientId", "qx_campus_android");
        // The token comes from ParamsManager rather than LoginDataManager; the rest of the body
        // matches requestAccountInfo.
        signMap.put("token", ParamsManager.getToken(getContext()));
        signMap.put("version", ParamsManager.getVersionCode(getContext()));
        Gson gson = new Gson();
        String json = gson.toJson(signMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi()
                .getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(BaseModel<User> t) {
                        // Returning here skips the user update, the invitation check and the
                        // UserEvent for 10001 replies.
                        if(t.code == 10001) {
                            toBindPhonePage();
                            return;
                        }
                        if(t.data != null) {
                            dataHandler.user.set(t.data);
                            checkUserData(t.data);
                            dataHandler.isShowInviationCode.set(true);
                            UserEvent event = new UserEvent();
                            event.user = t.data;
                            // Other RxBus subscribers receive the same User only after this
                            // fragment has stored it.
                            RxBus.getDefault().post(event);
                        } else {
                            dataHandler.isShowInviationCode.set(false);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A failed request replaces the user with an empty User, so the profile
                        // page and toCopy see empty fields instead of the previous user.
                        dataHandler.user.set(new User());
                    }
                });
    }

    /**
     * Opens the invitation-code page once when the school name or the upper invitation code is missing.
     */
    private void checkUserData(User data) {
        // isNeedCheckUserData is true for each new DataHandler and is cleared only when the page
        // is actually opened. So a complete user leaves the check armed, and after one launch it
        // stays off until initData creates a new handler.
        if(data != null && dataHandler.isNeedCheckUserData) {
            if(TextUtils.isEmpty(data.getSchoolName()) || TextUtils.isEmpty(data.getUpInvitation())) {//校验邀请码和学校是否不存在
                Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
                if(!TextUtils.isEmpty(data.getUpInvitation()))
                    intent.putExtra("INVITATION_CODE", data.getUpInvitation());
                if(!TextUtils.isEmpty(data.getSchoolName())) {
                    // Here the place is guarded on, and ends with, the school name, for example
                    // "P-C-S". Because the outer test failed, this case means the school is
                    // present and the upper invitation code is missing.
                    intent.putExtra("INVITAION_PLACE", data.getProvince() + "-" + data.getCity() + "-" + data.getSchoolName());
                }
                // Cleared before startActivity so that a user reply arriving while the page opens
                // does not launch a second copy.
                dataHandler.isNeedCheckUserData = false;
                startActivity(intent);
            }
        }
    }


    private void toBindPhonePage() {
        Intent intent = new Intent(getContext(), BindPhoneActivity.class);
        startActivity(intent);
    }

    private void toShareStore() {
        WeiXinHelper.getBuilder(getActivity())
                .setTitle("诚邀您加入雀享小店")
                .setDescription("Hi,加入我们，原来还可以这样赚钱哦~")
                .setWebPageUrl(Constants.INVITATION_STORE_PAGE)
                .setPictureThumbPaths(new String[]{})
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
    }

    private void toSettinPage() {
        Intent intent = new Intent(getContext(), SettingActivity.class);
        startActivity(intent);
    }

    private void toProfilePage() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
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

    private void toCopy() {
        // The user can be null when the cached user was absent and no reply has arrived yet.
        if(dataHandler.user.get() == null) return;
        if(!TextUtils.isEmpty(dataHandler.user.get().getInvitation())) {
            CopyUtils.copy(getContext(), dataHandler.user.get().getInvitation());
            showToast("复制邀请码成功");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page_mine;
    }

    public class DataHandler {
        /**
         * Allows checkUserData to launch InvitationCodeActivity at most once per DataHandler
         * instance.
         */
        public boolean isNeedCheckUserData;
        public ObservableField<User> user = new ObservableField<>();
        public ObservableField<Boolean> isShowInviationCode = new ObservableField<>();
        public ObservableField<Account> account = new ObservableField<>();

        public DataHandler() {
            isNeedCheckUserData = true;
        }
    }

    public class ClickHandler {
        public void onClickToProfile(View view) {
            Map<String, String> maps = new HashMap<String, String>();
            // Each handler tags its own my_click value: "4" profile, "2" profit, "3" withdraw and
            // "1" copy; the grid uses "0".
            maps.put("my_click", "4");
            TDEvent.setTCAgent("my", "", maps);
            toProfilePage();
        }

        public void onClickCheckProfit(View v){
            Map<String, String> imaps = new HashMap<String, String>();
            imaps.put("my_click", "2");
            TDEvent.setTCAgent("my", "", imaps);
            // Navigation is delegated to LoginController with a title and the profit page URL; the
            // failure callback is empty, so a failed navigation shows nothing here.
            LoginController.getInstance().navigation(getContext(), "我的收益", Constants.MINE_PROFIT_PAGE, new LoginFailCallBack() {
                @Override
                public void onFail() {
                }
            });

        }

        public void onClickToWithdraw(View view) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("my_click", "3");
            TDEvent.setTCAgent("my", "", maps);
            toWithdrawPage();
        }

        /**
         * Despite the name, this records my_click "1" and then copies the user's invitation code.
         */
        public void onClickToMyProfit(View v) {
            Map<String, String> maps = new HashMap<String, String>();
            maps.put("my_click", "1");
            TDEvent.setTCAgent("my", "", maps);
            toCopy();
        }
    }
}
