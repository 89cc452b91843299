/*
 * Shows the user's withdrawal history as a paged list. A DataManager subclass is linked to the
 * RecyclerView, the adapter and the refresh header, and its page requests go to
 * requestWithdrawRecords. That method posts the page number and size along with the client id,
 * token and app version, and hands the returned list back to the manager. The adapter binds each
 * WithdrawRecord to a row and turns the amount and status red-toned only for failed withdrawals.
 * The token is read in initData before reload is called, because every request reads that field.
 */
package com.qx.qx_android.ui.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.qx.qx_android.R;
import com.qx.qx_android.component.LoginDataManager;
import com.qx.qx_android.component.manager.DataManager;
import com.qx.qx_android.databinding.ActivityPageBinding;
import com.qx.qx_android.http.NET;
import com.qx.qx_android.http.bean.WithdrawRecord;
import com.qx.qx_android.http.wrapper.BaseObserver;
import com.qx.qx_android.utils.VersionUtil;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.utils.Utils;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 提现记录页面
 */

public class WithdrawRecordActivity extends QXBaseActivity<ActivityPageBinding> {

    /**
     * Status codes compared with WithdrawRecord.getStatus(); in this class only FAIL changes how a
     * row looks.
     */
    private static final int PROCESS = 3;
    private static final int SUCCESS = 4;
    private static final int FAIL = 6;
    /**
     * Set in initData and read by each page request; it stays null until initData runs.
     */
    String token;

    /**
     * DataManager chooses the page and page size, and this hook forwards them unchanged to the
     * network call.
     */
    private final DataManager<WithdrawRecord> dataManager = new DataManager<WithdrawRecord>() {
        @Override
        protected void requestPageData(int page, int pageSize) {
            requestWithdrawRecords(page, pageSize);
        }

        // An empty result gives only a toast; no separate empty view is switched in.
        @Override
        protected void showEmptyView() {
            showToast("数据为空");
        }

        // Both loading hooks do nothing, so the only progress shown is the refresh header and the
        // adapter's load-more footer.
        @Override
        protected void showLoadingView() {

        }

        @Override
        protected void hideLoadingView() {

        }
    };
    private final BaseQuickAdapter<WithdrawRecord, BaseViewHolder> adapter = new BaseQuickAdapter<WithdrawRecord, BaseViewHolder>(R.layout.view_item_record) {

        @Override
        protected void convert(BaseViewHolder helper, WithdrawRecord item) {
            TextView tvWithdrawMoney = helper.getView(R.id.tv_withdraw_money);//提现金额
            TextView tvActualMoney = helper.getView(R.id.tv_actual_money);//打款金额
            TextView tvAliSuccess = helper.getView(R.id.tv_ali_success);
            TextView tvTaxMoney = helper.getView(R.id.tv_tax_money);
            TextView tvAccountUser = helper.getView(R.id.tv_account_user);
            TextView tvApplyTimeStr = helper.getView(R.id.tv_apply_time_str);
            TextView tvStatus = helper.getView(R.id.tv_status);
            tvWithdrawMoney.setText(String.valueOf(item.getMoney()));
            tvTaxMoney.setText(String.valueOf(item.getTaxation()));
            tvAccountUser.setText(item.getWithdrawsUser());
            tvApplyTimeStr.setText(item.getApplyTimeStr());;
            tvStatus.setText(item.getStatusStr());
            tvAliSuccess.setText(item.getTitle());
            tvActualMoney.setText(String.valueOf(item.getActualMoney()));
            // The first time a row view is bound, the default text colors of the amount and status
            // are stored as tags keyed by their view ids. Both tags are set together, so checking
            // one is enough.
            if (tvWithdrawMoney.getTag(R.id.tv_withdraw_money) == null) {
                tvWithdrawMoney.setTag(R.id.tv_withdraw_money, tvWithdrawMoney.getTextColors());
                tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());
            }
            // A row with status 6 gets colord3d on both texts. If that view is later reused for a
            // row with status 4, the else branch restores the stored colors, so the red tone does
            // not carry over to the new row.
            if (item.getStatus() == FAIL){
                tvWithdrawMoney.setTextColor(ContextCompat.getColor(WithdrawRecordActivity.this, R.color.colord3d));
                tvStatus.setTextColor(ContextCompat.getColor(WithdrawRecordActivity.this, R.color.colord3d));
            } else {
                tvWithdrawMoney.setTextColor((ColorStateList) tvWithdrawMoney.getTag(R.id.tv_withdraw_money));
                tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status));
            }
        }
    };

    /**
     * Builds the JSON body for one page, using the token field cached in initData.
     */
    private void requestWithdrawRecords(int pageNumber, int pageSize){

        HashMap<String, Object> params = new HashMap<>();
        params.put("clientId", "qx_campus_android");
        params.put("token", token);
        params.put("version", VersionUtil.getVersionCode(Utils.getContext()));
        params.put("page", pageNumber);
        params.put("pageSize", pageSize);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        NET.getApi().getWithdrawsRecordList(body).compose(ApiManager.<BaseModel<List<WithdrawRecord>>>getObservableScheduler())
                .compose(this.<BaseModel<List<WithdrawRecord>>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<WithdrawRecord>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<WithdrawRecord>> listBaseModel) {
                        // Any list is handed to dataManager, which ends load-more on an empty
                        // later page. A null list leaves the rows already shown unchanged and
                        // just stops the refresh header and the load-more indicator.
                        if (listBaseModel.data != null){
                            dataManager.setDatas(listBaseModel.data);
                        } else {
                            binding.headerView.refreshComplete();
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException e) {
                        // A failed request shows the server message; loadFail stops the refresh
                        // header and the load-more indicator and moves the page counter back.
                        showToast(e.msg);
                        dataManager.loadFail();
                    }
                });
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeaderTitle("提现记录");
        showTitleBar();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The layout manager, adapter and header are all set before reload, so the first page has
        // somewhere to go.
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        dataManager.setAdapterAndRecycler(adapter, binding.recy);
        dataManager.setRefreshHeaderView(binding.headerView);
        // The token is read here, before reload, so the first request already sends it.
        token = LoginDataManager.getsInstance(this).getWeixinToken();
        dataManager.reload();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }
}
