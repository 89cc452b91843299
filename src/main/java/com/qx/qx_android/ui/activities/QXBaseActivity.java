/*
 * Base class for the app's data-bound activities that adds ARouter injection, Umeng page tracking
 * and a Taobao-password popup. Every instance subscribes to FlutterShowTbPwdDialogEvent on the
 * RxBus in onCreate, but only the activity currently on top shows a dialog. It shows a failure
 * dialog when the password did not resolve and a product dialog otherwise. The shown dialog and
 * its event are kept in fields that the shared click listener reads to open the product page,
 * skip, or retry via MainActivity. The subscription is removed again in onDestroy.
 */
package com.qx.qx_android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.qx.qx_android.App;
import com.qx.qx_android.R;
import com.qx.qx_android.component.rxbus.event.FlutterShowTbPwdDialogEvent;
import com.qx.qx_android.component.rxbus.event.FlutterTbPWDFailEvent;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.umeng.analytics.MobclickAgent;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;
import gartatro.com.base.ui.activity.BaseActivity;
import gartatro.com.base.utils.Utils;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class QXBaseActivity<V extends ViewDataBinding> extends BaseActivity<V> {
    /**
     * Read in onCreate to decide whether to subscribe and again on each event; a subclass must
     * call the setter before this onCreate runs to skip subscribing.
     */
    private boolean canShowTbPwdDialog = true;
    private Disposable disposable;
    private BaseNiceDialog dialog;
    /**
     * Last event shown; the product dialog's views and the submit button read their goods data
     * from it.
     */
    private FlutterShowTbPwdDialogEvent tbEvent;

    public void setCanShowTbPwdDialog(boolean canShowTbPwdDialog) {
        this.canShowTbPwdDialog = canShowTbPwdDialog;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);// ARouter注入

        if (canShowTbPwdDialog) {// 需要控制淘口令弹窗
            disposable = RxBus.getDefault().toObservable(FlutterShowTbPwdDialogEvent.class)
                    .subscribe(new Consumer<FlutterShowTbPwdDialogEvent>() {
                        @Override
                        public void accept(FlutterShowTbPwdDialogEvent event) throws Exception {

                            Activity topActivity = App.getInstance().getTopActivity();
                            // Every live instance receives the event, so comparing with the top
                            // activity lets only one of them show the dialog; App.isShowTbDialog
                            // must also allow it.
                            if (topActivity == QXBaseActivity.this && canShowTbPwdDialog && App.getInstance().isShowTbDialog()) {// 只有前台可见的界面才能弹窗
                                tbEvent = event;
                                if (!event.isPwdSuccess()) {
                                    showTbPwdFailDialog(event.getTbPWD());
                                } else if (event.getGoodsID() != null && event.getPictURL() != null) {
                                    // No product dialog when the top page is already the detail
                                    // page for the same goods, e.g. the detail page for goods
                                    // "123" is open and the event also carries "123".
                                    boolean wideMatchEvent = (topActivity instanceof ProductDetailActivity) && ((ProductDetailActivity) topActivity).getGoodsID().equals(event.getGoodsID());
                                    if (!wideMatchEvent) {
                                        showProductDialog();
                                    }

                                }
                            }
                        }
                    });

            RxSubscriptions.add(disposable);
        }

    }

    /**
     * 显示商品弹窗
     */
    private void showProductDialog() {
        // Title and cover come from tbEvent, which is set just before this call; both buttons
        // share listener.
        dialog = NiceDialog.init()
                .setLayoutId(R.layout.view_product_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView iconView = (ImageView) holder.getView(R.id.iv_cover);
                        TextView titleView = (TextView) holder.getView(R.id.tv_title);
                        titleView.setText(tbEvent.getTitle());
                        Glide.with(Utils.getContext()).load(tbEvent.getPictURL()).into(iconView);
                        holder.getView(R.id.btn_submit).setOnClickListener(listener);

                        holder.getView(R.id.btn_cancle).setOnClickListener(listener);
                    }
                })
                .setWidth(300)  //设置dialog宽度
                .setDimAmount(0.7f)     //设置黑暗度
                .setOutCancel(false)     //设置外部是否可点击
                .setAnimStyle(R.style.EnterExitAnimation)   //设置dialog动画
                .show(getSupportFragmentManager());                //显示dialog
    }

    /**
     * 显示淘口令失败弹窗
     */
    private void showTbPwdFailDialog(final String tbPWD) {
        // The password is stored as the retry button's tag, which listener reads to post the retry
        // event.
        dialog = NiceDialog.init()
                .setLayoutId(R.layout.view_tbpsw_fail_dialog)     //设置dialog布局文件
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.getView(R.id.btn_cancle).setOnClickListener(listener);
                        View button = holder.getView(R.id.btn_main);
                        button.setTag(tbPWD);
                        button.setOnClickListener(listener);
                    }
                })
                .setWidth(300)  //设置dialog宽度
                .setDimAmount(0.7f)     //设置黑暗度
                .setOutCancel(false)     //设置外部是否可点击
                .setAnimStyle(R.style.EnterExitAnimation)   //设置dialog动画
                .show(getSupportFragmentManager());                //显示dialog
    }

    // 弹窗点击事件
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each branch dismisses the dialog field, which holds the most recently shown dialog.
            switch (v.getId()) {
                case R.id.btn_submit:// 确认按钮
                    dialog.getDialog().dismiss();
                    Activity topActivity = App.getInstance().getTopActivity();
                    if (topActivity instanceof ProductDetailActivity) {
                        String currentGoodsID = ((ProductDetailActivity) topActivity).getGoodsID();
                        // On a detail page showing other goods, the current intent's extras are
                        // replaced and recreate rebuilds the page with the new ids; from any other
                        // page a new detail activity is started instead.
                        if (tbEvent.getGoodsID() != null && currentGoodsID != null && !tbEvent.getGoodsID().equals(currentGoodsID)) {
                            Intent intent1 = getIntent();
                            intent1.putExtra("goodsID", tbEvent.getGoodsID());
                            intent1.putExtra("couponID", tbEvent.getCouponID());
                            intent1.putExtra("userType", tbEvent.getUserType());
                            recreate();
                        }

                    }else {
                        // 跳转到商详
                        Intent intent = new Intent(QXBaseActivity.this, ProductDetailActivity.class);
                        intent.putExtra("goodsID", tbEvent.getGoodsID());
                        intent.putExtra("couponID", tbEvent.getCouponID());
                        intent.putExtra("userType", tbEvent.getUserType());
                        startActivity(intent);
                    }

                    break;
                case R.id.btn_cancle:// 跳过按钮
                    dialog.getDialog().dismiss();
                    break;
                case R.id.btn_main:// 重试按钮
                    // Without a tag there is no password to retry, so the dialog just closes.
                    if(v.getTag()==null){
                        dialog.getDialog().dismiss();
                        return;
                    }
                    String tbPWDString = v.getTag().toString();
                    // Posts the password back on the bus as FlutterTbPWDFailEvent, then opens
                    // MainActivity unless it is already on top.
                    RxBus.getDefault().post(new FlutterTbPWDFailEvent(tbPWDString));
                    // 跳转到首页
                    Activity topActivity1 = App.getInstance().getTopActivity();
                    dialog.getDialog().dismiss();

                    if (!(topActivity1 instanceof MainActivity)) {
                        Intent intent = new Intent(QXBaseActivity.this, MainActivity.class);
                        startActivity(intent);
                    } else {
                        int tabPosition = ((MainActivity) topActivity1).TabPosition;
                    }
                    break;
            }
        }
    };


    @Override
    protected void onDestroy() {
        if (disposable != null) {
            // Removes the subscription so this destroyed instance no longer receives events.
            RxSubscriptions.remove(disposable);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Umeng session tracking pairs this call with the one in onResume.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
