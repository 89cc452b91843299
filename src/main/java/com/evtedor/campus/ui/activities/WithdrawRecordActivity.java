/*
 * Shows the user's withdrawal history as a paged list. DataManager drives paging: reload and
 * further pages call requestPageData, which posts the page number, page size and login token to
 * the server. Non-empty pages are passed to setDatas, and otherwise the refresh header and the
 * load-more indicator are simply completed. The adapter renders each record and colors failed
 * withdrawals differently. The token must be read in initData before the first reload, because
 * every request reads it.
 */
package com.evtedor.campus.ui.activities;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.evtedor.campus.R;
import com.evtedor.campus.component.LoginDataManager;
import com.evtedor.campus.component.ParamsManager;
import com.evtedor.campus.component.manager.DataManager;
import com.evtedor.campus.databinding.ActivityPageBinding;
import com.evtedor.campus.http.NET;
import com.evtedor.campus.http.bean.WithdrawRecord;
import com.evtedor.campus.http.wrapper.BaseObserver;

import gartatro.com.base.net.ApiManager;
import gartatro.com.base.net.exception.ResultErrorException;
import gartatro.com.base.net.model.BaseModel;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WithdrawRecordActivity extends BaseActivity<ActivityPageBinding> {

    /**
     * Login token filled in initData; it is null until then, so requests must not start earlier.
     */
    String token;
    //提现成功
    private static final int SUCCESS = 4;
    //提现失败
    private static final int FAIL = 6;
    //进行中
    private static final int PROCESS = 3;

    /**
     * Bridges the generic pager to this screen: page requests go to requestWithdrawRecords, an
     * empty result only shows a toast, and the loading hooks do nothing.
     */
    private final DataManager<WithdrawRecord> dataManager = new DataManager<WithdrawRecord>(){

        @Override
        protected void requestPageData(int page, int pageSize) {
            requestWithdrawRecords(page,pageSize);
        }

        @Override
        protected void showEmptyView() {
            showToast("数据为空");
        }

        @Override
        protected void hideLoadingView() {

        }

        @Override
        protected void showLoadingView() {

        }
    };

    /**
     * 获取提现记录
     */
    private void requestWithdrawRecords(int page, int pageSize) {

        // The JSON body carries client id, token, app version code and the paging values received
        // from DataManager.
        Map<String,Object> params = new HashMap<>();
        params.put("clientId","qx_campus_android");
        params.put("token",token);
        params.put("version",ParamsManager.getVersionCode(Utils.getContext()));
        params.put("page",page);
        params.put("pageSize",pageSize);
        String jsonTxet = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonTxet);
        NET.getApi().getWithdrawsRecordList(body)
                .compose(ApiManager.getObservableScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseModel<List<WithdrawRecord>>>() {
                    @Override
                    public void onSuccess(BaseModel<List<WithdrawRecord>> model) {
                        // A null or empty page leaves the list untouched and only stops the
                        // pull-to-refresh header and the load-more footer, so neither keeps
                        // spinning.
                        if (model.data != null && model.data.size() > 0){
                            dataManager.setDatas(model.data);
                        }else {
                            binding.headerView.refreshComplete();
                            adapter.loadMoreComplete();
                        }
                    }

                    @Override
                    public void onFail(ResultErrorException resultException) {
                        // Errors show the server message and also close both indicators so the
                        // user can pull or scroll to retry.
                        showToast(resultException.msg);
                        binding.headerView.refreshComplete();
                        adapter.loadMoreComplete();
                    }
                });
    }

    private final BaseQuickAdapter<WithdrawRecord,BaseViewHolder> adapter = new BaseQuickAdapter<WithdrawRecord, BaseViewHolder>(R.layout.view_item_record) {
        @Override
        protected void convert(BaseViewHolder helper, WithdrawRecord item) {
            TextView tv_withdraw_money = helper.getView(R.id.tv_withdraw_money);
            TextView tv_actual_money = helper.getView(R.id.tv_actual_money);
            TextView tv_ali_success = helper.getView(R.id.tv_ali_success);
            TextView tv_tax_money = helper.getView(R.id.tv_tax_money);
            TextView tv_account_user = helper.getView(R.id.tv_account_user);
            TextView tv_apply_time_str = helper.getView(R.id.tv_apply_time_str);
            TextView tv_status = helper.getView(R.id.tv_status);

            tv_withdraw_money.setText(String.valueOf(item.getMoney()));
            tv_tax_money.setText(String.valueOf(item.getTaxation()));
            tv_account_user.setText(item.getWithdrawsUser());
            tv_apply_time_str.setText(item.getApplyTimeStr());
            tv_status.setText(item.getStatusStr());
            tv_ali_success.setText(item.getTitle());
            tv_actual_money.setText(String.valueOf(item.getActualMoney()));
            // Item views are recycled, so on the first bind each view's original ColorStateList is
            // saved in its tag and reused for every later bind.
            if (tv_withdraw_money.getTag() == null) tv_withdraw_money.setTag(tv_withdraw_money.getTextColors());
            if (tv_status.getTag() == null) tv_status.setTag(tv_status.getTextColors());

            // Only status FAIL (6) gets color colord3d. For example, a view first bound to a
            // failed record saves its default colors and turns colord3d; when it is recycled for a
            // SUCCESS (4) record, the else branch restores the saved default.
            if (item.getStatus() == FAIL){
                tv_withdraw_money.setTextColor(ContextCompat.getColor(WithdrawRecordActivity.this, R.color.colord3d));
                tv_status.setTextColor(ContextCompat.getColor(WithdrawRecordActivity.this, R.color.colord3d));
            } else {
                tv_withdraw_money.setTextColor((ColorStateList) tv_withdraw_money.getTag());
                tv_status.setTextColor((ColorStateList) tv_status.getTag());
            }

        }
    };

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setHeaderTitle("提现记录");
        showTitleBar();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_page;
    }

    @Override
    public void initData(Bundle bundle) {
        // The layout manager is set before the adapter and RecyclerView are handed to DataManager.
        binding.recy.setLayoutManager(new LinearLayoutManager(this));
        dataManager.setAdapterAndRecycler(adapter,binding.recy);
        dataManager.setRefreshHeaderView(binding.headerView);
        // The token is read before reload, because reload triggers the first page request, which
        // sends it.
        token = LoginDataManager.getsInstance(this).getWeixinToken();
        dataManager.reload();
    }
}
