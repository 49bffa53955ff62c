package standin;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

/**
 * Stand-in endpoints: Account and money. Setting-remind status, real name, avatar, bank
 * cards and branch data, pay password, recharge per channel (a plain pay page that calls the app's
 * JS bridge; no payment service is rebuilt), alipay transfer, withdrawal, capital account and flows,
 * notices and messages with read state, promotion. Balances live on CoreApi.User; everything else
 * is kept here per user id, in memory.
 */
public final class AccountApi {
    /** One line of the capital flow; also what the records pages list. */
    public static final class Flow {
        final int id = IDS.incrementAndGet();
        public final String type;
        public final BigDecimal amount;
        final String text;
        final long time = System.currentTimeMillis();
        final BigDecimal balanceAfter;
        String state = "Success";

        Flow(String type, BigDecimal amount, String text, BigDecimal balanceAfter) {
            this.type = type;
            this.amount = amount;
            this.text = text;
            this.balanceAfter = balanceAfter;
        }
    }

    public static final class Card {
        public final String id = String.valueOf(IDS.incrementAndGet());
        public String name, idCard, phone, bankCard, bankName, branchName, branchCode;
    }

    static final class Order {
        final String no = "R" + System.currentTimeMillis() + IDS.incrementAndGet();
        final CoreApi.User user;
        final int channel;
        BigDecimal amount;
        boolean paid;

        Order(CoreApi.User user, int channel, BigDecimal amount) {
            this.user = user;
            this.channel = channel;
            this.amount = amount;
        }
    }

    static final class Notice {
        final String id = String.valueOf(IDS.incrementAndGet());
        final String title, content, outsideMsgType;
        final long time = System.currentTimeMillis();
        boolean read;

        Notice(String title, String content, String outsideMsgType) {
            this.title = title;
            this.content = content;
            this.outsideMsgType = outsideMsgType;
        }
    }

    private static final AtomicInteger IDS = new AtomicInteger(1000);
    static final Map<String, List<Card>> CARDS = new ConcurrentHashMap<>();
    static final Map<String, List<Flow>> FLOWS = new ConcurrentHashMap<>();
    static final Map<String, List<Notice>> NOTICES = new ConcurrentHashMap<>();
    static final Map<String, Order> ORDERS = new ConcurrentHashMap<>();
    /** Platform messages (the admin list), shared by all users; read state per user. */
    static final List<Notice> MESSAGES = new CopyOnWriteArrayList<>();
    static final Map<String, java.util.Set<String>> MESSAGES_READ = new ConcurrentHashMap<>();
    /** Users brought in by each promoter (user id -> users), with the commission per recharge. */
    static final Map<String, List<CoreApi.User>> PROMOTED = new ConcurrentHashMap<>();
    static final Map<String, BigDecimal> COMMISSION = new ConcurrentHashMap<>();
    static final Map<String, String> PROMOTER = new ConcurrentHashMap<>();
    static final Map<String, Long> PROMOTED_AT = new ConcurrentHashMap<>();
    static final BigDecimal COMMISSION_RATE = new BigDecimal("0.01");
    /** Checks an SMS code that LoginApi's sendSms sent (bind card: type 3, pay password: type 5). */
    static boolean smsOk(String phone, String type, String code) {
        String sent = LoginApi.smsCode(phone, type);
        return sent != null && sent.equals(code);
    }

    /** Per channel (RechargeActivity's 1-7; 0 the enterprise alipay page), the amount limits. */
    static final int[][] LIMITS = {{0, 0}, {10, 30000}, {5, 2000}, {5, 4500}, {20, 5000}, {20, 5000}, {20, 20000}, {10, 50000}};
    static final BigDecimal WITHDRAW_MAX = new BigDecimal(10000);

    /** Provinces, their cities (code, name) and the banks known by card number prefix. */
    static final String[][] PROVINCES = {{"110000", "北京市"}, {"310000", "上海市"}, {"440000", "广东省"}};
    static final String[][] CITIES = {{"110100", "北京市", "110000"}, {"310100", "上海市", "310000"},
            {"440100", "广州市", "440000"}, {"440300", "深圳市", "440000"}};
    static final String[][] BANKS = {{"622202", "中国工商银行", "102"}, {"622848", "中国农业银行", "103"},
            {"621700", "中国建设银行", "105"}, {"621661", "中国银行", "104"}, {"622588", "招商银行", "308"}};
    static final String[] DISTRICTS = {"中心", "东城", "西城", "开发区"};

    private AccountApi() {
    }

    static {
        MESSAGES.add(new Notice("平台公告", "交易资金由第三方存管，出入金均需本人实名银行卡完成。", null));
        MESSAGES.add(new Notice("节假日安排", "节假日期间休市，休市期间不能交易，可以充值和提现。", null));
    }

    static void register(StandIn s) {
        s.api(null, "/publisher/getSettingRemind", r -> {
            CoreApi.User u = CoreApi.user(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("settingRealName", u.realName != null);
            m.put("settingPaymentPassword", u.paymentPassword != null);
            m.put("bindCardCount", cards(u).size());
            m.put("phone", u.phone);
            return StandIn.ok("result", m);
        });
        s.api("POST", "/realname/", r -> {
            CoreApi.User u = CoreApi.user(r);
            String name = r.param("name", "");
            String idCard = r.param("idCard", "").toUpperCase();
            if (u.realName != null) {
                return StandIn.fail("已完成实名认证");
            }
            if (name.isEmpty() || !validIdCard(idCard)) {
                return StandIn.fail("姓名或身份证号不正确");
            }
            u.realName = name;
            u.idCard = idCard;
            return StandIn.ok("result", true);
        });
        s.api("POST", "/publisher/headPortrait", r -> {
            CoreApi.User u = CoreApi.user(r);
            if (r.body.length == 0) {
                return StandIn.fail("没有图片");
            }
            u.headPortrait = "http://trading-platform.example/tactics/standin/head/" + u.id + "?" + r.body.length;
            return StandIn.ok("result", u.headPortrait);
        });
        // Bank cards
        s.api("GET", "/bindCard/myBankCardList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Card c : cards(CoreApi.user(r))) {
                list.add(card(c));
            }
            return StandIn.ok("result", list);
        });
        s.api("POST", "/bindCard/bindBankCard", r -> {
            CoreApi.User u = CoreApi.user(r);
            String bankCard = r.param("bankCard", "");
            String idCard = r.param("idCard", "").toUpperCase();
            String name = r.param("name", "");
            if (!luhn(bankCard)) {
                return StandIn.fail("银行卡号不正确");
            }
            if (!validIdCard(idCard) || name.isEmpty()) {
                return StandIn.fail("姓名或身份证号不正确");
            }
            if (u.realName != null && (!u.realName.equals(name) || !idCard.equals(u.idCard))) {
                return StandIn.fail("持卡人须与实名认证信息一致");
            }
            if (!smsOk(r.param("phone"), "3", r.param("verificationCode"))) {
                return StandIn.fail("验证码错误");
            }
            for (Card c : cards(u)) {
                if (c.bankCard.equals(bankCard)) {
                    return StandIn.fail("该银行卡已绑定");
                }
            }
            return StandIn.ok("result", card(bindCard(u, name, idCard, r.param("phone"), bankCard)));
        });
        s.api(null, "/bindCard/unbundling/*", r -> {
            CoreApi.User u = CoreApi.user(r);
            Card c = findCard(u, r.tail());
            if (c == null) {
                return StandIn.fail("银行卡不存在");
            }
            cards(u).remove(c);
            return StandIn.ok(null, null);
        });
        s.api("POST", "/bindCard/fillBranch/*", r -> {
            CoreApi.User u = CoreApi.user(r);
            Card c = findCard(u, r.tail());
            if (c == null) {
                return StandIn.fail("银行卡不存在");
            }
            c.branchName = r.param("branchName");
            c.branchCode = r.param("branchCode");
            return StandIn.ok(null, null);
        });
        s.api("GET", "/areainfo/provinces", r -> StandIn.ok("result", areas(null)));
        s.api("GET", "/areainfo/children/*", r -> StandIn.ok("result", areas(r.tail())));
        s.api("GET", "/cnaps/lists/*", r -> {
            String[] city = null;
            for (String[] c : CITIES) {
                if (c[0].equals(r.tail())) {
                    city = c;
                }
            }
            List<Map<String, Object>> list = new ArrayList<>();
            if (city != null) {
                String[] bank = bank(r.param("bankCard", ""));
                for (int i = 0; i < DISTRICTS.length; i++) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", city[0] + i);
                    m.put("bnkName", bank[1] + city[1].replace("市", "") + DISTRICTS[i] + "支行");
                    m.put("cityCode", city[0]);
                    m.put("clsCode", bank[2]);
                    m.put("cnaps", bank[2] + city[0].substring(0, 4) + String.format("%06d", i + 1));
                    list.add(m);
                }
            }
            return StandIn.ok("result", list);
        });

        // Pay password
        s.api("POST", "/publisher/initPaymentPassword", r -> {
            CoreApi.User u = CoreApi.user(r);
            String pw = r.param("paymentPassword", "");
            if (u.paymentPassword != null) {
                return StandIn.fail("支付密码已设置");
            }
            if (!pw.matches("\\d{6}")) {
                return StandIn.fail("支付密码须为6位数字");
            }
            u.paymentPassword = pw;
            return StandIn.ok(null, null);
        });
        s.api("GET", "/publisher/paymentPwdCode/validation/*", r -> {
            CoreApi.User u = CoreApi.user(r);
            return smsOk(u.phone, "5", r.tail()) ? StandIn.ok(null, null) : StandIn.fail("验证码错误");
        });
        s.api("POST", "/publisher/modifyPaymentPassword", r -> {
            CoreApi.User u = CoreApi.user(r);
            String pw = r.param("paymentPassword", "");
            if (!u.phone.equals(r.param("phone")) || !smsOk(u.phone, "5", r.param("verificationCode"))) {
                return StandIn.fail("验证码错误");
            }
            if (!pw.matches("\\d{6}")) {
                return StandIn.fail("支付密码须为6位数字");
            }
            u.paymentPassword = pw;
            return StandIn.ok(null, null);
        });

        // Recharge: each channel makes an order and answers with its pay page
        String[] channels = {null, "/quickpay/quickbank", "/quickpay/qqh5", "/quickpay/jdh5", "/quickpay/alipay", null,
                "/quickpay/netbankForApp", "/quickpay/dppay"};
        for (int ch = 1; ch < channels.length; ch++) {
            final int channel = ch;
            if (channels[ch] != null) {
                s.api(null, channels[ch], r -> recharge(r, channel));
            }
        }
        // The enterprise alipay channel is asked with an amount (RechargeActivity) or without one
        // (AccountChargeActivity, where the pay page asks for it).
        s.api(null, "/quickpay/qyalipay", r -> recharge(r, r.param("amount") == null ? 0 : 5));
        s.api("GET", "/standin/pay/*", r -> {
            Order o = ORDERS.get(r.tail());
            if (o == null) {
                throw new StandIn.Status(404);
            }
            String amount = o.amount == null
                    ? "<input id=\"amount\" type=\"number\" placeholder=\"充值金额\">"
                    : "<p>充值金额 " + o.amount.toPlainString() + " 元</p><input id=\"amount\" type=\"hidden\" value=\"" + o.amount + "\">";
            return "<html><head><meta charset=\"utf-8\"><title>在线充值</title></head><body>"
                    + "<h3>订单 " + o.no + "</h3>" + amount
                    + "<button onclick=\"pay()\">确认支付</button>"
                    + "<script>function pay(){var x=new XMLHttpRequest();"
                    + "x.open('POST','/tactics/standin/pay/" + o.no + "',false);"
                    + "x.setRequestHeader('Content-Type','application/x-www-form-urlencoded');"
                    + "x.send('amount='+document.getElementById('amount').value);"
                    + "var r=JSON.parse(x.responseText);"
                    + "appInterface.rechargeCallback('" + o.no + "', r.code=='200'?r.result:r.message);}</script>"
                    + "</body></html>";
        });
        s.api("POST", "/standin/pay/*", r -> {
            Order o = ORDERS.get(r.tail());
            if (o == null) {
                return StandIn.fail("订单不存在");
            }
            synchronized (o) {
                if (o.paid) {
                    return StandIn.fail("订单已支付");
                }
                if (o.amount == null) {
                    BigDecimal amount = amount(r.param("amount"));
                    String refused = outOfLimits(o.channel, amount);
                    if (refused != null) {
                        return StandIn.fail(refused);
                    }
                    o.amount = amount;
                }
                o.paid = true;
            }
            credit(o.user, "Recharge", o.amount, "充值");
            notice(o.user, "充值成功", "您的账户成功充值" + o.amount.toPlainString() + "元。", "ACCOUNT_RECHARGESUCCESS");
            String promoter = PROMOTER.get(o.user.id);
            if (promoter != null) {
                COMMISSION.merge(promoter, o.amount.multiply(COMMISSION_RATE), BigDecimal::add);
            }
            return StandIn.ok("result", "已支付");
        });
        s.api("POST", "/alipay/turnrecharge", r -> {
            CoreApi.User u = CoreApi.user(r);
            BigDecimal amount = amount(r.param("amount"));
            String account = r.param("alipayAccount", "");
            if (account.isEmpty() || amount == null || amount.signum() <= 0) {
                return StandIn.fail("请输入支付宝账号和金额");
            }
            Order o = new Order(u, 4, amount);
            ORDERS.put(o.no, o);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", o.no);
            m.put("alipayAccount", account);
            m.put("amount", amount.toPlainString());
            m.put("paymentNo", o.no);
            m.put("publisherId", u.id);
            m.put("state", "Processing");
            m.put("createTime", time(System.currentTimeMillis()));
            m.put("forward", payUrl(o));
            return StandIn.ok("result", m);
        });

        // Withdrawal
        s.api("POST", "/quickpay/wbcsa", r -> {
            CoreApi.User u = CoreApi.user(r);
            BigDecimal amount = amount(r.param("amount"));
            if (u.paymentPassword == null) {
                return StandIn.fail("请先设置支付密码");
            }
            if (!u.paymentPassword.equals(r.param("paymentPassword"))) {
                return StandIn.fail("支付密码错误");
            }
            Card c = findCard(u, r.param("bindCardId"));
            if (c == null) {
                return StandIn.fail("请选择银行卡");
            }
            if (amount == null || amount.signum() <= 0) {
                return StandIn.fail("请输入提现金额");
            }
            if (amount.compareTo(WITHDRAW_MAX) > 0) {
                return StandIn.fail("单笔提现不能超过10000元");
            }
            synchronized (u) {
                if (amount.compareTo(u.available()) > 0) {
                    return StandIn.fail("可用余额不足");
                }
                credit(u, "Withdrawals", amount.negate(), "提现到" + c.bankName + "(" + tail(c.bankCard) + ")");
            }
            notice(u, "提现申请", "您申请提现" + amount.toPlainString() + "元到尾号" + tail(c.bankCard) + "的银行卡。", "ACCOUNT_WITHDRAWALSSUCCESS");
            return StandIn.ok(null, null);
        });

        // Capital account and flows
        s.api("GET", "/capitalAccount/", r -> {
            CoreApi.User u = CoreApi.user(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("availableBalance", u.available());
            m.put("frozenCapital", u.frozen.toPlainString());
            m.put("balance", u.balance);
            return StandIn.ok("result", m);
        });
        s.api(null, "/capitalFlow/pages", r -> flowPage(r, f -> true, false));
        s.api(null, "/capitalFlow/pagesTrade", r -> flowPage(r, f -> !f.type.equals("Recharge") && !f.type.equals("Withdrawals"), false));
        s.api(null, "/capitalFlow/pagesPayment", r -> flowPage(r, f -> f.type.equals("Recharge"), false));
        s.api(null, "/capitalFlow/pagesWithdraw", r -> flowPage(r, f -> f.type.equals("Withdrawals"), true));

        // Notices (the user's own, type "2") and platform messages, with read state
        s.api(null, "/messaging/pages", r -> {
            CoreApi.User u = CoreApi.user(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            List<Notice> list = new ArrayList<>(notices(u));
            java.util.Collections.reverse(list);
            for (Notice n : list) {
                rows.add(notice(n, n.read));
            }
            return page(rows, r);
        });
        s.api("GET", "/messaging/pagesAdmin", r -> {
            CoreApi.User u = CoreApi.user(r);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Notice n : MESSAGES) {
                rows.add(notice(n, read(u).contains(n.id)));
            }
            return page(rows, r);
        });
        s.api(null, "/messaging/read/*", r -> {
            CoreApi.User u = CoreApi.user(r);
            for (Notice n : notices(u)) {
                if (n.id.equals(r.tail())) {
                    n.read = true;
                    return StandIn.ok(null, null);
                }
            }
            for (Notice n : MESSAGES) {
                if (n.id.equals(r.tail())) {
                    read(u).add(n.id);
                    return StandIn.ok(null, null);
                }
            }
            return StandIn.fail("消息不存在");
        });

        // Promotion
        s.api("GET", "/promotion/promotion/base", r -> {
            CoreApi.User u = CoreApi.user(r);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("promotionCode", u.promotionCode);
            m.put("promotionCount", String.valueOf(promoted(u).size()));
            m.put("promotionProfit", COMMISSION.getOrDefault(u.id, BigDecimal.ZERO).setScale(2, java.math.RoundingMode.HALF_UP).toPlainString());
            return StandIn.ok("result", m);
        });
        s.api("GET", "/promotion/promotion/userpages", r -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (CoreApi.User p : promoted(CoreApi.user(r))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("phone", p.phone.substring(0, 3) + "****" + p.phone.substring(p.phone.length() - 4));
                m.put("createTime", time(PROMOTED_AT.get(p.id)));
                rows.add(m);
            }
            return page(rows, r);
        });
    }

    // ---- helpers other stand-ins may call ----

    /** Adds amount (negative for a debit) to the user's balance and writes a flow line. */
    public static Flow credit(CoreApi.User u, String type, BigDecimal amount, String text) {
        synchronized (u) {
            u.balance = u.balance.add(amount);
            Flow f = new Flow(type, amount, text, u.available());
            flows(u).add(f);
            return f;
        }
    }

    /** A notice for the user (the notices tab); outsideMsgType tells the app where it leads. */
    public static void notice(CoreApi.User u, String title, String content, String outsideMsgType) {
        notices(u).add(new Notice(title, content, outsideMsgType));
    }

    /** Binds a card to the user (the first card also gives the user its holder as real name). */
    public static Card bindCard(CoreApi.User u, String name, String idCard, String phone, String bankCard) {
        Card c = new Card();
        c.name = name;
        c.idCard = idCard;
        c.phone = phone;
        c.bankCard = bankCard;
        c.bankName = bank(bankCard)[1];
        cards(u).add(c);
        if (u.realName == null) {
            u.realName = name;
            u.idCard = idCard;
        }
        return c;
    }

    /** The user's bound cards. */
    public static List<Card> cards(CoreApi.User u) {
        return CARDS.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }

    /** The user's capital flow, oldest first. */
    public static List<Flow> flows(CoreApi.User u) {
        return FLOWS.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }

    /** Records that newUser registered with promoter's promotion code. */
    public static void promoted(CoreApi.User promoter, CoreApi.User newUser) {
        promoted(promoter).add(newUser);
        PROMOTER.put(newUser.id, promoter.id);
        PROMOTED_AT.put(newUser.id, System.currentTimeMillis());
    }

    // ---- internals ----

    private static Object recharge(StandIn.Req r, int channel) {
        CoreApi.User u = CoreApi.user(r);
        BigDecimal amount = null;
        if (channel != 0) {
            amount = amount(r.param("amount"));
            String refused = outOfLimits(channel, amount);
            if (refused != null) {
                return StandIn.fail(refused);
            }
        }
        Order o = new Order(u, channel, amount);
        ORDERS.put(o.no, o);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("url", payUrl(o));
        return StandIn.ok("result", m);
    }

    private static String outOfLimits(int channel, BigDecimal amount) {
        int[] limit = LIMITS[channel == 0 ? 5 : channel];
        if (amount == null || amount.compareTo(new BigDecimal(limit[0])) < 0) {
            return "充值金额不能低于" + limit[0] + "元";
        }
        if (amount.compareTo(new BigDecimal(limit[1])) > 0) {
            return "充值金额不能高于" + limit[1] + "元";
        }
        return null;
    }

    private static String payUrl(Order o) {
        return "http://trading-platform.example/tactics/standin/pay/" + o.no;
    }

    private static BigDecimal amount(String text) {
        try {
            return text == null ? null : new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The flow lines that filter passes, newest first; withdrawal records give amounts without their sign. */
    private static Object flowPage(StandIn.Req r, Predicate<Flow> filter, boolean unsigned) {
        CoreApi.User u = CoreApi.user(r);
        long since = 0;
        long day = 24L * 3600 * 1000;
        switch (r.param("range", "0")) {
            case "1":
                since = System.currentTimeMillis() - 7 * day;
                break;
            case "2":
                since = System.currentTimeMillis() - 30 * day;
                break;
            case "3":
                since = System.currentTimeMillis() - 365 * day;
                break;
            default:
                break;
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Flow> list = new ArrayList<>(flows(u));
        java.util.Collections.reverse(list);
        for (Flow f : list) {
            if (f.time < since || !filter.test(f)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", f.id);
            m.put("amount", unsigned ? f.amount.abs() : f.amount);
            m.put("availableBalance", f.balanceAfter);
            m.put("remark", f.text);
            m.put("type", f.type);
            m.put("flowText", f.text);
            m.put("flowNo", "F" + f.id);
            m.put("paymentNo", "F" + f.id);
            m.put("withdrawalsNo", "F" + f.id);
            m.put("occurrenceTime", time(f.time));
            m.put("updateTime", time(f.time));
            m.put("publisherId", Integer.parseInt(u.id));
            m.put("publisherSerialCode", u.serialCode);
            m.put("state", f.state);
            m.put("stateStr", f.type.equals("Withdrawals") ? "处理中" : "成功");
            m.put("typeStr", f.type.equals("Recharge") ? "充值" : f.text);
            rows.add(m);
        }
        return page(rows, r);
    }

    /** Pages as the platform does: page numbers from 0, result.content holds the rows. */
    private static Map<String, Object> page(List<Map<String, Object>> rows, StandIn.Req r) {
        int page = Math.max(0, Integer.parseInt(r.param("page", "0")));
        int size = Math.max(1, Integer.parseInt(r.param("size", "10")));
        int from = Math.min(rows.size(), page * size);
        int to = Math.min(rows.size(), from + size);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", rows.subList(from, to));
        m.put("totalElements", rows.size());
        m.put("number", page);
        m.put("size", size);
        m.put("last", to >= rows.size());
        return StandIn.ok("result", m);
    }

    private static Map<String, Object> notice(Notice n, boolean read) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", n.id);
        m.put("title", n.title);
        m.put("content", n.content);
        m.put("createTime", time(n.time));
        m.put("hasRead", read);
        m.put("outsideMsgType", n.outsideMsgType == null ? "" : n.outsideMsgType);
        return m;
    }

    private static List<Map<String, Object>> areas(String parent) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] a : parent == null ? PROVINCES : CITIES) {
            if (parent != null && !a[2].equals(parent)) {
                continue;
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", a[0]);
            m.put("areaCode", a[0]);
            m.put("parentCode", parent == null ? "0" : parent);
            m.put("areaName", a[1]);
            m.put("areaLev", parent == null ? "1" : "2");
            list.add(m);
        }
        return list;
    }

    private static Map<String, Object> card(Card c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("bankName", c.bankName);
        m.put("bankCard", c.bankCard);
        m.put("name", c.name);
        m.put("branchName", c.branchName);
        m.put("phone", c.phone);
        m.put("bankIconLink", null);
        return m;
    }

    private static String[] bank(String bankCard) {
        for (String[] b : BANKS) {
            if (bankCard.startsWith(b[0])) {
                return b;
            }
        }
        return new String[]{"", "银行卡", "999"};
    }

    private static Card findCard(CoreApi.User u, String id) {
        for (Card c : cards(u)) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    static boolean luhn(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < number.length(); i++) {
            int d = number.charAt(number.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    static boolean validIdCard(String id) {
        if (!id.matches("\\d{17}[\\dX]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    private static String tail(String card) {
        return card.substring(Math.max(0, card.length() - 4));
    }

    private static String time(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t));
    }

    private static List<Notice> notices(CoreApi.User u) {
        return NOTICES.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }

    private static java.util.Set<String> read(CoreApi.User u) {
        return MESSAGES_READ.computeIfAbsent(u.id, k -> ConcurrentHashMap.newKeySet());
    }

    private static List<CoreApi.User> promoted(CoreApi.User u) {
        return PROMOTED.computeIfAbsent(u.id, k -> new CopyOnWriteArrayList<>());
    }
}
