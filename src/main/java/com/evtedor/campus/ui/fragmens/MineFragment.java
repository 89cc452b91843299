/*
 * Shows the signed-in user's "mine" screen: a header bound to the current user and account, and a
 * three-column grid of shortcut entries. initData registers the fragment as a login observer and
 * binds the click and data handlers. It then fills the grid and requests account info once, while
 * every onSupportVisible requests the user again. Network results, login callbacks and logout
 * callbacks all write into DataHandler's observable fields, which the layout binding reads. The
 * login observer is removed in onDestroyView.
 */
package com.evtedor.campus.ui.fragmens;

import android.content.Intent;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.ChangeTabEvent;
import com.evtedor.campus.component.state.ILoginStateListener;
import com.evtedor.campus.databinding.FragmentMineBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Account;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.ui.activities.BindPhoneActivity;
import com.evtedor.campus.ui.activities.InvitationCodeActivity;
import com.evtedor.campus.ui.activities.LoginActivity;
import com.evtedor.campus.ui.activities.ProfileActivity;
import com.evtedor.campus.ui.activities.SettingActivity;
import com.evtedor.campus.ui.activities.WithdrawActivity;
import com.evtedor.campus.ui.activities.X5WebviewActivity;
import com.evtedor.campus.ui.adapter.SettingAdapter;
import com.evtedor.campus.ui.listener.onTapListener;
import com.evtedor.campus.utils.CopyUtils;
import com.evtedor.campus.utils.wxHelper.WeiXinHelper;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.ui.fragment.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implementing ILoginStateListener lets LoginDataManager push login and logout straight into this
 * fragment; onTap is implemented but has an empty body.
 */
public class MineFragment extends BaseFragment<FragmentMineBinding> implements ILoginStateListener, onTapListener {
    public static MineFragment newInstance() {
        return new MineFragment();
    }


    private static final int SHARETYPE_IMAGE = 0;
    private static final int SHARETYPE_WEB = 1;
    private static final int SHARETYPE_TEXT = 2;
    private boolean isAbort;
    /**
     * Built when the fragment object is constructed, before initData runs; its items arrive later
     * through setNewData.
     */
    private final SettingAdapter adapter = new SettingAdapter(getContext());
    /**
     * Created in initData; the network callbacks, the login callbacks and the click helpers all
     * dereference it, so they assume initData has already run.
     */
    private DataHandler dataHandler;
    @Override
    protected void initData(Bundle savedInstanceState) {
        // Paired with removeLoginObsever in onDestroyView so the manager stops calling back into a
        // view that has been torn down.
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        binding.setClickHandler(new ClickHandler());

        dataHandler = new DataHandler();
        // Seeds the header with the cached user so the view has data before the first getUser
        // response arrives.
        dataHandler.user.set(LoginDataManager.getsInstance(getContext()).getUser());
        binding.setDataHandler(dataHandler);

        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        binding.recy.setLayoutManager(manager);
        binding.recy.setAdapter(adapter);
        // The grid cells follow the order of Constants.getSettings(), and the switch below maps by
        // position, so reordering that list changes which action each cell runs.
        adapter.setNewData(Constants.getSettings());

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 shares the store page, positions 1 to 4 open titled web pages, and
                // position 5 opens settings; any other position does nothing.
                switch (position) {
                    case 0:
                        toShareStore();
                        break;
                    case 1:
                        X5WebviewActivity.newInstance(getContext(), "我的团队", Constants.MY_TEAMS_PAGE);
                        break;
                    case 2:
                        X5WebviewActivity.newInstance(getContext(), "我的邀请码", Constants.INVITATION_CODE_PAGE);
                        break;
                    case 3:
                        X5WebviewActivity.newInstance(getContext(), "推广所在地", Constants.EXTENTION_PLACE_PAGE);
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

        // Account info is fetched only here, once per view creation, whereas the user is refetched
        // on every visibility change.
        requestAccountInfo();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refetching here means each return to this page reloads the user and repeats the checks
        // in onSuccess.
        requestUser();
    }

    private void toShareStore() {
        // Shares a web page with a title, a description and an empty thumbnail array to the
        // chat-session target.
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

    @Override
    public void onAppLogin(User user) {
        dataHandler.user.set(user);
    }

    @Override
    public void onAppLogout() {
        // Logout stores an empty User rather than null, so bindings and toCopy still get an
        // object; the ChangeTabEvent is broadcast to any RxBus subscribers.
        dataHandler.user.set(new User());
        dataHandler.isShowInviationCode.set(false);
        RxBus.getDefault().post(new ChangeTabEvent());
    }

    private void requestUser() {
        // The body is a JSON object with clientId, token and version, for example
        // {"clientId":"qx_campus_android","token":"<weixin token>","version":<code>}; Gson's key
        // order follows the HashMap's iteration order.
        String weixinToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();
        Map<String, Object> signMap = new HashMap<>();
        signMap.put("clientId", "qx_campus_android");
        signMap.put("token", weixinToken);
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
                        // This branch does not return, so a 10001 reply that also carries data
                        // still updates the header and can open the invitation page alongside the
                        // bind-phone page.
                        if(t.code == 10001) {
                            toBindPhonePage();
                        }
                        // Non-null data shows the invitation-code area; a reply without data hides
                        // it.
                        if(t.data != null) {
                            dataHandler.user.set(t.data);
                            // Because requestUser runs on every onSupportVisible, this check
                            // repeats each time the page is shown while the school name or the
                            // upper invitation code is still empty.
                            checkUserData(t.data);
                            dataHandler.isShowInviationCode.set(true);
                        } else {
                            dataHandler.isShowInviationCode.set(false);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    private void toBindPhonePage() {
        Intent intent = new Intent(getContext(), BindPhoneActivity.class);
        startActivity(intent);
    }


    private void checkUserData(User data) {
        if(data != null) {
            // A missing value in either field is enough. For example, school "S" with upInvitation
            // "" opens the page without an INVITATION_CODE extra.
            if(TextUtils.isEmpty(data.getSchoolName()) || TextUtils.isEmpty(data.getUpInvitation())) {//校验邀请码和学校是否不存在
                Intent intent = new Intent(getContext(), InvitationCodeActivity.class);
                if(!TextUtils.isEmpty(data.getUpInvitation()))
                    intent.putExtra("INVITATION_CODE", data.getUpInvitation());
                if(!TextUtils.isEmpty(data.getProvince())) {
                    // Sent only when the province is non-empty, and formatted as
                    // "province-city-area", for example "P-C-A".
                    intent.putExtra("INVITAION_PLACE", data.getProvince() + "-" + data.getCity() + "-" + data.getArea());
                }
                startActivity(intent);
            }
        }
    }

    private void requestAccountInfo() {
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
                .subscribe(new Observer<BaseModel<Account>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<Account> t) {
                        Logger.d("Account");
                        if(t.data != null) {
                            dataHandler.account.set(t.data);
                            Logger.d("Account data " + t.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Logger.e("Account error " + e);
                        showToast("账户信息获取失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }
    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

    @Override
    public void onTap() {

    }

    /**
     * Holds the values the layout binds to; setting a field updates the bound views.
     * isShowInviationCode holds null until a user reply or a logout sets it.
     */
    public class DataHandler {
        public ObservableField<User> user = new ObservableField<>();
        public ObservableField<Boolean> isShowInviationCode = new ObservableField<>();
        public ObservableField<Account> account = new ObservableField<>();
    }
    /**
     * Each public method here is a click target referenced from the layout; onClickLogin has an
     * empty body.
     */
    public class ClickHandler {

        public void onClickSetting(View v) {toSettinPage();}

        public void onClickCopy(View v){
            toCopy();
        }

        public void onClickLogin(View v) {
        }

        public void onClickCheckX5Core(View v) {
            X5WebviewActivity.newInstance(getContext(), "内核是否加载成功", "http://soft.imtt.qq.com/browser/tes/feedback.html");
        }

        public void onClickToProfile(View v) {
            toProfilePage();
        }

        public void onClickTakeMoney(View v) {
            toWithdrawMoney();
        }
    }

    private void toCopy() {
        // Copies and confirms with a toast only when the invitation code is non-empty; otherwise
        // nothing happens.
        if(!TextUtils.isEmpty(dataHandler.user.get().getInvitation())) {
            CopyUtils.copy(getContext(), dataHandler.user.get().getInvitation());
            showToast("复制邀请码成功");
        }
    }

    private void toLoginPage() {
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void toProfilePage() {
        Intent intent = new Intent(getContext(), ProfileActivity.class);
        // putExtra accepts the User object only because User is Parcelable or Serializable, so the
        // profile page receives whatever user is currently held.
        intent.putExtra("PROFILE", dataHandler.user.get());
        startActivity(intent);
    }

    private void toWithdrawMoney() {
        Intent intent = new Intent(getContext(), WithdrawActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before super tears the view down, matching the registration in initData.
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
        super.onDestroyView();
    }
}
