package standin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in endpoints of login, registration and passwords: image captchas and SMS codes
 * it makes (and logs), the publisher's register, login, logout, modifyPassword and registrationId,
 * and the web pages the app's WebViews open.
 */
public final class LoginApi {
    private static final Random RANDOM = new Random();
    /** Captcha code by session id; a session is used up by the SMS it lets through. */
    private static final Map<String, String> CAPTCHAS = new ConcurrentHashMap<>();
    /** The one valid SMS code per phone and type ("1" register, "2" password); a new send replaces it. */
    private static final Map<String, String> SMS = new ConcurrentHashMap<>();
    /** The push registration id each user's device last sent. */
    static final Map<String, String> PUSH_IDS = new ConcurrentHashMap<>();
    /** The type of the newest SMS sent to each phone. */
    private static final Map<String, String> LAST_TYPE = new ConcurrentHashMap<>();
    private static volatile String lastCaptcha;

    private LoginApi() {
    }

    /** For tests: the code of the newest captcha image. */
    public static String lastCaptcha() {
        return lastCaptcha;
    }

    /** For tests: the SMS code last sent to a phone for a type, while it is still valid. */
    public static String smsCode(String phone, String type) {
        return SMS.get(phone + "/" + type);
    }

    /** For tests: the code of a captcha session, while it is unused. */
    public static String captcha(String sessionId) {
        return CAPTCHAS.get(sessionId);
    }

    /** For tests: the newest SMS code sent to a phone, of any type, while it is still valid. */
    public static String lastSms(String phone) {
        return SMS.get(phone + "/" + LAST_TYPE.get(phone));
    }

    /** For the other endpoints (bind card "3", pay password "5"): the phone's newest code, usable once. */
    public static boolean checkSms(String phone, String code) {
        return LAST_TYPE.containsKey(phone) && useCode(phone, LAST_TYPE.get(phone), code == null ? "" : code);
    }

    static void register(StandIn s) {
        s.api("GET", "/publisher/authImg", r -> {
            String code = String.format("%04d", RANDOM.nextInt(10000));
            String sessionId = UUID.randomUUID().toString();
            CAPTCHAS.put(sessionId, code);
            lastCaptcha = code;
            System.out.println("[stand-in] captcha " + sessionId + ": " + code);
            Map<String, Object> img = new LinkedHashMap<>();
            img.put("imgData", Base64.getEncoder().encodeToString(png(code)));
            img.put("sessionId", sessionId);
            return StandIn.ok("result", img);
        });
        s.api("POST", "/publisher/sendSms", r -> {
            String phone = r.param("phone", "");
            String type = r.param("type", "");
            String captcha = CAPTCHAS.get(r.param("sessionId", ""));
            if (captcha == null || !captcha.equalsIgnoreCase(r.param("imgCode", ""))) {
                return StandIn.fail("图形验证码错误");
            }
            CAPTCHAS.remove(r.param("sessionId"));
            if (!phone.matches("1\\d{10}")) {
                return StandIn.fail("手机号码格式错误");
            }
            boolean known = CoreApi.byPhone(phone) != null;
            if ("1".equals(type) && known) {
                return StandIn.fail("该手机号已注册");
            }
            if ("2".equals(type) && !known) {
                return StandIn.fail("该手机号未注册");
            }
            String code = String.format("%04d", RANDOM.nextInt(10000));
            SMS.put(phone + "/" + type, code);
            LAST_TYPE.put(phone, type);
            // The code is only printed to standard output, and no text message reaches the phone.
            // A caller reads it from that log or through smsCode and lastSms.
            System.out.println("[stand-in] SMS to " + phone + " (type " + type + "): " + code);
            return StandIn.ok(null, null);
        });
        s.api("POST", "/publisher/register", r -> {
            String phone = r.param("phone", "");
            String password = r.param("password", "");
            if (password.isEmpty()) {
                return StandIn.fail("请输入密码");
            }
            if (!useCode(phone, "1", r.param("verificationCode", ""))) {
                return StandIn.fail("验证码错误或已失效");
            }
            CoreApi.User user = CoreApi.create(phone, password);
            if (user == null) {
                return StandIn.fail("该手机号已注册");
            }
            CoreApi.login(user);
            return StandIn.ok("result", CoreApi.info(user));
        });
        s.api("POST", "/login", r -> {
            CoreApi.User user = CoreApi.byPhone(r.param("phone"));
            if (user == null || !user.password.equals(r.param("password"))) {
                return StandIn.fail("手机号码或密码错误");
            }
            CoreApi.login(user);
            return StandIn.ok("result", CoreApi.info(user));
        });
        s.api(null, "/logout", r -> {
            CoreApi.logout(CoreApi.user(r));
            return StandIn.ok(null, null);
        });
        // A new password ends the sessions under the old one: the answer carries a new token.
        s.api("POST", "/publisher/modifyPassword", r -> {
            String phone = r.param("phone", "");
            String password = r.param("password", "");
            CoreApi.User user = CoreApi.byPhone(phone);
            if (user == null || password.isEmpty()) {
                return StandIn.fail("手机号码或密码错误");
            }
            if (!useCode(phone, "2", r.param("verificationCode", ""))) {
                return StandIn.fail("验证码错误或已失效");
            }
            user.password = password;
            CoreApi.login(user);
            return StandIn.ok("result", CoreApi.info(user));
        });
        s.api("POST", "/publisher/registrationId", r -> {
            PUSH_IDS.put(CoreApi.user(r).id, r.param("registrationId", ""));
            return StandIn.ok(null, null);
        });

        page(s, "trading-platform.example", "/rules/xieyi.html", "用户协议", "使用本平台即表示同意本协议。");
        page(s, "trading-platform.example", "/rules/howtoplay.html", "玩法", "选择合约，买涨或买跌，设好止盈止损后下单。");
        page(s, "www.jfq.com", "/headline/24538.shtml", "头条", "今日财经要闻。");
        page(s, "chat.livechatvalue.com", "/chat/chatClient/chatbox.jsp", "在线客服", "客服在线，请留言。");
        page(s, "quote-service.example", "/guide/novice.html", "常见问题", "新手指引：注册、充值、下单。");
        page(s, "www.broker-site.example", "/guide/apply.html", "期权交易规则", "期权申购与行权规则。");
        page(s, "promo-site.example", "/buy/activity.html", "活动",
                "<script>function getAppUserId(id){document.getElementById('u').innerText=id;}</script>"
                        + "<p id=\"u\"></p><button onclick=\"appInterface.GetUserId('{}')\">领取</button>");
    }

    private static void page(StandIn s, String host, String path, String title, String body) {
        // Every one of these hosts answers with the same bare page, holding only the title and the
        // given body. None of the site's own content is served.
        s.route("GET", host, path, r -> "<html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1>" + body + "</body></html>");
    }

    /** Checks an SMS code and uses it up; a wrong code leaves the valid one in place. */
    private static boolean useCode(String phone, String type, String code) {
        return !code.isEmpty() && SMS.remove(phone + "/" + type, code);
    }

    /** The captcha image: the code's digits drawn on a light ground, as PNG bytes. */
    private static byte[] png(String code) throws Exception {
        BufferedImage image = new BufferedImage(96, 36, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEF2F7));
        g.fillRect(0, 0, 96, 36);
        g.setColor(new Color(0x1E3A8A));
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 24));
        g.drawString(code, 14, 27);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
