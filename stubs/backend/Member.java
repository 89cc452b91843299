// Part of the backend stand-in (the real backend cannot be had): one user of the stand-in, kept in memory.
package backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户。非 transient 字段按 com.qx.qx_android.http.bean.User 的 JSON 名称输出，transient 字段只留在服务端。
 */
class Member {
    String name;
    String roleName;
    String phone;
    String province;
    String city;
    String area;
    String avatarUrl;
    String invitation;
    String upInvitation;
    int roleId;
    boolean ifShop;

    transient long id;
    //账户余额、预估收益、已提现、提现中
    transient BigDecimal balance = BigDecimal.ZERO;
    transient BigDecimal estimateProfit = BigDecimal.ZERO;
    transient BigDecimal withdrawals = BigDecimal.ZERO;
    transient BigDecimal withdrawalsPresent = BigDecimal.ZERO;
    //支付宝提现账户，defaultAccount 为默认账户
    transient List<AlipayAccount> accounts = new ArrayList<>();
    transient AlipayAccount defaultAccount;
    //提现记录，最新的在前
    transient List<WithdrawEntry> withdraws = new ArrayList<>();
    //购物车数量
    transient int cartNum;
    //客服账号
    transient String serviceUserName;
    transient String servicePassword;
    transient String captainId;

    /**
     * 支付宝账户，字段名同 com.qx.qx_android.http.bean.AliAccount。
     */
    static class AlipayAccount {
        long id;
        String alipayUser;
        String alipayName;
        String idCard;
        String logo;
    }

    /**
     * 提现记录，字段名同 com.qx.qx_android.http.bean.WithdrawRecord。status：3 处理中，4 成功，6 失败。
     */
    static class WithdrawEntry {
        double money;
        double taxation;
        double actualMoney;
        String withdrawsUser;
        String applyTimeStr;
        String statusStr;
        String title;
        int status;
    }
}
