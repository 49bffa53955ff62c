package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints of the stock options: the cycles with their amounts, the quote for a
 * stock, cycle and nominal amount, the purchase (paid from the user's balance with the pay password),
 * holdings with their profit from the stock's moving price, exercise (paid out from that price),
 * settled options, the option totals of MyHoldActivity and the server time. The server's clock is
 * Shanghai time unless a test sets it with serverTime(...); the cut-offs (14:30 for purchases, 10:00
 * for exercise) are read from that clock. Stock names and prices are StockApi's.
 */
public final class OptionApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final LocalTime BUY_CUTOFF = LocalTime.of(14, 30);
    private static final LocalTime RIGHT_CUTOFF = LocalTime.of(10, 0);

    /** An exercise cycle: its length in days and the premium as a share of the nominal amount. */
    static final class Cycle {
        final String id;
        final String name;
        final int days;
        final BigDecimal ratio;

        Cycle(String id, String name, int days, String ratio) {
            this.id = id;
            this.name = name;
            this.days = days;
            this.ratio = new BigDecimal(ratio);
        }
    }

    /** One option bought; its state follows OptionsHoldModel's names. */
    static final class Option {
        String id;
        String tradeNo;
        String userId;
        String stockCode;
        String stockName;
        Cycle cycle;
        BigDecimal nominal;
        BigDecimal premium;
        String state;
        LocalDateTime applyTime;
        LocalDateTime buyingTime;
        BigDecimal buyingPrice;
        LocalDateTime rightTime;
        LocalDateTime sellingTime;
        BigDecimal sellingPrice;
        BigDecimal profit;
    }

    private static final List<Cycle> CYCLES = new ArrayList<>();
    private static final List<String> AMOUNTS = List.of("200000", "300000", "500000", "1000000", "2000000", "5000000");
    private static final List<Option> OPTIONS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(100);
    private static volatile LocalDateTime fixedTime;

    static {
        CYCLES.add(new Cycle("1", "2周", 14, "0.045"));
        CYCLES.add(new Cycle("2", "1个月", 30, "0.065"));
        CYCLES.add(new Cycle("3", "2个月", 60, "0.09"));
        CYCLES.add(new Cycle("4", "3个月", 90, "0.11"));
    }

    private OptionApi() {
    }

    /** Sets the server's clock ("yyyy-MM-dd HH:mm:ss"); null goes back to Shanghai time. */
    public static void serverTime(String time) {
        fixedTime = time == null ? null : LocalDateTime.parse(time, TIME);
    }

    static LocalDateTime now() {
        LocalDateTime t = fixedTime;
        // Once serverTime has set a time, this clock stands still at that moment until it is
        // cleared with null. Purchase and exercise cut-offs, confirmations and expiries move only
        // when a new time is set.
        return t != null ? t : LocalDateTime.now(ZoneId.of("Asia/Shanghai")).withNano(0);
    }

    static void register(StandIn s) {
        s.api("GET", "/system/serverTime", r -> StandIn.ok("result", TIME.format(now())));
        s.api("GET", "/stockoptiontrade/cyclelists", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Cycle c : CYCLES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", c.id);
                m.put("name", c.name);
                m.put("cycle", c.days);
                List<Map<String, Object>> amounts = new ArrayList<>();
                for (String a : AMOUNTS) {
                    amounts.add(Map.of("amount", new BigDecimal(a)));
                }
                m.put("amountValues", amounts);
                list.add(m);
            }
            return StandIn.ok("result", list);
        });
        // GET /stockoptiontrade/{code}/{cycle days}/quote?nominalAmount=
        s.api("GET", "/stockoptiontrade/*", OptionApi::quote);
        s.api("POST", "/stockoptiontrade/buy", OptionApi::buy);
        s.api("GET", "/stockoptiontrade/pagesHoldPosition", r -> page(r, false));
        s.api("GET", "/stockoptiontrade/pagesUnwind", r -> page(r, true));
        s.api("POST", "/stockoptiontrade/userright/*", OptionApi::exercise);
        s.api("GET", "/capitalAccount/capitalSta", OptionApi::totals);
    }

    private static Object quote(StandIn.Req r) {
        CoreApi.User user = CoreApi.user(r);
        String[] parts = r.tail().split("/");
        if (parts.length != 3 || !"quote".equals(parts[2])) {
            throw new StandIn.Status(404);
        }
        Cycle cycle = null;
        for (Cycle c : CYCLES) {
            if (String.valueOf(c.days).equals(parts[1])) {
                cycle = c;
            }
        }
        String name = stockName(parts[0]);
        if (cycle == null || name == null) {
            return StandIn.fail("没有该股票或行权周期的报价");
        }
        String refused = checkAmount(r.param("nominalAmount"));
        if (refused != null) {
            return StandIn.fail(refused);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stockCode", parts[0]);
        m.put("stockName", name);
        m.put("cycle", cycle.days);
        m.put("cycleId", cycle.id);
        m.put("buyType", "市价买入");
        m.put("rightMoneyRatio", cycle.ratio);
        m.put("availableBalance", user.available());
        m.put("balance", user.available().setScale(2, RoundingMode.HALF_UP).toPlainString());
        return StandIn.ok("result", m);
    }

    /** The amount rule of the quote and the purchase: 200,000 to 10,000,000 in steps of 100,000. */
    private static String checkAmount(String amount) {
        BigDecimal a;
        try {
            a = new BigDecimal(amount);
        } catch (RuntimeException e) {
            return "最低20万起，10万整数倍";
        }
        if (a.compareTo(new BigDecimal(200000)) < 0 || a.remainder(new BigDecimal(100000)).signum() != 0) {
            return "最低20万起，10万整数倍";
        }
        if (a.compareTo(new BigDecimal(10000000)) > 0) {
            return "名义本金超出1000 万";
        }
        return null;
    }

    private static synchronized Object buy(StandIn.Req r) {
        CoreApi.User user = CoreApi.user(r);
        Cycle cycle = null;
        for (Cycle c : CYCLES) {
            if (c.id.equals(r.param("cycleId"))) {
                cycle = c;
            }
        }
        String code = r.param("stockCode");
        String name = stockName(code);
        if (cycle == null || name == null) {
            return StandIn.fail("没有该股票或行权周期的报价");
        }
        String refused = checkAmount(r.param("nominalAmount"));
        if (refused != null) {
            return StandIn.fail(refused);
        }
        if (user.realName == null) {
            return StandIn.fail("请先进行实名认证");
        }
        if (user.paymentPassword == null) {
            return StandIn.fail("请先设置支付密码");
        }
        if (!user.paymentPassword.equals(r.param("paymentPassword"))) {
            return StandIn.fail("支付密码错误");
        }
        Option o = new Option();
        o.nominal = new BigDecimal(r.param("nominalAmount")).setScale(0, RoundingMode.DOWN);
        o.premium = o.nominal.multiply(cycle.ratio).setScale(2, RoundingMode.HALF_UP);
        if (user.available().compareTo(o.premium) < 0) {
            return StandIn.fail("账户可用余额不足");
        }
        user.balance = user.balance.subtract(o.premium);
        // Options, ids and balances live only in these in-memory lists and counters, so they start
        // over whenever the process starts. Ids begin at 101.
        o.id = String.valueOf(IDS.incrementAndGet());
        o.tradeNo = "OP" + o.id;
        o.userId = user.id;
        o.stockCode = code;
        o.stockName = name;
        o.cycle = cycle;
        o.applyTime = now();
        // After the cut-off the option is bought at the next day's price (see update).
        o.state = "WAITCONFIRMED";
        if (o.applyTime.toLocalTime().isBefore(BUY_CUTOFF)) {
            confirm(o, o.applyTime);
        }
        OPTIONS.add(0, o);
        return StandIn.ok(null, null);
    }

    private static void confirm(Option o, LocalDateTime at) {
        o.buyingTime = at;
        o.buyingPrice = stockPrice(o.stockCode);
        o.state = "TURNOVER";
    }

    /** Brings an option up to the server's clock: confirms, settles exercises and expiries. */
    private static void update(Option o, CoreApi.User user) {
        LocalDateTime now = now();
        if ("WAITCONFIRMED".equals(o.state) && now.toLocalDate().isAfter(o.applyTime.toLocalDate())) {
            if (stockPrice(o.stockCode) == null) {
                o.state = "FAILURE";
                user.balance = user.balance.add(o.premium);
                return;
            }
            confirm(o, o.applyTime.toLocalDate().plusDays(1).atTime(9, 30));
        }
        if ("APPLYRIGHT".equals(o.state) && now.toLocalDate().isAfter(o.rightTime.toLocalDate())) {
            settle(o, user, now);
        }
        if ("TURNOVER".equals(o.state) && !now.isBefore(expireTime(o))) {
            settle(o, user, now);
        }
    }

    private static LocalDateTime expireTime(Option o) {
        return o.buyingTime.toLocalDate().plusDays(o.cycle.days).atTime(15, 0);
    }

    /** What the option pays at the price: the nominal amount times the stock's rise since buying. */
    private static BigDecimal payout(Option o, BigDecimal price) {
        if (price == null || price.compareTo(o.buyingPrice) <= 0) {
            return BigDecimal.ZERO.setScale(2);
        }
        return o.nominal.multiply(price.subtract(o.buyingPrice)).divide(o.buyingPrice, 2, RoundingMode.HALF_UP);
    }

    private static void settle(Option o, CoreApi.User user, LocalDateTime at) {
        o.sellingPrice = stockPrice(o.stockCode);
        o.sellingTime = at;
        BigDecimal pay = payout(o, o.sellingPrice);
        o.profit = pay.subtract(o.premium);
        user.balance = user.balance.add(pay);
        o.state = "SETTLEMENTED";
    }

    private static synchronized Object exercise(StandIn.Req r) {
        CoreApi.User user = CoreApi.user(r);
        for (Option o : OPTIONS) {
            if (o.id.equals(r.tail()) && o.userId.equals(user.id)) {
                update(o, user);
                LocalDateTime now = now();
                if (!"TURNOVER".equals(o.state)) {
                    return StandIn.fail("该期权当前不可行权");
                }
                if (!now.toLocalDate().isAfter(o.buyingTime.toLocalDate())) {
                    return StandIn.fail("买入当日不可行权");
                }
                o.rightTime = now;
                o.state = "APPLYRIGHT";
                // Up to 10:00 the exercise is paid at once; later ones at the next day's price.
                if (!now.toLocalTime().isAfter(RIGHT_CUTOFF)) {
                    settle(o, user, now);
                }
                return StandIn.ok(null, null);
            }
        }
        return StandIn.fail("没有该期权");
    }

    private static synchronized List<Option> mine(CoreApi.User user, boolean settled) {
        List<Option> list = new ArrayList<>();
        for (Option o : OPTIONS) {
            if (o.userId.equals(user.id)) {
                update(o, user);
                boolean done = "SETTLEMENTED".equals(o.state) || "FAILURE".equals(o.state);
                if (done == settled) {
                    list.add(o);
                }
            }
        }
        return list;
    }

    private static Object page(StandIn.Req r, boolean settled) {
        CoreApi.User user = CoreApi.user(r);
        List<Option> all = mine(user, settled);
        int page = Integer.parseInt(r.param("page", "0"));
        int size = Integer.parseInt(r.param("size", "10"));
        List<Map<String, Object>> content = new ArrayList<>();
        for (int i = page * size; i < Math.min(all.size(), (page + 1) * size); i++) {
            content.add(row(all.get(i)));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("totalElements", all.size());
        m.put("number", page);
        m.put("size", size);
        m.put("last", (page + 1) * size >= all.size());
        return StandIn.ok("result", m);
    }

    private static String text(LocalDateTime t) {
        return t == null ? null : TIME.format(t);
    }

    private static Map<String, Object> row(Option o) {
        BigDecimal last = stockPrice(o.stockCode);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("tradeNo", o.tradeNo);
        m.put("stockCode", o.stockCode);
        m.put("stockName", o.stockName);
        m.put("cycle", String.valueOf(o.cycle.days));
        m.put("cycleName", o.cycle.name);
        m.put("nominalAmount", o.nominal.toPlainString());
        m.put("rightMoney", o.premium.toPlainString());
        m.put("rightMoneyRatio", o.cycle.ratio.toPlainString());
        m.put("buyingType", "1");
        m.put("state", o.state);
        m.put("applyTime", text(o.applyTime));
        m.put("buyingTime", text(o.buyingTime));
        m.put("expireTime", o.buyingTime == null ? null : text(expireTime(o)));
        m.put("rightTime", text(o.rightTime));
        m.put("sellingTime", text(o.sellingTime));
        m.put("buyingPrice", o.buyingPrice == null ? null : o.buyingPrice.toPlainString());
        m.put("sellingPrice", o.sellingPrice);
        m.put("lastPrice", last == null ? null : last.toPlainString());
        m.put("stockStatus", last == null ? 0 : 1);
        if (o.profit != null) {
            m.put("profit", o.profit.toPlainString());
        } else if (o.buyingPrice != null) {
            m.put("profit", payout(o, last).subtract(o.premium).toPlainString());
        }
        return m;
    }

    /** MyHoldActivity's figures: both of its parsers read this one object. */
    private static Object totals(StandIn.Req r) {
        CoreApi.User user = CoreApi.user(r);
        List<Option> open = mine(user, false);
        List<Option> settled = mine(user, true);
        BigDecimal profit = BigDecimal.ZERO;
        BigDecimal nominal = BigDecimal.ZERO;
        BigDecimal premium = BigDecimal.ZERO;
        int waiting = 0;
        for (Option o : open) {
            nominal = nominal.add(o.nominal);
            premium = premium.add(o.premium);
            if (o.buyingPrice != null) {
                profit = profit.add(payout(o, stockPrice(o.stockCode)).subtract(o.premium));
            } else {
                waiting++;
            }
        }
        int today = 0;
        for (Option o : OPTIONS) {
            if (o.userId.equals(user.id) && o.applyTime.toLocalDate().equals(now().toLocalDate())) {
                today++;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("holdProfitOrLoss", profit.toPlainString());
        m.put("totalApplyAmount", open.size() + settled.size());
        m.put("todayApplyAmount", today);
        m.put("frozenAmount", user.frozen.toPlainString());
        m.put("deferredAmount", String.valueOf(waiting));
        m.put("totalNominalAmount", nominal);
        m.put("totalRightMoney", premium);
        return StandIn.ok("result", m);
    }

    /** The stock's name from StockApi, or null for an unknown code. */
    private static String stockName(String code) {
        StockApi.Stock stock = code == null ? null : StockApi.STOCKS.get(code);
        return stock == null ? null : stock.name;
    }

    /** The stock's moving price from StockApi; null for an unknown or halted stock. */
    private static BigDecimal stockPrice(String code) {
        StockApi.Stock stock = code == null ? null : StockApi.STOCKS.get(code);
        return stock == null || stock.halted ? null : stock.last();
    }
}
