// Stand-in for the app's backend (SubsApi's host, not reachable here): config, goods, account,
// Alipay sign-in and pay, payment report and notices, served on a loopback port over the data
// files beside this class. No payment can succeed: accounts are never VIP and orders stay unpaid.
// Run: java -cp <classes and gson> backend.SubsBackend [port], then give the app
// -Dsubs.api.base=<the printed base>.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

public class SubsBackend {
    private static final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private static final JsonObject systemConfig = read("system_config.json", JsonObject.class);
    private static final JsonObject goodsConfig = read("goods_config.json", JsonObject.class);
    /** Newest first; createTime ("yyyy-MM-dd HH:mm:ss") orders them and is the paging cursor. */
    private static final List<Map<String, Object>> notices =
            read("notices.json", new TypeToken<List<Map<String, Object>>>() { }.getType());

    /** Per device token (the tk header): the notices read. */
    private static final Map<String, Set<Integer>> readNotices = new ConcurrentHashMap<>();
    /** Orders by out_trade_no; none is ever paid. */
    private static final Map<String, Order> orders = Collections.synchronizedMap(new LinkedHashMap<>());
    /** The paths that answer per device: they need the tk header. */
    private static final Set<String> DEVICE_PATHS = Set.of("/account/info", "/alipay/pay", "/payment/report",
            "/notice/list", "/notice/read", "/notice/read/all", "/notice/unread/count");
    private static volatile boolean down;
    private static HttpServer server;

    private static class Order {
        final String tk;
        final int itemId;

        Order(String tk, int itemId) {
            this.tk = tk;
            this.itemId = itemId;
        }
    }

    public static void main(String[] args) throws IOException {
        System.out.println("subs.api.base=" + start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /**
     * Starts the server on 127.0.0.1 (port 0: a free one) unless it runs already; either way the
     * per-device state starts afresh and the server is up. Returns the base URL.
     */
    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "subs-backend");
                thread.setDaemon(true);
                return thread;
            }));
            server.createContext("/camera/api/", SubsBackend::handle);
            server.start();
        }
        readNotices.clear();
        orders.clear();
        down = false;
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** While down, every request answers HTTP 503, as an unreachable or failing host would. */
    public static void setDown(boolean isDown) {
        down = isDown;
    }

    /** The notice ids that the device with this token has read. */
    public static Set<Integer> readNoticeIds(String tk) {
        return new TreeSet<>(readNotices.getOrDefault(tk, Set.of()));
    }

    /** The item ids of the orders that the device with this token has made, oldest first. */
    public static List<Integer> orderedItemIds(String tk) {
        synchronized (orders) {
            return orders.values().stream().filter(order -> order.tk.equals(tk)).map(order -> order.itemId).collect(Collectors.toList());
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            if (down) {
                send(exchange, 503, "{\"msg\":\"service unavailable\"}");
                return;
            }
            String path = exchange.getRequestURI().getPath().substring("/camera/api".length());
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String tk = exchange.getRequestHeaders().getFirst("tk");
            JsonObject body = "POST".equals(exchange.getRequestMethod())
                    ? gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class)
                    : null;
            Object answer = answer(path, query, tk, body);
            if (answer == null) {
                send(exchange, 404, "{\"msg\":\"not found\"}");
            } else {
                send(exchange, 200, gson.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{\"msg\":\"" + e + "\"}");
        }
    }

    /** The JSON answer to a request, or null for an unknown path. */
    private static Object answer(String path, Map<String, String> query, String tk, JsonObject body) {
        switch (path) {
            case "/config/system":
                return result(200, "success", systemConfig);
            case "/subs/goods/config":
                return result(200, "success", goodsConfig);
            case "/account/alipay/authInfo":
                return result(403, "暂不支持支付宝登录", null);
            case "/login/alipay":
                return result(403, "支付宝授权无效，请重试", null);
            default:
                break;
        }
        if (!DEVICE_PATHS.contains(path)) {
            return null;
        }
        if (tk == null || tk.isEmpty()) {
            return result(401, "缺少设备标识", null);
        }
        switch (path) {
            case "/account/info": {
                Map<String, Object> account = new LinkedHashMap<>();
                account.put("vipFlag", false);
                account.put("cyclePayment", false);
                return result(200, "success", account);
            }
            case "/alipay/pay":
                return pay(tk, body == null || !body.has("itemId") ? -1 : body.get("itemId").getAsInt());
            case "/payment/report": {
                Order order = orders.get(query.getOrDefault("outTradeNo", ""));
                return order == null || !order.tk.equals(tk) ? result(404, "订单不存在", null) : result(402, "订单未支付", null);
            }
            case "/notice/list":
                return noticePage(tk, query.get("lastMinTime"), Integer.parseInt(query.getOrDefault("limit", "20")));
            case "/notice/read": {
                int id = Integer.parseInt(query.getOrDefault("noticeId", "-1"));
                if (notices.stream().noneMatch(notice -> noticeId(notice) == id)) {
                    return result(404, "公告不存在", null);
                }
                readNotices.computeIfAbsent(tk, key -> ConcurrentHashMap.newKeySet()).add(id);
                return result(200, "success", null);
            }
            case "/notice/read/all":
                notices.forEach(notice -> readNotices.computeIfAbsent(tk, key -> ConcurrentHashMap.newKeySet()).add(noticeId(notice)));
                return result(200, "success", null);
            case "/notice/unread/count": {
                Set<Integer> read = readNotices.getOrDefault(tk, Set.of());
                return result(200, "success", notices.stream().filter(notice -> !read.contains(noticeId(notice))).count());
            }
            default:
                return null;
        }
    }

    /** Creates an order for a listed item; its orderInfo is what the Alipay sheet is given. */
    private static Object pay(String tk, int itemId) {
        JsonObject item = null;
        for (var element : goodsConfig.getAsJsonObject("multiContent").getAsJsonArray("items")) {
            if (element.getAsJsonObject().get("id").getAsInt() == itemId) {
                item = element.getAsJsonObject();
            }
        }
        if (item == null) {
            return result(400, "商品不存在", null);
        }
        String outTradeNo = UUID.randomUUID().toString().replace("-", "");
        orders.put(outTradeNo, new Order(tk, itemId));
        JsonObject content = new JsonObject();
        content.addProperty("out_trade_no", outTradeNo);
        content.addProperty("total_amount", new java.math.BigDecimal(item.get("discountPrice").getAsInt()).movePointLeft(2).toPlainString());
        content.addProperty("subject", item.get("title").getAsString());
        content.addProperty("product_code", "QUICK_MSECURITY_PAY");
        String orderInfo = "app_id=stand-in&method=alipay.trade.app.pay&charset=utf-8&version=1.0&biz_content="
                + URLEncoder.encode(content.toString(), StandardCharsets.UTF_8);
        return result(200, "success", orderInfo);
    }

    /** Up to limit notices older than lastMinTime (all when absent), newest first. */
    private static Object noticePage(String tk, String lastMinTime, int limit) {
        Set<Integer> read = readNotices.getOrDefault(tk, Set.of());
        List<Map<String, Object>> page = new ArrayList<>();
        for (Map<String, Object> notice : notices) {
            if (page.size() < limit && (lastMinTime == null || ((String) notice.get("createTime")).compareTo(lastMinTime) < 0)) {
                Map<String, Object> item = new LinkedHashMap<>(notice);
                item.put("id", noticeId(notice));
                item.put("readStatus", read.contains(noticeId(notice)) ? 2 : 1);
                page.add(item);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("noticeList", page);
        data.put("lastMinTime", page.isEmpty() ? lastMinTime : page.get(page.size() - 1).get("createTime"));
        return result(200, "success", data);
    }

    private static int noticeId(Map<String, Object> notice) {
        return ((Number) notice.get("id")).intValue();
    }

    private static Map<String, Object> result(int code, String msg, Object data) {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("code", code);
        result.put("msg", msg);
        if (data != null) {
            result.put("data", data);
        }
        return result;
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static <T> T read(String name, java.lang.reflect.Type type) {
        try (InputStream in = SubsBackend.class.getResourceAsStream(name)) {
            return gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), type);
        } catch (IOException e) {
            throw new IllegalStateException("backend data " + name, e);
        }
    }
}
