/*
 * Serves canned news, video, knowledge and stock-ranking answers as JSON-shaped maps, built from
 * the static article lists and stock table that the static initializer fills once. register binds
 * each handler to a StandIn route, and the handlers read those lists at request time. Articles
 * added with publish (placed at index 0), or removed from the public lists directly, therefore
 * show in the next response. find searches every list by id and answers 404 when nothing matches;
 * ids come from a synchronized counter, so they are unique across all lists. While closed is
 * non-null, both paged news-list hosts answer with that failure message instead of items. Ranking
 * prices drift by a seeded Random on each request, so repeated calls may return different values.
 */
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

/**
 * Stand-in endpoints: Home, news and learning pages and the outside feeds. The news
 * columns of newsapi.eastmoney.com (lists and article content), the paged news list of news.example
 * and app.example, the news and video feeds of news-feed.example (with the article pages they link
 * to), the knowledge service (guide groups, article search and detail) and the stock ranking of
 * www.quotes.example. Each answers from the articles and stocks held here, in the JSON the app's
 * ResponseParser reads; tests add or clear articles through the public lists.
 */
public final class HomeApi {
    /** One article; the feeds show the fields their app models read. */
    public static final class Article {
        public final int id;
        public final String title, digest, body, source;
        public final long time;
        /** Knowledge-service kind (2 news, 6 flash news, 3 guide) with its subType or guide group value. */
        final int type, subType, guideType;

        public Article(int id, String title, String digest, String body, String source, long time,
                       int type, int subType, int guideType) {
            this.id = id;
            this.title = title;
            this.digest = digest;
            this.body = body;
            this.source = source;
            this.time = time;
            this.type = type;
            this.subType = subType;
            this.guideType = guideType;
        }
    }

    /** The three newsapi.eastmoney.com columns by their encode parameter. */
    public static final Map<String, List<Article>> COLUMNS = new LinkedHashMap<>();
    /** The paged list of news.example and app.example, newest first. */
    public static final List<Article> NEWS_LIST = new CopyOnWriteArrayList<>();
    /** news-feed.example's news and its videos. */
    public static final List<Article> FEED = new CopyOnWriteArrayList<>();
    public static final List<Article> VIDEOS = new CopyOnWriteArrayList<>();
    /** The knowledge service's articles. */
    public static final List<Article> KNOWLEDGE = new CopyOnWriteArrayList<>();
    /** While set, news.example and app.example refuse the list with this message. */
    public static volatile String closed;
    private static final String[][] GUIDES = {
            {"新手必看", "1", "开户入门:11", "交易规则:12"},
            {"进阶学习", "2", "技术分析:21", "基本面分析:22"},
            {"高手进阶", "3", "资金管理:31", "套利策略:32"}};
    private static final String[][] STOCKS = {
            {"600000", "浦发银行", "10.52"}, {"600036", "招商银行", "33.10"}, {"000001", "平安银行", "11.86"},
            {"601318", "中国平安", "48.20"}, {"000858", "五粮液", "142.50"}, {"600519", "贵州茅台", "1688.00"}};
    private static final Map<String, BigDecimal> LAST = new LinkedHashMap<>();
    private static final Random RANDOM = new Random(4);
    private static int nextId = 1000;

    private HomeApi() {
    }

    static {
        long now = System.currentTimeMillis();
        String[][] columns = {{"qhdd", "期货导读"}, {"jdgc", "焦点观察"}, {"npbb", "内盘播报"}};
        String[] topics = {"原油", "黄金", "白银", "铜", "恒指", "螺纹钢", "大豆", "天然气"};
        for (String[] column : columns) {
            List<Article> list = new CopyOnWriteArrayList<>();
            for (int i = 0; i < topics.length; i++) {
                list.add(article(column[1] + "：" + topics[i] + "期货今日走势", topics[i] + "价格随市场波动。",
                        now - i * 1800_000L, 0, 0, 0));
            }
            COLUMNS.put(column[0], list);
        }
        for (int i = 0; i < 14; i++) {
            NEWS_LIST.add(article("期货资讯第" + (i + 1) + "期：" + topics[i % topics.length] + "行情回顾",
                    "", now - i * 3600_000L, 0, 0, 0));
        }
        for (int i = 0; i < 5; i++) {
            FEED.add(article(topics[i] + "市场快报", topics[i] + "市场今日要点。", now - i * 600_000L, 0, 0, 0));
            VIDEOS.add(article(topics[i] + "行情解读视频", "", now - i * 900_000L, 0, 0, 0));
        }
        for (int i = 0; i < 4; i++) {
            KNOWLEDGE.add(article(topics[i] + "行业新闻", topics[i] + "行业动态。", now - i * 60_000L, 2, 0, 0));
            KNOWLEDGE.add(article(topics[i + 4] + "快讯", topics[i + 4] + "最新消息。", now - i * 60_000L, 6, 0, 0));
            KNOWLEDGE.add(article(topics[i] + "期货知识", "期货交易基础。", now - i * 60_000L, 3, 35, 0));
        }
        for (String[] group : GUIDES) {
            for (int c = 2; c < group.length; c++) {
                String[] child = group[c].split(":");
                for (int i = 1; i <= 3; i++) {
                    KNOWLEDGE.add(article(child[0] + "第" + i + "课", child[0] + "要点。", now - i * 60_000L, 3, 0,
                            Integer.parseInt(child[1])));
                }
            }
        }
        for (String[] stock : STOCKS) {
            LAST.put(stock[0], new BigDecimal(stock[2]));
        }
    }

    private static synchronized Article article(String title, String digest, long time, int type, int subType, int guide) {
        int id = nextId++;
        return new Article(id, title, digest, "<p>" + title + "</p><p>" + digest + "</p>", "期货资讯", time, type, subType, guide);
    }

    /** Adds an article to a list (newest first), as a feed publishing it. */
    public static Article publish(List<Article> list, String title, String digest, int type, int subType, int guideType) {
        Article a = article(title, digest, System.currentTimeMillis(), type, subType, guideType);
        list.add(0, a);
        return a;
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static Article find(String id) {
        List<List<Article>> all = new ArrayList<>(COLUMNS.values());
        all.add(NEWS_LIST);
        all.add(FEED);
        all.add(VIDEOS);
        all.add(KNOWLEDGE);
        for (List<Article> list : all) {
            for (Article a : list) {
                if (String.valueOf(a.id).equals(id)) {
                    return a;
                }
            }
        }
        throw new StandIn.Status(404);
    }

    private static int number(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (Exception e) {
            return fallback;
        }
    }

    static void register(StandIn s) {
        String eastmoney = "newsapi.eastmoney.com";
        s.route("GET", eastmoney, "/kuaixun/v2/api/yw", req -> {
            List<Article> column = COLUMNS.get(req.param("encode"));
            if (column == null) {
                throw new StandIn.Status(404);
            }
            List<Map<String, Object>> news = new ArrayList<>();
            for (Article a : column.subList(0, Math.min(column.size(), number(req.param("limit"), 20)))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("newsid", String.valueOf(a.id));
                m.put("title", a.title);
                m.put("digest", a.digest);
                m.put("image", "");
                m.put("showtime", format("yyyy-MM-dd HH:mm:ss", a.time));
                news.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rc", 1);
            m.put("AllCount", column.size());
            m.put("news", news);
            return m;
        });
        s.route("GET", eastmoney, "/kuaixun/v2/api/content", req -> {
            Article a = find(req.param("newsid"));
            Map<String, Object> news = new LinkedHashMap<>();
            news.put("newsid", String.valueOf(a.id));
            news.put("title", a.title);
            news.put("showtime", format("yyyy-MM-dd HH:mm:ss", a.time));
            news.put("source", a.source);
            news.put("smallimage", "");
            news.put("body", a.body);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("rc", 1);
            m.put("news", news);
            return m;
        });

        // The paged list: ten items older than the "date" cursor (all when it is empty).
        StandIn.Handler newsList = req -> {
            if (closed != null) {
                return StandIn.fail(closed);
            }
            String date = req.param("date", "");
            List<Map<String, Object>> page = new ArrayList<>();
            for (Article a : NEWS_LIST) {
                String d = format("yyyy-MM-dd HH:mm:ss", a.time);
                if ((date.isEmpty() || d.compareTo(date) < 0) && page.size() < 10) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("title", a.title);
                    m.put("date", d);
                    page.add(m);
                }
            }
            return StandIn.ok("newsList", page);
        };
        s.route(null, "news.example", "/api/news/newsList.htm", newsList);
        s.route(null, "app.example", "/api/news/newsList.htm", newsList);

        String feed = "news-feed.example";
        s.route("GET", feed, "/news.json", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Article a : FEED) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("url", "http://" + feed + "/article/" + a.id);
                m.put("imgsrc", "");
                m.put("title", a.title);
                m.put("digest", a.digest);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("newslist", list);
            return m;
        });
        s.route("GET", feed, "/json/videolist.json", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Article a : VIDEOS) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("videoTitle", a.title);
                m.put("videoUrl", "http://" + feed + "/article/" + a.id);
                m.put("videoThumb", "");
                m.put("videoAuthor", a.source);
                m.put("videoPlayTime", a.time);
                list.add(m);
            }
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("videolist", list);
            return m;
        });
        s.route("GET", feed, "/article/*", req -> {
            Article a = find(req.tail());
            return "<html><body><h3>" + a.title + "</h3>" + a.body + "</body></html>";
        });

        String knowledge = "api.knowledge-service.example";
        s.route("GET", knowledge, "/knowledge/info/guide-type-list", req -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (String[] group : GUIDES) {
                List<Map<String, Object>> children = new ArrayList<>();
                for (int c = 2; c < group.length; c++) {
                    String[] child = group[c].split(":");
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("name", child[0]);
                    m.put("value", Integer.parseInt(child[1]));
                    m.put("image", "");
                    children.add(m);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("name", group[0]);
                m.put("value", Integer.parseInt(group[1]));
                m.put("image", "");
                m.put("child", children);
                groups.add(m);
            }
            return knowledge(groups);
        });
        s.route("GET", knowledge, "/knowledge/info/search", req -> {
            int type = number(req.param("type"), 0);
            int subType = number(req.param("subType"), 0);
            int guideType = number(req.param("guideType"), 0);
            int size = number(req.param("pageSize"), 10);
            int skip = (number(req.param("currentPage"), 1) - 1) * size;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Article a : KNOWLEDGE) {
                if ((type == 0 || a.type == type) && (subType == 0 || a.subType == subType)
                        && (guideType == 0 || a.guideType == guideType) && skip-- <= 0 && list.size() < size) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", a.id);
                    m.put("type", a.type);
                    m.put("title", a.title);
                    m.put("summary", a.digest);
                    m.put("imgUrl", "");
                    m.put("source", a.source);
                    m.put("issueDate", a.time);
                    m.put("timeFormat", format("MM-dd HH:mm", a.time));
                    list.add(m);
                }
            }
            return knowledge(list);
        });
        s.route("GET", knowledge, "/knowledge/info/detail", req -> {
            Article a = find(req.param("id"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("title", a.title);
            m.put("content", a.body);
            m.put("source", a.source);
            m.put("timeFormat", format("yyyy-MM-dd HH:mm", a.time));
            return knowledge(m);
        });

        // The stock ranking: the held stocks, their prices stepping at each request, by gain.
        s.route("GET", "www.quotes.example", "/tactics/stock/1A0001/ranking", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] stock : STOCKS) {
                BigDecimal pre = new BigDecimal(stock[2]);
                BigDecimal last;
                synchronized (LAST) {
                    last = LAST.get(stock[0]).multiply(BigDecimal.valueOf(1000 + RANDOM.nextInt(11) - 5))
                            .divide(BigDecimal.valueOf(1000), 2, RoundingMode.HALF_UP);
                    LAST.put(stock[0], last);
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("instrumentId", stock[0]);
                m.put("name", stock[1]);
                m.put("preClsPrice", stock[2]);
                m.put("lastPrice", last);
                m.put("upDropPrice", last.subtract(pre));
                m.put("upDropSpeed", last.subtract(pre).divide(pre, 4, RoundingMode.HALF_UP));
                list.add(m);
            }
            list.sort((a, b) -> ((BigDecimal) b.get("upDropSpeed")).compareTo((BigDecimal) a.get("upDropSpeed")));
            return StandIn.ok("result", list.subList(0, Math.min(list.size(), number(req.param("size"), 50))));
        });
    }

    private static Map<String, Object> knowledge(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", 200);
        m.put("data", data);
        return m;
    }
}
