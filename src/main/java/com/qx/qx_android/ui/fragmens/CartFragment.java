/*
 * Shows the shopping-cart web page by reusing HotSaleFragment's web view setup with its own URL
 * and title. It subscribes on the RxBus to three events. A WeChat pay result is handed to the
 * page's pending upgrade-purchase call. A logout reloads the page and a successful login reloads
 * the cart URL. A reload request for tab 3 clears the cache and history before reloading.
 */
package com.qx.qx_android.ui.fragmens;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.qx.qx_android.Constants;
import com.qx.qx_android.component.rxbus.event.LoginEvent;
import com.qx.qx_android.component.rxbus.event.TabReloadEvent;
import com.qx.qx_android.component.rxbus.event.WXEvent;
import com.qx.qx_android.component.x5web.bean.PayResult;
import com.qx.qx_android.databinding.FragmentVipBinding;

import gartatro.com.base.rxbus.RxBus;
import gartatro.com.base.rxbus.RxSubscriptions;

import io.reactivex.functions.Consumer;

public class CartFragment extends HotSaleFragment {
    {
        // Instance initializer: it runs after HotSaleFragment's constructor, so this URL replaces
        // any value set there before any lifecycle callback can read it.
        url = Constants.SHOP_CART;
    }

    public static CartFragment newInstance() {
        return new CartFragment();
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        // The cart page is fetched in the lazy-init hook (HotSaleFragment's), not at creation.
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Set after super.initData, so this title wins over any text the parent set there.
        binding.webTitle.setText("购物车");
    }

    @Override
    protected void registerRxBusEvent() {

        RxSubscriptions.add(RxBus.getDefault().toObservable(WXEvent.class)
                .subscribe(new Consumer<WXEvent>() {
                    @Override
                    public void accept(WXEvent wxEvent) throws Exception {
                        // Only a pay result (type 3) answers: an errCode of 0 is sent to the page as
                        // PayResult 1 and any other code as 0. The reply goes to the pending
                        // biz.upgradePurchase call, which is then completed.
                        if (wxEvent.getType() == 3) {
                            // The same invoke id is looked up for both calls, so the message and
                            // the completion address one pending call.
                            binding.web.dispatchMessage(webViewTools.getInvokeId("biz.upgradePurchase"), new PayResult(wxEvent.getErrCode() == 0 ? 1 : 0).toJson());
                            binding.web.invokeCompete(webViewTools.getInvokeId("biz.upgradePurchase"));
                        }
                    }
                }));

        RxSubscriptions.add(RxBus.getDefault().toObservable(LoginEvent.class)
                .subscribe(new Consumer<LoginEvent>() {
                    @Override
                    public void accept(LoginEvent loginEvent) throws Exception {
                        // Logout reloads the current page, while login success navigates back to
                        // the cart URL, replacing whatever page was showing.
                        if (loginEvent.type == LoginEvent.LOGOUT) {
                            binding.web.reload();
                        } else if (loginEvent.type == LoginEvent.LOGIN_SUCCESS) {
                            binding.web.loadUrl(url);
                        }
                    }
                }));

        RxSubscriptions.add(RxBus.getDefault()
                .toObservable(TabReloadEvent.class)
                .subscribe(new Consumer<TabReloadEvent>() {
                    @Override
                    public void accept(TabReloadEvent tabReloadEvent) throws Exception {
                        // Only position 3 applies to this fragment. Clearing the cache and history
                        // first means the reload leaves no back-navigation entries.
                        if (tabReloadEvent.position == 3) {
                            binding.web.clearCache(true);
                            binding.web.clearHistory();
                            binding.web.reload();
                        }
                    }
                }));

    }
}
