// Stand-in for the app's API server: an in-memory replacement run on this machine for the tests
// and the start command. It serves the paths of com.app.jiaoji.net.JiaojiApi on 127.0.0.1; every
// reply is {success, stateCode, description, data}, stateCode "busy" when order/checkOrder finds
// goods that can't be bought.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Executors;

public class ApiServer {
    static final String[] STATUS_NAMES = {"", "待付款", "已付款", "配送中", "待评价", "已完成", "已取消", "退款中", "已退款"};
    static final int PAGE_SIZE = 20;

    /** phone -> last code sent. */
    public final Map<String, String> codes = new LinkedHashMap<>();
    /** phone -> user (id, mobile, pwd, nickName, invitePhone, openid, thirdAccountType and the figures). */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** agent applications (name, mobile, type, localMap, address, lat, lng). */
    public final List<Map<String, Object>> applications = new ArrayList<>();
    /** orders, newest first, as OrderDataEntity (+ refundReason, cancelReason, comment once set). */
    public final List<Map<String, Object>> orders = new ArrayList<>();
    /** good id -> good, as GoodDataEntity. */
    public final Map<String, Map<String, Object>> goods = new LinkedHashMap<>();
    /** red packets, as RedPacketData. */
    public final List<Map<String, Object>> redPackets = new ArrayList<>();

    public final int port;
    public final String base;
    private final HttpServer http;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        this.port = http.getAddress().getPort();
        this.base = "http://localhost:" + this.port + "/";
        seed();
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
    }

    /** Binds 127.0.0.1:port, seeds the data and serves. */
    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new RuntimeException("cannot start the API server on port " + port, e);
        }
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("[server] listening on " + s.base);
        Thread.currentThread().join();
    }

    /** Fills goods, orders and red packets with the same data every time; drops everything else. */
    public synchronized void seed() {
        codes.clear(); users.clear(); applications.clear(); orders.clear(); goods.clear(); redPackets.clear();
        String[][] shops = {{"s1", "鲜香麻辣烫", "招牌麻辣烫", "酸辣粉", "冒菜拼盘", "香辣鸡翅"},
                {"s2", "老北京炸酱面", "炸酱面", "打卤面", "凉拌黄瓜", "酸梅汤"},
                {"s5", "欢乐团购", "双人套餐", "四人套餐", "电影票", "KTV欢唱券"}};
        int n = 1;
        for (String[] shop : shops) {
            for (int i = 2; i < shop.length; i++, n++) {
                goods.put("g" + n, map("id", "g" + n, "shopId", shop[0], "name", shop[i], "type", "1", "count", 0,
                        "iconServerUrl", base, "iconPathUrl", "img/g" + n + ".png", "price", "12.00", "priceDiscount", "10.00",
                        "countRemain", 99, "maxCountOrder", 10, "isSupportZero", 0, "isDel", 0, "status", 1, "reason", ""));
            }
        }
        goods.get("g3").put("isDel", 1);
        goods.get("g4").put("status", 0);

        int id = 1;
        // 25 takeout orders (goodOwnType 2): o1 delivered with goods on sale, o3 nothing to order
        // again, o5 with a deleted and an off-sale good.
        for (int i = 0; i < 25; i++, id++) {
            boolean s1 = i % 2 == 0;
            List<Map<String, Object>> items = new ArrayList<>();
            if (id == 3) {
                items.add(item("g1", 1, "1"));
            } else if (id == 5) {
                items.add(item("g1", 1, "0"));
                items.add(item("g3", 1, "0"));
                items.add(item("g4", 2, "0"));
            } else {
                items.add(item(s1 ? "g1" : "g5", id == 1 ? 2 : 1 + i % 3, "0"));
                items.add(item(s1 ? "g2" : "g6", 1, i % 4 == 3 ? "1" : "0"));
            }
            Map<String, Object> o = order(id, 2, s1 ? "s1" : "s2", s1 ? "鲜香麻辣烫" : "老北京炸酱面", id == 1 ? 4 : 1 + i % 8, items);
            double coupon = i % 3 == 0 ? 5 : 0;
            o.put("pricePackage", "1.00");
            o.put("priceSend", "3.00");
            o.put("priceCoupon", money(coupon));
            o.put("priceFavor", "0.00");
            o.put("priceActual", money(10 * (2 + i % 3) + 4 - coupon));
            o.put("address", "北京市朝阳区望京街" + (10 + i) + "号 张三 13800000000");
            o.put("payMethod", s1 ? "在线支付" : "货到付款");
            o.put("remark", i % 3 == 1 ? null : "少放辣");
            o.put("invoice", i % 4 == 2 ? null : "北京某某科技有限公司");
            o.put("diningCount", String.valueOf(1 + i % 4));
            o.put("sendMethod", "商家配送");
            o.put("sendTime", "立即送达");
            orders.add(o);
        }
        // 6 run orders (goodOwnType 3), photos on every other one.
        for (int i = 0; i < 6; i++, id++) {
            Map<String, Object> o = order(id, 3, "run", "跑腿", 1 + (id - 1) % 8, null);
            o.put("runContent", "帮我取一份文件");
            o.put("fromAddress", "北京市海淀区中关村大街" + (1 + i) + "号");
            o.put("address", "北京市朝阳区望京SOHO 李四 13900000000");
            o.put("distance", (2 + i) + ".5km");
            o.put("payMethod", "在线支付");
            o.put("priceCoupon", "2.00");
            o.put("priceSend", money(8 + i));
            o.put("priceTip", i % 3 == 0 ? null : money(i % 3));
            o.put("priceActual", money(6 + i + i % 3));
            o.put("remark", i % 2 == 0 ? "请尽快" : null);
            if (i % 2 == 0) {
                List<String> photos = new ArrayList<>();
                photos.add(base + "img/run" + id + ".jpg");
                o.put("photos", photos);
            }
            orders.add(o);
        }
        // 6 group-buy orders (goodOwnType 5) of shop s5.
        for (int i = 0; i < 6; i++, id++) {
            List<Map<String, Object>> items = new ArrayList<>();
            items.add(item("g" + (9 + i % 4), 1, "0"));
            Map<String, Object> o = order(id, 5, "s5", "欢乐团购", 1 + (id - 1) % 8, items);
            o.put("priceActual", "10.00");
            o.put("payMethod", "在线支付");
            orders.add(o);
        }
        for (int i = 1; i <= 25; i++) {
            int limit = 20 + 10 * (i % 5);
            redPackets.add(map("id", "rp" + i, "name", "满" + limit + "减5", "price", "5", "limitPrice", String.valueOf(limit),
                    "expireTime", "2027-01-31", "useStatus", i % 5 == 0 ? 0 : 1));
        }
    }

    private Map<String, Object> item(String goodId, int count, String favorType) {
        Map<String, Object> g = goods.get(goodId);
        return map("goodId", goodId, "goodName", g.get("name"), "goodCount", count, "goodPrice", g.get("priceDiscount"),
                "goodFavorType", favorType);
    }

    private static Map<String, Object> order(int id, int type, String ownId, String ownName, int status, List<Map<String, Object>> items) {
        Map<String, Object> o = map("id", "o" + id, "goodOwnType", type, "goodOwnId", ownId, "goodOwnName", ownName,
                "createTime", String.format("2026-12-%02d 12:%02d", 31 - id / 2, id), "goods", items,
                "orderNum", String.format("2026120100%03d", id));
        setStatus(o, status);
        return o;
    }

    private static void setStatus(Map<String, Object> o, int status) {
        o.put("status", status);
        o.put("statusName", STATUS_NAMES[status]);
        o.put("statusDes", "订单" + STATUS_NAMES[status]);
    }

    private static String money(double v) {
        return String.format("%.2f", v);
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring(1);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        InputStream in = ex.getRequestBody();
        byte[] buf = new byte[4096];
        for (int r; (r = in.read(buf)) > 0; ) raw.write(buf, 0, r);
        String body = new String(raw.toByteArray(), StandardCharsets.UTF_8), type = "application/json; charset=utf-8", text;
        if (path.equals("agency/policy.html")) {
            type = "text/html; charset=utf-8";
            text = "<html><head><title>代理商政策</title></head><body><h1>代理商政策</h1></body></html>";
        } else {
            Map<String, Object> reply;
            synchronized (this) {
                reply = route(path, body);
            }
            text = gson.toJson(reply == null ? fail("unknown path: " + path) : reply);
        }
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) m.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return m;
    }

    static Map<String, Object> ok(String description, Object data) {
        return map("success", true, "stateCode", "0", "description", description, "data", data);
    }

    static Map<String, Object> fail(String description) {
        return map("success", false, "stateCode", "1", "description", description, "data", null);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> route(String path, String body) throws IOException {
        if (path.equals("redPacket/listRedPackets")) {
            Map<String, Object> req = gson.fromJson(body, Map.class);
            return ok("", slice(redPackets, ((Number) req.get("page")).intValue(), ((Number) req.get("limit")).intValue()));
        }
        if (path.equals("order/checkOrder")) {
            return checkOrder((List<Map<String, Object>>) gson.fromJson(body, Map.class).get("goods"));
        }
        Map<String, String> f = form(body);
        String mobile = f.get("mobile");
        switch (path) {
            case "user/getPhoneValidateCode":
            case "user/getPhoneVoiceCode":
                if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) return fail("手机号格式不正确");
                String code = String.format("%06d", random.nextInt(1000000));
                codes.put(mobile, code);
                // The code is only printed to this process's console and kept in codes, though the
                // reply says it was sent; nothing reaches the phone, and the voice-code path
                // places no call.
                System.out.println("[server] code for " + mobile + ": " + code);
                return ok("验证码已发送", null);
            case "user/register":
                if (!useCode(mobile, f)) return fail("验证码错误");
                if (users.containsKey(mobile)) return fail("该手机号已注册");
                user(mobile).putAll(map("pwd", f.get("pwd"), "invitePhone", f.get("invitePhone")));
                return ok("注册成功", null);
            case "user/thirdAccountLoginAndRegisterAndBind":
                mobile = f.get("mobileOrAuthority");
                if (!useCode(mobile, f)) return fail("验证码错误");
                Map<String, Object> u = users.containsKey(mobile) ? users.get(mobile) : user(mobile);
                u.putAll(map("pwd", f.get("pwd"), "openid", f.get("openid"), "thirdAccountType", f.get("thirdAccountType"),
                        "nickName", f.get("nickname")));
                return ok("登录成功", u);
            case "user/findBackPwd":
                if (!users.containsKey(mobile)) return fail("该手机号未注册");
                if (!useCode(mobile, f)) return fail("验证码错误");
                users.get(mobile).put("pwd", f.get("pwd"));
                return ok("密码已重置", null);
            case "agency/agencyPolicy":
                return ok("", map("agencyPolicy", base + "agency/policy.html", "agencyPolicyTitle", "代理商政策"));
            case "agency/saveShopApproval":
                if (!useCode(mobile, f)) return fail("验证码错误");
                applications.add(map("name", f.get("name"), "mobile", mobile, "type", f.get("type"), "localMap", f.get("localMap"),
                        "address", f.get("address"), "lat", Double.valueOf(f.get("lat")), "lng", Double.valueOf(f.get("lng"))));
                return ok("申请已提交", null);
            case "order/queryOrderByGoodOwnType":
                int type = Integer.parseInt(f.get("goodOwnType"));
                List<Map<String, Object>> list = new ArrayList<>();
                for (Map<String, Object> o : orders) if (type == 0 || o.get("goodOwnType").equals(type)) list.add(o);
                return ok("", slice(list, Integer.parseInt(f.get("page")), PAGE_SIZE));
        }
        Map<String, Object> o = null;
        for (Map<String, Object> each : orders) if (each.get("id").equals(f.get("orderId"))) o = each;
        if (!path.startsWith("order/")) return null;
        if (o == null) return fail("订单不存在");
        switch (path) {
            case "order/queryOrderDetail":
                return ok("", o);
            case "order/applyRefund":
                int reason = Integer.parseInt(f.get("refundReason"));
                if (reason < 2 || reason > 4) return fail("退款原因无效");
                o.put("refundReason", reason);
                setStatus(o, 7);
                return ok("退款申请已提交", null);
            case "order/confirmReceive":
                setStatus(o, 4);
                return ok("已确认收货", null);
            case "order/cancelOrder":
                o.put("cancelReason", f.get("cancelReason"));
                setStatus(o, 6);
                return ok("订单已取消", null);
            case "order/deleteOrder":
                orders.remove(o);
                return ok("订单已删除", null);
            case "order/saveComment":
                o.put("comment", map("commentType", Integer.valueOf(f.get("commentType")), "rating", Integer.valueOf(f.get("rating")),
                        "content", f.get("content")));
                setStatus(o, 5);
                return ok("评价成功", null);
        }
        return null;
    }

    /** True, and the code is used up, when it is the one last sent to that phone. */
    private boolean useCode(String mobile, Map<String, String> f) {
        String code = f.get("verifyCode");
        return code != null && !code.isEmpty() && code.equals(codes.get(mobile)) && codes.remove(mobile) != null;
    }

    private Map<String, Object> user(String mobile) {
        Map<String, Object> u = map("id", "u" + (users.size() + 1), "mobile", mobile, "nickName", "用户" + mobile.substring(7),
                "bonusPoint", 100, "balance", "0.00", "couponCount", 2, "commentCount", 0);
        users.put(mobile, u);
        return u;
    }

    private static <T> List<T> slice(List<T> all, int page, int size) {
        int from = (page - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    /** Per good: can it still be bought, and if not, why; busy with that data when some can't. */
    private Map<String, Object> checkOrder(List<Map<String, Object>> items) {
        List<Map<String, Object>> list = new ArrayList<>();
        boolean allOk = true;
        for (Map<String, Object> it : items) {
            int count = ((Number) it.get("goodCount")).intValue();
            Map<String, Object> g = goods.get(it.get("goodId"));
            Map<String, Object> r = g == null ? map("id", it.get("goodId"), "isDel", 1, "reason", "商品不存在") : new LinkedHashMap<>(g);
            r.put("count", count);
            if (g != null) {
                r.put("reason", g.get("isDel").equals(1) ? "商品已删除" : !g.get("status").equals(1) ? "商品已下架"
                        : (Integer) g.get("countRemain") < count ? "库存不足" : "");
            }
            allOk &= "".equals(r.get("reason"));
            list.add(r);
        }
        return allOk ? ok("", list) : map("success", false, "stateCode", "busy", "description", "部分商品无法购买", "data", list);
    }
}
