/*
 * Static data for the app's screens: parallel arrays of labels, drawable ids and URLs, plus
 * builder methods that zip entries at the same index into fresh SettingAdapter.Setting lists. Each
 * builder returns a new list on every call, so a caller can change its copy without touching the
 * arrays. Page addresses are built once, at class load, from the base address in serverUrl. Nested
 * classes hold banner items and the result codes of bindPhone.
 */
package com.evtedor.campus;

import com.evtedor.campus.ui.adapter.SettingAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Constants {
    /**
     * Index i here matches index i in NORMAL_BOTTOM_ICONS and SELECTED_BOTTOM_ICONS, so all three
     * arrays must keep the same order and length.
     */
    public static final String[] BOTTOM_TITLES = {"首页", "会员", "活动列表", "我的"};
    public static final int[] NORMAL_BOTTOM_ICONS = {R.drawable.ic_home, R.drawable.ic_vip,
            R.drawable.ic_new, R.drawable.ic_mine};
    public static final int[] SELECTED_BOTTOM_ICONS = {R.drawable.ic_home, R.drawable.ic_vip,
            R.drawable.ic_new, R.drawable.ic_mine};
    /**
     * FUNS, FUNS_IMGS and FUNS_URLS are read by the same index in getFuns, so entry 2 pairs the
     * third label with the third icon and URL.
     */
    public static final String[] FUNS = {"养生", "资讯", "趣味", "小说"};
    public static final String[] HOME_GRIDS_TEXT = {"快递", "天气", "咨询", "日历"};
    public static final int[] HOME_GRIDS_IMGS = {R.drawable.ic_express, R.drawable.ic_weather,
            R.drawable.ic_infomation, R.drawable.ic_calender};
    public static final String[] FUNS_URLS = {"https://m.cpinfo.com.cn/", "https://sina.cn/",
            "http://m.budejie.com/video/", "https://m.qidian.com/"};
    public static final String[] MINE_SETTINGS = {"邀请同学", "客服", "设置"};

    public static final int[] MINE_SETTINGS_IMAGES = {R.drawable.ic_edit_code,
        R.drawable.ic_service,R.drawable.ic_setting};
    public static final int[] FUNS_IMGS = {R.drawable.ic_news, R.drawable.ic_news,
            R.drawable.ic_lol, R.drawable.ic_book};
    private static final String[] ABOUTS = {"检查更新", "给我评分", "平台服务说明", "客户电话 000-00000000"};
    public static final String WECHAT_APPID = "YOUR_WECHAT_APPID";

    public static final List<SettingAdapter.Setting> getHomeGrids() {
        List<SettingAdapter.Setting> data = new ArrayList<>();
        // The loop is bounded by the image array but also reads HOME_GRIDS_TEXT[i]; if the text
        // array were shorter, this would throw ArrayIndexOutOfBoundsException.
        for(int i = 0; i < HOME_GRIDS_IMGS.length ; i++) {
            SettingAdapter.Setting setting = new SettingAdapter.Setting();
            setting.img = HOME_GRIDS_IMGS[i];
            setting.des = HOME_GRIDS_TEXT[i];
            data.add(setting);
        }
        return data;
    }


    public static class Banner {
        /**
         * Despite its name, this field holds a drawable resource id, not an address, and every
         * Banner starts with the same one.
         */
        public int url = R.drawable.game;
    }

    /**
     * Always returns five Banner objects, each showing the same drawable.
     */
    public static List<Banner> getBanners() {
        List<Banner> banners = new ArrayList<>();
        for(int i = 0 ; i < 5 ; i ++) {
            banners.add(new Banner());
        }
        return banners;
    }

    public static List<String> getAboutList() {
        List<String> data = new ArrayList<>();
        // Copies ABOUTS into a growable ArrayList, because the list from Arrays.asList has a fixed
        // size and is backed by the private array.
        data.addAll(Arrays.asList(ABOUTS));
        return data;
    }


    /**
     * Builds one Setting per FUNS entry with label, icon and URL filled in; FUNS_IMGS and
     * FUNS_URLS must each be at least as long as FUNS.
     */
    public static List<SettingAdapter.Setting> getFuns() {
        List<SettingAdapter.Setting> data = new ArrayList<>();
        for(int i = 0; i < FUNS.length ; i++) {
            SettingAdapter.Setting setting = new SettingAdapter.Setting();
            setting.des = FUNS[i];
            setting.img = FUNS_IMGS[i];
            setting.url = FUNS_URLS[i];
            data.add(setting);
        }
        return data;
    }

    /**
     * Like getFuns but sets no url, so these Setting objects keep whatever default url the Setting
     * class gives them.
     */
    public static List<SettingAdapter.Setting> getSettings() {
        List<SettingAdapter.Setting> data = new ArrayList<>();
        for(int i = 0; i < MINE_SETTINGS.length ; i++) {
            SettingAdapter.Setting setting = new SettingAdapter.Setting();
            setting.des = MINE_SETTINGS[i];
            setting.img = MINE_SETTINGS_IMAGES[i];
            data.add(setting);
        }
        return data;
    }

    /**
     * Always returns five copies of the same tip string.
     */
    public static List<String> getTips() {
        List<String> data = new ArrayList<>();
        for(int i= 0; i < 5 ;i++) {
            data.add("拉新");
        }
        return data;
    }

    /**
     * Static fields are initialised in source order, so this value is already set when the page
     * constants below concatenate it; those constants are computed once, and a later change to
     * serverUrl would not reach them.
     */
    private static String serverUrl = "https://campus.example/v1/index.html";
    //H5线上地址
    private static final String H5_PRODUCT_SERVER = "https://campus.example/v1/index.html";
    //H5测试地址
    private static final String H5_TEST_SERVER = "https://campustest.example/v1/index.html";
    //H5预发布地址
    private static final String H5_PRE_RELEASE_SERVER = "https://campus.example/pre-release/index.html";
    /**
     * Each page is the base address plus a hash-fragment route, so every page loads the same HTML
     * entry point and the fragment picks the screen.
     */
    public static final String INVITATION_CODE_PAGE = serverUrl + "#/register";
    public static final String EXTENTION_PLACE_PAGE = serverUrl + "#/register";//微店扩点
    public static final String CONTACT_SERVICE_PAGE = serverUrl + "#/contact";//联系客服
    public static final String MY_TEAMS_PAGE = serverUrl + "#/membership/myFamily";//我的团队
    public static final String INVITATION_STORE_PAGE = serverUrl + "#/membership/registerShopForm";//注册微店
    public static final String MEMBER_PAGE = serverUrl + "#/membership/membershipHome";//会员等级
    public static final String MINE_PROFIT_PAGE = serverUrl + "#/profit/profitHome";//我的收益
    public static final String TAKE_NEW_PAGE = serverUrl + "#/activityList";//抢新中心
    public static final String ABOUT_PAGE = serverUrl + "#/about"; //关于我们
    public static final String USER_AGREEMENT_PAGE = serverUrl + "#/userAgreement";// 用户服务协议
    public static final String ALIPAY_TUTORIAL = serverUrl + "#/tutorialForAlipay";// 支付宝教程
    public static final String MEMBER_BENEFITS = serverUrl + "#/membership/memberBenefits";// 会员权益
    public static final String MINE_INVITATION = serverUrl + "#/myInviteCode";// 我的邀请码


    public static final String CHECK_X5_CORE = "http://soft.imtt.qq.com/browser/tes/feedback.html";//检查x5内核更新
    //bindPhone 返回 码
    public static class BIND_PHONE {
        /**
         * Codes in the 10000 range cover success and an unbound phone; the 20000 range holds
         * failures, and 99999 marks a system error.
         */
        public static int SUCCESS = 10000;
        public static int UNBIND_PHONE = 10001; //未绑定手机
        public static int FAIL = 20000;
        public static int ARGUMENT_ERROR = 20001;
        public static int UNLOGIN = 20002; //未登录
        public static int CODE_ERROR = 20006; //验证码错误
        public static int IS_BIND_ALREADY = 20007;
        public static int SYSTEM_ERROR = 99999;
    }

    public static final int REQUEST_SCAN_CODE = 100;
}
