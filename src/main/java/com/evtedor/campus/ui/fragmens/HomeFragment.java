/*
 * Home tab that fills a data-bound layout from several JSON endpoints and lets the user open
 * navigation entries, check profit and scan QR codes. initData registers token and login observers
 * and binds a DataHandler of observables and a ClickHandler. It then starts the banner,
 * navigation, account and store requests, builds a four-column navigation grid, and requests
 * location, storage and phone-state permissions before starting location. Each request runs
 * through ApiManager's scheduler and is bound to the fragment lifecycle; its result goes into a
 * DataHandler field or the grid adapter, and the layout shows those. onTap repeats all four
 * requests, onSupportVisible refreshes the account, and onDestroyView removes both observers.
 */
package com.evtedor.campus.ui.fragmens;

import android.Manifest;
import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.component.AMapLocationManager;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.state.ILoginStateListener;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LoginFailCallBack;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.HomeFragmentBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Account;
import com.evtedor.campus.http.bean.Banner;
import com.evtedor.campus.http.bean.Navigation;
import com.evtedor.campus.http.bean.Shopkeeper;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.router.QxRouter;
import com.evtedor.campus.ui.adapter.NavigationAdapter;
import com.evtedor.campus.ui.listener.onTapListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.fragment.BaseFragment;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeFragment extends BaseFragment<HomeFragmentBinding>
        implements ILoginStateListener, onTapListener, LoginDataManager.onTokenAcceptListener {

    /**
     * Backs the navigation grid; setUpNavigation fills it when the navigation request returns
     * data.
     */
    private NavigationAdapter adapter;
    private RxPermissions rxPermissions;
    /**
     * Request code used to start the QR scanner; onActivityResult handles only results that carry
     * this code.
     */
    private static final int REQUEST_CODE = 100;

    /**
     * Bound to the layout; the request callbacks write into its observable fields, and the bound
     * views update from them.
     */
    private DataHandler dataHandler;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Tied to this fragment so permission prompts come from it; it is created first because
        // the location request below and toScanQrCode both use it.
        rxPermissions = new RxPermissions(this);
        LoginDataManager.getsInstance(getContext()).addTokenObsever(this);
        dataHandler = new DataHandler();
        LoginDataManager.getsInstance(getContext()).addLoginObsever(this);
        binding.setDataHandler(dataHandler);
        binding.setClickHandler(new ClickHandler());

        /**
         * 进入应用上获取轮播图
         */
        requestGetBanner();
        // The requests start back to back without waiting for each other, and each one writes to a
        // different target when it returns.
        requestNavigation();
        requestAccountInfo();
        requestStoreInfomation();

        adapter = new NavigationAdapter(getContext());
        // Four columns, so eight navigation items fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        binding.grid.setLayoutManager(gridLayoutManager);
        binding.grid.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // BaseQuickAdapter's getItem returns null for a position outside the data, which
                // the check below covers.
                Navigation item = (Navigation) adapter.getItem(position);
                if (item != null) {
                    QxRouter.getsInstance(getActivity()).navigation(item.getClickUrl(), item.getTitle());
                }
            }
        });

        // Tapping tvMineProfit sends only the banner request again.
        binding.tvMineProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestGetBanner();
            }
        });

        /**
         * 申请定位权限
         */
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE)
                .subscribe(granted -> {
                    // RxPermissions emits true only when all five permissions are granted; a
                    // single denial skips location and shows a toast instead.
                    if (granted) {
                        AMapLocationManager.getInstance(getContext()).startLocation();
                    } else {
                        showToast("请接受权限，否则无法定位");
                    }
                }));
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The blurred image is set up once the view exists, after the base class has finished its
        // own setup.
        setUpBlurView();
    }

    /**
     * 设置模糊图像
     */
    private void setUpBlurView(){
        // Loads the bundled game drawable, shrunk by a sampling factor of 25 and blurred with
        // radius 25, into ivBlur.
        Glide.with(getContext())
                .load(R.drawable.game)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 25)))
                .into(binding.ivBlur);
    }


    private void requestGetBanner() {

        // The banner request sends the client id and the app version code as separate arguments,
        // not as a JSON body.
        NET.getApi().getBanner("qx_campus_android", ParamsManager.getVersionCode(getContext()))
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<Banner>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Banner>>() {
                    @Override
                    public void onSuccess(BaseModel<Banner> model) {
                        if (model.data != null) {
                            model.data.getBannersList();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    /**
     * Posts the JSON body {"clientId":"qx_campus_android","version":<version code>}; a non-null
     * data list replaces the grid contents.
     */
    private void requestNavigation() {
        Map<String, Object> requestParams = new HashMap<>();
        requestParams.put("clientId", "qx_campus_android");
        requestParams.put("version", ParamsManager.getVersionCode(getContext()));

        Gson gson = new Gson();
        String navigationParams = gson.toJson(requestParams);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, navigationParams);
        NET.getApi().getNavigation(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<List<Navigation>>>bindToLifecycle())
                .subscribe(new Observer<BaseModel<List<Navigation>>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseModel<List<Navigation>> model) {
                        Logger.d("Store");
                        if (model.data != null) {
                            setUpNavigation(model.data);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void requestStoreInfomation() {
        // If no WeChat token is stored yet and this returns null, Gson's default serialization
        // leaves the "token" key out of the JSON body.
        String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("clientId", "qx_campus_android");
        requestParams.put("token", token);
        requestParams.put("version", "1.0");

        Gson gson = new Gson();
        String userInfoParams = gson.toJson(requestParams);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, userInfoParams);
        NET.getApi().getStoreInformation(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<Shopkeeper>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Shopkeeper>>() {
                    @Override
                    public void onSuccess(BaseModel<Shopkeeper> model) {
                        // An UNBIND_PHONE result code moves the login controller to LogoutState
                        // and leaves the store fields untouched.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            Logger.d("Shopkeeper");
                            // Without shopkeeper data the store section is hidden; with data,
                            // showStore becomes true and store holds the returned Shopkeeper.
                            if (model.data == null) {
                                dataHandler.showStore.set(false);
                            } else {
                                dataHandler.showStore.set(true);
                                dataHandler.store.set(model.data);
                            }
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Refreshes the account each time the fragment becomes visible, on top of the request made
        // in initData.
        requestAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.e("onResume");
    }

    private void requestAccountInfo() {

        // Builds the same body as requestStoreInfomation. Only a non-null account updates
        // dataHandler.account, so an empty or failed response keeps the account already shown.
        String token = LoginDataManager.getsInstance(getContext()).getWeixinToken();

        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("clientId", "qx_campus_android");
        requestParams.put("token", token);
        requestParams.put("version", "1.0");

        Gson gson = new Gson();
        String userInfoParams = gson.toJson(requestParams);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, userInfoParams);

        NET.getApi().getAccountInfo(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(this.<BaseModel<Account>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Account>>() {
                    @Override
                    public void onSuccess(BaseModel<Account> model) {
                        if (model.data != null) {
                            dataHandler.account.set(model.data);
                            Logger.d("Account data " + model.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    private void setUpNavigation(List<Navigation> data) {
        // setNewData replaces the whole list instead of appending to it.
        adapter.setNewData(data);
    }

    @Override
    public void onAppLogin(User user) {
    }

    @Override
    public void onAppLogout() {
    }

    @Override
    public void onTap() {
        // A tap sends all four requests again, refreshing banners, grid, store and account
        // together.
        requestGetBanner();
        requestNavigation();
        requestStoreInfomation();
        requestAccountInfo();
    }

    @Override
    public void onTokenReceive(String token) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Scan results come back as extras: result_type 1 puts the decoded text in result_string,
        // and 2 means decoding failed. Any other type, or a missing intent or bundle, is ignored.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    Toast.makeText(getContext(), "解析结果:" + result, Toast.LENGTH_LONG).show();
                } else if (bundle.getInt("result_type") == 2) {
                    Toast.makeText(getContext(), "解析二维码失败", Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Holds the methods the layout calls through the bound clickHandler variable.
     */
    public class ClickHandler {

        public void onClickCheckProfit(View view) {
            // Opens the "我的收益" page through LoginController; the failure callback is empty, so a
            // failed attempt does nothing here.
            LoginController.getInstance().navigation(getContext(), "我的收益",
                    Constants.MINE_PROFIT_PAGE, new LoginFailCallBack() {
                        @Override
                        public void onFail() {

                        }
                    });
        }

        public void onClickScan(View view) {
            toScanQrCode();
        }
    }

    private void toScanQrCode() {

        // Asks for camera permission on every scan; only a grant starts CaptureActivity for a
        // result under REQUEST_CODE.
        RxSubscriptions.add(rxPermissions.request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) {
                        if (granted) {
                            Intent intent = new Intent(getContext(), CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        } else {
                            showToast("请接受相机权限，否则无法使用扫描二维码功能");
                        }
                    }
                }));
    }

    /**
     * showStore starts false, so the store section stays hidden until a store response arrives.
     * store starts with an empty Shopkeeper, so bindings have an object before any data arrives,
     * and account starts empty.
     */
    public class DataHandler {
        public ObservableBoolean showStore = new ObservableBoolean(false);
        public ObservableField<Account> account = new ObservableField<>();
        public ObservableField<Shopkeeper> store = new ObservableField<>(new Shopkeeper());
    }

    @Override
    public void onDestroyView() {
        // Removes both observers that initData added.
        LoginDataManager.getsInstance(getContext()).removeTokenObsever(this);
        LoginDataManager.getsInstance(getContext()).removeLoginObsever(this);
        super.onDestroyView();
    }
}
