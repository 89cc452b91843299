/*
 * Declares the backend endpoints as Retrofit methods, each returning an RxJava Observable of a
 * BaseModel wrapper whose request is sent when the Observable is subscribed. Most calls post an
 * okhttp RequestBody that the caller builds, so the JSON shape of each request lives with the
 * caller, not here. NET.getApi turns this interface into a working client bound to the base URL.
 */
package com.qx.qx_android.http;

import com.qx.qx_android.http.bean.Account;
import com.qx.qx_android.http.bean.AliAccount;
import com.qx.qx_android.http.bean.Banner;
import com.qx.qx_android.http.bean.Equity;
import com.qx.qx_android.http.bean.ForceUpdate;
import com.qx.qx_android.http.bean.Location;
import com.qx.qx_android.http.bean.Message;
import com.qx.qx_android.http.bean.Navigation;
import com.qx.qx_android.http.bean.Notice;
import com.qx.qx_android.http.bean.OnlineServiceAccountBean;
import com.qx.qx_android.http.bean.PayInfo;
import com.qx.qx_android.http.bean.Phone;
import com.qx.qx_android.http.bean.ResourceBean;
import com.qx.qx_android.http.bean.Shop;
import com.qx.qx_android.http.bean.Shopkeeper;
import com.qx.qx_android.http.bean.TBAccessToken;
import com.qx.qx_android.http.bean.User;
import com.qx.qx_android.http.bean.Withdraw;
import com.qx.qx_android.http.bean.WithdrawRecord;

import gartatro.com.base.net.model.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 接口定义
 */
public interface Api {
    //资源相关
    @POST("/model/getResource")
    Observable<BaseModel<ResourceBean>> getResource(@Body RequestBody data);

    //主页面
    @POST("model/getBanner")
    Observable<BaseModel<Banner>> getBanner(@Query("clientId") String clientId, @Query("version") String version);

    /**
     * Paths with and without a leading slash, such as getBanner's, reach the same URL here because
     * the base URL has no path beyond its host; if it had one, leading-slash routes would drop it.
     */
    @POST("/shop/getShopEquity")
    Observable<BaseModel<List<Equity>>> getShopEquity(@Body RequestBody data);

    @POST("/model/getNavigation")
    Observable<BaseModel<List<Navigation>>> getNavigation(@Body RequestBody data);

    @POST("/model/homeActivityList")
    Observable<BaseModel<List<Notice>>> getNoticeList(@Body RequestBody requestBody);

    @POST("/shop/getShopRecommend")
    Observable<BaseModel<List<Shop>>> getRecommendShopList(@Body RequestBody requestBody);

    /**
     * The count comes back as a String inside BaseModel, so callers parse it themselves if they
     * need a number.
     */
    @POST("/shoppingCart/validNum")
    Observable<BaseModel<String>> getCarNumber(@Body RequestBody requestBody);

    @POST("/shop/FindMore")
    Observable<BaseModel<List<Equity>>> getMoreShopEquity(@Body RequestBody data);

    @POST("/CustomerController/customerLogin")
    Observable<BaseModel<OnlineServiceAccountBean>> getOnlineServiceAccount(@Body RequestBody data);


    @POST("/helper/getWebHost")
    Observable<BaseModel<String>> getWebHost(@Body RequestBody data);

    /**
     * getTBCode and getTBAccessToken share the TBAccessToken response type, so both steps fill the
     * same bean.
     */
    @POST("/guideTb/getCode")
    Observable<BaseModel<TBAccessToken>> getTBCode(@Body RequestBody data);

    @POST("/guideTb/getAccessToken")
    Observable<BaseModel<TBAccessToken>> getTBAccessToken(@Body RequestBody data);

    @POST("/user/writeInvitationCode")
    Observable<BaseModel<String>> postInvitationCode(@Body RequestBody requestBody);

    @POST("/captain/encryptCaptainId")
    Observable<BaseModel<String>> encryptCaptainId(@Body RequestBody requestBody);

    @POST("/helper/forceUpdate")
    Observable<BaseModel<ForceUpdate>> forceUpdate(@Body RequestBody data);

    @POST("/helper/sendVerification")
    Observable<BaseModel<Message>> getMessageCode(@Body RequestBody data);

    @POST("/user/bindPhone")
    Observable<BaseModel<Phone>> bindPhone(@Body RequestBody data);

    @POST("/pay/getPayInfo")
    Observable<BaseModel<PayInfo>> getPayInfo(@Body RequestBody data);

    @POST("/shop/getInfoByUser")
    Observable<BaseModel<Shopkeeper>> getStoreInformation(@Body RequestBody data);

    @POST("/account/info")
    Observable<BaseModel<Account>> getAccountInfo(@Body RequestBody data);

    @POST("/account/applyWithdraws")
    Observable<BaseModel<Withdraw>> applyWithdraws(@Body RequestBody data);

    @POST("/account/withdrawsList")
    Observable<BaseModel<List<WithdrawRecord>>> getWithdrawsRecordList(@Body RequestBody data);

    /**
     * Save and update both return BaseModel<Object>, so callers learn only success or failure, not
     * a typed payload.
     */
    @POST("/userWithdraws/save")
    Observable<BaseModel<Object>> postSaveAccount(@Body RequestBody data);

    @POST("/userWithdraws/update")
    Observable<BaseModel<Object>> updateAccount(@Body RequestBody data);


    @POST("/userWithdraws/getDefault")
    Observable<BaseModel<AliAccount>> getDefaultWithdrawAccount(@Body RequestBody data);

    @POST("/order/create")
    Observable<BaseModel<String>> createOrder(@Body RequestBody data);

    /**
     * The only GET here; it takes no parameters or body and reads nothing but the wrapper.
     */
    @GET("alipay/callback")
    Observable<BaseModel<Object>> getAlipay();

    @POST("alipay/pay")
    Observable<BaseModel<Object>> postAlipayOrder(@Body RequestBody requestBody);

    @POST("/user/saveRegion")
    Observable<BaseModel<String>> postRegion(@Body RequestBody requestBody);

    @POST("/user/wxLogin")
    Observable<BaseModel<String>> wxLogin(@Body RequestBody requestBody);

    @POST("/user/qqLogin")
    Observable<BaseModel<String>> qqLogin(@Body RequestBody requestBody);
    /**
     * Takes no arguments, so Retrofit posts an empty body for this call.
     */
    @POST("/region/findAll")
    Observable<BaseModel<List<Location>>> getLocations();

    @POST("/user/getUser")
    Observable<BaseModel<User>> getUser(@Body RequestBody data);

}
