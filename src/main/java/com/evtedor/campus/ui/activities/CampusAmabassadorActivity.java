/*
 * Lists ambassadors for the school of an Ambassador passed as a Serializable intent extra under
 * CAMPUS_AMABASSADOR. onCreate stores that Ambassador before the base class runs initData.
 * initData wires the RecyclerView, a header bound to the ambassador, a footer and a DataManager,
 * then calls reload. DataManager asks for each page through requestPageData, which posts schoolId,
 * page and pageSize and hands the returned list back with setDatas. The adapter draws each entry
 * with avatar, name, phone, school and registration date.
 */
package com.evtedor.campus.ui.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evtedor.campus.Constants;
import com.evtedor.campus.R;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.manager.DataManager;
import com.evtedor.campus.component.state.LoginController;
import com.evtedor.campus.component.state.LogoutState;
import com.evtedor.campus.databinding.ActivityCampusAmabassadorBinding;
import com.evtedor.campus.databinding.FooterAmabassadorViewBinding;
import com.evtedor.campus.databinding.HeaderCampusAmbassadorBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.Ambassador;
import com.evtedor.campus.http.bean.CampusAmbassador;
import com.evtedor.campus.http.wrapper.BaseObserver;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.ui.activity.BaseActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class CampusAmabassadorActivity extends BaseActivity<ActivityCampusAmabassadorBinding> {

    /**
     * Holds the ambassador as an observable so the header binding can show its details.
     */
    public final DataHandler dataHandler = new DataHandler();
    public static final String CAMPUS_AMABASSADOR = "CAMPUS_AMABASSADOR";
    Ambassador ambassador;

    public class DataHandler {
        public ObservableField<Ambassador> ambassador = new ObservableField<>();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        // With no intent or no ambassador extra, the page closes after a toast; super.onCreate is
        // still called, as the platform requires, and initData then loads nothing.
        if (intent == null) {
            showToast("请重新点击进入");
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        ambassador = (Ambassador) intent.getSerializableExtra(CAMPUS_AMABASSADOR);
        if (ambassador== null) {
            showToast("请重新点击进入");
            finish();
            super.onCreate(savedInstanceState);
            return;
        }
        // Set before super.onCreate, so the header bound in initData already has the ambassador to
        // show.
        dataHandler.ambassador.set(ambassador);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (ambassador == null) {
            return;
        }
        showTitleBar();
        setHeaderTitle("雀享大使");
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        binding.recy.setAdapter(adapter);
        setUpHeaderView();
        setUpFooterView();
        // DataManager gets the adapter, list and refresh header before reload, which starts the
        // first page request through requestPageData.
        dataManager.setAdapterAndRecycler(adapter, binding.recy);
        dataManager.setRefreshHeaderView(binding.headerView);
        dataManager.reload();
    }

    private void setUpHeaderView() {
        HeaderCampusAmbassadorBinding headerCampusAmbassadorBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.header_campus_ambassador, null, false);
        headerCampusAmbassadorBinding.setDataHandler(dataHandler);
        adapter.setHeaderView(headerCampusAmbassadorBinding.getRoot());
    }

    private void setUpFooterView() {
        FooterAmabassadorViewBinding footerAmabassadorViewBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.footer_amabassador_view, null, false);
        adapter.setFooterView(footerAmabassadorViewBinding.getRoot());
    }

    /**
     * Paging helper whose loading and empty hooks do nothing here, so no separate loading or empty
     * view appears; each page fetch goes to requestGetCampusAmbassadorList.
     */
    private final DataManager<CampusAmbassador> dataManager = new DataManager<CampusAmbassador>() {
        @Override
        protected void showEmptyView() {
        }

        @Override
        protected void showLoadingView() {
        }

        @Override
        protected void hideLoadingView() {
        }

        @Override
        protected void requestPageData(int page, int pageSize) {
            requestGetCampusAmbassadorList(page, pageSize);
        }
    };


    private final BaseQuickAdapter<CampusAmbassador, BaseViewHolder> adapter = new BaseQuickAdapter<CampusAmbassador, BaseViewHolder>(R.layout.view_item_amabassador) {
        @Override
        protected void convert(BaseViewHolder helper, CampusAmbassador item) {
            CircleImageView cv = helper.getView(R.id.cv_amabassador);
            Glide.with(CampusAmabassadorActivity.this).load(item.getAvatarUrl()).apply(new RequestOptions().placeholder(R.drawable.ic_member)).into(cv);
            ((TextView)helper.getView(R.id.tv_amabassadro_name)).setText(item.getName());
            ((TextView)helper.getView(R.id.tv_amabassadro_phone)).setText(item.getPhone());
            ((TextView)helper.getView(R.id.tv_amabassadro_school)).setText(item.getSchool());
            ((TextView)helper.getView(R.id.tv_amabassadro_register_time)).setText(dateToStringWithFormat(item.getCreateTime() * 1000l, "yyyy-MM-dd"));
        }
    };

    /**
     * Reads the school id from the ambassador given in the intent; page and pageSize come straight
     * from DataManager.
     */
    private void requestGetCampusAmbassadorList(int page, int pageSize) {
        Map<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("schoolId", ambassador.getSchoolId());
        params.put("page", page);
        params.put("pageSize", pageSize);
        params.put("token", ParamsManager.getToken(this));
        params.put("version", ParamsManager.getVersionCode(this));
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(okhttp3.MediaType.parse("application/json; charset=utf-8"),
                json);

        NET.getApi().getCampusAmbassadorList(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<CampusAmbassador>>>() {

                    @Override
                    public void onSuccess(BaseModel<List<CampusAmbassador>> listBaseModel) {
                        // A reply code equal to Constants.BIND_PHONE.UNBIND_PHONE switches the
                        // login controller to LogoutState and leaves the list unchanged; any other
                        // code passes the data to setDatas.
                        if (listBaseModel.code == Constants.BIND_PHONE.UNBIND_PHONE) {
                            LoginController.getInstance().setState(new LogoutState());
                        } else {
                            dataManager.setDatas(listBaseModel.data);
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        showToast(e.msg);
                    }
                });
    }

    /**
     * Formats epoch milliseconds with the given pattern in the device's default time zone; any
     * exception, such as one from a bad pattern, gives an empty string.
     */
    private String dateToStringWithFormat(long dataLong, String format) {
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.format(new Date(dataLong));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_campus_amabassador;
    }
}
