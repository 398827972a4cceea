// 后端的替身（stand-in for the backend）：JDK HttpServer + Gson，内存数据由 /apistub/seed.json 载入，回答 http/ApiUrl 的各个接口
package apistub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ApiServer {
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final HttpServer server;
    private Map<String, JsonObject> drivers;
    private Map<String, JsonObject> orders;
    private JsonObject points, contents;
    private String sjKefu;
    private final Map<String, String> codes = new HashMap<>();
    private String lastQuery;

    private ApiServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            return new ApiServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    // 重新载入种子数据
    public synchronized void reset() {
        JsonObject seed = gson.fromJson(new InputStreamReader(ApiServer.class.getResourceAsStream("/apistub/seed.json"),
                StandardCharsets.UTF_8), JsonObject.class);
        drivers = index(seed.getAsJsonArray("drivers"));
        orders = index(seed.getAsJsonArray("orders"));
        points = seed.getAsJsonObject("points");
        contents = seed.getAsJsonObject("contents");
        sjKefu = seed.get("sjKefu").getAsString();
        codes.clear();
    }

    // 以下四个仅供测试
    public synchronized String lastQuery() {
        return lastQuery;
    }

    public synchronized JsonObject driver(int id) {
        return drivers.get(String.valueOf(id));
    }

    public synchronized JsonObject order(int id) {
        return orders.get(String.valueOf(id));
    }

    // 后台派单：订单变为待接单（2），xiaoxi 尚未通知
    public synchronized void dispatch(int orderId, int driverId) {
        JsonObject o = order(orderId);
        o.addProperty("driverId", driverId);
        o.addProperty("orderStatus", 2);
        o.addProperty("seen", false);
    }

    private Map<String, JsonObject> index(JsonArray array) {
        Map<String, JsonObject> map = new LinkedHashMap<>();
        for (JsonElement e : array) {
            map.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
        }
        return map;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/api/".length());
        lastQuery = ex.getRequestURI().getRawQuery();
        Map<String, String> p = params(ex);
        String driverId = p.containsKey("driverId") || name.equals("pcContentInfo") ? p.get("driverId") : p.get("id");
        if (driverId != null && !drivers.containsKey(driverId)) {
            // 未知司机：会话失效，401 空响应体
            ex.sendResponseHeaders(401, -1);
            ex.close();
            return;
        }
        JsonObject result;
        try {
            result = answer(name, p, drivers.get(driverId));
        } catch (RuntimeException e) {
            result = result(1, "请求参数错误");
        }
        if (result == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] body = result.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(String name, Map<String, String> p, JsonObject driver) {
        JsonObject byPhone = find(p.get("phone"));
        switch (name) {
            case "driverlogin":
                if (byPhone == null || !byPhone.get("password").getAsString().equals(p.get("password"))) {
                    return result(1, "账号或密码错误");
                }
                return data(driverData(byPhone));
            case "driverPhonelogin":
                if (byPhone == null) {
                    return result(1, "该手机号未注册");
                }
                return codeMatches(p) ? data(driverData(byPhone)) : result(1, "验证码错误");
            case "sendmessage":
                if (byPhone == null) {
                    return result(1, "该手机号未注册");
                }
                codes.put(p.get("phone"), String.format("%06d", random.nextInt(1000000)));
                return result(0, codes.get(p.get("phone")));
            case "driverforgetPassword":
                if (byPhone == null) {
                    return result(1, "该手机号未注册");
                }
                if (!codeMatches(p)) {
                    return result(1, "验证码错误");
                }
                byPhone.addProperty("password", p.get("newpassword"));
                return result(0, "修改成功");
            case "driverInfo":
                return data(driverData(driver));
            case "paidanlist":
                return rows(driver, p, 2, 3, 4);
            case "jiedanlist":
                return rows(driver, p, 3, 4, 5, 7);
            case "lishilist":
                return rows(driver, p, 5, 6);
            case "jiedan":
                return move(p, 2, 3);
            case "jujue":
                JsonObject refused = move(p, 2, 1);
                if (refused.get("code").getAsInt() == 0) {
                    orders.get(p.get("orderId")).addProperty("driverId", 0);
                }
                return refused;
            case "kaishi":
                return move(p, 3, 4);
            case "queren":
                JsonObject done = move(p, 4, 5);
                if (done.get("code").getAsInt() == 0) {
                    orders.get(p.get("orderId")).addProperty("finishDate", LocalDate.now().toString());
                }
                return done;
            case "yichu":
                JsonObject o = orders.get(p.get("orderId"));
                if (o == null) {
                    return result(1, "订单不存在");
                }
                o.addProperty("removed", true);
                return result(0, "移除成功");
            case "editdriver":
                for (String k : new String[]{"startAddId", "endAddId", "operateStatus", "seatNums"}) {
                    if (p.containsKey(k)) {
                        driver.addProperty(k.replace("AddId", "Id"), Integer.parseInt(p.get(k)));
                    }
                }
                for (String k : new String[]{"nowAddr", "longitude", "latitude", "setoutTime"}) {
                    if (p.containsKey(k)) {
                        driver.addProperty(k, p.get(k));
                    }
                }
                return result(0, "修改成功");
            case "pcContentInfo":
                if (!contents.has(p.get("id"))) {
                    return result(1, "内容不存在");
                }
                JsonObject content = new JsonObject();
                content.add("content", contents.get(p.get("id")));
                return data(content);
            case "setInfo":
                JsonObject config = new JsonObject();
                config.addProperty("sjKefu", sjKefu);
                return data(config);
            case "xiaoxi":
                for (JsonObject order : orders.values()) {
                    if (mine(order, driver) && order.get("orderStatus").getAsInt() == 2 && !flag(order, "seen")) {
                        order.addProperty("seen", true);
                        return result(0, "您有新的订单");
                    }
                }
                return result(500, "暂无新订单");
            default:
                return null;
        }
    }

    // 订单状态流转：from -> to
    private JsonObject move(Map<String, String> p, int from, int to) {
        JsonObject o = orders.get(p.get("orderId"));
        if (o == null) {
            return result(1, "订单不存在");
        }
        if (o.get("orderStatus").getAsInt() != from) {
            return result(1, "订单当前状态不能进行此操作");
        }
        o.addProperty("orderStatus", to);
        return result(0, "操作成功");
    }

    // 司机的订单列表（不含已移除），lishilist 按完成日期过滤
    private JsonObject rows(JsonObject driver, Map<String, String> p, Integer... statuses) {
        String begin = p.getOrDefault("beginWanchengTime", ""), end = p.getOrDefault("endWanchengTime", "");
        List<Integer> wanted = Arrays.asList(statuses);
        JsonArray rows = new JsonArray();
        for (JsonObject o : orders.values()) {
            if (mine(o, driver) && wanted.contains(o.get("orderStatus").getAsInt()) && !flag(o, "removed")) {
                String date = o.has("finishDate") ? o.get("finishDate").getAsString() : "";
                if ((begin.isEmpty() || date.compareTo(begin) >= 0) && (end.isEmpty() || date.compareTo(end) <= 0)) {
                    rows.add(o);
                }
            }
        }
        JsonObject r = result(0, "查询成功");
        r.addProperty("total", rows.size());
        r.add("rows", rows);
        return r;
    }

    // 司机信息：地址由线路点 id 解析，统计已完成订单（5、6）
    private JsonObject driverData(JsonObject driver) {
        JsonObject d = driver.deepCopy();
        d.remove("password");
        d.add("startAddr", points.get(d.get("startId").getAsString()));
        d.add("endAddr", points.get(d.get("endId").getAsString()));
        int orderNums = 0, peopleNums = 0;
        BigDecimal money = BigDecimal.ZERO;
        for (JsonObject o : orders.values()) {
            int status = o.get("orderStatus").getAsInt();
            if (mine(o, driver) && (status == 5 || status == 6)) {
                orderNums++;
                peopleNums += Integer.parseInt(o.get("people").getAsString());
                money = money.add(new BigDecimal(o.get("payMoney").getAsString()));
            }
        }
        d.addProperty("orderNums", orderNums);
        d.addProperty("orderMoney", money.toPlainString());
        d.addProperty("peopleNums", peopleNums);
        return d;
    }

    private boolean mine(JsonObject order, JsonObject driver) {
        return driver != null && order.get("driverId").getAsInt() == driver.get("id").getAsInt();
    }

    private boolean flag(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    // 短信验证码与该手机号最近发送的一致，用过即作废
    private boolean codeMatches(Map<String, String> p) {
        String sent = codes.get(p.get("phone"));
        if (sent == null || !sent.equals(p.get("code"))) {
            return false;
        }
        codes.remove(p.get("phone"));
        return true;
    }

    private JsonObject find(String phone) {
        for (JsonObject d : drivers.values()) {
            if (d.get("phone").getAsString().equals(phone)) {
                return d;
            }
        }
        return null;
    }

    private JsonObject result(int code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private JsonObject data(JsonObject data) {
        JsonObject r = result(0, "操作成功");
        r.add("data", data);
        return r;
    }

    // 查询参数 + application/x-www-form-urlencoded 与 multipart/form-data 表单字段
    private Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new HashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String form = type != null && type.startsWith("application/x-www-form-urlencoded") ? body : null;
        for (String encoded : new String[]{ex.getRequestURI().getRawQuery(), form}) {
            for (String pair : encoded == null ? new String[0] : encoded.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        if (type != null && type.startsWith("multipart/form-data") && type.contains("boundary=")) {
            for (String part : body.split("--" + type.substring(type.indexOf("boundary=") + 9))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (m.find()) {
                    String value = part.substring(h + 4);
                    p.put(m.group(1), value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                }
            }
        }
        return p;
    }
}
