/*
 * Hosts the bottom-tab shell. It keeps a five-slot fragment array in which the Flutter home
 * fragment fills every slot except the cart, and it switches tabs through LoginController so a tab
 * can require login. At startup it routes URLs from deep-link and push-notification intents,
 * fetches the web host, and asks the resource endpoint with key 3; that request either shows an
 * update dialog or chains to the key 11 message dialogs and a delayed new-user popup. RxBus events
 * posted elsewhere change tabs, hide the bar while sharing, and refresh the cart badge or the
 * user. The update flow downloads an APK with DownloadManager, polls its progress every 100 ms
 * into static progress views, and installs it when the completion broadcast arrives.
 */
package com.qx.qx_android.ui.activities;

import android.Manifest;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.qx.qx_android.App;
import com.qx.qx_android.BaseNet;
import com.qx.qx_android.Constants;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.push.GeTuiIntentService;
import com.qx.qx_android.component.push.NotificationUtils;
import com.qx.qx_android.component.rxbus.event.ChangeTabEvent;
import com.qx.qx_android.component.rxbus.event.FlutterShareEvent;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.LoginRefreshFlutterEvent;
import com.qx.qx_android.component.rxbus.event.PushMessageReceiveEvent;
import com.qx.qx_android.component.rxbus.event.RefreshCarEvent;
import com.qx.qx_android.component.rxbus.event.RefreshWebHostEvent;
import com.qx.qx_android.component.rxbus.event.TabEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.rxbus.event.X5WebCloseEvent;
import com.qx.qx_android.component.state.ILoginStateListener;
import com.qx.qx_android.component.state.LoginController;
import com.qx.qx_android.component.state.LoginFailCallBack;
import com.qx.qx_android.component.state.LogoutState;
import com.qx.qx_android.databinding.ActivityMainBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.ForceUpdate;
import com.qx.qx_android.http.bean.ResourceBean;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.router.QxRouter;
import com.qx.qx_android.service.StatisticService;
import com.qx.qx_android.ui.fragmens.CartFragment;
import com.qx.qx_android.ui.fragmens.HomeFlutterFragment;
import com.qx.qx_android.ui.fragmens.HotSaleFragment;
import com.qx.qx_android.ui.widget.BottomBarLayout;
import com.qx.qx_android.utils.AppUtils;
import com.qx.qx_android.utils.StringUtil;
import com.qx.qx_android.utils.VersionUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yanzhenjie.sofia.Bar;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.fragment.SupportFragment;
import gartatro.com.base.utils.ToastUtils;
import gartatro.com.base.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.flutter.plugin.common.PluginRegistry;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 主页面
 */
@Route(path = "/base/switchTab")
public class MainActivity extends QXBaseActivity<ActivityMainBinding> implements ILoginStateListener, LoginDataManager.onTokenAcceptListener, PluginRegistry {


    /**
     * Maps routing path strings to tab indices. updatePostion trims the path before looking it up,
     * so " cart " resolves to 3; a path not in the map leaves the current tab unchanged.
     */
    private static final HashMap<String, Integer> pathMap = new HashMap<String, Integer>() {
        {
            put("self-operated", 0);
            put("hotSale", 1);
            put("shopping", 2);
            put("cart", 3);
            put("mine", 4);
        }
    };
    /**
     * Tab indices used both for the fragments array and for the bottom bar; they match the values
     * stored in pathMap.
     */
    public final static int FIRST = 0;
    public final static int SECOND = 1;
    public final static int THIRD = 2;
    public final static int FOURTH = 3;
    public final static int FIFTH = 4;

    /**
     * Indexed by the tab constants and filled by initFragment. Slots 0, 1, 2 and 4 all hold the
     * same HomeFlutterFragment instance, and slot 3 holds the cart fragment.
     */
    private SupportFragment[] fragments = new SupportFragment[5];
    /**
     * Index of the selected tab. It is written by the tab listener, the TabReloadEvent handler and
     * updatePostion; preTabPosition keeps the previous value so a failed login can move the bar
     * back.
     */
    public int TabPosition = 0;
    /**
     * Time in ms of the last back press that showed the exit toast. It starts at 0, so the first
     * press is always more than 2000 ms after it and always shows the toast.
     */
    private long firstTime = 0;
    /**
     * Set by the generated injector from the "path" extra, and overwritten by updatePostion
     * whenever a router bundle arrives.
     */
    @Autowired
    String path;
    public int preTabPosition;
    /**
     * The home fragment, either found after recreation or newly created; onKeyDown forwards back
     * presses to it.
     */
    private SupportFragment fragment;
    /**
     * Position in resourceListBeans of the message dialog currently showing. menuListener advances
     * it, and it resets to 0 whenever the list is replaced or runs out.
     */
    private int index = 0;
    /**
     * Queue of key 11 message dialogs still to show. It is null when there is nothing queued.
     */
    private List<ResourceBean.ResourceListBean> resourceListBeans;
    private Bar statusBar;
    private BaseNiceDialog newPopUpView;
    private BaseNiceDialog updateDialog;
    private NiceDialog niceDialog;

    /**
     * Id returned by AppUtils.downLoadApk. While it is 0, startQuery does not start polling.
     */
    private long mDownloadId;
    private DownloadManager mDownloadManager;
    /**
     * Static so that the static UpdateProgressHandler can reach these views without holding the
     * activity. They are assigned in the update dialog's convertView.
     */
    private static ProgressBar mProgress;
    private static TextView mProgressNumber;
    private static TextView mProgressPercent;
    /**
     * Null until initFormats runs; while either format is null, the handler writes empty text
     * instead of formatted values.
     */
    private static String mProgressNumberFormat;
    private static NumberFormat mProgressPercentFormat;
    /**
     * The same instance is reposted on every cycle, which is what lets stopQuery's removeCallbacks
     * cancel the polling loop.
     */
    private final QueryRunnable mQueryProgressRunnable = new QueryRunnable();
    /**
     * Created during construction with the default constructor, so it is bound to the looper of
     * the thread that builds the activity.
     */
    private final Handler mHandler = new UpdateProgressHandler();
    private BaseNiceDialog upgradeDialog;
    /**
     * Both animations are built lazily on the first FlutterShareEvent that needs them, then
     * reused.
     */
    private TranslateAnimation hideAnim;
    private TranslateAnimation showAnim;
    private LinearLayout mllUpdateContent;
    private LinearLayout mllProgress;
    /**
     * A new receiver is created and registered each time downloadApk runs.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // setTopActivity runs before anything else, so code reached from the steps below sees this
        // activity as the top one.
        super.onCreate(savedInstanceState);
        App.getInstance().setTopActivity(this);

        setCanShowTbPwdDialog(true);
        // Deep-link and notification URLs are routed before the fragments are built; onNewIntent
        // repeats the same pair for intents delivered to an existing instance.
        getNewIntentData(getIntent());
        onHandleNotificationEvent(getIntent());
        initFragment();
        // Tab clicks go through LoginController rather than switching fragments directly, so
        // switching can depend on login state.
        binding.bottom.setOnTabSelectedListener(new BottomBarLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int prePosition, final int position) {
                // Both positions are stored before switching so that onFail can put the bar back
                // on preTabPosition.
                preTabPosition = prePosition;
                TabPosition = position;
                // Only while logged in: the home tab asks the Flutter side to refresh its login
                // state, and the fifth tab refetches the user, which may trigger the upgrade
                // dialog.
                if (LoginController.getInstance().isLogin()) {
                    if (position == FIRST) {
                        RxBus.getDefault().post(new LoginRefreshFlutterEvent());
                    } else if (position == FIFTH) {
                        requestUser();
                    }
                }
                // If the callback reports success, the switch is repeated with a null callback and
                // the bar moves to TabPosition. If it reports failure, the bar returns to
                // preTabPosition.
                LoginController.getInstance().switchTab(MainActivity.this, fragments, position, prePosition, new LoginFailCallBack() {
                    @Override
                    public void onSuccess() {
                        LoginController.getInstance().switchTab(MainActivity.this, fragments, position, prePosition, null);
                        binding.bottom.setCurrentTab(TabPosition);
                    }

                    @Override
                    public void onFail() {
                        binding.bottom.setCurrentTab(preTabPosition);
                    }
                });
                // Runs whatever the login outcome, so the status-bar font follows the clicked
                // position.
                onTap(position);
            }

            @Override
            public void onTabReselected() {
                // The handler in registerRxBusEvent acts only for FIRST, and it returns early when
                // FIRST is already current, so reselecting a tab changes nothing here.
                RxBus.getDefault().post(new TabReloadEvent(TabPosition));
            }

            @Override
            public void onReload(int position) {

            }
        });
        // Selects the home tab after the listener is attached.
        binding.bottom.setCurrentTab(FIRST);

        // Runtime permission requests apply from API 23 onward.
        if (Build.VERSION.SDK_INT >= 23) {
            requestExternalStoragePermission();
        }
        // The push SDK is initialised with the application context before its intent service is
        // registered.
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GeTuiIntentService.class);

        // The alias is bound only when both a stored token and a stored user id are non-empty.
        if (!TextUtils.isEmpty(LoginDataManager.getsInstance(this).getWeixinToken()) && !TextUtils.isEmpty(LoginDataManager.getsInstance(this).getUserId())) {
            PushManager.getInstance().bindAlias(this, LoginDataManager.getsInstance(this).getUserId());
        }

        StatService.start(this);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // On every resume while a token is stored, the notification tip dialog is offered.
        if (!TextUtils.isEmpty(LoginDataManager.getsInstance(this).getWeixinToken())) {
            NotificationUtils.showNotificationTipDialog(context);
        }



        StatService.onResume(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // Removes the two observers that initData registered, so LoginDataManager stops holding
        // this destroyed activity.
        LoginDataManager.getsInstance(this).removeTokenObsever(this);
        LoginDataManager.getsInstance(this).removeLoginObsever(this);
        super.onDestroy();
    }

    /**
     * Runs only when no token is stored. It requests resource key 19 and shows the first item as
     * an image popup, then sends an exposure statistic after calling show.
     */
    private void initNewUserDialog() {
        if (TextUtils.isEmpty(LoginDataManager.getsInstance(this).getWeixinToken())) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("clientId", "qx_campus_android");
            map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
            map.put("key", 19);
            String route = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
            NET.getApi()
                    .getResource(body)
                    .compose(ApiManager.getObservableScheduler())
                    .compose(MainActivity.this.bindToLifecycle())
                    .subscribe(new BaseObserver<BaseModel<ResourceBean>>() {
                        @Override
                        public void onSuccess(BaseModel<ResourceBean> model) {
                            // An empty payload shows nothing and sends no statistic.
                            if (model.data == null) {
                                return;
                            }
                            List<ResourceBean.ResourceListBean> resourceResVos = model.data.getResourceResVos();
                            if (resourceResVos != null && resourceResVos.size() > 0) {
                                // Only the first resource is used, even if the list has several.
                                final ResourceBean.ResourceListBean bean = resourceResVos.get(0);
                                newPopUpView = NiceDialog.init()
                                        .setLayoutId(R.layout.view_new_user_dialog)
                                        .setConvertListener(new ViewConvertListener() {
                                            @Override
                                            protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                Glide.with(MainActivity.this).load(bean.getImageUrl()).into((ImageView) holder.getView(R.id.iv_picture));
                                                holder.getView(R.id.iv_picture).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // Tapping the image routes to the item's URL and
                                                        // dismisses the popup, then sends a click statistic
                                                        // that includes the role name only when a user is
                                                        // stored.
                                                        QxRouter.getsInstance(MainActivity.this).navigation(bean.getUrl(), bean.getTitle(), false, 0);
                                                        newPopUpView.dismiss();
                                                        HashMap<String, String> map = new HashMap<>();
                                                        if (LoginDataManager.getsInstance(MainActivity.this).getUser() != null) {
                                                            map.put("user_level", LoginDataManager.getsInstance(MainActivity.this).getUser().getRoleName());
                                                        }
                                                        StatisticService.getsInstance().sendStatisticData(MainActivity.this, "home_page_pop_click", map, 0, false);
                                                    }
                                                });
                                                holder.getView(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        newPopUpView.dismiss();
                                                        // Closing the popup hands over to the notification
                                                        // tip dialog.
                                                        NotificationUtils.showNotificationTipDialog(context);
                                                    }
                                                });
                                            }
                                        })
                                        .setWidth(RelativeLayout.LayoutParams.MATCH_PARENT)
                                        .setDimAmount(0.7f)
                                        .setOutCancel(bean.getIsForceClose() == 1)
                                        .setAnimStyle(R.style.EnterExitAnimation)
                                        .show(getSupportFragmentManager());
                                HashMap<String, String> map = new HashMap<>();
                                if (LoginDataManager.getsInstance(MainActivity.this).getUser() != null) {
                                    map.put("user_level", LoginDataManager.getsInstance(MainActivity.this).getUser().getRoleName());
                                }
                                StatisticService.getsInstance().sendStatisticData(MainActivity.this, "home_page_pop_exposure", map, 0, false);
                            }
                        }

                        @Override
                        public void onFail(ResultErrorException e) {

                        }
                    });
        }
    }

    /**
     * findFragment returns a fragment the library restored after recreation. When none exists, a
     * new home fragment with route "/" is created, and home plus cart are loaded into the
     * container with FIRST shown.
     */
    private void initFragment() {
        fragment = findFragment(HomeFlutterFragment.class);
        if (fragment == null) {
            fragment = new HomeFlutterFragment();
            Bundle bundle = new Bundle();
            bundle.putString("route", "/");
            fragment.setArguments(bundle);

            fragments[FIRST] = fragment;
            fragments[SECOND] = fragment;
            fragments[THIRD] = fragment;
            fragments[FOURTH] = CartFragment.newInstance();
            fragments[FIFTH] = fragment;
            loadMultipleRootFragment(R.id.container, FIRST, fragments[FIRST], fragments[FOURTH]);
        } else {
            // 这里库已经做了Fragment恢复,所有不需要额外的处理了, 不会出现重叠问题
            fragments[FIRST] = fragment;
            fragments[SECOND] = fragment;
            fragments[THIRD] = fragment;
            // On restore the cart is looked up by class, because the restored branch does not
            // create it again.
            fragments[FOURTH] = findFragment(CartFragment.class);
            fragments[FIFTH] = fragment;

        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        LoginDataManager.getsInstance(this).addTokenObsever(this);
        LoginDataManager.getsInstance(this).addLoginObsever(this);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("QxbRouterBundle");
            if (bundle != null) {
                updatePostion(bundle);
            }
        }
        getWebHost();
        requestGetResource(3);
        registerRxBusEvent();
        judgeIsLogin();
    }

    /**
     * The cart badge is fetched only when LoginController reports a logged-in state.
     */
    private void judgeIsLogin() {
        if (LoginController.getInstance().isLogin()) {
            getCarNumData();
        }
    }

    /**
     * The fifth tab gets light status-bar text and every other tab gets dark text; nothing changes
     * while statusBar is null.
     */
    public void onTap(int position) {
        if (statusBar != null) {
            if (position == FIFTH) {
                statusBar.statusBarLightFont();
            } else {
                statusBar.statusBarDarkFont();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (null != fragment && fragment instanceof HomeFlutterFragment) {
                if (((HomeFlutterFragment) fragment).getSharePanelIndex() < 1) {
                    ((HomeFlutterFragment) fragment).onKeyDown(event);
                    return false;
                }
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                } else {
                    App.getInstance().exitApp();
                }
            } else {
                long secondTime = System.currentTimeMillis();
                if (secondTime - firstTime > 2000) {
                    showToast("再按一次退出程序");
                    firstTime = secondTime;
                    return true;
                } else {
                    // Without the home fragment, the second press ends the VM directly instead of
                    // calling exitApp.
                    System.exit(0);
                }
            }


        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updatePostion(intent.getBundleExtra("QxbRouterBundle"));
        getNewIntentData(intent);
        onHandleNotificationEvent(intent);
    }

    /**
     * The "url" query parameter of the intent's data URI is decoded and routed with an empty
     * title.
     */
    private void getNewIntentData(Intent intent) {
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String porduct_url = uri.getQueryParameter("url");
                QxRouter.getsInstance(this).navigation(Uri.decode(porduct_url), "", false, 0);
            }
        }
    }

    /**
     * The bundle's "url" is routed after decoding, and the push_exposure_page statistic records
     * the raw, undecoded value.
     */
    private void onHandleNotificationEvent(Intent intent) {
        if (intent != null && intent.getBundleExtra("QxbRouterBundle") != null) {
            String url = intent.getBundleExtra("QxbRouterBundle").getString("url");
            String title = intent.getBundleExtra("QxbRouterBundle").getString("title");
            if (!TextUtils.isEmpty(url)) {
                QxRouter.getsInstance(this).navigation(Uri.decode(url), "", false, 0);
                HashMap<String, String> map = new HashMap<>();
                map.put("url", url);
                StatisticService.getsInstance().sendStatisticData(context, "push_exposure_page", map, 0, false);
            }
        }
    }

    @Override
    public void onAppLogin(User user) {

    }

    @Override
    public void onAppLogout() {
        showToast("账号已退出");
    }

    /**
     * Each subscription is added to RxSubscriptions; the handlers touch binding and fields of this
     * activity.
     */
    private void registerRxBusEvent() {
        RxSubscriptions.add(RxBus.getDefault().toObservable(ChangeTabEvent.class).subscribe(new Consumer<ChangeTabEvent>() {
            @Override
            public void accept(ChangeTabEvent changeTabEvent) throws Exception {
                // Returns to the home tab and clears the cart badge to 0.
                binding.bottom.setCurrentTab(FIRST);
                binding.bottom.refreshCarNumber(0);
            }
        }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(FlutterShareEvent.class).subscribe(new Consumer<FlutterShareEvent>() {
            @Override
            public void accept(FlutterShareEvent flutterShareEvent) throws Exception {
                // When isShow is true, lvBottom slides down by its own height (y goes from 0 to 1
                // relative to itself) over 250 ms and both bars become GONE. Otherwise it slides
                // back up from 1 to 0 and both bars become VISIBLE; fillAfter keeps the end
                // position.
                if (flutterShareEvent.isShow()) {
                    if (hideAnim == null) {
                        hideAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                                , 0f, Animation.RELATIVE_TO_SELF, 1f);
                        hideAnim.setDuration(250);
                        hideAnim.setFillAfter(true);
                    }
                    binding.lvBottom.startAnimation(hideAnim);
                    binding.lvBottom.setVisibility(View.GONE);
                    binding.bottom.setVisibility(View.GONE);
                } else {
                    if (showAnim == null) {
                        showAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                                , 1f, Animation.RELATIVE_TO_SELF, 0f);
                        showAnim.setDuration(250);
                        showAnim.setFillAfter(true);
                    }
                    binding.lvBottom.startAnimation(showAnim);
                    binding.lvBottom.setVisibility(View.VISIBLE);
                    binding.bottom.setVisibility(View.VISIBLE);
                }
            }
        }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent loginEvent) throws Exception {
                // Logout pops the back stack to HotSaleFragment, and login success refreshes the
                // cart badge.
                if (loginEvent.type == LoginEvent.LOGOUT) {
                    popTo(HotSaleFragment.class, false);
                } else if (loginEvent.type == LoginEvent.LOGIN_SUCCESS) {
                    getCarNumData();
                }
            }
        }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(TabReloadEvent.class).subscribe(new Consumer<TabReloadEvent>() {
            @Override
            public void accept(TabReloadEvent tabReloadEvent) throws Exception {
                // For FIRST, the switch happens with no login callback, and TabPosition is updated
                // after switchTab so that switchTab receives the old position as its previous tab.
                if (tabReloadEvent.position == FIRST) {
                    if (TabPosition == tabReloadEvent.position) {
                        return;
                    }
                    preTabPosition = TabPosition;
                    LoginController.getInstance().switchTab(MainActivity.this, fragments, tabReloadEvent.position, TabPosition, null);
                    TabPosition = tabReloadEvent.position;
                    binding.bottom.setCurrentTab(tabReloadEvent.position);
                    onTap(TabPosition);
                }
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(RefreshCarEvent.class).subscribe(new Consumer<RefreshCarEvent>() {
            @Override
            public void accept(RefreshCarEvent refreshCarEvent) throws Exception {
                getCarNumData();
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(X5WebCloseEvent.class).subscribe(new Consumer<X5WebCloseEvent>() {
            @Override
            public void accept(X5WebCloseEvent x5WebCloseEvent) throws Exception {
                requestUser();
            }
        }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(PushMessageReceiveEvent.class).subscribe(new Consumer<PushMessageReceiveEvent>() {
            @Override
            public void accept(PushMessageReceiveEvent pushMessageReceiveEvent) throws Exception {
                if (AppUtils.isNotificationEnabled(context)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("send", pushMessageReceiveEvent.title);
                    StatisticService.getsInstance().sendStatisticData(context, "push", map, 0, false);
                }
            }
        }));
    }

    /**
     * Posts clientId, token and version as JSON. The response data is a numeric string parsed with
     * Integer.valueOf, so "3" puts 3 on the badge.
     */
    private void getCarNumData() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        String route = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        NET.getApi()
                .getCarNumber(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(MainActivity.this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        Log.d("getCarNumData", model.data);
                        int num = Integer.valueOf(model.data);
                        binding.bottom.refreshCarNumber(num);

                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        Log.e("getCarNumData", e.toString());
                    }
                });
    }

    /**
     * Fetches the current user and compares the stored roleId with the fetched one. The upgrade
     * dialog is shown only for 5→7 and 7→4.
     */
    private void requestUser() {
        String token = LoginDataManager.getsInstance(this).getWeixinToken();
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", token);
        map.put("version", VersionUtil.getVersionCode(this));
        String route = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        NET.getApi()
                .getUser(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(MainActivity.this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<User>>() {
                    @Override
                    public void onSuccess(final BaseModel<User> model) {
                        if (model.data != null) {
                            User user = LoginDataManager.getsInstance(MainActivity.this).getUser();

                            if (model.data != null && user != null) {
                                final int oldRole = user.getRoleId();
                                final int newRole = model.data.getRoleId();
                                // For example, stored 5 and fetched 7 shows the level 2
                                // backgrounds; stored 7 and fetched 4 shows the level 3
                                // backgrounds; 5→4 shows no dialog.
                                if ((newRole == 7 && oldRole == 5) || (newRole == 4 && oldRole == 7)) {
                                    upgradeDialog = NiceDialog.init()
                                            .setLayoutId(R.layout.view_upgrade_level_dialog)
                                            .setConvertListener(new ViewConvertListener() {
                                                @Override
                                                protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                                                    if (newRole == 7 && oldRole == 5) {
                                                        holder.getView(R.id.rl_upgrade_level_dialog).setBackgroundResource(R.drawable.bg_upgrade_level_2_dialog);
                                                        holder.getView(R.id.ll_submit).setBackgroundResource(R.drawable.bg_upgrade_level_2_head);
                                                    } else {
                                                        holder.getView(R.id.rl_upgrade_level_dialog).setBackgroundResource(R.drawable.bg_upgrade_level_3_dialog);
                                                        holder.getView(R.id.ll_submit).setBackgroundResource(R.drawable.bg_upgrade_level_3_head);
                                                    }

                                                    holder.setText(R.id.tv_user_name, model.data.getName());
                                                    Glide.with(Utils.getContext()).load(model.data.getAvatarUrl()).into((CircleImageView) holder.getView(R.id.iv_cover));
                                                    holder.getView(R.id.ll_submit).setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            upgradeDialog.dismiss();
                                                        }
                                                    });
                                                }
                                            })
                                            .setWidth(RelativeLayout.LayoutParams.MATCH_PARENT)
                                            .setDimAmount(0.7f)
                                            .setOutCancel(false)
                                            .setAnimStyle(R.style.EnterExitAnimation)
                                            .show(getSupportFragmentManager());
                                }
                            }
                            // The save has to come after the comparison, because the comparison
                            // reads the previously stored user.
                            LoginDataManager.getsInstance(MainActivity.this).saveUser(model.data);
                            RxBus.getDefault().post(new LoginRefreshFlutterEvent());
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }


    /**
     * Requests type 2. A non-empty host replaces the static BaseNet.BASE_HOST and posts
     * RefreshWebHostEvent; an empty or null host leaves BASE_HOST as it was.
     */
    private void getWebHost() {
        HashMap<String, Object> map = new HashMap<>(3);

        map.put("clientId", "qx_campus_android");
        map.put("type", 2);
        map.put("version", VersionUtil.getVersionCode(this));
        String route = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);

        NET.getApi()
                .getWebHost(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(MainActivity.this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<String>>() {
                    @Override
                    public void onSuccess(BaseModel<String> model) {
                        String host = model.data;
                        if (!TextUtils.isEmpty(host)) {
                            BaseNet.BASE_HOST = host;
                            Log.d("RedRose", " host = " + host);
                            RxBus.getDefault().post(new RefreshWebHostEvent());
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    /**
     * The branch is chosen by the keyType in the response, not by the key that was sent.
     */
    private void requestGetResource(final int key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        map.put("key", key);
        String route = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), route);
        NET.getApi()
                .getResource(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(MainActivity.this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<ResourceBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ResourceBean> model) {
                        // When the response code equals Constants.BIND_PHONE.UNBIND_PHONE,
                        // LoginController is switched to LogoutState and the payload is ignored.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            if (model.data == null) {
                                return;
                            }
                            final int keyType = model.data.getKeyType();
                            switch (keyType) {
                                // With resources, the first one becomes a ForceUpdate dialog and
                                // the chain stops there. With none, the new-user popup is
                                // scheduled 3000 ms later and key 11 is requested.
                                case 3:
                                    final List<ResourceBean.ResourceListBean> resourceResVos = model.data.getResourceResVos();
                                    if (resourceResVos != null && resourceResVos.size() > 0) {
                                        showUpdateDialog(new ForceUpdate(resourceResVos.get(0).getContent(), resourceResVos.get(0).getNewVersion(), resourceResVos.get(0).getTitle(), resourceResVos.get(0).getUrl()));
                                    } else {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                initNewUserDialog();
                                            }
                                        }, 3000);
                                        requestGetResource(11);
                                    }
                                    break;
                                // Message dialogs whose ids are already stored under "dialogs" in
                                // the "msg_dialog" preferences are skipped. For example, a stored
                                // id "12" and response ids 12 and 13 queue only 13.
                                case 11:
                                    List<ResourceBean.ResourceListBean> resourceResVos1 = model.data.getResourceResVos();
                                    if (resourceResVos1 != null && resourceResVos1.size() > 0) {
                                        //判断弹窗是否显示
                                        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE);
                                        String dialogs = sharedPreferences.getString("dialogs", "");
                                        List<String> dialogList = StringUtil.strToList(dialogs);

                                        // A null or empty stored list means nothing has been
                                        // acknowledged yet, so the whole response list is queued.
                                        if (null != dialogList && dialogList.size() > 0) {

                                            resourceListBeans = new ArrayList<ResourceBean.ResourceListBean>();
                                            for (ResourceBean.ResourceListBean resourceListBean : resourceResVos1) {
                                                /**判断本地是否已经存储了已经弹出过的dialog数据,如果已有,则不显示;如果没有,则显示*/
                                                if (!dialogList.contains(String.valueOf(resourceListBean.getId()))) {
                                                    resourceListBeans.add(resourceListBean);
                                                }
                                            }
                                            index = 0;
                                            setMsgDialog();

                                        } else {
                                            /**如果本地为空,则直接显示*/
                                            resourceListBeans = resourceResVos1;
                                            index = 0;
                                            setMsgDialog();
                                        }
                                    } else {
                                        // With no key 11 messages, the queue is cleared and the tb
                                        // password dialog is allowed again.
                                        setCanShowTbPwdDialog(true);
                                        resourceListBeans = null;
                                        index = 0;
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled by tapping outside. convertView stores its layouts and
     * progress views in fields that the download code uses later.
     */
    private void showUpdateDialog(final ForceUpdate forceUpdate) {
        updateDialog = NiceDialog.init()
                .setLayoutId(R.layout.view_update_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        final TextView mTvVersionName = (TextView) holder.getView(R.id.tv_version_name);
                        final TextView mTvUpdateText = (TextView) holder.getView(R.id.tv_update_text);
                        mTvVersionName.setText(forceUpdate.getNewVersion());
                        mTvUpdateText.setText(forceUpdate.getContent());
                        holder.getView(R.id.btn_update).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The order matters here: the download id is needed by the
                                // receiver, and the formats must be set before polling so the
                                // first progress message is formatted. After that the text layout
                                // is swapped for the progress layout.
                                mDownloadId = AppUtils.downLoadApk(context, "更新APP", forceUpdate.getUrl());
                                downloadApk(mDownloadId);
                                initFormats();
                                startQuery();
                                mllUpdateContent.setVisibility(View.GONE);
                                mllProgress.setVisibility(View.VISIBLE);
                            }
                        });
                        mllUpdateContent = (LinearLayout) holder.getView(R.id.ll_update_content);
                        mllProgress = (LinearLayout) holder.getView(R.id.ll_progress);
                        mProgress = (ProgressBar) holder.getView(R.id.progress);
                        mProgressNumber = (TextView) holder.getView(R.id.progress_number);
                        mProgressPercent = (TextView) holder.getView(R.id.progress_percent);
                    }
                })
                .setWidth(280)
                .setDimAmount(0.7f)
                .setOutCancel(false)
                .setAnimStyle(R.style.EnterExitAnimation)
                .show(getSupportFragmentManager());
    }

    /**
     * The number format gives "5.00M/10.00M" for 5.0 and 10.0. The percent format has no fraction
     * digits, so 0.5 shows as "50%".
     */
    private void initFormats() {
        mProgressNumberFormat = "%1.2fM/%2.2fM";
        mProgressPercentFormat = NumberFormat.getPercentInstance();
        mProgressPercentFormat.setMaximumFractionDigits(0);
    }

    // 开始查询
    private void startQuery() {
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (mDownloadId != 0) {
            mHandler.post(mQueryProgressRunnable);
        }
    }

    // 更新进度
    private class QueryRunnable implements Runnable {
        @Override
        public void run() {
            if (!isFinishing()) {
                mHandler.postDelayed(mQueryProgressRunnable, 100);
                queryState();
            }
        }
    }

    /**
     * Handles only what 1001. arg1 is bytes downloaded and arg2 is total bytes, both sent by
     * queryState.
     */
    private static class UpdateProgressHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1001) {
                if (mProgress != null) {
                    mProgress.setProgress(msg.arg1);
                    mProgress.setMax(msg.arg2);
                }
                // Bytes become MB by dividing by 1048576, so 5242880 becomes 5.0.
                double progress = mProgress.getProgress() / (1024 * 1024.0);
                double total = mProgress.getMax() / (1024 * 1024.0);

                if (mProgressNumberFormat != null) {
                    String format = mProgressNumberFormat;
                    mProgressNumber.setText(String.format(format, progress, total));
                } else {
                    mProgressNumber.setText("");
                }
                if (mProgressPercentFormat != null) {
                    // The ratio of the two MB values: 5.0 / 10.0 = 0.5, which formats as "50%".
                    double percent = progress / total;
                    SpannableString tmp = new SpannableString(mProgressPercentFormat.format(percent));
                    // Makes the whole percent text bold.
                    tmp.setSpan(new StyleSpan(Typeface.BOLD), 0, tmp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mProgressPercent.setText(tmp);
                } else {
                    mProgressPercent.setText("");
                }
            }
        }
    }

    // 查询下载进度
    private void queryState() {
        // A null cursor or an empty cursor is treated as a failed download: it shows a toast and
        // stops polling.
        Cursor cursor = mDownloadManager.query(new DownloadManager.Query().setFilterById(mDownloadId));
        if (cursor == null) {
            ToastUtils.showShort("下载失败");
            stopQuery();
        } else if (!cursor.moveToFirst()) {
            ToastUtils.showShort("下载失败");
            stopQuery();
            if (!cursor.isClosed()) {
                cursor.close();
            }
        } else {
            int downloadBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int totalBytes = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));

            Message msg = Message.obtain();
            // DownloadManager reports a total of -1 while the size is still unknown, so no
            // progress message is sent until the total is positive.
            if (totalBytes > 0) {
                msg.what = 1001;
                msg.arg1 = downloadBytes;
                msg.arg2 = totalBytes;
                mHandler.sendMessage(msg);
            }
            if (!cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    // 停止查询
    private void stopQuery() {
        // Cancels any pending poll; this is the only place the polling loop is stopped other than
        // the finishing check.
        mHandler.removeCallbacks(mQueryProgressRunnable);
    }

    // 清除下载任务
    private void removeDownload() {
        // Removes the download task by id, but only if startQuery has already obtained the
        // manager.
        if (mDownloadManager != null) {
            mDownloadManager.remove(mDownloadId);
        }
    }


    /**
     * The receiver ignores completion broadcasts for any other download id. For its own id, it
     * reads the local URI, dismisses the update dialog unless the activity is finishing, and hands
     * the path to openAPK.
     */
    private void downloadApk(final long downloadId) {
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        broadcastReceiver = new BroadcastReceiver() {

            @Override
            public void onReceive(Context context, Intent intent) {
                // Fetching the download id received with the broadcast
                DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
                // -1 is the default when the broadcast carries no id, so it never matches a real
                // id.
                long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                // Checking if the received broadcast is for our enqueued
                // download by matching download id
                if (id == downloadId) {

                    // To AutoInstall the downloaded apk
                    DownloadManager.Query query = new DownloadManager.Query();
                    query.setFilterById(downloadId);
                    Cursor cursor = dm.query(query);
                    if (cursor.moveToFirst()) {
                        String downloadedApkPath = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                        if (null != downloadedApkPath) {
                            if (null != updateDialog) {
                                if (!MainActivity.this.isFinishing()) {
                                    updateDialog.dismiss();
                                    updateDialog = null;
                                }
                            }
                            // On API 26 and later, installing needs the unknown-sources
                            // permission. Without it, the settings page for this package opens
                            // first, and openAPK is still called right after.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                boolean haveInstallPermission = isHasInstallPermissionWithO(context);
                                if (!haveInstallPermission) {
                                    //跳转设置页,让用户手动打开安装权限
                                    Uri packageURI = Uri.parse("package:" + context.getPackageName());
                                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(settingsIntent);
                                    openAPK(downloadedApkPath);
                                } else {
                                    openAPK(downloadedApkPath);
                                }
                            } else {
                                openAPK(downloadedApkPath);
                            }
                        }

                    }
                    cursor.close();
                }
            }
        };
        // register broadcast receiver to receive the update
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * The local URI becomes a file path. From API 24 a FileProvider URI under the app's authority
     * is used; earlier versions use a file URI. The installer is started, and then this process is
     * killed.
     */
    private void openAPK(String downloadedApkPath) {
        File apkFile = new File(Uri.parse(downloadedApkPath).getPath());
        String absolutePath = apkFile.getAbsolutePath();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        Uri uriForFile;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uriForFile = FileProvider.getUriForFile(
                    MainActivity.this, "com.qx.qx_android.fileprovider",
                    new File(absolutePath));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uriForFile = Uri.fromFile(apkFile);
        }
        i.setDataAndType(uriForFile, "application/vnd.android.package-archive");
        startActivity(i);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private boolean isHasInstallPermissionWithO(Context context) {
        if (context == null) return false;
        return context.getPackageManager().canRequestPackageInstalls();
    }

    /**
     * A known path on a different tab shows its fragment, hides the previous one, and moves the
     * bar; for example, "cart" while on 0 shows fragments[3]. A known path on the current tab
     * posts a TabEvent only when shouldPop is true.
     */
    private void updatePostion(Bundle bundle) {
        if (bundle != null) {
            path = bundle.getString("path");
            boolean shouldPop = bundle.getBoolean("shouldPop");
            if (path != null && pathMap.containsKey(path.trim())) {
                int preTab = TabPosition;
                TabPosition = pathMap.get(path.trim());
                if (preTab != TabPosition) {
                    showHideFragment(fragments[TabPosition], fragments[preTab]);
                    binding.bottom.setCurrentTab(TabPosition);
                } else {
                    if (shouldPop) {
                        // Maps 0 to "self-operated", 1 to "hot-sale", 2 to "shopping", 3 to
                        // "cart", and anything else to "mine".
                        RxBus.getDefault().post(new TabEvent(TabPosition == FIRST ? "self-operated" : TabPosition == SECOND ? "hot-sale" : TabPosition == THIRD ? "shopping"
                                : TabPosition == FOURTH ? "cart" : "mine", true));
                    }
                }
            }
        }
    }

    /**
     * A null queue means nothing is pending, so clicks after a reset show nothing.
     */
    private void setMsgDialog() {
        if (null == resourceListBeans) {
            return;
        }
        showMsgDialog();
    }

    /**
     * Shows the dialog at index with both buttons tagged with the message id and sharing
     * menuListener. Once index passes the end of the queue, it is cleared and the tb password
     * dialog is allowed again.
     */
    private void showMsgDialog() {
        if (index < resourceListBeans.size()) {
            final ResourceBean.ResourceListBean bean = resourceListBeans.get(index);
            niceDialog = NiceDialog.init();
            niceDialog
                    .setLayoutId(R.layout.view_msg_alert)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                            TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                            tv_content.setText(bean.getContent());
                            View btn_cancle = holder.getView(R.id.btn_cancle);
                            btn_cancle.setTag(bean.getId());
                            btn_cancle.setOnClickListener(menuListener);
                            View btn_submit = holder.getView(R.id.btn_submit);
                            btn_submit.setTag(bean.getId());
                            btn_submit.setOnClickListener(menuListener);
                        }
                    })
                    .setDimAmount(0.7f)
                    .setWidth(280)
                    .setOutCancel(false)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(getSupportFragmentManager());
        } else {
            setCanShowTbPwdDialog(true);
            resourceListBeans = null;
            index = 0;
        }

    }

    /**
     * Requests all the listed permissions in one call; the subscription is tracked in
     * RxSubscriptions.
     */
    private void requestExternalStoragePermission() {
        RxSubscriptions.add(new RxPermissions(this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE, Manifest.permission.ACCESS_WIFI_STATE,
                        Manifest.permission.READ_PHONE_STATE, Manifest.permission.INTERNET, Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                    }
                }));
    }

    @Override
    public void onTokenReceive(String token) {
    }

    /**
     * Submit appends the tagged id to the stored list so that later key 11 responses skip that
     * message; cancel stores nothing. Both then dismiss, advance index and show the next message,
     * so ids 13 and 14 appear one after another.
     */
    View.OnClickListener menuListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_submit:
                    if (v.getTag() != null) {
                        SharedPreferences sharedPreferences = Utils.getContext().getSharedPreferences("msg_dialog", Context.MODE_PRIVATE);
                        String dialogs = sharedPreferences.getString("dialogs", "");
                        List<String> dialogIdList = StringUtil.strToList(dialogs);
                        if (null != dialogIdList) {
                            dialogIdList.add(v.getTag().toString());
                        } else {
                            dialogIdList = new ArrayList<String>();
                            dialogIdList.add(v.getTag().toString());
                        }
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("dialogs", StringUtil.listToStr(dialogIdList));
                        // commit writes synchronously, so the id is saved before the next dialog
                        // shows.
                        editor.commit();
                    }

                    // Dismisses through the niceDialog field, which always refers to the most
                    // recently shown message dialog.
                    niceDialog.getDialog().dismiss();
                    index++;
                    setMsgDialog();
                    break;
                case R.id.btn_cancle:
                    niceDialog.getDialog().dismiss();
                    index++;
                    setMsgDialog();
                    break;
                default:

                    break;
            }
        }
    };


    @Override
    public boolean hasPlugin(String key) {
        return false;
    }

    @Override
    public PluginRegistry.Registrar registrarFor(String key) {
        return null;
    }

    @Override
    public <T> T valuePublishedByPlugin(String key) {
        return null;
    }
}
