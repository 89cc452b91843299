/*
 * Runs the store page. It shows a paged list of shops, and above it a header with a two-column
 * grid of offers and a list of campus ambassadors. initData binds the handlers, subscribes to
 * RxBus events, wires item clicks, builds the header and calls dataManager.reload(). DataManager
 * then calls requestPageData, which fires three JSON POST requests. Their results fill
 * storeAdapter (via dataManager.setDatas), profitAdapter and campusAdapter. A response whose code
 * equals Constants.BIND_PHONE.UNBIND_PHONE switches LoginController to LogoutState instead of
 * showing data. The ambassador list is also refetched whenever the page becomes visible and on
 * several bus events.
 */
package com.evtedor.campus.ui.fragmens;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.TDEvent;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.manager.DataManager;
import com.evtedor.campus.component.rxbus.event.CheckStoreEvent;
import com.evtedor.campus.component.rxbus.event.LoginEvent;
import com.evtedor.campus.component.rxbus.event.ReloadEvent;
import com.evtedor.campus.component.rxbus.event.TabSelectedEvent;
import com.evtedor.campus.component.rxbus.event.UserEvent;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.FragmentStoreBinding;
import com.evtedor.campus.databinding.HeaderStoreBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Ambassador;
import com.evtedor.campus.http.bean.Equity;
import com.evtedor.campus.http.bean.Shopkeeper;
import com.evtedor.campus.http.bean.User;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.ui.activities.CampusAmabassadorActivity;
import com.evtedor.campus.ui.activities.X5WebviewActivity;
import com.evtedor.campus.utils.wxHelper.WeiXinHelper;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.decoration.GridSpaceItemDecoration;
import gartatro.com.base.ui.fragment.BaseFragment;
import gartatro.com.base.utils.DensityUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class StorePageFragment extends BaseFragment<FragmentStoreBinding> {
    /**
     * Both the page layout and the header layout are bound to this one instance, so a change to
     * its observable fields updates the two layouts together.
     */
    private DataHandler dataHandler = new DataHandler();
    private ClickHandler clickHandler = new ClickHandler();
    /**
     * Holds every subscription made in registerRxbusEvent, so that onDestroyView can drop them all
     * at once.
     */
    private final CompositeDisposable rxbusDisposables = new CompositeDisposable();

    /**
     * DataManager drives refresh and paging of storeAdapter: it calls requestPageData with a page
     * index and size, and gets the page back asynchronously through setDatas in
     * requestGetMoreShopEquity.
     */
    private final DataManager<Equity> dataManager = new DataManager<Equity>() {
        @Override
        protected void requestPageData(int pageIndex, int pageSize) {
            // Besides the requested shop page, each call also refetches the header's offer grid
            // (page 1, size 10) and the ambassador list.
            requestGetMoreShopEquity(pageIndex, pageSize);
            requestGetShopEquity(1, 10);
            requestGetCampusAmbassador();
        }

        @Override
        protected void showLoadingView() {

        }

        @Override
        protected void hideLoadingView() {

        }

        @Override
        protected void showEmptyView() {

        }
    };

    /**
     * Each row shows the school's name, address and ambassador count. item is final so the detail
     * button's listener can capture the row's own Ambassador.
     */
    private final BaseQuickAdapter<Ambassador, BaseViewHolder> campusAdapter = new BaseQuickAdapter<Ambassador, BaseViewHolder>(R.layout.view_item_campus) {
        @Override
        protected void convert(BaseViewHolder helper, final Ambassador item) {
            TextView tvName = helper.getView(R.id.tv_campus_name);
            tvName.setText(item.getSchoolName());
            TextView tvLoc = helper.getView(R.id.tv_campus_loc);
            tvLoc.setText(item.getSchoolAddress());
            TextView tvNum = helper.getView(R.id.tv_people_num);
            tvNum.setText(item.getCampusAmbassadorNumStr());
            TextView tvDetail = helper.getView(R.id.tv_detail);
            tvDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toCampusAmabassadorPage(item);
                }
            });

        }
    };

    /**
     * Fills the header's offer grid; the image view loads the offer's img value as a URI.
     */
    private final BaseQuickAdapter<Equity, BaseViewHolder> profitAdapter = new BaseQuickAdapter<Equity, BaseViewHolder>(R.layout.view_item_profit) {
        @Override
        protected void convert(BaseViewHolder helper, Equity item) {
            SimpleDraweeView draweeView = helper.getView(R.id.draweeView);
            draweeView.setImageURI(item.getImg());
            TextView mainTitle = helper.getView(R.id.tv_main_title);
            TextView subTitle = helper.getView(R.id.tv_sub_title);
            mainTitle.setText(item.getTitle());
            subTitle.setText(item.getSubtitle());
        }
    };

    /**
     * The main shop list; setUpHeader later attaches the whole header as this adapter's header
     * view.
     */
    private final BaseQuickAdapter<Equity, BaseViewHolder> storeAdapter = new BaseQuickAdapter<Equity, BaseViewHolder>(R.layout.view_item_store) {
        @Override
        protected void convert(BaseViewHolder helper, Equity item) {
            SimpleDraweeView roundedImageView = helper.getView(R.id.roundedImageView);
            roundedImageView.setImageURI(item.getImg());
            TextView title = helper.getView(R.id.tv_title);
            TextView sub = helper.getView(R.id.tv_sub);
            title.setText(item.getTitle());
            sub.setText(item.getSubtitle());
        }
    };

    public static StorePageFragment newInstance() {
        return new StorePageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store;
    }

    /**
     * Adapters, listeners and the header are all set up before dataManager.reload(), so the first
     * responses land in lists that are already wired.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        binding.setClickHandler(clickHandler);
        binding.setDataHandler(dataHandler);
        registerRxbusEvent();
        // 优较惠权益 点击事件
        profitAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Equity equity = profitAdapter.getItem(position);
                // Skips a missing item or an offer with an empty link, so a tap opens no blank web
                // page.
                if (equity == null || TextUtils.isEmpty(equity.getClickUrl())) {
                    return;
                }
                X5WebviewActivity.newInstance(getContext(), equity.getTitle(), equity.getClickUrl());
            }
        });
        // 店铺
        storeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Equity equity = storeAdapter.getItem(position);
                // Same guard as for offers: shops with no click URL do nothing when tapped.
                if (equity == null || TextUtils.isEmpty(equity.getClickUrl())) {
                    return;
                }

                X5WebviewActivity.newInstance(getContext(), equity.getTitle(), equity.getClickUrl());
            }
        });

        setUpHeader();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        binding.recy.setLayoutManager(manager);
        binding.recy.setAdapter(storeAdapter);

        // DataManager receives the refresh header and the recycler so it can run pull-to-refresh
        // and paging itself.
        dataManager.setRefreshHeaderView(binding.headerView);
        dataManager.setAdapterAndRecycler(storeAdapter, binding.recy);
        dataManager.reload();
    }

    private void registerRxbusEvent() {
        // This event refetches only the ambassador list; the shop and offer lists are left as they
        // are.
        rxbusDisposables.add(RxBus.getDefault().toObservable(CheckStoreEvent.class).subscribe(new Consumer<CheckStoreEvent>() {
            @Override
            public void accept(CheckStoreEvent rxBusEvent) {
                requestGetCampusAmbassador();
            }
        }));
        // 更新数据
        rxbusDisposables.add(RxBus.getDefault().toObservable(ReloadEvent.class).subscribe(new Consumer<ReloadEvent>() {
            @Override
            public void accept(ReloadEvent rxBusEvent) {
                // A ReloadEvent, like CheckStoreEvent, refreshes only the ambassador rows.
                requestGetCampusAmbassador();
            }
        }));
        // 登录状态改变
        rxbusDisposables.add(RxBus.getDefault().toObservable(LoginEvent.class).subscribe(new Consumer<LoginEvent>() {
            @Override
            public void accept(LoginEvent event) throws Exception {
                // A successful login reloads the whole page. Any other login event type empties
                // the ambassador rows, because that request is sent with the user's token.
                if (event.type == LoginEvent.LOGIN_SUCCESS) {
                    reload();
                } else {
                    if (campusAdapter != null) {
                        campusAdapter.getData().clear();
                        campusAdapter.notifyDataSetChanged();
                    }
                }
            }
        }));
        // 加载数据
        rxbusDisposables.add(RxBus.getDefault().toObservable(TabSelectedEvent.class).subscribe(new Consumer<TabSelectedEvent>() {
            @Override
            public void accept(TabSelectedEvent event) throws Exception {
                // Only a TabSelectedEvent whose position equals 1 triggers a reload; other tab
                // positions are ignored.
                if (event.position == 1) {
                    reload();
                }
            }
        }));
        // 更新用户信息
        rxbusDisposables.add(RxBus.getDefault().toObservable(UserEvent.class).subscribe(new Consumer<UserEvent>() {
            @Override
            public void accept(UserEvent event) throws Exception {
                // Events without a user are ignored, so dataHandler.user keeps its last value,
                // which starts as an empty User.
                if (event.user != null) {
                    dataHandler.user = event.user;
                }
            }
        }));
    }

    private void reload() {
        // Goes through DataManager rather than the request methods, so the call arrives back in
        // requestPageData with DataManager's own page index and size.
        dataManager.reload();
    }

    /**
     * 获取大使
     */
    private void requestGetCampusAmbassador() {
        // Always asks for page 1 with size 10, and, unlike the two equity requests, includes the
        // login token from ParamsManager.
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("page", 1);
        params.put("pageSize", 10);
        params.put("token", ParamsManager.getToken(getContext()));
        params.put("version", ParamsManager.getVersionCode(getContext()));

        // Gson turns the map into a JSON object, for example {"page":1,"pageSize":10,...}; key
        // order is not fixed because the map is a HashMap.
        String strRequest = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strRequest);

        NET.getApi()
                .getCampusAmbassador(requestBody)
                .compose(ApiManager.<BaseModel<List<Ambassador>>>getObservableScheduler())
                .compose(ApiManager.<BaseModel<List<Ambassador>>>getObservableScheduler())
                .compose(StorePageFragment.this.<BaseModel<List<Ambassador>>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Ambassador>>>() {
                    @Override
                    public void onFail(ResultErrorException e) {
                        // On failure the list is emptied, so no rows from an earlier response or
                        // another login stay on screen.
                        campusAdapter.getData().clear();
                        campusAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSuccess(BaseModel<List<Ambassador>> model) {
                        // An unbound-phone code logs the user out through the state controller and
                        // leaves the adapter untouched.
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            // setNewData replaces all existing rows with the returned list.
                            campusAdapter.setNewData(model.data);
                        }
                    }
                });


    }

    /**
     * 优惠活动
     */
    private void requestGetShopEquity(int pageIndex, int pageSize) {
        // The offers request carries no token, so offers load whether or not the user is logged
        // in.
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("version", ParamsManager.getVersionCode(getContext()));

        String strRequest = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strRequest);

        NET.getApi()
                .getShopEquity(requestBody)
                .compose(ApiManager.<BaseModel<List<Equity>>>getObservableScheduler())
                .compose(StorePageFragment.this.<BaseModel<List<Equity>>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Equity>>>() {
                    @Override
                    public void onFail(ResultErrorException e) {

                    }

                    @Override
                    public void onSuccess(BaseModel<List<Equity>> model) {
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            // A null list also leaves the previous offers in place.
                            if (model.data == null) {
                                return;
                            }

                            profitAdapter.setNewData(model.data);
                        }
                    }
                });


    }

    /**
     * 店铺列表（分页）
     */
    private void requestGetMoreShopEquity(int pageIndex, int pageSize) {
        // Fetches one page of shops; pageIndex and pageSize come from DataManager through
        // requestPageData.
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("page", pageIndex);
        params.put("pageSize", pageSize);
        params.put("version", ParamsManager.getVersionCode(getContext()));

        String strRequest = new Gson().toJson(params);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strRequest);

        NET.getApi()
                .getMoreShopEquity(requestBody)
                .compose(ApiManager.<BaseModel<List<Equity>>>getObservableScheduler())
                .compose(StorePageFragment.this.<BaseModel<List<Equity>>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Equity>>>() {
                    @Override
                    public void onFail(ResultErrorException e) {

                    }

                    @Override
                    public void onSuccess(BaseModel<List<Equity>> model) {
                        if (model.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            if (model.data == null) {
                                return;
                            }

                            // The page goes to DataManager, which owns placing it into
                            // storeAdapter, rather than straight into the adapter.
                            dataManager.setDatas(model.data);
                        }
                    }
                });
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        requestGetCampusAmbassador();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes the current subscriptions but keeps the final container usable, so a
        // later registerRxbusEvent call can add new ones.
        rxbusDisposables.clear();
    }

    private void setUpHeader() {
        // Inflated with no parent and attachToRoot false, because storeAdapter places the view
        // itself as its header.
        HeaderStoreBinding headerBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.header_store, null, false);
        headerBinding.setClickHandler(clickHandler);
        headerBinding.setDataHandler(dataHandler);
        // Two vertical columns with an 8dp gap, converted to pixels for the current screen
        // density.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(2, DensityUtils.dip2px(getContext(), 8.0F));
        headerBinding.recy.addItemDecoration(decoration);
        headerBinding.recy.setLayoutManager(manager);
        headerBinding.recy.setAdapter(profitAdapter);

        // The ambassador list inside the header is a plain vertical list.
        headerBinding.recyCampus.setAdapter(campusAdapter);
        headerBinding.recyCampus.setLayoutManager(new LinearLayoutManager(getContext()));

        // Puts the header above the first shop, so offers and ambassadors scroll together with the
        // shop list.
        storeAdapter.setHeaderView(headerBinding.getRoot());
    }

    /**
     * State the layouts read through data binding; the observable fields notify the bound views
     * when they change.
     */
    public class DataHandler {
        private User user = new User();
        /**
         * Starts false; onClickSettleIn sets it to true.
         */
        public ObservableBoolean isSettleIn = new ObservableBoolean(false);
        public ObservableField<Shopkeeper> store = new ObservableField<>();
    }

    /**
     * Methods the layouts call by data binding; each takes the clicked View, as click bindings
     * require.
     */
    public class ClickHandler {
        public void onClickSettleIn(View v) {
            // Only flips the observable flag; any visible change comes from the layouts bound to
            // isSettleIn.
            dataHandler.isSettleIn.set(true);
        }

        public void onClickInvitateStore(View v) {
            toInvitateStore();
        }

        public void onClickToMemberProfit(View v) {
            // Opens the membership benefits page from Constants.MEMBER_BENEFITS in the in-app web
            // view with a fixed title.
            X5WebviewActivity.newInstance(getContext(), "会员权益", Constants.MEMBER_BENEFITS);
        }
    }

    private void toCampusAmabassadorPage(Ambassador ambassador) {
        // Records an analytics event with category "campus" and label "amb_click" before opening
        // the ambassador page.
        TDEvent.setTCAgent("campus", "amb_click");

        Intent intent = new Intent(getContext(), CampusAmabassadorActivity.class);
        // The whole Ambassador travels as an intent extra under the key "CAMPUS_AMABASSADOR", so
        // its class must be Serializable or Parcelable for putExtra to accept it.
        intent.putExtra("CAMPUS_AMABASSADOR", ambassador);
        startActivity(intent);
    }

    private void toInvitateStore() {
        // Shares the store invitation page as a web link to a WeChat chat session, with an empty
        // thumbnail path array.
        WeiXinHelper.getBuilder(getActivity())
                .setTitle("诚邀您加入示例平台")
                .setDescription("Hi,加入我们，原来还可以这样赚钱哦~")
                .setWebPageUrl(Constants.INVITATION_STORE_PAGE)
                .setPictureThumbPaths(new String[0])
                .build()
                .shareWebPageTo(WeiXinHelper.ShareToType.SESSION);
    }
}
