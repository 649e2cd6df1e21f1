// Stand-in for the app's API server: an in-memory replacement run on this machine for the tests and the start command.
//
// It serves the paths of com.app.jiaoji.net.JiaojiApi on 127.0.0.1 with the JDK HttpServer. Every reply is
// {"success","stateCode","description","data"}; stateCode "0" on success, "1" on failure, "busy" when
// order/checkOrder finds goods that can't be bought. All state lives in the public maps/lists below.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiServer {
    static final String[] STATUS_NAMES = {"", "待付款", "已付款", "配送中", "待评价", "已完成", "已取消", "退款中", "已退款"};
    static final String[] STATUS_DES = {"",
            "订单已提交，请尽快完成支付", "支付成功，等待商家接单", "骑手正在配送中，请耐心等待",
            "订单已送达，快来评价吧", "订单已完成，感谢您的评价", "订单已取消",
            "退款申请已提交，等待商家处理", "退款已完成，款项将原路退回"};
    static final int PAGE_SIZE = 20;

    /** phone -> last code sent. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** phone -> user record (id, mobile, pwd, nickName, invitePhone, openid, thirdAccountType, bonusPoint, balance, couponCount, commentCount). */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** agent applications (name, mobile, type, localMap, address, lat, lng). */
    public final List<Map<String, Object>> applications = new ArrayList<>();
    /** orders, newest first, with the fields of OrderDataEntity (+ refundReason, cancelReason, comment once set). */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** good id -> good, with the fields of GoodDataEntity. */
    public final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    /** red packets, with the fields of RedPacketData. */
    public final List<Map<String, Object>> redPackets = new ArrayList<>();

    public final int port;
    public final String base;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private int userSeq;

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        this.base = "http://localhost:" + this.port + "/";
        seed();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds 127.0.0.1:port (0 picks a free port, see {@link #port}), seeds the data and starts serving. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new RuntimeException("cannot start the API server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[server] listening on http://127.0.0.1:" + s.port + "/");
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- seed data

    /** Fills goods, orders and red packets with the same data every time. */
    public synchronized void seed() {
        codes.clear(); users.clear(); applications.clear(); orders.clear(); goods.clear(); redPackets.clear();
        userSeq = 0;
        String[][] shops = {
                {"s1", "鲜香麻辣烫", "招牌麻辣烫", "酸辣粉", "冒菜拼盘", "香辣鸡翅"},
                {"s2", "老北京炸酱面", "炸酱面", "打卤面", "凉拌黄瓜", "酸梅汤"},
                {"s5", "欢乐团购", "双人套餐", "四人套餐", "电影票", "KTV欢唱券"}};
        int n = 1;
        for (String[] shop : shops) {
            for (int i = 2; i < shop.length; i++, n++) {
                Map<String, Object> g = map("id", "g" + n, "shopId", shop[0], "name", shop[i], "type", "1",
                        "count", 0, "iconServerUrl", base, "iconPathUrl", "img/g" + n + ".png",
                        "price", "12.00", "priceDiscount", "10.00", "countRemain", 99, "maxCountOrder", 10,
                        "isSupportZero", 0, "isDel", 0, "status", 1, "reason", "");
                goods.put("g" + n, g);
            }
        }
        goods.get("g3").put("isDel", 1);   // shop s1: deleted
        goods.get("g4").put("status", 0);  // shop s1: off sale

        int id = 1;
        // 25 takeout orders (goodOwnType 2), shops s1 / s2
        for (int i = 0; i < 25; i++, id++) {
            boolean s1 = i % 2 == 0;
            List<Map<String, Object>> items = new ArrayList<>();
            if (id == 1) {
                items.add(item("g1", 2, "0"));
                items.add(item("g2", 1, "0"));
            } else if (id == 3) {          // all favor goods: nothing to order again
                items.add(item("g1", 1, "1"));
                items.add(item("g2", 2, "1"));
            } else if (id == 5) {          // shop s1, includes the deleted and the off-sale good
                items.add(item("g1", 1, "0"));
                items.add(item("g3", 1, "0"));
                items.add(item("g4", 2, "0"));
            } else {
                items.add(item(s1 ? "g1" : "g5", 1 + i % 3, "0"));
                items.add(item(s1 ? "g2" : "g6", 1, i % 4 == 3 ? "1" : "0"));
            }
            double total = 0;
            for (Map<String, Object> it : items) total += Double.parseDouble((String) it.get("goodPrice")) * (Integer) it.get("goodCount");
            double pack = 1, send = 3, coupon = i % 3 == 0 ? 5 : 0, favor = i % 2 == 0 ? 2 : 0;
            Map<String, Object> o = order(id, 2, s1 ? "s1" : "s2", s1 ? "鲜香麻辣烫" : "老北京炸酱面", id == 1 ? 4 : 1 + i % 8, items);
            o.put("pricePackage", money(pack));
            o.put("priceSend", money(send));
            o.put("priceCoupon", money(coupon));
            o.put("priceFavor", money(favor));
            o.put("priceActual", money(total + pack + send - coupon - favor));
            o.put("address", "北京市朝阳区望京街" + (10 + i) + "号 张三 13800000000");
            o.put("payMethod", i % 2 == 0 ? "在线支付" : "货到付款");
            o.put("remark", i % 3 == 1 ? null : "少放辣，多加醋");
            o.put("invoice", i % 4 == 2 ? null : "北京某某科技有限公司");
            o.put("diningCount", String.valueOf(1 + i % 4));
            o.put("sendMethod", "商家配送");
            o.put("sendTime", "立即送达");
            orders.add(o);
        }
        // 6 run orders (goodOwnType 3)
        for (int i = 0; i < 6; i++, id++) {
            Map<String, Object> o = order(id, 3, "run", "跑腿", 1 + (id - 1) % 8, new ArrayList<>());
            o.put("runContent", "帮我取一份文件，送到公司前台");
            o.put("fromAddress", "北京市海淀区中关村大街" + (1 + i) + "号");
            o.put("address", "北京市朝阳区望京SOHO T" + (1 + i % 3) + " 李四 13900000000");
            o.put("distance", String.format("%.1fkm", 1.5 + i));
            o.put("payMethod", "在线支付");
            o.put("priceCoupon", money(i % 2 == 0 ? 2 : 0));
            o.put("priceSend", money(8 + i));
            o.put("priceTip", money(i % 3));
            o.put("priceActual", money(8 + i + i % 3 - (i % 2 == 0 ? 2 : 0)));
            o.put("remark", i % 2 == 0 ? "请尽快" : null);
            if (i % 2 == 0) {
                List<String> photos = new ArrayList<>();
                photos.add(base + "img/run" + id + "_1.jpg");
                if (i % 4 == 0) photos.add(base + "img/run" + id + "_2.jpg");
                o.put("photos", photos);
            }
            orders.add(o);
        }
        // 6 group-buy orders (goodOwnType 5), shop s5
        for (int i = 0; i < 6; i++, id++) {
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item("g" + (9 + i % 4), 1 + i % 2, "0"));
            Map<String, Object> o = order(id, 5, "s5", "欢乐团购", 1 + (id - 1) % 8, items);
            o.put("priceCoupon", money(0));
            o.put("priceFavor", money(0));
            o.put("priceActual", money(10.0 * (1 + i % 2)));
            o.put("payMethod", "在线支付");
            orders.add(o);
        }

        int[] limits = {20, 30, 50, 80, 100};
        int[] prices = {3, 5, 8, 12, 15};
        for (int i = 1; i <= 25; i++) {
            int k = (i - 1) % 5;
            redPackets.add(map("id", "rp" + i, "name", "满" + limits[k] + "减" + prices[k], "price", String.valueOf(prices[k]),
                    "limitPrice", String.valueOf(limits[k]), "expireTime", "2027-01-" + String.format("%02d", 7 + i % 25),
                    "useStatus", i % 5 == 0 ? 0 : 1));
        }
    }

    private Map<String, Object> item(String goodId, int count, String favorType) {
        Map<String, Object> g = goods.get(goodId);
        return map("goodId", goodId, "goodName", g.get("name"), "goodCount", count, "goodPrice", g.get("priceDiscount"),
                "goodFavorType", favorType);
    }

    private static Map<String, Object> order(int id, int type, String ownId, String ownName, int status, List<Map<String, Object>> items) {
        // o1 is the newest: one hour apart, counting back from 2026-12-01 20:00
        LocalDateTime t = LocalDateTime.of(2026, 12, 1, 20, 0).minusHours(id - 1).plusMinutes((id * 7) % 60);
        return map("id", "o" + id, "goodOwnType", type, "goodOwnId", ownId, "goodOwnName", ownName,
                "createTime", t.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")),
                "status", status, "statusName", STATUS_NAMES[status], "statusDes", STATUS_DES[status], "goods", items,
                "orderNum", String.format("2026120100%03d", id));
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+", "");
            byte[] raw = readAll(ex.getRequestBody());
            if (path.equals("agency/policy.html")) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>代理商政策</title></head><body>"
                        + "<h1>代理商政策</h1><p>欢迎加入交集代理商。代理商负责所在区域的商家招募与服务，"
                        + "按区域订单流水获得分成，平台提供培训与推广支持。</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html);
                return;
            }
            String body = new String(raw, StandardCharsets.UTF_8);
            Map<String, Object> reply;
            synchronized (this) {
                reply = route(path, body);
            }
            send(ex, reply == null ? 404 : 200, "application/json; charset=utf-8",
                    gson.toJson(reply == null ? fail("unknown path: " + path) : reply));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", gson.toJson(fail("server error: " + e)));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> m = new LinkedHashMap<>();
        if (body.isEmpty()) return m;
        try {
            for (String pair : body.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
                m.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return m;
    }

    static Map<String, Object> ok(String description, Object data) {
        return map("success", true, "stateCode", "0", "description", description, "data", data);
    }

    static Map<String, Object> fail(String description) {
        return map("success", false, "stateCode", "1", "description", description, "data", null);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Integer toInt(String s) {
        try {
            return s == null ? null : Integer.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double toDouble(String s) {
        try {
            return s == null ? null : Double.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- endpoints

    private Map<String, Object> route(String path, String body) {
        if (path.equals("redPacket/listRedPackets")) return listRedPackets(json(body));
        if (path.equals("order/checkOrder")) return checkOrder(json(body));
        Map<String, String> f = form(body);
        switch (path) {
            case "user/getPhoneValidateCode":
            case "user/getPhoneVoiceCode": return sendCode(f.get("mobile"));
            case "user/register": return register(f);
            case "user/thirdAccountLoginAndRegisterAndBind": return thirdLogin(f);
            case "user/findBackPwd": return findBackPwd(f);
            case "agency/agencyPolicy":
                return ok("", map("agencyPolicy", base + "agency/policy.html", "agencyPolicyTitle", "代理商政策"));
            case "agency/saveShopApproval": return saveShopApproval(f);
            case "order/queryOrderByGoodOwnType": return queryOrders(f);
            default:
        }
        if (!path.startsWith("order/")) return null;
        String op = path.substring(6);
        if (!Arrays.asList("queryOrderDetail", "applyRefund", "confirmReceive", "cancelOrder", "deleteOrder", "saveComment").contains(op)) return null;
        Map<String, Object> o = findOrder(f.get("orderId"));
        if (o == null) return fail("订单不存在");
        switch (op) {
            case "queryOrderDetail": return ok("", o);
            case "applyRefund": {
                Integer reason = toInt(f.get("refundReason"));
                if (reason == null || reason < 2 || reason > 4) return fail("退款原因无效");
                o.put("refundReason", reason);
                setStatus(o, 7);
                return ok("退款申请已提交", null);
            }
            case "confirmReceive": setStatus(o, 4); return ok("已确认收货", null);
            case "cancelOrder":
                o.put("cancelReason", f.get("cancelReason"));
                setStatus(o, 6);
                return ok("订单已取消", null);
            case "deleteOrder": orders.remove(o); return ok("订单已删除", null);
            default: { // saveComment
                Integer type = toInt(f.get("commentType")), rating = toInt(f.get("rating"));
                if (type == null || rating == null) return fail("评价参数无效");
                o.put("comment", map("commentType", type, "rating", rating, "content", f.get("content")));
                setStatus(o, 5);
                return ok("评价成功", null);
            }
        }
    }

    private JsonObject json(String body) {
        try {
            JsonObject o = gson.fromJson(body, JsonObject.class);
            return o == null ? new JsonObject() : o;
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static int jsonInt(JsonObject o, String key, int def) {
        JsonElement e = o.get(key);
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    private static String jsonString(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private Map<String, Object> sendCode(String mobile) {
        if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return fail("手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[server] code for " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private boolean codeOk(String mobile, String code) {
        return mobile != null && !blank(code) && code.trim().equals(codes.get(mobile));
    }

    private Map<String, Object> newUser(String mobile) {
        Map<String, Object> u = map("id", "u" + (++userSeq), "mobile", mobile, "pwd", null, "nickName", "用户" + mobile.substring(mobile.length() - 4),
                "invitePhone", null, "openid", null, "thirdAccountType", null,
                "bonusPoint", 100, "balance", "0.00", "couponCount", 2, "commentCount", 0);
        users.put(mobile, u);
        return u;
    }

    private Map<String, Object> register(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (!codeOk(mobile, f.get("verifyCode"))) return fail("验证码错误");
        if (users.containsKey(mobile)) return fail("该手机号已注册");
        if (blank(f.get("pwd"))) return fail("密码不能为空");
        Map<String, Object> u = newUser(mobile);
        u.put("pwd", f.get("pwd"));
        u.put("invitePhone", blank(f.get("invitePhone")) ? null : f.get("invitePhone"));
        codes.remove(mobile);
        return ok("注册成功", null);
    }

    private Map<String, Object> thirdLogin(Map<String, String> f) {
        String mobile = f.get("mobileOrAuthority");
        if (!codeOk(mobile, f.get("verifyCode"))) return fail("验证码错误");
        Map<String, Object> u = users.containsKey(mobile) ? users.get(mobile) : newUser(mobile);
        u.put("openid", f.get("openid"));
        u.put("thirdAccountType", toInt(f.get("thirdAccountType")));
        if (!blank(f.get("nickname"))) u.put("nickName", f.get("nickname"));
        if (!blank(f.get("pwd"))) u.put("pwd", f.get("pwd"));
        codes.remove(mobile);
        Map<String, Object> info = new LinkedHashMap<>();
        for (String k : new String[]{"id", "mobile", "nickName", "bonusPoint", "balance", "couponCount", "commentCount"}) info.put(k, u.get(k));
        return ok("登录成功", info);
    }

    private Map<String, Object> findBackPwd(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (mobile == null || !users.containsKey(mobile)) return fail("该手机号未注册");
        if (!codeOk(mobile, f.get("verifyCode"))) return fail("验证码错误");
        if (blank(f.get("pwd"))) return fail("密码不能为空");
        users.get(mobile).put("pwd", f.get("pwd"));
        codes.remove(mobile);
        return ok("密码已重置", null);
    }

    private Map<String, Object> saveShopApproval(Map<String, String> f) {
        String mobile = f.get("mobile");
        if (!codeOk(mobile, f.get("verifyCode"))) return fail("验证码错误");
        if (blank(f.get("name"))) return fail("姓名不能为空");
        applications.add(map("name", f.get("name"), "mobile", mobile, "type", f.get("type"), "localMap", f.get("localMap"),
                "address", f.get("address"), "lat", toDouble(f.get("lat")), "lng", toDouble(f.get("lng"))));
        codes.remove(mobile);
        return ok("申请已提交", null);
    }

    private Map<String, Object> listRedPackets(JsonObject req) {
        int page = Math.max(1, jsonInt(req, "page", 1)), limit = jsonInt(req, "limit", 10);
        if (limit <= 0) limit = 10;
        return ok("", slice(redPackets, page, limit));
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        long from = (long) (page - 1) * size;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    private Map<String, Object> queryOrders(Map<String, String> f) {
        Integer type = toInt(f.get("goodOwnType")), page = toInt(f.get("page"));
        if (type == null) return fail("goodOwnType 无效");
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : orders) if (type == 0 || type.equals(o.get("goodOwnType"))) list.add(o);
        return ok("", slice(list, page == null || page < 1 ? 1 : page, PAGE_SIZE));
    }

    private Map<String, Object> findOrder(String id) {
        for (Map<String, Object> o : orders) if (o.get("id").equals(id)) return o;
        return null;
    }

    private static void setStatus(Map<String, Object> o, int status) {
        o.put("status", status);
        o.put("statusName", STATUS_NAMES[status]);
        o.put("statusDes", STATUS_DES[status]);
    }

    private Map<String, Object> checkOrder(JsonObject req) {
        JsonArray items = req.has("goods") && req.get("goods").isJsonArray() ? req.getAsJsonArray("goods") : new JsonArray();
        if (items.size() == 0) return fail("没有要购买的商品");
        List<Map<String, Object>> list = new ArrayList<>();
        boolean allOk = true;
        for (JsonElement e : items) {
            JsonObject it = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            String id = jsonString(it, "goodId");
            int count = jsonInt(it, "goodCount", 0);
            Map<String, Object> g = goods.get(id);
            Map<String, Object> r;
            if (g == null) {
                r = map("id", id, "count", count, "isDel", 1, "reason", "商品不存在");
            } else {
                r = new LinkedHashMap<>(g);
                r.put("count", count);
                r.put("reason", (Integer) g.get("isDel") == 1 ? "商品已删除" : (Integer) g.get("status") != 1 ? "商品已下架"
                        : (Integer) g.get("countRemain") < count ? "库存不足" : "");
            }
            if (!"".equals(r.get("reason"))) allOk = false;
            list.add(r);
        }
        if (allOk) return ok("", list);
        return map("success", false, "stateCode", "busy", "description", "部分商品无法购买", "data", list);
    }
}
