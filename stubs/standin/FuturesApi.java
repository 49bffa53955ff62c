package standin;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints: futures contracts, their moving quotes, stop-loss tiers, orders (market and
 * limit), positions with profit from the quotes, entrust orders, settled orders, and the balance
 * that orders freeze and settle. State in memory; the quote socket (QuoteServer) pushes
 * the same prices.
 */
public final class FuturesApi {
    /** When positions of this session are closed at the latest. */
    static final String AUTO_CLOSE = "04:55";

    /** One futures contract; its last price takes a random step of whole ticks every half second. */
    public static final class Contract {
        public final int id;
        public final String name, symbol, contractNo, productType, productTypeName, currency, sign, exchange;
        public final BigDecimal minWave, perWaveMoney, rate, preClose;
        public final int perOrderLimit, userTotalLimit;
        BigDecimal last;
        long movedAt = System.currentTimeMillis();
        long volume;
        /** Holds the price where setLast put it (tests). */
        public volatile boolean still;
        final Random random;
        /** Stop-loss tiers: per-unit loss fee (contract currency) and the stop-profit choices. */
        final List<Map<String, Object>> tiers = new ArrayList<>();

        Contract(int id, String name, String symbol, String contractNo, String productType, String productTypeName,
                 String currency, String sign, String exchange, String minWave, String perWaveMoney, String rate,
                 String price, int perOrderLimit, int userTotalLimit) {
            this.id = id;
            this.name = name;
            this.symbol = symbol;
            this.contractNo = contractNo;
            this.productType = productType;
            this.productTypeName = productTypeName;
            this.currency = currency;
            this.sign = sign;
            this.exchange = exchange;
            this.minWave = new BigDecimal(minWave);
            this.perWaveMoney = new BigDecimal(perWaveMoney);
            this.rate = new BigDecimal(rate);
            this.preClose = new BigDecimal(price);
            this.last = preClose;
            this.perOrderLimit = perOrderLimit;
            this.userTotalLimit = userTotalLimit;
            this.random = new Random(id);
        }

        /** The price now: one step of -2..+2 ticks for each half second since the last read. */
        public synchronized BigDecimal last() {
            long now = System.currentTimeMillis();
            for (long steps = still ? 0 : Math.min((now - movedAt) / 500, 100); steps > 0; steps--) {
                last = last.add(minWave.multiply(BigDecimal.valueOf(random.nextInt(5) - 2)));
                volume += 1 + random.nextInt(20);
                movedAt = now;
            }
            return last;
        }

        /** Sets the price (tests move the market with it). */
        public synchronized void setLast(BigDecimal price) {
            last = price;
            movedAt = System.currentTimeMillis();
        }

        public BigDecimal ask() {
            return last().add(minWave);
        }

        public BigDecimal bid() {
            return last().subtract(minWave);
        }
    }

    /** One order, from entrust to settlement. */
    public static final class Order {
        final int id;
        final CoreApi.User user;
        final Contract contract;
        final String orderType, priceType, tradeNo;
        final int quantity;
        final BigDecimal entrustPrice, reserveFund, serviceFee;
        BigDecimal buyingPrice, sellingPrice, profit;
        BigDecimal lossAmount, profitAmount;
        int tierId;
        String state = "Posted";
        String windControlType, buyingTime, sellingTime;
        final String postTime = now();

        Order(int id, CoreApi.User user, Contract c, String orderType, String priceType, int quantity,
              BigDecimal entrustPrice, BigDecimal reserveFund, BigDecimal serviceFee) {
            this.id = id;
            this.user = user;
            this.contract = c;
            this.orderType = orderType;
            this.priceType = priceType;
            this.quantity = quantity;
            this.entrustPrice = entrustPrice;
            this.reserveFund = reserveFund;
            this.serviceFee = serviceFee;
            this.tradeNo = "F" + (100000 + id);
        }

        boolean up() {
            return "BuyUp".equals(orderType);
        }

        /** Profit in the contract's currency: ticks moved in the order's favour times tick value. */
        public BigDecimal profit(BigDecimal price) {
            BigDecimal diff = up() ? price.subtract(buyingPrice) : buyingPrice.subtract(price);
            return diff.divide(contract.minWave, 0, RoundingMode.DOWN).multiply(contract.perWaveMoney)
                    .multiply(BigDecimal.valueOf(quantity));
        }

        /** The price the position would close at: the bid for a long, the ask for a short. */
        BigDecimal closePrice() {
            return up() ? contract.bid() : contract.ask();
        }
    }

    static final List<Contract> CONTRACTS = new ArrayList<>();
    static final List<Order> ORDERS = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    static {
        add(new Contract(1, "恒指", "HSI", "2312", "1", "股指期货", "HKD", "HK$", "港交所", "1", "50", "0.92", "16800", 20, 50),
                "6000", "6000,9000,12000", "3000", "4500", "6000,9000");
        add(new Contract(2, "德指", "DAX", "2312", "1", "股指期货", "EUR", "€", "欧交所", "0.5", "12.5", "7.80", "16500", 20, 50),
                "600", "600,900,1200", "1000", "1000,1500");
        add(new Contract(3, "美原油", "CL", "2401", "2", "能源化工", "USD", "$", "纽商所", "0.01", "10", "7.10", "72.50", 20, 50),
                "400", "400,800,1200", "800", "800,1600");
        add(new Contract(4, "美黄金", "GC", "2402", "3", "贵金属", "USD", "$", "纽商所", "0.1", "10", "7.10", "2030.0", 20, 50),
                "500", "500,1000,1500", "1000", "1000,2000");
    }

    private static void add(Contract c, String... tiers) {
        for (int i = 0; i + 1 < tiers.length; i += 2) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("id", c.id * 10 + i / 2 + 1);
            t.put("commodityId", c.id);
            t.put("stopLossFee", new BigDecimal(tiers[i]));
            t.put("stopLossMin", c.perWaveMoney);
            t.put("stopProfitFee", tiers[i + 1]);
            t.put("stopProfitMax", new BigDecimal(tiers[i]).multiply(BigDecimal.valueOf(3)));
            t.put("reserveFund", new BigDecimal(tiers[i]));
            t.put("strongLevelingAmount", new BigDecimal(tiers[i]).multiply(new BigDecimal("0.8")));
            t.put("currencySign", c.sign);
            c.tiers.add(t);
        }
        CONTRACTS.add(c);
    }

    private FuturesApi() {
    }

    public static Contract contract(String symbol, String contractNo) {
        for (Contract c : CONTRACTS) {
            if (c.symbol.equals(symbol) && (contractNo == null || c.contractNo.equals(contractNo))) {
                return c;
            }
        }
        return null;
    }

    static Contract contract(int id) {
        for (Contract c : CONTRACTS) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static void register(StandIn s) {
        // Contracts grouped by product type: an array of groups, each an array of contracts.
        s.api("GET", "/futuresContract/pagesContract", r -> {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Contract c : CONTRACTS) {
                groups.computeIfAbsent(c.productType, k -> new ArrayList<>()).add(contractJson(c));
            }
            return StandIn.ok("result", new ArrayList<>(groups.values()));
        });
        s.api("GET", "/futuresContract/lossOrProfit/*", r -> {
            Contract c = contract(Integer.parseInt(r.tail()));
            return c == null ? StandIn.fail("品种不存在") : StandIn.ok("result", c.tiers);
        });
        s.api("GET", "/futuresContract/stopLoss/*", r -> {
            Map<String, Object> t = tier(Integer.parseInt(r.tail()));
            return t == null ? StandIn.fail("止损档位不存在") : StandIn.ok("result", t);
        });
        s.api("GET", "/futuresContract/*", r -> {
            Contract c = contract(Integer.parseInt(r.tail()));
            return c == null ? StandIn.fail("合约不存在") : StandIn.ok("result", contractJson(c));
        });
        s.api("GET", "/futuresMarket/*", r -> {
            String[] p = r.tail().split("/");
            Contract c = contract(p[0], p.length > 1 ? p[1] : null);
            if (c == null) {
                return StandIn.fail("合约不存在");
            }
            return StandIn.ok("result", marketJson(c));
        });
        s.api("POST", "/futuresOrder/buy", FuturesApi::buy);
        s.api("GET", "/futuresOrder/holding/profit*", r -> StandIn.ok("result",
                total(r, r.tail(), "Position", "PartPosition", "SellingEntrust")));
        s.api("GET", "/futuresOrder/holding", r -> page(CoreApi.user(r), "Position", "PartPosition", "SellingEntrust"));
        s.api("GET", "/futuresOrder/entrustment", r -> page(CoreApi.user(r), "Posted", "BuyingEntrust"));
        s.api("GET", "/futuresOrder/settled/profit", r -> StandIn.ok("result", total(r, "", "Unwind")));
        s.api("GET", "/futuresOrder/settled", r -> page(CoreApi.user(r), "Unwind", "BuyingCanceled", "BuyingFailure"));
        s.api("GET", "/futuresOrder/detail/*", r -> {
            Order o = order(r);
            return o == null ? StandIn.fail("订单不存在") : StandIn.ok("result", orderJson(o));
        });
        s.api("POST", "/futuresOrder/cancelOrder/*", r -> {
            Order o = order(r);
            if (o == null) {
                return StandIn.fail("订单不存在");
            }
            synchronized (o) {
                if (!"Posted".equals(o.state) && !"BuyingEntrust".equals(o.state)) {
                    return StandIn.fail("订单已成交，不能撤单");
                }
                o.state = "BuyingCanceled";
                release(o, BigDecimal.ZERO, o.serviceFee);
            }
            return StandIn.ok(null, null);
        });
        s.api("POST", "/futuresOrder/applyUnwind/*", r -> {
            Order o = order(r);
            return o == null || !held(o) ? StandIn.fail("持仓不存在") : close(o, "UserApplyUnwind");
        });
        s.api("POST", "/futuresOrder/backhandUnwind/*", r -> {
            Order o = order(r);
            if (o == null || !held(o)) {
                return StandIn.fail("持仓不存在");
            }
            Object closed = close(o, "BackhandUnwind");
            Map<String, String> p = new LinkedHashMap<>();
            p.put("contractId", String.valueOf(o.contract.id));
            p.put("orderType", o.up() ? "BuyFall" : "BuyUp");
            p.put("buyingPriceType", "MKT");
            p.put("totalQuantity", String.valueOf(o.quantity));
            p.put("stopLossOrProfitId", String.valueOf(o.tierId));
            p.put("perUnitLimitLossAmount", o.lossAmount.toPlainString());
            p.put("perUnitLimitProfitAmount", o.profitAmount.toPlainString());
            Object opened = place(o.user, p);
            return opened instanceof Order ? closed : opened;
        });
        // Close all positions, or those of one contract and side (1 up, 2 down).
        s.api("POST", "/futuresOrder/applyUnwindAll*", r -> {
            CoreApi.User u = CoreApi.user(r);
            String[] p = r.tail().replaceFirst("^/", "").split("/");
            int n = 0;
            for (Order o : ORDERS) {
                if (o.user == u && held(o) && (p.length < 3 || o.contract.symbol.equals(p[0])
                        && o.contract.contractNo.equals(p[1]) && o.up() == "1".equals(p[2]))) {
                    close(o, "UserApplyUnwind");
                    n++;
                }
            }
            return n == 0 ? StandIn.fail("没有可平仓的持仓") : StandIn.ok(null, null);
        });
        s.api("POST", "/futuresOrder/settingStopLoss/*", r -> {
            Order o = order(r);
            if (o == null || !held(o) && !"Posted".equals(o.state)) {
                return StandIn.fail("订单不存在");
            }
            BigDecimal loss = new BigDecimal(r.param("perUnitLimitLossAmount", "0"));
            BigDecimal profit = new BigDecimal(r.param("perUnitLimitProfitAmount", "0"));
            if (loss.signum() <= 0 || profit.signum() <= 0) {
                return StandIn.fail("止损止盈金额必须大于0");
            }
            Map<String, Object> t = tier(Integer.parseInt(r.param("stopLossOrProfitId", String.valueOf(o.tierId))));
            if (t != null && loss.compareTo((BigDecimal) t.get("stopLossFee")) > 0) {
                return StandIn.fail("止损金额不能超过" + t.get("stopLossFee"));
            }
            o.lossAmount = loss;
            o.profitAmount = profit;
            return StandIn.ok(null, null);
        });
    }

    static Map<String, Object> tier(int id) {
        for (Contract c : CONTRACTS) {
            for (Map<String, Object> t : c.tiers) {
                if ((Integer) t.get("id") == id) {
                    return t;
                }
            }
        }
        return null;
    }

    private static Order order(StandIn.Req r) {
        CoreApi.User u = CoreApi.user(r);
        int id = Integer.parseInt(r.tail());
        for (Order o : ORDERS) {
            if (o.id == id && o.user == u) {
                match(o);
                return o;
            }
        }
        return null;
    }

    private static boolean held(Order o) {
        return "Position".equals(o.state) || "PartPosition".equals(o.state);
    }

    /** Places an order from the app's form; a market order fills at once at the ask (up) or bid (down). */
    private static Object buy(StandIn.Req r) {
        CoreApi.User u = CoreApi.user(r);
        Object placed = place(u, r.params);
        return placed instanceof Order ? StandIn.ok("result", orderJson((Order) placed)) : placed;
    }

    /** Places an order from the app's form fields: the Order, or the refusal the app is sent. */
    public static synchronized Object place(CoreApi.User u, Map<String, String> p) {
        Contract c = contract(Integer.parseInt(p.getOrDefault("contractId", "0")));
        if (c == null) {
            return StandIn.fail("合约不存在");
        }
        int quantity = Integer.parseInt(p.getOrDefault("totalQuantity", "0"));
        if (quantity < 1 || quantity > c.perOrderLimit) {
            return StandIn.fail("单笔交易数量须在1到" + c.perOrderLimit + "手之间");
        }
        int held = 0;
        for (Order o : ORDERS) {
            if (o.user == u && o.contract == c && (held(o) || "Posted".equals(o.state))) {
                held += o.quantity;
            }
        }
        if (held + quantity > c.userTotalLimit) {
            return StandIn.fail("持仓数量超过" + c.userTotalLimit + "手上限");
        }
        String orderType = p.getOrDefault("orderType", "");
        if (!"BuyUp".equals(orderType) && !"BuyFall".equals(orderType)) {
            return StandIn.fail("买入方向错误");
        }
        boolean limit = "LMT".equals(p.get("buyingPriceType"));
        BigDecimal entrust = new BigDecimal(p.getOrDefault("buyingEntrustPrice", "0"));
        if (limit && (entrust.signum() <= 0 || entrust.remainder(c.minWave).signum() != 0)) {
            return StandIn.fail("委托价格须为最小波动" + c.minWave.toPlainString() + "的整数倍");
        }
        Map<String, Object> tier = tier(Integer.parseInt(p.getOrDefault("stopLossOrProfitId", "0")));
        if (tier == null || (Integer) tier.get("commodityId") != c.id) {
            return StandIn.fail("止损档位不存在");
        }
        BigDecimal units = BigDecimal.valueOf(quantity);
        BigDecimal reserve = ((BigDecimal) tier.get("reserveFund")).multiply(units).multiply(c.rate).setScale(2, RoundingMode.HALF_UP);
        BigDecimal fee = new BigDecimal("30").multiply(units).multiply(c.rate).setScale(2, RoundingMode.HALF_UP);
        if (u.available().compareTo(reserve.add(fee)) < 0) {
            return StandIn.fail("账户可用余额不足");
        }
        Order o = new Order(IDS.incrementAndGet(), u, c, orderType, limit ? "LMT" : "MKT", quantity,
                limit ? entrust : null, reserve, fee);
        o.tierId = (Integer) tier.get("id");
        o.lossAmount = new BigDecimal(p.getOrDefault("perUnitLimitLossAmount", tier.get("stopLossFee").toString()));
        String[] profits = tier.get("stopProfitFee").toString().split(",");
        o.profitAmount = new BigDecimal(p.getOrDefault("perUnitLimitProfitAmount", profits[0]));
        u.balance = u.balance.subtract(fee);
        u.frozen = u.frozen.add(reserve);
        ORDERS.add(o);
        if (!limit) {
            fill(o, o.up() ? c.ask() : c.bid());
        }
        match(o);
        return o;
    }

    private static void fill(Order o, BigDecimal price) {
        o.buyingPrice = price;
        o.buyingTime = now();
        o.state = "Position";
    }

    /**
     * Brings an order up to the market: a limit order fills once the price reaches it, a position
     * closes when its loss or profit per unit reaches the stops set on it.
     */
    static synchronized void match(Order o) {
        Contract c = o.contract;
        if ("Posted".equals(o.state) && "LMT".equals(o.priceType)) {
            BigDecimal price = o.up() ? c.ask() : c.bid();
            if (o.up() ? price.compareTo(o.entrustPrice) <= 0 : price.compareTo(o.entrustPrice) >= 0) {
                fill(o, o.entrustPrice);
            }
        }
        if (held(o)) {
            BigDecimal perUnit = o.profit(o.closePrice()).divide(BigDecimal.valueOf(o.quantity), 2, RoundingMode.HALF_UP);
            if (perUnit.negate().compareTo(o.lossAmount) >= 0) {
                close(o, "ReachLossPoint");
            } else if (perUnit.compareTo(o.profitAmount) >= 0) {
                close(o, "ReachProfitPoint");
            }
        }
    }

    /** Closes a position at the market: the reserve is released and the profit, in yuan, settled. */
    private static synchronized Object close(Order o, String why) {
        o.sellingPrice = o.closePrice();
        o.sellingTime = now();
        o.profit = o.profit(o.sellingPrice);
        o.state = "Unwind";
        o.windControlType = why;
        release(o, o.profit.multiply(o.contract.rate).setScale(2, RoundingMode.HALF_UP), BigDecimal.ZERO);
        return StandIn.ok(null, null);
    }

    private static void release(Order o, BigDecimal yuan, BigDecimal refund) {
        CoreApi.User u = o.user;
        u.frozen = u.frozen.subtract(o.reserveFund);
        u.balance = u.balance.add(yuan.max(o.reserveFund.negate())).add(refund);
    }

    private static List<Order> orders(CoreApi.User u, String... states) {
        List<Order> list = new ArrayList<>();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            Order o = ORDERS.get(i);
            if (o.user == u) {
                match(o);
                for (String s : states) {
                    if (s.equals(o.state)) {
                        list.add(o);
                    }
                }
            }
        }
        return list;
    }

    /** The user's orders, newest first, as the app reads them. */
    public static List<Map<String, Object>> ordersOf(CoreApi.User u) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Order o : orders(u, "Posted", "Position", "BuyingCanceled", "Unwind")) {
            list.add(orderJson(o));
        }
        return list;
    }

    private static Object page(CoreApi.User u, String... states) {
        List<Object> content = new ArrayList<>();
        for (Order o : orders(u, states)) {
            content.add(orderJson(o));
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("content", content);
        m.put("size", content.size());
        return StandIn.ok("result", m);
    }

    /** Totals of the user's orders in these states; path "/symbol/contractNo" narrows to one contract. */
    private static Map<String, Object> total(StandIn.Req r, String path, String... states) {
        CoreApi.User u = CoreApi.user(r);
        String[] p = path.replaceFirst("^/", "").split("/");
        BigDecimal income = BigDecimal.ZERO, balance = BigDecimal.ZERO;
        int rise = 0, fall = 0, count = 0;
        for (Order o : orders(u, states)) {
            if (p.length >= 2 && !(o.contract.symbol.equals(p[0]) && o.contract.contractNo.equals(p[1]))) {
                continue;
            }
            BigDecimal profit = o.profit != null ? o.profit : o.profit(o.closePrice());
            income = income.add(profit.multiply(o.contract.rate));
            balance = balance.add(o.reserveFund);
            count += o.quantity;
            if (o.up()) {
                rise += o.quantity;
            } else {
                fall += o.quantity;
            }
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("totalIncome", income.setScale(2, RoundingMode.HALF_UP));
        m.put("totalBalance", balance);
        m.put("orderNum", count);
        m.put("riseNum", rise);
        m.put("fallNum", fall);
        m.put("currencySign", "¥");
        m.put("rate", BigDecimal.ONE);
        return m;
    }

    static Map<String, Object> contractJson(Contract c) {
        BigDecimal last = c.last();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", c.id);
        m.put("commodityId", c.id);
        m.put("name", c.name);
        m.put("symbol", c.symbol);
        m.put("contractNo", c.contractNo);
        m.put("contractName", c.name + c.contractNo);
        m.put("productType", c.productType);
        m.put("productTypeName", c.productTypeName);
        m.put("exchangeName", c.exchange);
        m.put("currency", c.currency);
        m.put("currencyName", c.currency);
        m.put("currencySign", c.sign);
        m.put("rate", c.rate);
        m.put("minWave", c.minWave);
        m.put("perWaveMoney", c.perWaveMoney);
        m.put("multiplier", c.perWaveMoney.divide(c.minWave, 0, RoundingMode.HALF_UP));
        m.put("lastPrice", last);
        m.put("askPrice", c.ask());
        m.put("bidPrice", c.bid());
        m.put("closePrice", c.preClose);
        m.put("upDropPrice", last.subtract(c.preClose));
        m.put("upDropSpeed", last.subtract(c.preClose).divide(c.preClose, 4, RoundingMode.HALF_EVEN));
        m.put("perOrderLimit", c.perOrderLimit);
        m.put("userTotalLimit", c.userTotalLimit);
        m.put("perUnitReserveFund", c.tiers.get(0).get("reserveFund"));
        m.put("openwindServiceFee", new BigDecimal("15"));
        m.put("unwindServiceFee", new BigDecimal("15"));
        m.put("overnightPerUnitDeferredFee", new BigDecimal("20"));
        m.put("overnightPerUnitReserveFund", c.tiers.get(0).get("reserveFund"));
        m.put("perUnitUnwindPoint", new BigDecimal("0.8"));
        m.put("unwindPointType", 1);
        List<Map<String, Object>> quantities = new ArrayList<>();
        for (int q : new int[]{1, 2, 5, 10}) {
            Map<String, Object> s = new LinkedHashMap<>();
            s.put("id", q);
            s.put("quantity", q);
            quantities.add(s);
        }
        m.put("preQuantitySet", quantities);
        m.put("state", 1);
        m.put("enable", true);
        m.put("exchangeEnable", true);
        m.put("appContract", true);
        m.put("mainForce", true);
        m.put("automaticWarehouseTime", AUTO_CLOSE);
        m.put("currentTradeTimeDesc", "09:15-16:30");
        m.put("nextTradingTime", "");
        m.put("volume", c.volume);
        return m;
    }

    static Map<String, Object> marketJson(Contract c) {
        BigDecimal last = c.last();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("commodityNo", c.symbol);
        m.put("contractNo", c.contractNo);
        m.put("contractName", c.name);
        m.put("currencySign", c.sign);
        m.put("lastPrice", last);
        m.put("closePrice", c.preClose);
        m.put("openPrice", c.preClose);
        m.put("highPrice", last.max(c.preClose));
        m.put("lowPrice", last.min(c.preClose));
        m.put("upDropPrice", last.subtract(c.preClose));
        m.put("upDropSpeed", last.subtract(c.preClose).divide(c.preClose, 4, RoundingMode.HALF_EVEN));
        m.put("time", now());
        m.put("volume", c.volume);
        m.put("totalVolume", c.volume);
        m.put("contractState", 1);
        m.put("currentHoldingTime", AUTO_CLOSE);
        for (int level = 1; level <= 5; level++) {
            String suffix = level == 1 ? "" : String.valueOf(level);
            BigDecimal step = c.minWave.multiply(BigDecimal.valueOf(level));
            m.put("askPrice" + suffix, last.add(step));
            m.put("bidPrice" + suffix, last.subtract(step));
            m.put("askSize" + suffix, 5 * level + c.id);
            m.put("bidSize" + suffix, 4 * level + c.id);
        }
        return m;
    }

    static Map<String, Object> orderJson(Order o) {
        Contract c = o.contract;
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("tradeNo", o.tradeNo);
        m.put("contractId", c.id);
        m.put("commodityId", c.id);
        m.put("commodityName", c.name);
        m.put("commoditySymbol", c.symbol);
        m.put("contractNo", c.contractNo);
        m.put("commodityCurrency", c.currency);
        m.put("currencySign", c.sign);
        m.put("exchangeName", c.exchange);
        m.put("rate", c.rate);
        m.put("minWave", c.minWave);
        m.put("perWaveMoney", c.perWaveMoney);
        m.put("orderType", o.orderType);
        m.put("buyOrderTypeDesc", o.up() ? "买涨" : "买跌");
        m.put("totalQuantity", o.quantity);
        m.put("buyingPriceType", o.priceType);
        m.put("buyingEntrustPrice", o.entrustPrice != null ? o.entrustPrice : o.buyingPrice);
        m.put("buyingEntrustTime", o.postTime);
        m.put("postTime", o.postTime);
        m.put("buyingPrice", o.buyingPrice);
        m.put("buyingTime", o.buyingTime);
        m.put("state", o.state);
        m.put("reserveFund", o.reserveFund);
        m.put("serviceFee", o.serviceFee);
        m.put("openwindServiceFee", o.serviceFee.divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP));
        m.put("unwindServiceFee", o.serviceFee.divide(BigDecimal.valueOf(2), 2, RoundingMode.HALF_UP));
        m.put("stopLossOrProfitId", o.tierId);
        m.put("limitLossType", "2");
        m.put("limitProfitType", "2");
        m.put("perUnitLimitLossAmount", o.lossAmount);
        m.put("perUnitLimitProfitAmount", o.profitAmount);
        Map<String, Object> t = tier(o.tierId);
        if (t != null) {
            m.put("stopLossMax", t.get("stopLossFee"));
            m.put("stopLossMin", t.get("stopLossMin"));
            m.put("stopProfitMax", t.get("stopProfitMax"));
            m.put("defaultStopLossFee", t.get("stopLossFee"));
        }
        BigDecimal last = o.sellingPrice != null ? o.sellingPrice : o.buyingPrice != null ? o.closePrice() : c.last();
        m.put("lastPrice", last);
        if (o.buyingPrice != null) {
            BigDecimal profit = o.profit != null ? o.profit : o.profit(last);
            m.put("floatingProfitOrLoss", profit);
            m.put("currencyProfitOrLoss", profit);
            m.put("profitOrLoss", profit.multiply(c.rate).setScale(2, RoundingMode.HALF_UP));
            m.put("publisherProfitOrLoss", profit.multiply(c.rate).setScale(2, RoundingMode.HALF_UP));
        }
        m.put("sellingPrice", o.sellingPrice);
        m.put("sellingEntrustPrice", o.sellingPrice);
        m.put("sellingTime", o.sellingTime);
        m.put("sellingPriceType", o.sellingPrice == null ? null : "MKT");
        m.put("windControlType", o.windControlType);
        m.put("settlementTime", o.sellingTime);
        m.put("settlementRate", c.rate);
        m.put("updateTime", now());
        return m;
    }
}
