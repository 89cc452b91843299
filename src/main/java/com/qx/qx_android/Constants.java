/*
 * Holds request codes, app ids, web page URLs and menu data for the app's screens. Page URLs are
 * strings fixed at class initialisation from the BaseNet hosts plus a hash route. Several groups
 * of parallel arrays hold labels, drawables and links, and getFuns and getSettings zip them by
 * index into fresh SettingAdapter.Setting lists. The other helpers return a fresh list on each
 * call.
 */
package com.qx.qx_android;

import com.qx.qx_android.ui.adapter.SettingAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants {
    public static final int Wechat = 1;
    public static final int QQ = 2;
    public static final int REQUEST_SCAN_CODE = 100;
    public static final int REQUEST_READ_CONTRACT = 101;
    public static final String CLIENT_ID = "YOUR_CLIENT_ID";

    public static final String QQ_APPID = "YOUR_QQ_APPID";

    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";
    public static final String WEIXIN_XIAOCHENGXU_ID = "YOUR_MINI_PROGRAM_ID";

    //web端正式地址
    private static final String H5_PRODUCT_SERVER = "https://h5.example/v1/index.html";
    //web端测试地址
    private static final String H5_TEST_SERVER="https://h5-test.example/";

    /**
     * Read only while the class initialises the page constants below; assigning it afterwards
     * would not change them.
     */
    private static String serverUrl = BaseNet.SERVERURL;
    public static final String INVITATION_CODE_PAGE = serverUrl + "#/register";
    public static final String EXTENTION_PLACE_PAGE = serverUrl + "#/register";
    public static final String CONTACT_SERVICE_PAGE = serverUrl + "#/contact";
    public static final String MY_TEAMS_PAGE = serverUrl + "#/membership/myFamily";
    //邀请加盟
    public static final String INVITATION_STORE_PAGE = serverUrl + "#/membership/registerShopForm";
    //收货地址
    public static final String SHIPPING_ADDRESS = BaseNet.BASEURL_SHIPPING+"#/pages/addressManagement/AddressManagement";
    public static final String MEMBER_PAGE = serverUrl + "#/membership/membershipHome";
    //提升会员
    public static final String MEMBER_UP_LEVEL = serverUrl + "#/membership/growthIntroduction";
    public static final String MINE_PROFIT_PAGE = serverUrl + "#/profit/myProfit";
    public static final String TAKE_NEW_PAGE = serverUrl + "#/activityList";
    //关于我们
    public static final String ABOUT_PAGE = BaseNet.CAMPUS_V1_WEB_DOMAIN + "#/about";
    //用户协议
    public static final String USER_AGREEMENT_PAGE = BaseNet.CAMPUS_V1_WEB_DOMAIN + "#/userAgreement";
    public static final String ALIPAY_TUTORIAL = serverUrl + "#/tutorialForAlipay";
    //    会员权益
    public static final String MEMBER_BENEFITS = serverUrl + "#/membership/memberBenefits";
    public static final String MINE_INVITATION = serverUrl+"#/myInviteCode";

    //素材商城
    public static final String MATERIEL_STORE =  serverUrl+"#/market/marketHome";

    //花粉客
    public static final String HOT_SALE = BaseNet.BASEURL_BAOKUAN + File.separator + "shopping/index.html#/pages/community/list";
    //购物车
    public static final String SHOP_CART = BaseNet.BASEURL_GOUWUCHE + File.separator + "shopping2/index.html#/pages/cartHome/CartHome";

    //添加拼团详情
    public static final String  Group_BUYING_DETAIL=BaseNet.BASEURL_SHIPPING + "#/pages/routeCenter/RouteCenter?aim=groupBuyingDetail&groupId=";

    /**
     * Returns a new list of five Banner items, all showing the same drawable.
     */
    public static List<Banner> getBanners() {
        List<Constants.Banner> items = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            items.add(new Banner());
        }
        return items;
    }

    /**
     * Returns five copies of the same tip text in a new list.
     */
    public static List<String> getTips() {
        List<String> tips = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            tips.add("拉新");
        }
        return tips;
    }

    /**
     * Parallel to FUNS_IMGS and FUNS_URLS by index; getFuns loops over FUNS.length, so the other
     * two arrays must be at least this long or indexing throws.
     */
    public static final String[] FUNS = {
            "养生",
            "资讯",
            "趣味",
            "小说"};
    /**
     * Paired by index with HOME_GRIDS_IMGS; both hold four entries.
     */
    public static final String[] HOME_GRIDS_TEXT={"快递","天气","咨询","日历"};

    public static final int[] HOME_GRIDS_IMGS =  {
            R.drawable.ic_express,
            R.drawable.ic_weather,
            R.drawable.ic_infomation,
            R.drawable.ic_calender};

    public static final String[] FUNS_URLS = {
            "https://m.cpinfo.com.cn/",
            "https://sina.cn/",
            "http://m.budejie.com/video/",
            "https://m.qidian.com/"};

    /**
     * Paired by index with MINE_SETTINGS_IMAGES; both hold six entries, and getSettings relies on
     * that order.
     */
    public static final String[] MINE_SETTINGS = {

            "邀请小店", "我的家族", "邀请会员", "素材中心","客服", "设置"
    };
    public static final int[] MINE_SETTINGS_IMAGES = {
            R.drawable.ic_invitation_store,
            R.drawable.ic_team,
            R.drawable.ic_edit_code,
            R.drawable.ic_materiel_store,
            R.drawable.ic_service,
            R.drawable.ic_setting};

    public static final int[] FUNS_IMGS = {
            R.drawable.ic_news,
            R.drawable.ic_news,
            R.drawable.ic_lol,
            R.drawable.ic_book};

    /**
     * Private; callers get its entries only through getAboutList.
     */
    private final static String[] ABOUTS = {"检查更新", "给我评分", "平台服务说明", "客户电话 020-00000000"};

    public static List<String> getAboutList() {

        List<String> items = new ArrayList<String>();
        // Copied into an ArrayList because Arrays.asList gives a fixed-size view backed by the
        // array, so callers can change the returned list without touching ABOUTS.
        items.addAll(Arrays.asList(ABOUTS));
        return items;
    }

    /**
     * Entry i takes its label, icon and link from index i of FUNS, FUNS_IMGS and FUNS_URLS.
     */
    public static List<SettingAdapter.Setting> getFuns() {
        List<SettingAdapter.Setting> items = new ArrayList<>();
        for (int i = 0; i < FUNS.length; i++) {
            SettingAdapter.Setting item = new SettingAdapter.Setting();
            item.des = FUNS[i];
            item.img = FUNS_IMGS[i];
            item.url = FUNS_URLS[i];
            items.add(item);
        }
        return items;
    }

    /**
     * Only des and img are set here, so url stays at its default in each Setting.
     */
    public static List<SettingAdapter.Setting> getSettings() {
        List<SettingAdapter.Setting> items = new ArrayList<>();
        for (int i = 0; i < MINE_SETTINGS.length; i++) {
            SettingAdapter.Setting item = new SettingAdapter.Setting();
            item.des = MINE_SETTINGS[i];
            item.img = MINE_SETTINGS_IMAGES[i];
            items.add(item);
        }
        return items;
    }

    public static class Banner {
        /**
         * Holds a drawable resource id, not a web address.
         */
        public int url;

        public Banner() {
            this.url = R.drawable.game;
        }
    }

    /**
     * Numeric result codes for phone binding, each described by its own comment; the fields are
     * public and not final.
     */
    public static class BIND_PHONE {
        public static int SUCCESS = 10000; //绑定成功
        public static int UNBIND_PHONE = 10001; //未绑定手机
        public static int FAIL = 20000;//系统繁忙，获取失败
        public static int ARGUMENT_ERROR = 20001; //参数不能为空
        public static int UNLOGIN = 20002; //用户未登陆
        public static int SYSTEM_ERROR = 99999; //系统错误
        public static int CODE_ERROR = 20006; //验证码错误
        public static int IS_BIND_ALREADY  = 20007; //参数已经绑定过了
    }
}
