package standin;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in endpoints: futures and stock chart lines. Each code has a price series it
 * holds: daily bars for the last 1500 days, a walk seeded by the code (for a futures contract of
 * FuturesApi or a stock of StockApi scaled to end yesterday at its previous close); and for any
 * day, minute bars
 * (futures 00:00-23:59, stocks 09:30-11:30 and 13:00-15:00) walking from the previous day's close,
 * up to the current minute for today. Every answer is computed from these bars: time lines are the
 * minutes, K lines the bars of the asked period (n minutes, day, week, month) in the asked window.
 */
final class ChartApi {
    private ChartApi() {
    }

    /** One bar: the time it starts, prices and volume. */
    static final class Bar {
        final LocalDateTime time;
        double open, high, low, close;
        long volume;

        Bar(LocalDateTime time, double open) {
            this.time = time;
            this.open = open;
            this.high = open;
            this.low = open;
            this.close = open;
        }

        void add(Bar b) {
            high = Math.max(high, b.high);
            low = Math.min(low, b.low);
            close = b.close;
            volume += b.volume;
        }
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Map<String, List<Bar>> DAYS = new ConcurrentHashMap<>();

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** A bar one random step on from the price: the close moves by about scale, high and low around. */
    private static Bar step(Random r, LocalDateTime time, double price, double scale, int volume) {
        Bar b = new Bar(time, price);
        b.close = round(Math.max(0.01, price * (1 + r.nextGaussian() * scale)));
        b.high = round(Math.max(b.open, b.close) * (1 + Math.abs(r.nextGaussian()) * scale / 3));
        b.low = round(Math.min(b.open, b.close) * (1 - Math.abs(r.nextGaussian()) * scale / 3));
        b.volume = volume / 2 + r.nextInt(volume);
        return b;
    }

    /** The daily bars of a code, oldest first, ending today. */
    static List<Bar> days(String code) {
        return DAYS.computeIfAbsent(code, c -> {
            Random r = new Random(c.hashCode());
            double price = 10 + r.nextInt(9000) / 100.0;
            List<Bar> bars = new ArrayList<>();
            LocalDate today = LocalDate.now();
            for (LocalDate d = today.minusDays(1500); !d.isAfter(today); d = d.plusDays(1)) {
                Bar b = step(r, d.atStartOfDay(), price, 0.02, 20000000);
                bars.add(b);
                price = b.close;
            }
            // a futures contract's or a stock's series ends yesterday at its previous close
            String[] p = c.split("\\.");
            FuturesApi.Contract contract = p.length == 2 ? FuturesApi.contract(p[0], p[1]) : null;
            StockApi.Stock stock = StockApi.STOCKS.get(c);
            double base = contract != null ? contract.preClose.doubleValue() : stock != null ? stock.preClose.doubleValue() : 0;
            double scale = base == 0 ? 1 : base / bars.get(bars.size() - 2).close;
            for (Bar b : bars) {
                b.open = round(b.open * scale);
                b.high = round(b.high * scale);
                b.low = round(b.low * scale);
                b.close = round(b.close * scale);
            }
            return bars;
        });
    }

    /** The minute bars of a code on a day (up to now for today); stocks only in their two sessions. */
    static List<Bar> minutes(String code, LocalDate day, boolean stock) {
        List<Bar> days = days(code);
        int index = (int) (day.toEpochDay() - days.get(0).time.toLocalDate().toEpochDay());
        double price = index > 0 && index <= days.size() ? days.get(index - 1).close : days.get(0).open;
        Random r = new Random((code + day).hashCode());
        LocalDateTime now = LocalDateTime.now();
        List<Bar> bars = new ArrayList<>();
        for (LocalDateTime t = day.atStartOfDay(); t.toLocalDate().equals(day) && !t.isAfter(now); t = t.plusMinutes(1)) {
            LocalTime m = t.toLocalTime();
            boolean open = !stock || (!m.isBefore(LocalTime.of(9, 30)) && !m.isAfter(LocalTime.of(11, 30)))
                    || (!m.isBefore(LocalTime.of(13, 0)) && !m.isAfter(LocalTime.of(15, 0)));
            if (open) {
                Bar b = step(r, t, price, 0.001, 50000);
                bars.add(b);
                price = b.close;
            }
        }
        return bars;
    }

    /** Bars grouped into periods: each group's first bar's time, first open, last close. */
    private static List<Bar> group(List<Bar> bars, java.util.function.Function<Bar, Object> period) {
        List<Bar> out = new ArrayList<>();
        Object key = null;
        for (Bar b : bars) {
            Object k = period.apply(b);
            if (out.isEmpty() || !k.equals(key)) {
                Bar g = new Bar(b.time, b.open);
                g.high = b.high;
                g.low = b.low;
                g.close = b.close;
                g.volume = b.volume;
                out.add(g);
                key = k;
            } else {
                out.get(out.size() - 1).add(b);
            }
        }
        return out;
    }

    private static LocalDateTime time(String s, LocalDateTime fallback) {
        if (s == null || s.isEmpty()) {
            return fallback;
        }
        return s.length() > 10 ? LocalDateTime.parse(s, SECOND) : LocalDate.parse(s, DAY).atStartOfDay();
    }

    private static List<Map<String, Object>> kLine(List<Bar> bars, DateTimeFormatter format) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Bar b : bars) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("time", b.time.format(format));
            m.put("openPrice", b.open);
            m.put("highPrice", b.high);
            m.put("lowPrice", b.low);
            m.put("closePrice", b.close);
            m.put("volume", b.volume);
            list.add(m);
        }
        return list;
    }

    /** The code in a futures path ("symbol/contractNo" or a single code). */
    private static String futuresCode(StandIn.Req r) {
        return r.tail().replace('/', '.');
    }

    static void register(StandIn s) {
        // futures time line: today's minutes
        s.api("GET", "/futuresMarket/*/timeline", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            long total = 0;
            for (Bar b : minutes(futuresCode(r), LocalDate.now(), false)) {
                total += b.volume;
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("time", b.time.format(SECOND));
                m.put("openPrice", b.open);
                m.put("highPrice", b.high);
                m.put("lowPrice", b.low);
                m.put("closePrice", b.close);
                m.put("volume", b.volume);
                m.put("totalVolume", total);
                list.add(m);
            }
            return StandIn.ok("result", list);
        });
        // futures day line from startTime
        s.api("GET", "/futuresMarket/*/dayline", r -> {
            LocalDateTime start = time(r.param("startTime"), LocalDateTime.MIN);
            List<Bar> bars = new ArrayList<>();
            for (Bar b : days(futuresCode(r))) {
                if (!b.time.isBefore(start)) {
                    bars.add(b);
                }
            }
            return StandIn.ok("result", kLine(bars, DAY));
        });
        // futures n-minute line: the last dayCount days, or the window startTime..endTime
        s.api("GET", "/futuresMarket/*/minsline", r -> {
            int mins = Math.max(1, Integer.parseInt(r.param("mins", "1")));
            LocalDateTime end = time(r.param("endTime"), LocalDateTime.now());
            LocalDateTime start = time(r.param("startTime"),
                    LocalDate.now().minusDays(Integer.parseInt(r.param("dayCount", "1")) - 1).atStartOfDay());
            List<Bar> bars = new ArrayList<>();
            for (LocalDate d = start.toLocalDate(); !d.isAfter(end.toLocalDate()); d = d.plusDays(1)) {
                for (Bar b : minutes(futuresCode(r), d, false)) {
                    if (!b.time.isBefore(start) && !b.time.isAfter(end)) {
                        bars.add(b);
                    }
                }
            }
            return StandIn.ok("result", kLine(group(bars, b -> b.time.toLocalDate().toEpochDay() * 1440
                    + (b.time.getHour() * 60 + b.time.getMinute()) / mins), MINUTE));
        });
        // stock time line: today's session so far, or the last day's before today's opens
        s.api("GET", "/stock/timeLine/*", r -> {
            String code = r.tail();
            List<Bar> bars = minutes(code, LocalDate.now(), true);
            if (bars.isEmpty()) {
                bars = minutes(code, LocalDate.now().minusDays(1), true);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Bar b : bars) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("instrumentID", code);
                m.put("day", b.time.format(DAY));
                m.put("time", b.time.format(DateTimeFormatter.ofPattern("HH:mm")));
                m.put("openPrice", String.valueOf(b.open));
                m.put("maxPrice", String.valueOf(b.high));
                m.put("minPrice", String.valueOf(b.low));
                m.put("closePrice", String.valueOf(b.close));
                m.put("volume", String.valueOf(b.volume));
                m.put("nowVolume", String.valueOf(Math.round(b.volume * b.close)));
                list.add(m);
            }
            return StandIn.ok("result", list);
        });
        // stock K line: type 1 days, 2 weeks, 3 months, within startTime..endTime
        s.api("GET", "/stock/kLine", r -> {
            String code = r.param("stockCode");
            if (code == null || code.isEmpty()) {
                return StandIn.fail("股票代码不能为空");
            }
            String type = r.param("type", "1");
            LocalDateTime start = time(r.param("startTime"), LocalDateTime.MIN);
            LocalDateTime end = time(r.param("endTime"), LocalDateTime.now());
            List<Bar> bars = new ArrayList<>();
            for (Bar b : days(code)) {
                if (!b.time.isBefore(start) && !b.time.isAfter(end)) {
                    bars.add(b);
                }
            }
            if ("2".equals(type)) {
                bars = group(bars, b -> b.time.toLocalDate().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY)));
            } else if ("3".equals(type)) {
                bars = group(bars, b -> b.time.getYear() * 12 + b.time.getMonthValue());
            }
            return StandIn.ok("result", kLine(bars, DAY));
        });
    }
}
