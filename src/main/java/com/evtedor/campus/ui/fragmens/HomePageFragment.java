/*
 * Builds the home screen: one vertical RecyclerView lists recommended campuses, and an inflated
 * header above them holds the banner carousel, a four-column navigation grid, a rotating warning
 * switcher and a two-column notice grid. initData wires the views and fires a batch of independent
 * JSON POST requests, and each response fills its own part of the screen: DataHandler's observable
 * fields, one of the adapters, or the banner. Several responses with the UNBIND_PHONE code (10001
 * for campus info) switch LoginController to LogoutState instead of showing data. Pull-to-refresh
 * repeats the batch and also asks for key 11, which queues server messages shown one at a time in
 * dialogs whose confirmed ids are kept in SharedPreferences. Scrolling fades the top bar in, and
 * RxBus events both drive this screen and are posted by it.
 */
package com.evtedor.campus.ui.fragmens;

import android.content.Context;
import android.content.SharedPreferences;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.TDEvent;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.rxbus.event.LoginEvent;
import com.evtedor.campus.component.rxbus.event.ReloadEvent;
import com.evtedor.campus.component.rxbus.event.StatusFontEvent;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.FragmentHomeBinding;
import com.evtedor.campus.databinding.HeaderHomeBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Account;
import com.evtedor.campus.http.bean.Banner;
import com.evtedor.campus.http.bean.Campus;
import com.evtedor.campus.http.bean.Navigation;
import com.evtedor.campus.http.bean.Notice;
import com.evtedor.campus.http.bean.RecommandCampus;
import com.evtedor.campus.http.bean.ResourceBean;
import com.evtedor.campus.http.bean.Shopkeeper;
import com.evtedor.campus.http.wrapper.BaseObserver;
import com.evtedor.campus.router.QxRouter;
import com.evtedor.campus.ui.activities.X5WebviewActivity;
import com.evtedor.campus.ui.adapter.NavigationAdapter;
import com.evtedor.campus.utils.StringUtil;
import com.evtedor.campus.utils.VersionUtil;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.stx.xhb.xbanner.XBanner;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.decoration.GridSpaceItemDecoration;
import gartatro.com.base.ui.fragment.BaseFragment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements PtrHandler so the pull-to-refresh header in the layout calls checkCanDoRefresh and
 * onRefreshBegin at the end of this class.
 */
public class HomePageFragment extends BaseFragment<FragmentHomeBinding> implements PtrHandler {

    public static HomePageFragment newInstance() {

        return new HomePageFragment();
    }

    /**
     * Running sum of every dy reported by the list's scroll listener, so it tracks how far the
     * content has moved since the fragment was set up; the bar alpha is derived from it.
     */
    int scrollY;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    /**
     * Holds the observable campus and store values; both the fragment layout and the header layout
     * bind to this same instance, so a set() from a response updates both.
     */
    private DataHandler dataHandler;


    /**
     * Binding of the list header; every header widget (banner, grids, switcher, blur image) is
     * reached through it, so it must exist before any response or lifecycle callback touches them.
     */
    HeaderHomeBinding headerHomeBinding;
    /**
     * One event object is reused for every post; its type field remembers which status-font mode
     * was last sent, so setAnyBarAlpha posts only when the mode actually changes.
     */
    private final StatusFontEvent statusFontEvent = new StatusFontEvent();
    private ClickHandler clickHandler=new ClickHandler();
    private NavigationAdapter navigationAdapter;

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Created before setUpHeaderView because the header binding receives this handler there;
        // reversing the order would bind a null handler.
        dataHandler = new DataHandler();
        binding.setDataHandler(dataHandler);

        setUpHeaderView();


        // The header is added as a header view of quickAdapter, so the whole page, header
        // included, scrolls as one list.
        binding.recy.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recy.setAdapter(quickAdapter);

        binding.recy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The bar reaches full opacity after scrolling half the banner's height.
                int alphaDistance = headerHomeBinding.xbanner.getHeight() / 2;


                scrollY += dy;
                // Example: banner 400 px high gives alphaDistance 200; after scrolling 50 px, 50 /
                // 200 * 255 = 63.75, truncated to 63; at 200 px or more min() caps the value and
                // alpha stays 255.
                int alpha = (int) (((float) Math.min(scrollY, alphaDistance)) / alphaDistance * 255);
                setAnyBarAlpha(alpha);
            }
        });


        // A notice tap records url, title and id through TDEvent under "home"/"notice_click", then
        // opens the notice's target url in the web view activity.
        noticeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Notice item = (Notice) adapter.getItem(position);
                Map<String, String> kv = new HashMap<>();
                kv.put("url", item.getTargetUrl());
                kv.put("title", item.getTitle());
                kv.put("id", item.getId() + "");
                TDEvent.setTCAgent("home", "notice_click", kv);
                X5WebviewActivity.newInstance(getContext(), item.getTitle(), item.getTargetUrl());

            }
        });
        // This fragment supplies the refresh callbacks, so pulling the header ends up in
        // onRefreshBegin.
        binding.headerView.setPtrHandler(this);
        registerRxBusEvent();
        // Starts with a fully transparent bar, matching scrollY of 0 before any scroll happens.
        setAnyBarAlpha(0);
        // Initial load asks for resource keys 1, 2 and 12 only; key 11 (message dialogs) is
        // requested only by a pull-to-refresh.
        requestGetResource(1);
        requestGetResource(2);
        requestGetResource(12);
        requestCampusInfo();
        requestGetRecommandCampus();
        requestGetNoticeList(1, 10);
    }

    /**
     * Sends clientId, version and token as a JSON body and stores the returned Campus in
     * dataHandler.campus.
     */
    private void requestCampusInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("version", ParamsManager.getVersionCode(getContext()));
        map.put("token", ParamsManager.getToken(getContext()));

        Gson gson = new Gson();
        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        NET.getApi().getCampusInfo( body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Campus>>() {
                    @Override
                    public void onSuccess(BaseModel<Campus> stringBaseModel) {
                        // A response code of 10001 moves the login state to LogoutState and leaves
                        // the campus field untouched.
                        if(stringBaseModel.code==10001){
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        // An empty Campus is stored when data is missing or the request fails, so
                        // bound views always see a non-null object.
                        if(stringBaseModel.data!=null){
                            dataHandler.campus.set(stringBaseModel.data);
                        }else{
                            dataHandler.campus.set(new Campus());
                        }


                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        dataHandler.campus.set(new Campus());

                    }
                });
    }

    /**
     * ReloadEvent triggers a store-information request and LoginEvent re-requests campus info with
     * the new token; both subscriptions are handed to RxSubscriptions rather than tied to this
     * fragment.
     */
    private void registerRxBusEvent() {
        RxSubscriptions.add(RxBus.getDefault().toObservable(ReloadEvent.class)
                .subscribe(new Consumer<ReloadEvent>() {
                    @Override
                    public void accept(@NonNull ReloadEvent reloadEvent) throws Exception {
                        requestStoreInfomation();
                    }
                }));
        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent reloadEvent) throws Exception {
                        requestCampusInfo();

                    }
                }));
    }


    /**
     * Applies one alpha (0–255) to the status view, store bar and store-name backgrounds, hides
     * the store name when fully transparent, and switches the status font mode.
     */
    private void setAnyBarAlpha(int alpha) {
        // mutate() gives each view its own drawable state, so changing the alpha does not spread
        // to other views that share the same background resource.
        binding.statusView.getBackground().mutate().setAlpha(alpha);
        binding.llStore.getBackground().mutate().setAlpha(alpha);
        binding.tvStoreName.getBackground().mutate().setAlpha(alpha);
        binding.tvStoreName.setVisibility(alpha == 0 ? View.INVISIBLE : View.VISIBLE);
        // The two thresholds form a gap: at alpha 10 or below the mode switches to type 1 and at
        // exactly 255 back to type 0, while values 11–254 post nothing, so small scrolls near
        // either end do not post repeatedly.
        if (alpha <= 10 && statusFontEvent.type == 0) {
            statusFontEvent.type = 1;
            RxBus.getDefault().post(statusFontEvent);
        }
        if (alpha == 255 && statusFontEvent.type == 1) {
            statusFontEvent.type = 0;
            RxBus.getDefault().post(statusFontEvent);
        }
    }

    /**
     * Fetches banners with clientId and version as plain arguments and builds the carousel only
     * when both the data and its banner list are present.
     */
    private void requestGetBanner() {
        NET.getApi().getBanner("qx_campus_android", ParamsManager.getVersionCode(getContext()))
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Banner>>() {
                    @Override
                    public void onSuccess(BaseModel<Banner> bannerBaseModel) {
                        if (bannerBaseModel.data != null && bannerBaseModel.data.getBannersList() != null) {
                            setUpBanner(bannerBaseModel.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }


    /**
     * Two-column notice grid in the header: each cell loads the notice's home image with Glide and
     * shows its title; its click handler is set in initData.
     */
    private final BaseQuickAdapter noticeAdapter = new BaseQuickAdapter<Notice, BaseViewHolder>(R.layout.view_item_notice) {
        @Override
        protected void convert(BaseViewHolder helper, Notice item) {
            ImageView imageView = helper.getView(R.id.ri_img);
            TextView tvNoticeName = helper.getView(R.id.tv_notice_name);
            Glide.with(getContext()).load(item.getHomeImg()).into(imageView);
            tvNoticeName.setText(item.getTitle());
        }
    };



    /**
     * Posts {clientId, version, key} as JSON; the response's own keyType, not the requested key,
     * picks the switch branch, so each of the four keys handled below lands on its widget however
     * the responses arrive.
     */
    private void requestGetResource(int key) {
        Map map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("version", VersionUtil.getVersionCode(getContext()));
        map.put("key", key);
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        NET.getApi()
                .getResource(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<ResourceBean>>() {
                    @Override
                    public void onSuccess(BaseModel<ResourceBean> resourceBean) {
                        // A response with the UNBIND_PHONE code logs the user out and updates
                        // nothing.
                        if (resourceBean.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        if (resourceBean.data == null){
                            return;}
                        List<ResourceBean.ResourceListBean> bannerList = resourceBean.data.getResourceResVos();
                        int keyType=resourceBean.data.getKeyType();
                        // keyType 1 fills the banner, 2 the navigation grid, 12 the warning
                        // switcher and 11 the message dialog queue; any other value is ignored.
                        switch (keyType){
                            case 1:
                                if (bannerList != null) {
                                    List<Banner.BannersListBean> bannerslist = new ArrayList<>();
                                    for (int j=0;j<bannerList.size();j++) {
                                        ResourceBean.ResourceListBean resourceListBean=bannerList.get(j);
                                        // Each resource becomes a banner entry in server order,
                                        // with the loop index j as the last constructor argument.
                                        bannerslist.add(new Banner.BannersListBean(resourceListBean.getId() ,resourceListBean.getImageUrl(),resourceListBean.getUrl(),resourceListBean.getTitle(),j));
                                    }
                                    Banner banner = new Banner();
                                    banner.setBannersList(bannerslist);
                                    setUpBanner(banner);
                                }
                                break;
                            case 2:
                                if (bannerList != null) {
                                    List<Navigation> bannerslist = new ArrayList<>();
                                    for (int j = 0; j < bannerList.size(); j++) {
                                        ResourceBean.ResourceListBean resourceListBean = bannerList.get(j);
                                        bannerslist.add(new Navigation(resourceListBean.getId(),resourceListBean.getTitle(), resourceListBean.getUrl(), resourceListBean.getImageUrl()));
                                    }
                                    setUpNavigation(bannerslist);
                                }
                                break;
                            case 12:
                                // Only resources whose trimmed content is non-empty reach the
                                // switcher; if all are blank the filtered list is empty and
                                // setWarningDate hides the switcher, just as for a null or empty
                                // response.
                                if (bannerList != null&&bannerList.size()>0) {
                                    List<ResourceBean.ResourceListBean> resourceListBeans = new ArrayList<>();
                                    for (ResourceBean.ResourceListBean resourceListBean:bannerList) {
                                        if(!resourceListBean.getContent().trim().equals("")){
                                            resourceListBeans.add(resourceListBean);
                                        }
                                    }
                                    setWarningDate(resourceListBeans);

                                } else {
                                    setWarningDate(null);
                                }
                                break;
                            case 11:
                                // Starts the dialog queue at index 0, either with every returned
                                // message when no ids are stored yet, or with only those whose id
                                // is absent from the saved list.
                                if (bannerList != null&&bannerList.size()>0) {
                                    SharedPreferences sp=getContext().getSharedPreferences("msg_dialog",Context.MODE_PRIVATE);
                                    String str=sp.getString("dialogs","");
                                    List<String> resourseIds= StringUtil.strToList(str);
                                    if(resourseIds==null||resourseIds.size()<=0){
                                        resourceListBeans = bannerList;
                                        index = 0;
                                        setMsgDialog();
                                    }else {
                                        // skip messages the user already confirmed
                                        resourceListBeans=new ArrayList<>();
                                        for (ResourceBean.ResourceListBean resourceListBean:bannerList
                                             ) {
                                            // Ids are compared in string form because the saved
                                            // list holds the tag text written by the confirm
                                            // button.
                                            if(!resourseIds.contains(String.valueOf(resourceListBean.getId())))
                                                resourceListBeans.add(resourceListBean);
                                        }
                                        index=0;
                                        setMsgDialog();
                                    }
                                }else {
                                    // An empty response clears any queued messages and resets the
                                    // position, so setMsgDialog would show nothing.
                                    resourceListBeans = null;
                                    index = 0;
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                    }
                });
    }

    /**
     * Queue of messages still to be shown as dialogs, read from position index; null means no
     * queue.
     */
    private List<ResourceBean.ResourceListBean> resourceListBeans;
    /**
     * Posts clientId and version and passes the returned list straight to the navigation grid.
     */
    private void requestNavigation() {
        Map map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("version", ParamsManager.getVersionCode(getContext()));
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);


        NET.getApi().getNavigation( body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Navigation>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Navigation>> listBaseModel) {
                        if (listBaseModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        if (listBaseModel.data != null) {
                            setUpNavigation(listBaseModel.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }

    /**
     * Requests one page of notices (page and pageSize in the body) and replaces the notice grid's
     * data; a null data list leaves the grid as it was.
     */
    private void requestGetNoticeList(int page, int pageSize) {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("page", page);
        map.put("pageSize", pageSize);
        map.put("version", ParamsManager.getVersionCode(getContext()));

        Gson gson = new Gson();
        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        NET.getApi().getNoticeList( body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<Notice>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<Notice>> listBaseModel) {
                        if (listBaseModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        if (listBaseModel.data == null) return;
                        noticeAdapter.setNewData(listBaseModel.data);

                    }

                    @Override
                    public void onFail(ResultErrorException e) {

                    }
                });
    }


    /**
     * Loads the recommended campuses for the main list; every outcome ends the pull-to-refresh
     * animation, because this is the only request in the batch that calls refreshComplete.
     */
    private void requestGetRecommandCampus() {
        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("version", ParamsManager.getVersionCode(getContext()));
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        NET.getApi().getRecommendCampus(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<RecommandCampus>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<RecommandCampus>> listBaseModel) {
                        if (listBaseModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            quickAdapter.setNewData(listBaseModel.data);

                        }
                        // Called after the logout branch too, so the header never stays stuck in
                        // its refreshing state.
                        binding.headerView.refreshComplete();

                    }


                    @Override
                    public void onFail(ResultErrorException e) {
                        binding.headerView.refreshComplete();

                    }
                });
    }

    /**
     * Sends the stored WeChat token with clientId and version and shows the returned shopkeeper in
     * dataHandler.store.
     */
    private void requestStoreInfomation() {
        String wxToken = LoginDataManager.getsInstance(getContext()).getWeixinToken();

        Map<String, Object> map = new HashMap<>();
        map.put("clientId", "qx_campus_android");
        map.put("token", wxToken);
        map.put("version", ParamsManager.getVersionCode(getContext()));
        Gson gson = new Gson();
        String gsonString = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gsonString);

        NET.getApi().getStoreInformation(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<Shopkeeper>>() {
                    @Override
                    public void onSuccess(BaseModel<Shopkeeper> storeInfoBean) {
                        if (storeInfoBean.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                            return;
                        }
                        // Missing data and a failed request both store a Shopkeeper that has only
                        // a fixed name set, so the store bar always has a name to display.
                        if (storeInfoBean.data != null) {
                            dataHandler.store.set(storeInfoBean.data);

                        } else {
                            Shopkeeper shopkeeper = new Shopkeeper();
                            shopkeeper.setName("欢迎使用雀享校园");
                            dataHandler.store.set(shopkeeper);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        Shopkeeper shopkeeper = new Shopkeeper();
                        shopkeeper.setName("欢迎使用雀享校园");
                        dataHandler.store.set(shopkeeper);

                    }
                });
    }


    /**
     * Banner auto-play runs only while the fragment is resumed; the null check guards the carousel
     * reference from the header binding.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (headerHomeBinding.xbanner != null)
            headerHomeBinding.xbanner.stopAutoPlay();

    }

    /**
     * Restarts banner auto-play and the switcher flipping; the switcher is stopped in onStop
     * rather than onPause, so it keeps flipping while the fragment is paused but still visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (headerHomeBinding.xbanner != null)
            headerHomeBinding.xbanner.startAutoPlay();
        headerHomeBinding.qxSwitcher.startFlipping();

    }

    @Override
    public void onStop() {
        super.onStop();
        headerHomeBinding.qxSwitcher.stopFlipping();
    }

    /**
     * Replaces the whole navigation grid content with the given list.
     */
    private void setUpNavigation(List<Navigation> navigations) {

        navigationAdapter.setNewData(navigations);
    }

    /**
     * Feeds the banner list to the carousel and installs click, image-loading and page-change
     * listeners that all read from this same Banner, so positions they receive index into the list
     * just set; each call replaces the previous listeners.
     */
    public void setUpBanner(Banner data) {
        if (data == null) return;
        List<Banner.BannersListBean> bannerList = data.getBannersList();
        headerHomeBinding.xbanner.setBannerData(R.layout.view_banner, bannerList);
        // A banner tap records its url and id through TDEvent under "click_banner" and routes the
        // url with its title through QxRouter.
        headerHomeBinding.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                String url = data.getBannersList().get(position).getUrl();
                Map<String, String> kv = new HashMap<>();
                kv.put("url", url);
                kv.put("id", data.getBannersList().get(position).getId() + "");
                TDEvent.setTCAgent("home", "click_banner", kv);
                QxRouter.getsInstance(getContext()).navigation(url,data.getBannersList().get(position).getTitle());
            }
        });
        // Each page view is cast to SimpleDraweeView, so the view_banner layout's root must be a
        // SimpleDraweeView or this cast throws.
        headerHomeBinding.xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                SimpleDraweeView draweeView = (SimpleDraweeView) view;

                draweeView.setImageURI(Uri.parse(data.getBannersList().get(position).getImageUrl()));
            }
        });


        // onPageScrolled fires repeatedly during a swipe, and each call reloads the blurred
        // backdrop from the current page's image.
        headerHomeBinding.xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                blurView(data.getBannersList().get(position).getImageUrl());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shows the switcher with the list, or hides it with GONE so it takes no space, when the list
     * is null or empty.
     */
    private void setWarningDate(List<ResourceBean.ResourceListBean> list) {
        if (list != null&&list.size()>0) {
            headerHomeBinding.qxSwitcher.setVisibility(View.VISIBLE);
            headerHomeBinding.qxSwitcher.setData(list, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A view whose tag holds a non-empty url opens it in the web view; otherwise
                    // only a toast is shown.
                    if(v.getTag()!=null&&!TextUtils.isEmpty(v.getTag().toString())){
                        X5WebviewActivity.newInstance(getContext(), "消息公告",v.getTag().toString());
                    }else{
                        showToast("消息公告");
                    }
                }
            });

        } else {
            headerHomeBinding.qxSwitcher.setVisibility(View.GONE);
        }

    }
    /**
     * Target of click bindings in the header layout; the more-notices action opens the fixed page
     * Constants.TAKE_NEW_PAGE in the web view.
     */
    public class ClickHandler{
        public void onClickMoreNotice(View view){
            X5WebviewActivity.newInstance(getContext(), "活动公告",Constants.TAKE_NEW_PAGE);

        }
    }

    /**
     * Observable fields that the data-binding layouts read; setting a field refreshes the bound
     * views.
     */
    public class DataHandler {
        public ObservableField<Account> account = new ObservableField<>();
        /**
         * Starts with an empty Campus so the layouts never bind a null campus before the first
         * response.
         */
        public ObservableField<Campus> campus = new ObservableField<>(new Campus());
        public ObservableField<Shopkeeper> store = new ObservableField<>();

    }

    /**
     * Main list adapter for recommended campuses, showing address and college name; it is a field
     * initializer, so it exists before initData and setUpHeaderView attach the header to it.
     */
    private final BaseQuickAdapter quickAdapter = new BaseQuickAdapter<RecommandCampus, BaseViewHolder>(R.layout.view_item_home) {
        @Override
        protected void convert(BaseViewHolder helper, RecommandCampus item) {
            TextView store_address = helper.getView(R.id.tv_store_address);
            TextView store_name = helper.getView(R.id.tv_store_name);

            store_address.setText(item.getAddress());
            store_name.setText(item.getCollegeName());
            // Keeps the view's current typeface family and only adds bold.
            store_name.setTypeface(store_name.getTypeface(), Typeface.BOLD);
        }
    };

    /**
     * Position in resourceListBeans of the next message to show; advanced by either dialog button.
     */
    private int index = 0;

    /**
     * Entry point of the dialog chain; with no queue it does nothing.
     */
    private void    setMsgDialog() {
        if (resourceListBeans == null) return;
        showMsgDialog();

    }

    /**
     * Dialog currently on screen, kept so the button listener can dismiss it before showing the
     * next one.
     */
    private NiceDialog niceDialog;
    /**
     * Shared by both dialog buttons: each dismisses the current dialog, moves index forward and
     * shows the next message, so the queue is walked one dialog at a time.
     */
    View.OnClickListener menuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.btn_cancle:
                    niceDialog.getDialog().dismiss();
                    index++;
                    setMsgDialog();
                    break;
                case R.id.btn_submit:
                    // remember confirmed message ids so they are not shown again
                    if(v.getTag()!=null){
                        SharedPreferences sp=getContext().getSharedPreferences("msg_dialog",Context.MODE_PRIVATE);
                        String str=sp.getString("dialogs","");
                        List<String> resourseIds=StringUtil.strToList(str);
                        // When nothing is stored yet, a new list is started with this id before
                        // saving.
                        if(resourseIds!=null){
                            resourseIds.add(v.getTag().toString());
                        }else{
                            resourseIds=new ArrayList<>();
                            resourseIds.add(v.getTag().toString());
                        }
                        SharedPreferences.Editor editor=sp.edit();
                        editor.putString("dialogs",StringUtil.listToStr(resourseIds));
                        // commit() writes synchronously, so the id is saved before the next dialog
                        // opens.
                        editor.commit();
                    }
                    niceDialog.getDialog().dismiss();
                    index++;
                    setMsgDialog();


                    break;
            }


        }
    };

    /**
     * Shows the message at index in a dialog, or, once index passes the end, clears the queue and
     * resets index to 0; with three messages, indexes 0, 1 and 2 each get a dialog and the fourth
     * call ends the chain.
     */
    private void showMsgDialog() {
        if (index < resourceListBeans.size()) {
            final ResourceBean.ResourceListBean bean = resourceListBeans.get(index);
            // The dialog is built with setOutCancel(false), so a tap outside does not close it and
            // the chain moves on only through the two buttons.
            niceDialog = NiceDialog.init();
            niceDialog.setLayoutId(R.layout.view_msg_alert)
                    .setConvertListener(new ViewConvertListener() {
                        @Override
                        protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                            TextView msg=holder.getView(R.id.tv_content);
                            msg.setText(bean.getContent());
                            View btnCancle=holder.getView(R.id.btn_cancle);
                            // Both buttons carry the message id as their tag; only the confirm
                            // button saves it.
                            btnCancle.setTag(bean.getId());
                            btnCancle.setOnClickListener(menuListener);
                            View btnSubmit=holder.getView(R.id.btn_submit);
                            btnSubmit.setTag(bean.getId());
                            btnSubmit.setOnClickListener(menuListener);
                        }
                    })
                    .setDimAmount(0.7f)
                    .setWidth(280)
                    .setOutCancel(false)
                    .setAnimStyle(R.style.EnterExitAnimation)
                    .show(getFragmentManager());
        }else {
            resourceListBeans = null;
            index = 0;
        }
    }

    /**
     * Loads the image with a cross-fade into the header's backdrop view, blurred by
     * BlurTransformation(25, 25).
     */
    private void blurView(String url) {
        Glide.with(getContext()).load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 25)))
                .into(headerHomeBinding.ivBlur);
    }

    /**
     * Inflates the header detached (null parent), sets up its grids and bindings, then attaches it
     * to quickAdapter as a header view.
     */
    private void setUpHeaderView() {
        headerHomeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_home, null, false);
        // Four navigation entries per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);

        navigationAdapter = new NavigationAdapter(getContext());
        headerHomeBinding.grid.setLayoutManager(manager);
        headerHomeBinding.grid.setAdapter(navigationAdapter);

        // A navigation tap records url, title and id through TDEvent under "4enter_click" and
        // routes the click url through QxRouter; a null item is ignored.
        navigationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Navigation item = (Navigation) adapter.getItem(position);

                if(item!=null){
                    Map<String, String> kv = new HashMap<>();
                    kv.put("url", item.getClickUrl());
                    kv.put("title", item.getTitle());
                    kv.put("id", item.getId()+"");
                    TDEvent.setTCAgent("home", "4enter_click", kv);
                    QxRouter.getsInstance(getActivity()).navigation(item.getClickUrl(),item.getTitle());
                }



            }
        });

        // Notices are shown two per row with a GridSpaceItemDecoration(1, 8) spacing between
        // cells.
        GridLayoutManager manager2 = new GridLayoutManager(getContext(), 2);
        GridSpaceItemDecoration decoration=new GridSpaceItemDecoration(1,8);
        headerHomeBinding.gridNotice.addItemDecoration(decoration);
        headerHomeBinding.gridNotice.setLayoutManager(manager2);
        headerHomeBinding.gridNotice.setAdapter(noticeAdapter);
        // Binds the same handlers the fragment layout uses, so header views follow the same campus
        // and store fields.
        headerHomeBinding.setDataHandler(dataHandler);
        headerHomeBinding.setClickHandler(clickHandler);


        quickAdapter.setHeaderView(headerHomeBinding.getRoot());


    }

    /**
     * Refresh is allowed only when the content cannot be pulled down any further, as decided by
     * PtrDefaultHandler.
     */
    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Repeats the initial requests and also asks for key 11 to queue message dialogs; the refresh
     * animation ends when requestGetRecommandCampus responds.
     */
    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        requestGetResource(1);
        requestGetResource(2);
        requestGetResource(11);
        requestGetResource(12);
        requestCampusInfo();
        requestGetRecommandCampus();
        requestGetNoticeList(1, 10);
    }

}
