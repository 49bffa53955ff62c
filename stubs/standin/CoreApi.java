package standin;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in endpoints of the start (app version, the current user) and the users and tokens every
 * other part uses.
 */
public final class CoreApi {
    /** One account of the platform, held in memory. */
    public static final class User {
        public final String id;
        public final String phone;
        public String password;
        public String token;
        public BigDecimal balance = BigDecimal.ZERO;
        public BigDecimal frozen = BigDecimal.ZERO;
        public String paymentPassword;
        public String realName;
        public String idCard;
        public String headPortrait = "";
        public final String promotionCode;
        public final String serialCode;

        User(String id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.promotionCode = "P" + id;
            this.serialCode = "A" + (100000 + Integer.parseInt(id));
        }

        public BigDecimal available() {
            return balance.subtract(frozen);
        }
    }

    private static final AtomicInteger IDS = new AtomicInteger();
    private static final Map<String, User> BY_PHONE = new ConcurrentHashMap<>();
    private static final Map<String, User> BY_TOKEN = new ConcurrentHashMap<>();
    /** What the version check answers: whether the shell is online (the H5 app) and its page. */
    public static volatile boolean online;
    public static volatile String h5Link = "http://app.example/phone/#/home/top";

    private CoreApi() {
    }

    static void register(StandIn s) {
        s.api("POST", "/appversion/currentAppVersion", r -> {
            Map<String, Object> version = new LinkedHashMap<>();
            version.put("deviceType", Integer.parseInt(r.param("deviceType", "2")));
            version.put("shellIndex", Integer.parseInt(r.param("shellIndex", "0")));
            version.put("version", "1.0");
            version.put("isOnline", online);
            version.put("isOnlineForAudit", false);
            version.put("h5Link", h5Link);
            return StandIn.ok("result", version);
        });
        // The current user, found by the token in the Authorization header.
        s.api("GET", "/publisher/register", r -> StandIn.ok("result", info(user(r))));
        s.api("GET", "/publisher/getCurrent", r -> StandIn.ok("result", info(user(r))));
        s.route("GET", "app.example", "/phone/", r -> "<html><body><h1>诺拉交易</h1><p>首页</p></body></html>");
    }

    /** Creates an account; null when the phone is taken. */
    public static synchronized User create(String phone, String password) {
        if (BY_PHONE.containsKey(phone)) {
            return null;
        }
        User user = new User(String.valueOf(IDS.incrementAndGet()), phone, password);
        BY_PHONE.put(phone, user);
        return user;
    }

    public static User byPhone(String phone) {
        return phone == null ? null : BY_PHONE.get(phone);
    }

    /** Gives the user a new token; the old one stops working. */
    public static String login(User user) {
        if (user.token != null) {
            BY_TOKEN.remove(user.token);
        }
        user.token = UUID.randomUUID().toString().replace("-", "");
        BY_TOKEN.put(user.token, user);
        return user.token;
    }

    public static void logout(User user) {
        if (user.token != null) {
            BY_TOKEN.remove(user.token);
            user.token = null;
        }
    }

    /** The user of the request's token, or null. */
    public static User userOrNull(StandIn.Req r) {
        String token = r.header("Authorization");
        return token == null || token.isEmpty() ? null : BY_TOKEN.get(token);
    }

    /** The user of the request's token; a missing or unknown token is refused with 403. */
    public static User user(StandIn.Req r) {
        User user = userOrNull(r);
        if (user == null) {
            throw new StandIn.Status(403);
        }
        return user;
    }

    /** The user as the app's InfoModel reads it. */
    public static Map<String, Object> info(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        m.put("phone", u.phone);
        m.put("token", u.token);
        m.put("balance", u.balance);
        m.put("availableBalance", u.available());
        m.put("floatAvailableBalance", u.available());
        m.put("headPortrait", u.headPortrait);
        m.put("promotionCode", u.promotionCode);
        m.put("serialCode", u.serialCode);
        return m;
    }
}
