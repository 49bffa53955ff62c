package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints of the stock part: quotes that move with the clock, the market
 * status and indices, recommendations, each user's favourites, search, ranking, news, company
 * profile and financial summary, strategy types and the free strategy, the trade-time check,
 * strategy buy (fees checked, pay password, balance), holdings with profit from the quotes, sell
 * and settled records. Money moves through AccountApi.credit (CoreApi users' balances and their capital flow).
 */
public final class StockApi {
    /** A listed stock or index; its price swings around the previous close as time passes. */
    static final class Stock {
        final String code;
        final String name;
        final BigDecimal preClose;
        final double phase;
        volatile boolean halted;

        Stock(String code, String name, String preClose, double phase) {
            this.code = code;
            this.name = name;
            this.preClose = new BigDecimal(preClose);
            this.phase = phase;
        }

        /** At most 4 % away from the close, one swing every two minutes. */
        BigDecimal last() {
            double t = System.currentTimeMillis() / 120000.0 * 2 * Math.PI;
            return preClose.multiply(BigDecimal.valueOf(1 + 0.04 * Math.sin(t + phase))).setScale(2, RoundingMode.HALF_UP);
        }

        BigDecimal change() {
            return last().subtract(preClose);
        }

        BigDecimal speed() {
            return change().divide(preClose, 4, RoundingMode.HALF_UP);
        }

        /**
         * Every stock and index gets a limit of 10 % either side of the previous close, including
         * the ChiNext code 300750 and the three indices; on the exchanges ChiNext stocks may move
         * up to 20 % a day and indices have no price limit.
         */
        BigDecimal limit(int sign) {
            return preClose.multiply(new BigDecimal(sign > 0 ? "1.1" : "0.9")).setScale(2, RoundingMode.HALF_UP);
        }
    }

    /** One strategy bought: open while sellingPrice is null. */
    static final class Hold {
        String id;
        String tradeNo;
        String userId;
        Stock stock;
        String strategyTypeId;
        BigDecimal applyAmount;
        BigDecimal serviceFee;
        BigDecimal reserveFund;
        BigDecimal deferredFee;
        BigDecimal lossPoint;
        boolean deferred;
        int shares;
        int cycle;
        BigDecimal buyingPrice;
        String buyingTime;
        BigDecimal sellingPrice;
        String sellingTime;
        BigDecimal settled;
    }

    static final Map<String, Stock> STOCKS = new LinkedHashMap<>();
    static final List<Stock> INDICES = new ArrayList<>();
    private static final Map<String, List<String>> FAVOURITES = new ConcurrentHashMap<>();
    private static final List<Hold> HOLDS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(1000);
    /** Overrides the trading clock when set (true open, false closed); null follows Shanghai time. */
    public static volatile Boolean tradeTime;

    static {
        String[][] stocks = {{"600000", "浦发银行", "10.20"}, {"600036", "招商银行", "35.60"}, {"600519", "贵州茅台", "1688.00"},
                {"601318", "中国平安", "48.30"}, {"000001", "平安银行", "12.40"}, {"000002", "万科A", "9.80"},
                {"000858", "五粮液", "150.50"}, {"300750", "宁德时代", "190.00"}, {"002594", "比亚迪", "240.00"}};
        for (int i = 0; i < stocks.length; i++) {
            STOCKS.put(stocks[i][0], new Stock(stocks[i][0], stocks[i][1], stocks[i][2], i));
        }
        String[][] indices = {{"1A0001", "上证指数", "3050.00"}, {"2A01", "深证成指", "9800.00"}, {"399006", "创业板指", "1900.00"}};
        for (int i = 0; i < indices.length; i++) {
            Stock index = new Stock(indices[i][0], indices[i][1], indices[i][2], i * 2 + 0.5);
            INDICES.add(index);
            STOCKS.put(index.code, index);
        }
    }

    private StockApi() {
    }

    static void register(StandIn s) {
        s.api("GET", "/stock/market/*", r -> StandIn.ok("result", quote(stock(r.tail()), CoreApi.userOrNull(r))));
        s.api("GET", "/stock/disc/*", r -> StandIn.ok("result", disc(stock(r.tail()))));
        s.api("GET", "/system/stockMarketExponent", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Stock index : INDICES) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", index.name);
                m.put("code", index.code);
                m.put("lastPrice", index.last().toPlainString());
                m.put("upDropPrice", index.change());
                m.put("upDropSpeed", index.speed());
                list.add(m);
            }
            return StandIn.ok("result", list);
        });
        s.api("GET", "/stock/stockRecommend", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Stock stock : ranked(1)) {
                if (list.size() >= Integer.parseInt(r.param("size", "6"))) {
                    break;
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("code", stock.code);
                m.put("name", stock.name);
                m.put("stockCode", stock.code);
                m.put("stockName", stock.name);
                m.put("lastPrice", stock.last().toPlainString());
                m.put("upDropPrice", stock.change().toPlainString());
                m.put("upDropSpeed", stock.speed());
                list.add(m);
            }
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("content", list);
            return StandIn.ok("result", page);
        });
        // Ranking on the platform path (the relative "/stock/{code}/ranking"): 1/2 by change down/up, 3/4 by price.
        s.api("GET", "/stock/*", r -> {
            if (!r.tail().endsWith("/ranking")) {
                throw new StandIn.Status(404);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Stock stock : ranked(Integer.parseInt(r.param("rankType", "1")))) {
                if (list.size() < Integer.parseInt(r.param("size", "20"))) {
                    list.add(quote(stock, null));
                }
            }
            return StandIn.ok("result", list);
        });
        s.api("GET", "/stock/selectStock", r -> {
            String keyword = r.param("keyword", "");
            List<String> favourites = favourites(CoreApi.userOrNull(r));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Stock stock : STOCKS.values()) {
                if (!keyword.isEmpty() && !INDICES.contains(stock) && (stock.code.startsWith(keyword) || stock.name.contains(keyword))) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("code", stock.code);
                    m.put("name", stock.name);
                    m.put("favorite", favourites.contains(stock.code));
                    list.add(m);
                }
            }
            return StandIn.ok("result", list);
        });

        s.api("GET", "/favoriteStock/favoriteStockList", r -> {
            CoreApi.User user = CoreApi.user(r);
            List<Map<String, Object>> list = new ArrayList<>();
            List<String> codes = favourites(user);
            for (int i = 0; i < codes.size(); i++) {
                Stock stock = STOCKS.get(codes.get(i));
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", user.id + "-" + stock.code);
                m.put("code", stock.code);
                m.put("name", stock.name);
                // The exchange: 4353 Shanghai, 4621 ChiNext, 4609 Shenzhen.
                m.put("exponentCode", stock.code.startsWith("6") ? "4353" : stock.code.startsWith("3") ? "4621" : "4609");
                m.put("lastPrice", stock.last());
                m.put("upDropPrice", stock.change().toPlainString());
                m.put("upDropSpeed", stock.speed());
                m.put("sort", String.valueOf(i));
                m.put("publisherId", user.id);
                list.add(m);
            }
            return StandIn.ok("result", list);
        });
        s.api("POST", "/favoriteStock/addFavoriteStock", r -> {
            List<String> codes = favourites(CoreApi.user(r));
            for (String code : codes(r)) {
                stock(code);
                if (codes.contains(code)) {
                    return StandIn.fail("该股票已在自选中");
                }
                codes.add(code);
            }
            return StandIn.ok(null, null);
        });
        s.api("POST", "/favoriteStock/removeFavoriteStock", r -> {
            favourites(CoreApi.user(r)).removeAll(codes(r));
            return StandIn.ok(null, null);
        });
        s.api("POST", "/favoriteStock/topFavoriteStock", r -> {
            List<String> codes = favourites(CoreApi.user(r));
            List<String> top = codes(r);
            Collections.reverse(top);
            for (String code : top) {
                if (codes.remove(code)) {
                    codes.add(0, code);
                }
            }
            return StandIn.ok(null, null);
        });

        s.api("POST", "/crawler/selectData", r -> {
            Stock stock = stock(r.param("code", "600000"));
            int page = Integer.parseInt(r.param("page", "0"));
            int size = Integer.parseInt(r.param("pageSize", "10"));
            List<Map<String, Object>> list = new ArrayList<>();
            boolean finance = "financial_summary".equals(r.param("type"));
            for (int i = page * size; i < Math.min(finance ? 4 : 12, (page + 1) * size); i++) {
                list.add(finance ? finance(stock, i) : news(stock, i));
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("code", "200");
            m.put("data", list);
            return m;
        });
        s.api("POST", "/crawler/selectCompanyProfile", r -> {
            Stock stock = stock(r.param("code", "600000"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("shangshiriqi", (1995 + (int) stock.phase) + "-06-18");
            m.put("bangongdizhi", "上海市浦东新区" + stock.name + "大厦");
            m.put("zhuceziben", stock.preClose.multiply(new BigDecimal(1000)).setScale(0, RoundingMode.DOWN) + "万元");
            m.put("faxingjiage", stock.preClose.divide(new BigDecimal(4), 2, RoundingMode.HALF_UP) + "元");
            m.put("gongsijianjie", stock.name + "股份有限公司，代码" + stock.code + "。");
            m.put("jingyingfanwei", stock.name + "的主营业务。");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", "200");
            body.put("data", m);
            return body;
        });
        s.api("POST", "/crawler/newsDetail", r -> {
            String[] id = r.param("id", "600000-0").split("-");
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", "200");
            body.put("message", "成功");
            Map<String, Object> news = news(stock(id[0]), Integer.parseInt(id[1]));
            news.put("content", "<p>" + news.get("title") + "：" + stock(id[0]).name + "今日收盘价 " + stock(id[0]).preClose + " 元。</p>");
            body.put("data", news);
            return body;
        });

        s.api("GET", "/buyRecord/isTradeTime", r -> StandIn.ok("result", isTradeTime()));
        s.api("GET", "/strategytype/lists", r -> StandIn.ok("result", Arrays.asList(
                type("1", "10天", 10, "5", "18", new int[]{8, 10, 12}, 10000, 20000, 50000, 100000),
                type("2", "20天", 20, "4", "30", new int[]{8, 10}, 20000, 50000, 100000))));
        s.api("GET", "/strategytype/experience", r -> StandIn.ok("result", type("3", "体验策略", 2, "0", "0", new int[]{5}, 2000)));
        s.api("POST", "/buyRecord/buy", StockApi::buy);
        s.api("GET", "/buyRecord/pagesHoldPosition", r -> page(r, false));
        s.api("POST", "/buyRecord/pagesUnwind", r -> page(r, true));
        s.api("POST", "/buyRecord/sellapply/*", r -> {
            CoreApi.User user = CoreApi.user(r);
            for (Hold hold : HOLDS) {
                if (hold.id.equals(r.tail()) && hold.userId.equals(user.id) && hold.sellingPrice == null) {
                    if (!isTradeTime()) {
                        return StandIn.fail("非交易时间，不能卖出");
                    }
                    synchronized (user) {
                        hold.sellingPrice = hold.stock.last();
                        hold.sellingTime = now();
                        hold.settled = profit(hold, hold.sellingPrice);
                        String text = hold.stock.name + " " + hold.tradeNo;
                        AccountApi.credit(user, "ReturnReserveFund", hold.reserveFund, text);
                        AccountApi.credit(user, hold.settled.signum() < 0 ? "Loss" : "Profit", hold.settled, text);
                    }
                    return StandIn.ok(null, null);
                }
            }
            return StandIn.fail("持仓不存在");
        });
    }

    /** How many strategies the user holds now (bought and not sold) of the given type, or of any type for null. */
    public static int openHolds(CoreApi.User user, String typeId) {
        int n = 0;
        for (Hold hold : HOLDS) {
            if (hold.userId.equals(user.id) && hold.sellingPrice == null && (typeId == null || typeId.equals(hold.strategyTypeId))) {
                n++;
            }
        }
        return n;
    }

    static Stock stock(String code) {
        Stock stock = STOCKS.get(code);
        if (stock == null) {
            throw new StandIn.Status(404);
        }
        return stock;
    }

    /** The user's favourite codes, in their order (empty for no user). */
    public static List<String> favourites(CoreApi.User user) {
        return user == null ? new ArrayList<String>() : FAVOURITES.computeIfAbsent(user.id, k -> new CopyOnWriteArrayList<>());
    }

    /** The codes of a favourite call: "stockCodes" or "stockCode", comma separated. */
    private static List<String> codes(StandIn.Req r) {
        String codes = r.param("stockCodes", r.param("stockCode", ""));
        List<String> list = new ArrayList<>();
        for (String code : codes.split(",")) {
            if (!code.trim().isEmpty()) {
                list.add(code.trim());
            }
        }
        return list;
    }

    private static List<Stock> ranked(int rankType) {
        List<Stock> list = new ArrayList<>();
        for (Stock stock : STOCKS.values()) {
            if (!INDICES.contains(stock)) {
                list.add(stock);
            }
        }
        list.sort((a, b) -> rankType > 2 ? a.last().compareTo(b.last()) : a.speed().compareTo(b.speed()));
        if (rankType % 2 == 1) {
            Collections.reverse(list);
        }
        return list;
    }

    static boolean isTradeTime() {
        if (tradeTime != null) {
            return tradeTime;
        }
        // The open hours are 9:30 to 11:30 and 13:00 to 15:00 Shanghai time (570 to 690 and 780 to
        // 900 minutes), Monday to Friday. No exchange holidays are known here, so a holiday
        // weekday counts as open, unlike the Shanghai and Shenzhen exchanges, which are closed
        // then.
        LocalDateTime now = LocalDateTime.now(ZoneId.of("Asia/Shanghai"));
        int minutes = now.getHour() * 60 + now.getMinute();
        return now.getDayOfWeek() != DayOfWeek.SATURDAY && now.getDayOfWeek() != DayOfWeek.SUNDAY
                && (minutes >= 570 && minutes < 690 || minutes >= 780 && minutes < 900);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** A quote as NewmarketModel reads it. */
    static Map<String, Object> quote(Stock stock, CoreApi.User user) {
        BigDecimal last = stock.last();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("instrumentId", stock.code);
        m.put("name", stock.name);
        m.put("lastPrice", last);
        m.put("openPrice", stock.preClose.toPlainString());
        m.put("preClsPrice", stock.preClose.toPlainString());
        // The high and low compare only the current price with the previous close, so they shrink
        // back as the price swings down again. On an exchange, the day's high and low keep the
        // extremes traded so far.
        m.put("highestPrice", last.max(stock.preClose).toPlainString());
        m.put("lowestPrice", last.min(stock.preClose).toPlainString());
        m.put("upLimitPrice", stock.limit(1).toPlainString());
        m.put("downLimitPrice", stock.limit(-1).toPlainString());
        m.put("upDropPrice", stock.change());
        m.put("upDropSpeed", stock.speed());
        m.put("status", stock.halted ? "0" : "1");
        m.put("isTradeTime", isTradeTime());
        m.put("tradeDay", now().substring(0, 10));
        m.put("upTime", now());
        // Volume grows through the day; turnover is that volume at the last price.
        BigDecimal volume = new BigDecimal(LocalDateTime.now().toLocalTime().toSecondOfDay() * 100L);
        m.put("volume", volume);
        m.put("turnover", volume.multiply(last));
        m.put("favorite", favourites(user).contains(stock.code));
        return m;
    }

    private static Map<String, Object> disc(Stock stock) {
        BigDecimal last = stock.last();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", stock.code);
        m.put("name", stock.name);
        m.put("todayOpenPrice", stock.preClose.toPlainString());
        m.put("yesterdayClosePrice", stock.preClose.toPlainString());
        m.put("highestPrice", last.max(stock.preClose).toPlainString());
        m.put("lowestPrice", last.min(stock.preClose).toPlainString());
        m.put("riseStopPrice", stock.limit(1).toPlainString());
        m.put("fallStopPrice", stock.limit(-1).toPlainString());
        m.put("upDropPrice", stock.change().toPlainString());
        m.put("upDropSpeed", stock.speed());
        return m;
    }

    private static Map<String, Object> news(Stock stock, int i) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", stock.code + "-" + i);
        m.put("title", stock.name + "公告第" + (i + 1) + "号");
        m.put("time", "2026-12-" + String.format("%02d", 12 - i % 12));
        return m;
    }

    private static Map<String, Object> finance(Stock stock, int quarter) {
        BigDecimal base = stock.preClose.multiply(new BigDecimal(1000 + quarter * 50));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("stockCode", stock.code);
        m.put("jiezhiriqi", "2026-" + String.format("%02d", 9 - quarter * 3 > 0 ? 9 - quarter * 3 : 12) + "-30");
        m.put("zhuyingyewushouru", base.toPlainString());
        m.put("jinlirun", base.divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).toPlainString());
        m.put("zichanzongji", base.multiply(new BigDecimal(8)).toPlainString());
        m.put("liudongzichanheji", base.multiply(new BigDecimal(3)).toPlainString());
        m.put("gudingzichanheji", base.multiply(new BigDecimal(2)).toPlainString());
        m.put("changqifuzaiheji", base.toPlainString());
        m.put("caiwufeiyong", base.divide(new BigDecimal(50), 2, RoundingMode.HALF_UP).toPlainString());
        m.put("meigushouyi", stock.preClose.divide(new BigDecimal(20), 2, RoundingMode.HALF_UP).toPlainString());
        m.put("meigujinzichan", stock.preClose.divide(new BigDecimal(3), 2, RoundingMode.HALF_UP).toPlainString());
        m.put("meiguxianjinhanliang", stock.preClose.divide(new BigDecimal(30), 2, RoundingMode.HALF_UP).toPlainString());
        m.put("meiguzibengongjijin", stock.preClose.divide(new BigDecimal(10), 2, RoundingMode.HALF_UP).toPlainString());
        return m;
    }

    /** A strategy type as ConfigurationModel (and ExpeRience) read it; wearing point 2 % except the free one. */
    private static Map<String, Object> type(String id, String name, int cycle, String deferred, String feePerWan,
                                            int[] multiples, int... amounts) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", id);
        m.put("name", name);
        m.put("state", "1");
        m.put("cycle", cycle);
        m.put("deferred", new BigDecimal(deferred));
        m.put("profit", new BigDecimal("0.20"));
        m.put("serviceFeePerWan", new BigDecimal(feePerWan));
        m.put("wearingPoint", new BigDecimal("3".equals(id) ? "0" : "0.02"));
        List<Map<String, Object>> losses = new ArrayList<>();
        for (int multiple : multiples) {
            Map<String, Object> loss = new LinkedHashMap<>();
            loss.put("id", id + multiple);
            loss.put("multiple", multiple);
            loss.put("point", new BigDecimal(-multiple).movePointLeft(2));
            losses.add(loss);
        }
        m.put("losses", losses);
        List<Map<String, Object>> values = new ArrayList<>();
        for (int amount : amounts) {
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("id", id + amount);
            value.put("value", amount);
            values.add(value);
        }
        m.put("amountValues", values);
        return m;
    }

    @SuppressWarnings("unchecked")
    private static Object buy(StandIn.Req r) {
        CoreApi.User user = CoreApi.user(r);
        if (!isTradeTime()) {
            return StandIn.fail("非交易时间，不能买入");
        }
        String typeId = r.param("strategyTypeId", "");
        Map<String, Object> type;
        if ("3".equals(typeId)) {
            type = type("3", "体验策略", 2, "0", "0", new int[]{5}, 2000);
        } else if ("1".equals(typeId)) {
            type = type("1", "10天", 10, "5", "18", new int[]{8, 10, 12}, 10000, 20000, 50000, 100000);
        } else if ("2".equals(typeId)) {
            type = type("2", "20天", 20, "4", "30", new int[]{8, 10}, 20000, 50000, 100000);
        } else {
            return StandIn.fail("策略类型不存在");
        }
        Stock stock = stock(r.param("stockCode", ""));
        if (stock.halted) {
            return StandIn.fail("该股票已停牌");
        }
        BigDecimal amount = new BigDecimal(r.param("applyAmount", "0"));
        BigDecimal lossPoint = null;
        for (Map<String, Object> loss : (List<Map<String, Object>>) type.get("losses")) {
            BigDecimal point = (BigDecimal) loss.get("point");
            if (r.param("lossMultiple") == null ? point.abs().compareTo(new BigDecimal(r.param("lossPoint", "0")).abs()) == 0
                    : loss.get("multiple").toString().equals(r.param("lossMultiple"))) {
                lossPoint = point;
            }
        }
        boolean amountOffered = false;
        for (Map<String, Object> value : (List<Map<String, Object>>) type.get("amountValues")) {
            amountOffered |= amount.compareTo(new BigDecimal(value.get("value").toString())) == 0;
        }
        if (lossPoint == null || !amountOffered) {
            return StandIn.fail("策略参数错误");
        }
        BigDecimal wan = amount.divide(new BigDecimal(10000));
        BigDecimal serviceFee = ((BigDecimal) type.get("serviceFeePerWan")).multiply(wan);
        BigDecimal reserveFund = amount.multiply(lossPoint.abs().add((BigDecimal) type.get("wearingPoint")));
        boolean deferred = Boolean.parseBoolean(r.param("deferred", "false"));
        BigDecimal deferredFee = deferred ? ((BigDecimal) type.get("deferred")).multiply(wan) : BigDecimal.ZERO;
        if (serviceFee.compareTo(new BigDecimal(r.param("serviceFee", "-1"))) != 0
                || reserveFund.compareTo(new BigDecimal(r.param("reserveFund", "-1"))) != 0
                || deferred && deferredFee.compareTo(new BigDecimal(r.param("deferredFee", "-1"))) != 0) {
            return StandIn.fail("费用已变动，请重新下单");
        }
        if (user.paymentPassword == null) {
            return StandIn.fail("请先设置支付密码");
        }
        if (!user.paymentPassword.equals(r.param("paymentPassword"))) {
            return StandIn.fail("支付密码错误");
        }
        synchronized (user) {
            if ("3".equals(typeId)) {
                for (Hold h : HOLDS) {
                    if (h.userId.equals(user.id) && "3".equals(h.strategyTypeId)) {
                        return StandIn.fail("体验策略只能参与一次");
                    }
                }
            }
            BigDecimal cost = serviceFee.add(reserveFund).add(deferredFee);
            if ("3".equals(typeId)) {
                cost = BigDecimal.ZERO;
            } else if (user.available().compareTo(cost) < 0) {
                Map<String, Object> lack = StandIn.fail("账户余额不足");
                lack.put("code", "6001");
                return lack;
            }
            Hold hold = new Hold();
            hold.id = String.valueOf(IDS.incrementAndGet());
            hold.tradeNo = "T" + hold.id;
            hold.userId = user.id;
            hold.stock = stock;
            hold.strategyTypeId = typeId;
            hold.applyAmount = amount;
            hold.serviceFee = serviceFee;
            hold.reserveFund = "3".equals(typeId) ? BigDecimal.ZERO : reserveFund;
            hold.deferredFee = deferredFee;
            hold.deferred = deferred;
            hold.lossPoint = lossPoint;
            hold.cycle = (Integer) type.get("cycle");
            hold.buyingPrice = stock.last();
            hold.shares = amount.divide(stock.limit(1), 0, RoundingMode.DOWN).intValue() / 100 * 100;
            hold.buyingTime = now();
            if (cost.signum() > 0) {
                String text = stock.name + " " + hold.tradeNo;
                AccountApi.credit(user, "ServiceFee", serviceFee.negate(), text);
                AccountApi.credit(user, "ReserveFund", reserveFund.negate(), text);
                if (deferred) {
                    AccountApi.credit(user, "DeferredCharges", deferredFee.negate(), text);
                }
            }
            HOLDS.add(hold);
        }
        return StandIn.ok(null, null);
    }

    /** What a hold has made at a price; a loss never passes its reserve fund (none for the free strategy). */
    private static BigDecimal profit(Hold hold, BigDecimal price) {
        BigDecimal profit = price.subtract(hold.buyingPrice).multiply(new BigDecimal(hold.shares));
        return profit.max(hold.reserveFund.negate());
    }

    private static Object page(StandIn.Req r, boolean settled) {
        CoreApi.User user = CoreApi.user(r);
        List<Map<String, Object>> rows = new ArrayList<>();
        List<Hold> mine = new ArrayList<>();
        for (Hold hold : HOLDS) {
            if (hold.userId.equals(user.id) && (hold.sellingPrice != null) == settled) {
                mine.add(0, hold);
            }
        }
        int page = Integer.parseInt(r.param("page", "0"));
        int size = Integer.parseInt(r.param("size", "10"));
        for (int i = page * size; i < Math.min(mine.size(), (page + 1) * size); i++) {
            Hold h = mine.get(i);
            BigDecimal last = h.stock.last();
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", h.id);
            m.put("tradeNo", h.tradeNo);
            m.put("stockCode", h.stock.code);
            m.put("stockName", h.stock.name);
            m.put("strategyTypeId", h.strategyTypeId);
            m.put("applyAmount", h.applyAmount);
            m.put("serviceFee", h.serviceFee.toPlainString());
            m.put("reserveFund", h.reserveFund);
            m.put("deferred", h.deferred);
            m.put("deferredFee", h.deferredFee.toPlainString());
            m.put("lossPoint", h.lossPoint);
            m.put("cycle", String.valueOf(h.cycle));
            m.put("numberOfStrand", String.valueOf(h.shares));
            m.put("buyingPrice", h.buyingPrice.toPlainString());
            m.put("buyingTime", h.buyingTime);
            m.put("createTime", h.buyingTime);
            m.put("lastPrice", last.toPlainString());
            m.put("stockStatus", isTradeTime() ? 0 : 1);
            m.put("state", settled ? "UNWIND" : "HOLDPOSITION");
            m.put("profitOrLoss", settled ? h.settled : profit(h, last));
            if (settled) {
                m.put("sellingPrice", h.sellingPrice.toPlainString());
                m.put("sellingTime", h.sellingTime);
                m.put("publisherProfitOrLoss", h.settled);
                m.put("windControlType", "PUBLISHERAPPLY");
            }
            rows.add(m);
        }
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("content", rows);
        body.put("totalElements", mine.size());
        return StandIn.ok("result", body);
    }
}
