// The backend stand-in: the program's backend (com.qx.qx_android.http.NET, interface Api) cannot be had, so this
// small server answers, on 127.0.0.1, the endpoints of Api that the program calls, with in-memory data.
// Start it from a test or the start example, before the first NET.getApi():
//     BackendStandIn server = BackendStandIn.start();
//     System.setProperty("api.baseUrl", server.baseUrl());
//     ...
//     server.stop();
// Every answer is the envelope that gartatro.com.base.net.model.BaseModel reads: {"code": int, "msg": String, "data": ...}.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BackendStandIn {
    //返回码，同 Constants.BIND_PHONE 和 BaseObserver
    static final int SUCCESS = 10000;
    static final int UNBIND_PHONE = 10001; //未绑定手机
    static final int ARGUMENT_ERROR = 20001; //参数不能为空
    static final int UNLOGIN = 20002; //用户未登陆，BaseObserver 转为退出登录
    static final int TOKEN_INVALID = 20003; //token 无效，BaseObserver 转为退出登录
    static final int INVITATION_ERROR = 20004; //邀请码无效
    static final int BALANCE_ERROR = 20005; //余额不足
    static final int CODE_ERROR = 20006; //验证码错误
    static final int IS_BIND_ALREADY = 20007; //参数已经绑定过了
    static final int SYSTEM_ERROR = 99999; //系统错误

    //本服务自己的数据
    static final String HOUSE_INVITATION = "QX0000"; //平台邀请码，第一个用户可以填写
    static final int LATEST_VERSION_CODE = 1; //最新版本号，客户端版本低于它时 key 3 返回更新信息
    static final String LATEST_VERSION_NAME = "1.0";
    static final String WEB_HOST = "https://groupbuy.example"; //type 2 的网页地址，同 BaseNet.BASE_HOST
    static final String PARTNER_ID = "1900000109"; //微信支付商户号

    private final HttpServer server;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final String payKey = randomText(32); //支付签名密钥

    private long nextId = 1001;
    private final Map<String, Member> membersByLogin = new HashMap<>(); // "wx:code" / "qq:accessToken"
    private final Map<String, Member> membersByToken = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // phone -> 验证码
    private final Map<String, Member> orders = new HashMap<>(); // orderCode -> 下单用户

    /**
     * 统一返回格式，同 BaseModel。
     */
    static class Reply {
        int code;
        String msg;
        Object data;

        Reply(int code, String msg, Object data) {
            this.code = code;
            this.msg = msg;
            this.data = data;
        }
    }

    private interface Endpoint {
        Reply answer(JsonObject body);
    }

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        serve("/user/wxLogin", body -> login(body, "wx:", "code"));
        serve("/user/qqLogin", body -> login(body, "qq:", "accessToken"));
        serve("/user/getUser", this::getUser);
        serve("/helper/sendVerification", this::sendVerification);
        serve("/user/bindPhone", this::bindPhone);
        serve("/user/writeInvitationCode", this::writeInvitationCode);
        serve("/account/info", this::accountInfo);
        serve("/account/applyWithdraws", this::applyWithdraws);
        serve("/account/withdrawsList", this::withdrawsList);
        serve("/userWithdraws/save", this::saveAccount);
        serve("/userWithdraws/update", this::updateAccount);
        serve("/userWithdraws/getDefault", this::getDefaultAccount);
        serve("/model/getResource", this::getResource);
        serve("/helper/getWebHost", this::getWebHost);
        serve("/shoppingCart/validNum", this::validNum);
        serve("/CustomerController/customerLogin", this::customerLogin);
        serve("/guideTb/getCode", this::tbCode);
        serve("/captain/encryptCaptainId", this::encryptCaptainId);
        serve("/order/create", this::createOrder);
        serve("/pay/getPayInfo", this::getPayInfo);
    }

    /**
     * 在 127.0.0.1 的空闲端口启动。
     */
    public static BackendStandIn start() {
        try {
            BackendStandIn standIn = new BackendStandIn();
            standIn.server.start();
            return standIn;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * 给 Retrofit 用的地址，以 / 结尾。
     */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /**
     * 最近发给这个手机号的验证码（短信发不出去，测试从这里读），没有时为 null。
     */
    public synchronized String lastCode(String phone) {
        return codes.get(phone);
    }

    /**
     * 平台邀请码，没有上级时可以填写。
     */
    public String houseInvitationCode() {
        return HOUSE_INVITATION;
    }

    /**
     * 给 token 对应的用户记入一笔收益（返利来自拿不到的商城那边）。
     */
    public synchronized void addIncome(String token, double money) {
        Member member = membersByToken.get(token);
        member.balance = member.balance.add(BigDecimal.valueOf(money));
        member.estimateProfit = member.estimateProfit.add(BigDecimal.valueOf(money));
    }

    /**
     * 设置购物车数量（购物车在拿不到的网页那边）。
     */
    public synchronized void setCartNum(String token, int num) {
        membersByToken.get(token).cartNum = num;
    }

    private void serve(String path, Endpoint endpoint) {
        server.createContext(path, exchange -> {
            Reply reply;
            try {
                JsonObject body = readBody(exchange);
                synchronized (BackendStandIn.this) {
                    reply = endpoint.answer(body);
                }
            } catch (RuntimeException e) {
                reply = new Reply(SYSTEM_ERROR, "系统错误", null);
            }
            byte[] out = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
    }

    private JsonObject readBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        return gson.fromJson(text, JsonObject.class);
    }

    private static String str(JsonObject body, String name) {
        JsonElement element = body.get(name);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        String value = element.getAsString();
        return value.isEmpty() ? null : value;
    }

    private static int num(JsonObject body, String name, int defaultValue) {
        String value = str(body, name);
        try {
            return value == null ? defaultValue : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    private static Reply ok(Object data) {
        return new Reply(SUCCESS, "成功", data);
    }

    private static Reply fail(int code, String msg) {
        return new Reply(code, msg, null);
    }

    /**
     * 没有 token 时 20002，token 不认识时 20003，两者都让客户端退出登录。
     */
    private static Reply notLoggedIn(JsonObject body) {
        if (str(body, "token") == null) {
            return fail(UNLOGIN, "用户未登录");
        }
        return fail(TOKEN_INVALID, "登录已过期，请重新登录");
    }

    private Member member(JsonObject body) {
        String token = str(body, "token");
        return token == null ? null : membersByToken.get(token);
    }

    private String randomText(int length) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private Member newMember() {
        Member member = new Member();
        member.id = nextId++;
        member.name = "用户" + member.id;
        member.roleId = 5;
        member.roleName = "会员";
        member.avatarUrl = "";
        String invitation;
        do {
            invitation = randomText(6);
        } while (findByInvitation(invitation) != null || HOUSE_INVITATION.equals(invitation));
        member.invitation = invitation;
        return member;
    }

    private Member findByInvitation(String invitation) {
        for (Member member : membersByLogin.values()) {
            if (invitation.equals(member.invitation)) {
                return member;
            }
        }
        return null;
    }

    private Member findByPhone(String phone) {
        for (Member member : membersByLogin.values()) {
            if (phone.equals(member.phone)) {
                return member;
            }
        }
        return null;
    }

    /**
     * token 为 "用户id_随机串"，LoginDataManager.getUserId 取下划线前的部分。
     */
    private String issueToken(Member member) {
        String token = member.id + "_" + randomText(24);
        membersByToken.put(token, member);
        return token;
    }

    /**
     * 验证码对上这个手机号才绑定，用过即失效。
     */
    private Reply takePhone(Member member, String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) {
            return fail(CODE_ERROR, "验证码错误");
        }
        Member owner = findByPhone(phone);
        if ((owner != null && owner != member) || (member.phone != null && !member.phone.equals(phone))) {
            return fail(IS_BIND_ALREADY, "该手机号已绑定");
        }
        codes.remove(phone);
        member.phone = phone;
        return null;
    }

    //微信 code / QQ accessToken 换 token；新用户在这里创建。带 phone 和 checkCode 时（绑定手机页），
    //code / accessToken 也可以是先前给出的 token，验证码对上后绑定手机。
    private Reply login(JsonObject body, String kind, String keyName) {
        String key = str(body, keyName);
        if (key == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        Member member = membersByToken.get(key);
        if (member == null) {
            member = membersByLogin.get(kind + key);
        }
        if (member == null) {
            member = newMember();
            membersByLogin.put(kind + key, member);
        }
        String phone = str(body, "phone");
        if (phone != null) {
            Reply error = takePhone(member, phone, str(body, "checkCode"));
            if (error != null) {
                return error;
            }
        }
        String token = issueToken(member);
        if (member.phone == null) {
            return new Reply(UNBIND_PHONE, "未绑定手机", token);
        }
        return ok(token);
    }

    //用户信息；未绑定手机时返回 10001，仍带用户
    private Reply getUser(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        if (member.phone == null) {
            return new Reply(UNBIND_PHONE, "未绑定手机", member);
        }
        return ok(member);
    }

    //发送验证码：type 1 绑定手机，3 提现
    private Reply sendVerification(JsonObject body) {
        String phone = str(body, "phone");
        if (phone == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        codes.put(phone, String.format("%06d", random.nextInt(1000000)));
        return new Reply(SUCCESS, "验证码已发送", new JsonObject());
    }

    //绑定手机，验证码字段为 code
    private Reply bindPhone(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        String phone = str(body, "phone");
        if (phone == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        Reply error = takePhone(member, phone, str(body, "code"));
        if (error != null) {
            return error;
        }
        return ok(new JsonObject());
    }

    //填写上级邀请码，只能填一次
    private Reply writeInvitationCode(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        if (member.phone == null) {
            return fail(UNBIND_PHONE, "未绑定手机");
        }
        String code = str(body, "invitationCode");
        if (code == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        if (member.upInvitation != null) {
            return fail(IS_BIND_ALREADY, "已填写过邀请码");
        }
        if (code.equals(member.invitation) || (!HOUSE_INVITATION.equals(code) && findByInvitation(code) == null)) {
            return fail(INVITATION_ERROR, "邀请码无效");
        }
        member.upInvitation = code;
        return ok(code);
    }

    //账户金额，字段名同 http.bean.Account
    private Reply accountInfo(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        if (member.phone == null) {
            return fail(UNBIND_PHONE, "未绑定手机");
        }
        JsonObject account = new JsonObject();
        account.addProperty("account", member.balance.doubleValue());
        account.addProperty("estimateProfit", member.estimateProfit.doubleValue());
        account.addProperty("withdrawals", member.withdrawals.doubleValue());
        account.addProperty("withdrawalsPresent", member.withdrawalsPresent.doubleValue());
        return ok(account);
    }

    //申请提现：验证码（type 3，发到用户手机）、金额不超过余额、提现账户是自己的
    private Reply applyWithdraws(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        if (member.phone == null) {
            return fail(UNBIND_PHONE, "未绑定手机");
        }
        String code = str(body, "code");
        if (code == null || !code.equals(codes.get(member.phone))) {
            return fail(CODE_ERROR, "验证码错误");
        }
        Member.AlipayAccount target = null;
        for (Member.AlipayAccount account : member.accounts) {
            if (account.id == num(body, "userWithdrawsId", -1)) {
                target = account;
            }
        }
        if (target == null) {
            return fail(ARGUMENT_ERROR, "请选择提现账户");
        }
        BigDecimal money;
        try {
            money = new BigDecimal(str(body, "money"));
        } catch (RuntimeException e) {
            return fail(ARGUMENT_ERROR, "请输入提现金额");
        }
        if (money.signum() <= 0) {
            return fail(ARGUMENT_ERROR, "请输入提现金额");
        }
        if (money.compareTo(member.balance) > 0) {
            return fail(BALANCE_ERROR, "可提现余额不足");
        }
        codes.remove(member.phone);
        member.balance = member.balance.subtract(money);
        member.withdrawalsPresent = member.withdrawalsPresent.add(money);

        //本服务不扣税
        Member.WithdrawEntry entry = new Member.WithdrawEntry();
        entry.money = money.doubleValue();
        entry.taxation = 0;
        entry.actualMoney = entry.money - entry.taxation;
        entry.withdrawsUser = target.alipayUser;
        entry.applyTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        entry.status = 3;
        entry.statusStr = "处理中";
        entry.title = "提现到支付宝";
        member.withdraws.add(0, entry);

        JsonObject withdraw = new JsonObject();
        withdraw.addProperty("money", entry.money);
        withdraw.addProperty("taxation", entry.taxation);
        withdraw.addProperty("userWithdrawsInfo", target.alipayName + "(" + target.alipayUser + ")");
        return ok(withdraw);
    }

    //提现记录，page 从 1 开始
    private Reply withdrawsList(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        int page = Math.max(num(body, "page", 1), 1);
        int pageSize = Math.max(num(body, "pageSize", 10), 1);
        int from = Math.min((page - 1) * pageSize, member.withdraws.size());
        int to = Math.min(from + pageSize, member.withdraws.size());
        return ok(new ArrayList<>(member.withdraws.subList(from, to)));
    }

    private Reply checkAccountFields(JsonObject body) {
        if (str(body, "alipayUser") == null || str(body, "alipayName") == null || str(body, "idCard") == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        return null;
    }

    //新增支付宝账户，成为默认账户
    private Reply saveAccount(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        Reply error = checkAccountFields(body);
        if (error != null) {
            return error;
        }
        Member.AlipayAccount account = new Member.AlipayAccount();
        account.id = nextId++;
        account.alipayUser = str(body, "alipayUser");
        account.alipayName = str(body, "alipayName");
        account.idCard = str(body, "idCard");
        member.accounts.add(account);
        member.defaultAccount = account;
        return new Reply(SUCCESS, "保存成功", null);
    }

    //修改自己的支付宝账户
    private Reply updateAccount(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        Reply error = checkAccountFields(body);
        if (error != null) {
            return error;
        }
        for (Member.AlipayAccount account : member.accounts) {
            if (account.id == num(body, "id", -1)) {
                account.alipayUser = str(body, "alipayUser");
                account.alipayName = str(body, "alipayName");
                account.idCard = str(body, "idCard");
                return new Reply(SUCCESS, "修改成功", null);
            }
        }
        return fail(ARGUMENT_ERROR, "账户不存在");
    }

    //默认提现账户，没有时 data 为空
    private Reply getDefaultAccount(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        return ok(member.defaultAccount);
    }

    private Map<String, Object> resource(String id, String title, String url, String imageUrl, int isForceClose) {
        Map<String, Object> item = new HashMap<>();
        item.put("id", id);
        item.put("title", title);
        item.put("url", url);
        item.put("imageUrl", imageUrl);
        item.put("isForceClose", isForceClose);
        return item;
    }

    //资源：key 3 版本更新，key 11 消息弹窗，key 19 新人弹窗；字段名同 http.bean.ResourceBean
    private Reply getResource(JsonObject body) {
        int key = num(body, "key", 0);
        List<Map<String, Object>> list = new ArrayList<>();
        if (key == 3) {
            if (num(body, "version", 0) < LATEST_VERSION_CODE) {
                Map<String, Object> update = resource("3001", "发现新版本", baseUrl() + "download/app.apk", "", 1);
                update.put("content", "修复已知问题");
                update.put("newVersion", LATEST_VERSION_NAME);
                list.add(update);
            }
        } else if (key == 11) {
            Map<String, Object> notice = resource("1101", "活动通知", WEB_HOST + "/v1/index.html", baseUrl() + "static/notice.png", 0);
            notice.put("content", "本周活动已开始"); //消息弹窗显示 content
            list.add(notice);
        } else if (key == 19) {
            list.add(resource("1901", "新人专享", WEB_HOST + "/v1/index.html", baseUrl() + "static/new_user.png", 0));
        }
        Map<String, Object> data = new HashMap<>();
        data.put("keyType", key);
        data.put("resourceResVos", list);
        return ok(data);
    }

    //网页地址：type 2
    private Reply getWebHost(JsonObject body) {
        if (num(body, "type", 0) != 2) {
            return fail(ARGUMENT_ERROR, "参数错误");
        }
        return ok(WEB_HOST);
    }

    //购物车数量，以字符串返回
    private Reply validNum(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        return ok(String.valueOf(member.cartNum));
    }

    //客服账号，每个用户一个，第一次请求时开通
    private Reply customerLogin(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        if (member.serviceUserName == null) {
            member.serviceUserName = "kf" + member.id;
            member.servicePassword = randomText(12);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("userName", member.serviceUserName);
        data.put("password", member.servicePassword);
        return ok(data);
    }

    private String captainId(Member member) {
        if (member.captainId == null) {
            member.captainId = randomText(16);
        }
        return member.captainId;
    }

    //淘宝授权页地址，state 为用户的加密 id
    private Reply tbCode(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("url", baseUrl() + "guideTb/authorize?state=" + captainId(member));
        return ok(data);
    }

    //分享用的加密用户 id
    private Reply encryptCaptainId(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        return ok(captainId(member));
    }

    //下单，返回订单号
    private Reply createOrder(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        String productId = str(body, "productId");
        if (productId == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        String orderCode = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + member.id + (nextId++);
        orders.put(orderCode, member);
        return ok(orderCode);
    }

    private String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    //支付信息：orderCode / orderCode2（订单号）或 tradeCode；payType 2、7 微信，1 支付宝（sign 为订单串）
    private Reply getPayInfo(JsonObject body) {
        Member member = member(body);
        if (member == null) {
            return notLoggedIn(body);
        }
        String orderCode = str(body, "orderCode");
        if (orderCode == null) {
            orderCode = str(body, "orderCode2");
        }
        if (orderCode == null) {
            orderCode = str(body, "tradeCode");
        }
        if (orderCode == null) {
            return fail(ARGUMENT_ERROR, "参数不能为空");
        }
        //商城订单在网页那边下单，这里只拒绝别人的订单
        if (orders.containsKey(orderCode) && orders.get(orderCode) != member) {
            return fail(ARGUMENT_ERROR, "订单不存在");
        }
        Map<String, Object> data = new HashMap<>();
        if (num(body, "payType", 0) == 1) {
            // Alipay app-pay order strings are signed with RSA or RSA2. This one holds only
            // out_trade_no, subject and timestamp, with an MD5 over the text plus payKey, so the
            // Alipay SDK cannot accept it.
            String orderInfo = "out_trade_no=" + orderCode + "&subject=" + orderCode + "&timestamp=" + System.currentTimeMillis() / 1000;
            data.put("sign", orderInfo + "&sign=" + md5(orderInfo + payKey));
            return ok(data);
        }
        // WeChat Pay issues prepay ids and checks signatures against the merchant's key. Here the
        // prepay id is random, the partner id is fixed, and the MD5 signature uses a payKey made
        // fresh for each server instance, so nothing outside this server can verify this pay info.
        String prepayId = "wx" + randomText(28);
        String nonceStr = randomText(32);
        String timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signText = "noncestr=" + nonceStr + "&package=Sign=WXPay&partnerid=" + PARTNER_ID
                + "&prepayid=" + prepayId + "&timestamp=" + timeStamp + "&key=" + payKey;
        data.put("partnerId", PARTNER_ID);
        data.put("prepayId", prepayId);
        data.put("nonceStr", nonceStr);
        data.put("timeStamp", timeStamp);
        data.put("sign", md5(signText));
        return ok(data);
    }
}
