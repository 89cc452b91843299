/*
 * Web host and page addresses built from BASE_HOST.
 */
package com.qx.qx_android;

public class BaseNet {

    /**
     * Not final, but the constants below read it only when the class is initialised, so a later
     * assignment does not change them.
     */
    public static String BASE_HOST = "https://groupbuy.example";

        /**
         * A separate host that is not derived from BASE_HOST.
         */
        public static final String BASE_URL = "https://api.example/";


    //消费者会员码
    public static final String SERVERURL = BaseNet.BASE_HOST + "/v1/index.html";

    //品牌魔力鼠标
    public static final String BRAND_SERVER_URL = BaseNet.BASE_HOST + "/shopping2/index.html";
    //花粉客
    public static final String BASEURL_BAOKUAN = BaseNet.BASE_HOST;

    //购物车（淘鲜达）
    public static final String BASEURL_GOUWUCHE = BaseNet.BASE_HOST;

    //收货地址
    public static final String BASEURL_SHIPPING = BaseNet.BASE_HOST + "/shopping2/index.html";

    //Campus v1 Web 服务前缀

    public static final String CAMPUS_V1_WEB_DOMAIN = BaseNet.BASE_HOST + "/v1/index.html";

}
