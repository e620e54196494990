/*
 * Stand-in for the app's rewards server, which can't be had here. Plain JDK HttpServer on
 * loopback, data in memory, Gson for JSON. It answers the endpoints the app's screens call:
 * register and login by phone and password, a user's tasks and total points, points for a
 * finished task or a credited install, more apps, notifications, gift cards, redeem (points
 * deducted, history kept, once a day) and redeem history, plus a placeholder logo image.
 * Every call must carry the app's auth key as query parameter auth_key.
 */
package com.pribebex.chick.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class RewardsServer {

    private static final List<String> PATHS = Arrays.asList("account/api/register", "account/api/login",
            "advertisement/api/check_points_details", "advertisement/api/earn_points",
            "advertisement/api/click_package", "common/api/more_apps", "common/api/more_apps_click",
            "common/api/notification", "gift_cards/api/gift_card_list", "gift_cards/api/redeem",
            "gift_cards/api/redeem_history");
    private static final String[] AD_IDS = {"banner1", "banner2", "interstital1", "interstital2",
            "interstital3", "rewarded1", "rewarded2", "appid", "facebook_banner1", "facebook_banner2",
            "facebook_interstitial1", "facebook_interstitial2", "facebook_interstitial3",
            "facebook_native1", "facebook_native2", "facebook_native_banner1", "facebook_native_banner2"};
    private static final String[] TASKS = {"Task 1", "Task 2", "Task 3", "Task 4"};
    private static final String[] IMPRESSION = {"1", "1", "1", "0"};
    private static final int TASK_POINTS = 10;
    private static final String[][] APPS = {{"1", "Quiz Time", "com.example.quiz"},
            {"2", "Word Fun", "com.example.words"}};
    private static final int APP_POINTS = 5;
    private static final String[][] CARDS = {{"1", "10.00", "20"}, {"2", "100.00", "200"}};

    private static class User {
        String id, phone, password, device, imei, created;
        int points;
    }

    private final int port;
    private final String authKey;
    private final Gson gson = new Gson();
    private final Map<String, User> byPhone = new HashMap<>();
    private final Map<String, User> byId = new HashMap<>();
    /** "user id|what|date" for tasks finished and redeems made that day, "user id|app|package" for installs. */
    private final Set<String> done = new HashSet<>();
    private final List<Map<String, Object>> history = new ArrayList<>();
    private HttpServer server;
    private byte[] logo;

    public RewardsServer(int port, String authKey) {
        this.port = port;
        this.authKey = authKey;
    }

    public void start() {
        try {
            System.setProperty("java.awt.headless", "true");
            BufferedImage image = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 48; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, 0x2E7D32);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            logo = png.toByteArray();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "");
        ByteArrayOutputStream in = new ByteArrayOutputStream();
        InputStream body = exchange.getRequestBody();
        byte[] buffer = new byte[4096];
        for (int n; (n = body.read(buffer)) > 0; ) {
            in.write(buffer, 0, n);
        }
        if (path.equals("logo.png")) {
            send(exchange, 200, "image/png", logo);
        } else if (!PATHS.contains(path)) {
            send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
            Map<String, Object> answer = authKey.equals(query.get("auth_key"))
                    ? answer(path, parse(new String(in.toByteArray(), StandardCharsets.UTF_8)))
                    : error("wrong auth key");
            send(exchange, 200, "application/json; charset=utf-8",
                    gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static Map<String, String> parse(String text) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /** A JSON object from key, value, key, value... */
    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    private static Map<String, Object> ok(String key, Object value) {
        return map("status", "ok", key, value);
    }

    private static Map<String, Object> error(String type) {
        return map("status", "error", "type", type);
    }

    private static Map<String, Object> points(User user) {
        return ok("user_earned_points", String.valueOf(user.points));
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String logoUrl() {
        return "http://127.0.0.1:" + port + "/logo.png";
    }

    private synchronized Map<String, Object> answer(String path, Map<String, String> f) {
        String today = LocalDate.now().toString();
        User user = byId.get(f.get("user_id"));
        if (path.equals("account/api/register")) {
            String phone = f.get("user_phone_number");
            if (phone == null || phone.isEmpty() || byPhone.containsKey(phone)) {
                return error("phone number already registered");
            }
            user = new User();
            user.id = String.valueOf(byId.size() + 1);
            user.phone = phone;
            user.password = f.get("user_password");
            user.device = f.get("user_device_id");
            user.imei = f.get("user_imei_number");
            user.created = now();
            byPhone.put(phone, user);
            byId.put(user.id, user);
            return userAnswer(user);
        } else if (path.equals("account/api/login")) {
            user = byPhone.get(f.get("user_phone_number"));
            if (user == null || !user.password.equals(f.get("user_password"))) {
                return error("wrong phone number or password");
            }
            return userAnswer(user);
        } else if (path.equals("common/api/more_apps")) {
            List<Map<String, Object>> apps = new ArrayList<>();
            for (String[] app : APPS) {
                apps.add(map("id", app[0], "app_name", app[1], "app_package_name", app[2], "logo", logoUrl(),
                        "points", String.valueOf(APP_POINTS), "app_install_count", "0",
                        "app_link", "https://example.com/apps/" + app[2],
                        "app_description", "Install " + app[1] + " to earn points."));
            }
            return ok("more_data", apps);
        } else if (path.equals("common/api/notification")) {
            return ok("data", Arrays.asList(
                    map("notification_id", "1", "notification_type", "L", "notification_title", "Read our tips page",
                            "notification_link", "https://example.com/tips", "notification_status", "1",
                            "notificaiton_time", now()),
                    map("notification_id", "2", "notification_type", "T",
                            "notification_title", "New tasks are ready every day", "notification_status", "1",
                            "notificaiton_time", now())));
        } else if (path.equals("gift_cards/api/gift_card_list")) {
            List<Map<String, Object>> cards = new ArrayList<>();
            for (String[] card : CARDS) {
                cards.add(card(card));
            }
            return ok("more_data", cards);
        } else if (path.equals("gift_cards/api/redeem_history")) {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : history) {
                if (row.get("user_id").equals(f.get("user_id"))) {
                    rows.add(row);
                }
            }
            return ok("data", rows);
        }
        // The remaining calls all need a known user.
        if (user == null) {
            return error("unknown user");
        }
        if (path.equals("advertisement/api/check_points_details")) {
            Map<String, Object> map = map("status", "ok", "total_points", String.valueOf(user.points),
                    "day_count", 2, "wifi", "1", "is_app_stop", "0", "app_version_code", "4",
                    "package_name", "com.pribebex.chick");
            for (String id : AD_IDS) {
                map.put(id, "test-" + id);
            }
            map.put("telegram_url", "https://example.com/telegram");
            map.put("youtube_url", "https://example.com/youtube");
            map.put("whatsapp_number", "0000000000");
            map.put("facebook_url", "https://example.com/facebook");
            map.put("twitter_url", "https://example.com/twitter");
            map.put("instagram_url", "https://example.com/instagram");
            map.put("is_redeem_today", done.contains(user.id + "|redeem|" + today) ? 1 : 0);
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (int i = 0; i < TASKS.length; i++) {
                tasks.add(map("task_id", String.valueOf(i + 1), "task_name", TASKS[i], "task_limit", "4",
                        "is_impression", IMPRESSION[i], "task_points", String.valueOf(TASK_POINTS),
                        "is_task_complete", done.contains(user.id + "|" + TASKS[i] + "|" + today) ? 1 : 0));
            }
            map.put("tasks", tasks);
            return map;
        } else if (path.equals("advertisement/api/earn_points")) {
            if (!Arrays.asList(TASKS).contains(f.get("earn_type"))) {
                return error("unknown task");
            }
            if (done.add(user.id + "|" + f.get("earn_type") + "|" + today)) {
                user.points += TASK_POINTS;
            }
            return points(user);
        } else if (path.equals("advertisement/api/click_package")) {
            String name = f.get("package_name");
            return name == null || name.isEmpty() ? error("no package name") : map("status", "ok");
        } else if (path.equals("common/api/more_apps_click")) {
            for (String[] app : APPS) {
                if (app[2].equals(f.get("package_name"))) {
                    if (done.add(user.id + "|app|" + app[2])) {
                        user.points += APP_POINTS;
                    }
                    return points(user);
                }
            }
            return error("unknown app");
        } else {
            // gift_cards/api/redeem
            String[] card = null;
            for (String[] c : CARDS) {
                if (c[0].equals(f.get("gift_card_id"))) {
                    card = c;
                }
            }
            if (card == null) {
                return error("unknown gift card");
            }
            if (done.contains(user.id + "|redeem|" + today)) {
                return error("already redeemed today");
            }
            int cost = Integer.parseInt(card[2]);
            if (user.points < cost) {
                return error("not enough points");
            }
            user.points -= cost;
            done.add(user.id + "|redeem|" + today);
            history.add(map("gift_card_points", card[2], "gift_card_amount", card[1], "gift_card_type", "paytm",
                    "gift_card_logo", logoUrl(), "user_detail", f.get("user_detail"), "user_id", user.id,
                    "status", "Pending", "reason", "", "created_date", now()));
            return points(user);
        }
    }

    private Map<String, Object> userAnswer(User user) {
        return ok("data", map("user_id", user.id, "user_phone_number", user.phone,
                "user_referral_code", "REF" + user.id, "user_status", "1", "user_device_id", user.device,
                "user_imei_number", user.imei, "user_create_date", user.created));
    }

    private Map<String, Object> card(String[] card) {
        return map("gift_card_id", card[0], "gift_card_type", "paytm", "gift_card_amount", card[1],
                "currency_symbol", "\u20B9", "gift_card_points", card[2], "gift_card_logo", logoUrl(),
                "gift_card_status", "1");
    }

    public static void main(String[] args) throws IOException {
        String settings = new String(Files.readAllBytes(Paths.get("src/main/res/values/settings.xml")),
                StandardCharsets.UTF_8);
        Matcher url = Pattern.compile("name=\"base_url\"[^>]*>\\s*https?://[^:/<]+:(\\d+)").matcher(settings);
        Matcher key = Pattern.compile("name=\"auth_key\"[^>]*>([^<]*)<").matcher(settings);
        if (!url.find() || !key.find()) {
            throw new IllegalStateException("base_url with a port and auth_key are needed in settings.xml");
        }
        int port = Integer.parseInt(url.group(1));
        new RewardsServer(port, key.group(1).trim()).start();
        System.out.println("Rewards server stand-in listening on http://127.0.0.1:" + port + "/");
    }
}
