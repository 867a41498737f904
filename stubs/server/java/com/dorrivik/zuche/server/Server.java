// The app's stand-in server: answers the app's JSON commands from the seed file zuche-seed.json held in memory,
// keeps what the app creates for the run, stores uploads and serves placeholder files and plain web pages.
package com.dorrivik.zuche.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
    /** One cmd: the request map in, the whole reply out; a {@link Bad} becomes a failure reply with its note. */
    interface Cmd {
        JsonObject run(JsonObject p);
    }

    static class Bad extends RuntimeException {
        Bad(String note) {
            super(note);
        }
    }

    private final HttpServer http;
    private final JsonObject db;
    private final Map<String, Cmd> cmds = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private int serial = 5000;

    public static Server start(int port) throws IOException {
        return new Server(port);
    }

    public static void main(String[] args) throws IOException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at http://127.0.0.1:" + s.port() + "/api (uploads /upload, files /files/, pages /web/)");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The live data (the seed plus what the app created), for tests to read or change. */
    public JsonObject data() {
        return db;
    }

    private Server(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        try (InputStream in = Server.class.getResourceAsStream("/zuche-seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, UTF_8)).getAsJsonObject();
        }
        dates(db);
        for (JsonObject o : rows("rentorders")) fillMoney(o);
        cmds.put("login", this::login);
        cmds.put("outlogin", p -> {
            user(p);
            return ok();
        });
        cmds.put("userInfo", p -> ok("dataobject", userView(user(p))));
        cmds.put("homepage", p -> ok("bannerList", t("banners")));
        cmds.put("nearpointlist", this::nearpointlist);
        cmds.put("versionupdate", p -> ok("dataobject", db.get("version")));
        cmds.put("customersmessage", p -> ok("dataobject", obj("phone", s(db, "customerphone"))));
        cmds.put("searchcarmodellist", this::searchcarmodellist);
        cmds.put("getBasicsmoney", p -> ok("dataList", t("fees")));
        cmds.put("getExplains", this::getExplains);
        cmds.put("getDriverlist", p -> page(rows("drivers"), p));
        cmds.put("addrentcarorder", p -> addRent(p, true));
        cmds.put("addlongrentcarorder", p -> addRent(p, false));
        cmds.put("getrentcarlist", p -> rentList(p, "0"));
        cmds.put("getlongrentcarlist", p -> rentList(p, "1"));
        cmds.put("getrentcardetail", this::rentDetail);
        cmds.put("getlongrentcardetail", this::rentDetail);
        cmds.put("rentcarcancel", this::rentCancel);
        cmds.put("longrentcarcancel", this::rentCancel);
        cmds.put("balancepay", p -> pay(p, "blance", null));
        cmds.put("departmentspay", p -> pay(p, "dmoney", "1"));
        cmds.put("creditmentspay", p -> pay(p, "creditmoney", "2"));
        cmds.put("weixinpay", p -> thirdPay(p, true));
        cmds.put("zhifubaopay", p -> thirdPay(p, false));
        cmds.put("addpersonalityorder", this::addpersonalityorder);
        cmds.put("getuserpersonalityorderlist", this::travelList);
        cmds.put("getpersonalityorderdetail", p -> ok("dataobject", travelView(order("travelorders", need(p, "ordernum")))));
        cmds.put("personalitycancel", this::personalitycancel);
        cmds.put("personalityevaluate", this::personalityevaluate);
        cmds.put("driveruseraddress", this::driveruseraddress);
        cmds.put("myorderdetail", p -> ok("dataobject", goodsOrderView(own("goodsorders", p))));
        cmds.put("orderevaluate", this::orderevaluate);
        cmds.put("Goodsdetail", this::goodsdetail);
        cmds.put("videolook", this::videolook);
        cmds.put("addgoodscar", this::addgoodscar);
        cmds.put("goodscoll", this::goodscoll);
        cmds.put("addAuthentication", this::addAuthentication);
        cmds.put("addwithdrawal", this::addwithdrawal);
        cmds.put("balancelist", p -> records(p, "blance"));
        cmds.put("departmentsMoneylist", p -> records(p, "dmoney"));
        cmds.put("withdrawallist", p -> page(newestFirst(rows("withdrawals", w -> s(w, "uid").equals(s(user(p), "uid"))), "adtime"), p));
        cmds.put("citylist", p -> ok("dataList", t("cities")));
        cmds.put("cartypelist", p -> ok("dataList", t("types")));
        cmds.put("brandlist", this::brandlist);
        cmds.put("getpersonalitycarlist", p -> {
            user(p);
            return ok("dataList", t("models"));
        });
        cmds.put("noticelist", p -> ok("dataList", t("notices")));
        cmds.put("messagelist", p -> {
            String uid = s(user(p), "uid");
            JsonArray a = new JsonArray();
            newestFirst(rows("messages", m -> s(m, "uid").equals(uid)), "adtime").forEach(a::add);
            return ok("dataList", a);
        });
        cmds.put("searchaddress", this::searchaddress);
        cmds.put("checkpaypassword", this::checkpaypassword);
        cmds.put("setpaypassword", this::setpaypassword);
        cmds.put("changepassword", this::changepassword);
        cmds.put("edituserinfo", p -> {
            user(p).addProperty("nickname", need(p, "nickname"));
            return ok();
        });
        cmds.put("feedback", p -> {
            String uid = s(user(p), "uid");
            if (s(p, "content").trim().isEmpty()) throw new Bad("请输入反馈内容");
            t("feedbacks").add(obj("uid", uid, "content", s(p, "content"), "adtime", now()));
            return ok();
        });
        cmds.put("goodsevaluatelist", p -> goodsRows(p, "evaluations", "icon"));
        cmds.put("goodsworklist", p -> goodsRows(p, "workList", "image"));

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api", ex -> serve(ex, () -> json(ex, command(body(ex)))));
        http.createContext("/upload", ex -> serve(ex, () -> json(ex, upload(ex))));
        http.createContext("/files/", ex -> serve(ex, () -> file(ex, ex.getRequestURI().getPath().substring(7))));
        http.createContext("/web/", ex -> serve(ex, () -> page(ex, ex.getRequestURI().getPath().substring(5))));
        http.start();
    }

    // ---------------------------------------------------------------- HTTP

    interface Job {
        void run() throws IOException;
    }

    private static void serve(HttpExchange ex, Job job) {
        try (ex) {
            job.run();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static byte[] body(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        if (b.length > 0) ex.getResponseBody().write(b);
    }

    private void json(HttpExchange ex, JsonObject reply) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
        send(ex, 200, "application/json; charset=utf-8", abs(reply, base).toString().getBytes(UTF_8));
    }

    /** Paths under /files/ and /web/ in the data become absolute URLs on the host the request came to. */
    private static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), abs(en.getValue(), base));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(x, base));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.startsWith("/files/") || v.startsWith("/web/")) return new JsonPrimitive(base + v);
        }
        return e;
    }

    private synchronized JsonObject command(byte[] body) {
        String cmd = "";
        JsonObject reply;
        try {
            JsonObject p;
            try {
                p = JsonParser.parseString(new String(body, UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Bad("请求格式错误");
            }
            cmd = s(p, "cmd");
            Cmd c = cmds.get(cmd);
            if (c == null) throw new Bad("未知接口：" + cmd);
            reply = c.run(p);
        } catch (Bad e) {
            reply = fail(e.getMessage());
        } catch (RuntimeException e) {
            reply = fail("参数错误");
        }
        System.out.println("[server] " + cmd + " -> " + s(reply, "result") + " " + s(reply, "resultNote"));
        return reply;
    }

    /** Multipart upload: part "file" is kept in memory and its URL returned as dataobject. */
    private synchronized JsonObject upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) return fail("请选择要上传的文件");
        String boundary = "--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        String all = new String(body(ex), ISO_8859_1);
        for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || !part.substring(0, h).contains("name=\"file\"")) continue;
            String head = part.substring(0, h);
            int f = head.indexOf("filename=\"");
            String fname = f < 0 ? "" : head.substring(f + 10, head.indexOf('"', f + 10));
            String ext = fname.contains(".") ? fname.substring(fname.lastIndexOf('.')).toLowerCase() : ".jpg";
            String name = "upload-" + (++serial) + ext;
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            uploads.put(name, content.getBytes(ISO_8859_1));
            return obj("result", "1", "dataobject", "/files/" + name);
        }
        return fail("请选择要上传的文件");
    }

    /** An upload, else a plain placeholder: a solid-colour PNG for images (colour from the name), a few bytes otherwise. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] b = uploads.get(name);
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        if (b == null && (ext.equals("png") || ext.startsWith("jp"))) {
            BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(Color.getHSBColor(Math.floorMod(name.hashCode(), 360) / 360f, 0.45f, 0.85f));
            g.fillRect(0, 0, 160, 100);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            b = out.toByteArray();
            ext = "png";
        }
        if (b == null) b = ("placeholder " + name).getBytes(UTF_8);
        send(ex, 200, Map.of("png", "image/png", "jpg", "image/jpeg", "jpeg", "image/jpeg", "mp4", "video/mp4",
                "apk", "application/vnd.android.package-archive").getOrDefault(ext, "application/octet-stream"), b);
    }

    private void page(HttpExchange ex, String name) throws IOException {
        JsonElement pg = db.getAsJsonObject("pages").get(name);
        if (pg == null) {
            send(ex, 404, "text/plain; charset=utf-8", "没有这个页面".getBytes(UTF_8));
            return;
        }
        String title = s(pg.getAsJsonObject(), "title");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(title).append("</title></head><body><h3>").append(title).append("</h3>");
        for (String line : s(pg.getAsJsonObject(), "text").split("\n")) html.append("<p>").append(line).append("</p>");
        send(ex, 200, "text/html; charset=utf-8", html.append("</body></html>").toString().getBytes(UTF_8));
    }

    // ---------------------------------------------------------------- data helpers

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** Seed strings "@N rest" become the date N days from today followed by rest. */
    private static void dates(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isDate(a.get(i))) a.set(i, date(a.get(i)));
                else dates(a.get(i));
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                if (isDate(en.getValue())) en.setValue(date(en.getValue()));
                else dates(en.getValue());
            }
        }
    }

    private static boolean isDate(JsonElement e) {
        return e.isJsonPrimitive() && e.getAsString().matches("@-?\\d+ .*");
    }

    private static JsonPrimitive date(JsonElement e) {
        String[] v = e.getAsString().substring(1).split(" ", 2);
        return new JsonPrimitive(LocalDate.now().plusDays(Long.parseLong(v[0])) + " " + v[1]);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static String need(JsonObject p, String k) {
        String v = s(p, k);
        if (v.isEmpty()) throw new Bad("缺少参数：" + k);
        return v;
    }

    static JsonObject obj(String... kv) {
        return put(new JsonObject(), kv);
    }

    static JsonObject put(JsonObject o, String... kv) {
        for (int i = 0; i < kv.length; i += 2) o.addProperty(kv[i], kv[i + 1]);
        return o;
    }

    static JsonObject ok() {
        return obj("result", "1");
    }

    static JsonObject ok(String key, JsonElement v) {
        JsonObject o = ok();
        o.add(key, v);
        return o;
    }

    static JsonObject fail(String note) {
        return obj("result", "0", "resultNote", note);
    }

    static BigDecimal num(String v) {
        return v.isEmpty() ? BigDecimal.ZERO : new BigDecimal(v);
    }

    static String str(BigDecimal b) {
        return b.stripTrailingZeros().toPlainString();
    }

    private JsonArray t(String table) {
        return db.getAsJsonArray(table);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : t(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private List<JsonObject> rows(String table, Predicate<JsonObject> keep) {
        List<JsonObject> l = rows(table);
        l.removeIf(keep.negate());
        return l;
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (s(o, key).equals(value)) return o;
        return null;
    }

    private JsonObject user(JsonObject p) {
        JsonObject u = find("users", "uid", need(p, "uid"));
        if (u == null) throw new Bad("用户不存在，请重新登录");
        return u;
    }

    private JsonObject order(String table, String ordernum) {
        JsonObject o = find(table, "ordernum", ordernum);
        if (o == null) throw new Bad("订单不存在");
        return o;
    }

    /** The order named by "ordernum" that belongs to the user named by "uid". */
    private JsonObject own(String table, JsonObject p) {
        JsonObject u = user(p), o = order(table, need(p, "ordernum"));
        if (!s(o, "uid").equals(s(u, "uid"))) throw new Bad("订单不存在");
        return o;
    }

    /** Page nowPage (from 1) of pageCount rows (default 10), with totalPage. */
    private static JsonObject page(List<JsonObject> rows, JsonObject p) {
        int now = Integer.parseInt(s(p, "nowPage").isEmpty() ? "1" : s(p, "nowPage"));
        int size = Integer.parseInt(s(p, "pageCount").isEmpty() ? "10" : s(p, "pageCount"));
        if (now < 1 || size < 1) throw new Bad("分页参数错误");
        JsonArray a = new JsonArray();
        for (int i = (now - 1) * size; i < Math.min(rows.size(), now * size); i++) a.add(rows.get(i));
        JsonObject r = ok("dataList", a);
        r.addProperty("totalPage", String.valueOf((rows.size() + size - 1) / size));
        return r;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> l, String key) {
        l.sort((a, b) -> s(b, key).compareTo(s(a, key)));
        return l;
    }

    private void record(JsonObject u, String account, String content, BigDecimal money, String ordernum) {
        t("records").add(obj("uid", s(u, "uid"), "account", account, "content", content, "money", str(money), "adtime", now(), "ordernum", ordernum));
    }

    // ---------------------------------------------------------------- users, home

    private JsonObject login(JsonObject p) {
        JsonObject u = find("users", "phone", need(p, "phone"));
        if (u == null) throw new Bad("该手机号未注册");
        if (!s(u, "password").equals(need(p, "password"))) throw new Bad("密码错误");
        return ok("dataobject", userView(u));
    }

    private static JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        v.remove("password");
        return v;
    }

    private JsonObject addAuthentication(JsonObject p) {
        JsonObject u = user(p);
        for (String k : new String[]{"realname", "idcard", "idcardtime"}) u.addProperty(k, need(p, k));
        u.addProperty("authstate", "1");
        return obj("result", "1", "resultNote", "认证成功");
    }

    private JsonObject addwithdrawal(JsonObject p) {
        JsonObject u = user(p);
        BigDecimal money = num(need(p, "money")), have = num(s(u, "blance"));
        if (money.signum() <= 0) throw new Bad("请输入正确的提现金额");
        if (money.compareTo(have) > 0) throw new Bad("余额不足");
        u.addProperty("blance", str(have.subtract(money)));
        t("withdrawals").add(obj("id", String.valueOf(++serial), "uid", s(u, "uid"), "money", str(money), "adtime", now(), "state", "0"));
        record(u, "blance", "提现", money.negate(), "");
        return ok();
    }

    /** The user's records of one account between time1 and time2 (dates, both included), newest first. */
    private JsonObject records(JsonObject p, String account) {
        String uid = s(user(p), "uid"), t1 = need(p, "time1"), t2 = need(p, "time2");
        return page(newestFirst(rows("records", r -> s(r, "uid").equals(uid) && s(r, "account").equals(account)
                && s(r, "adtime").compareTo(t1) >= 0 && s(r, "adtime").substring(0, Math.min(t2.length(), s(r, "adtime").length())).compareTo(t2) <= 0), "adtime"), p);
    }

    private JsonObject checkpaypassword(JsonObject p) {
        JsonObject u = user(p);
        if (s(u, "paypassword").isEmpty()) throw new Bad("请先设置支付密码");
        if (!s(u, "paypassword").equals(s(p, "paypassword"))) throw new Bad("支付密码错误");
        return ok();
    }

    private JsonObject setpaypassword(JsonObject p) {
        JsonObject u = user(p);
        if (!s(p, "paypassword").matches("\\d{6}")) throw new Bad("支付密码须为6位数字");
        u.addProperty("paypassword", s(p, "paypassword"));
        return ok();
    }

    private JsonObject changepassword(JsonObject p) {
        JsonObject u = user(p);
        if (!s(u, "password").equals(s(p, "oldpassword"))) throw new Bad("原密码错误");
        u.addProperty("password", need(p, "password"));
        return ok();
    }

    /** The service points and seeded addresses of the city whose name or address contains the keyword (all for none). */
    private JsonObject searchaddress(JsonObject p) {
        String city = need(p, "cityid"), key = s(p, "keyword").trim();
        JsonArray a = new JsonArray();
        for (String table : new String[]{"points", "addresses"})
            for (JsonObject o : rows(table, o -> s(o, "cityid").equals(city) && (s(o, "name") + s(o, "address")).contains(key)))
                a.add(obj("address", s(o, "name") + " " + s(o, "address"), "longitude", s(o, "longitude"), "latitude", s(o, "latitude")));
        return ok("dataList", a);
    }

    /** Brands grouped by their first letter, groups in letter order. */
    private JsonObject brandlist(JsonObject p) {
        Map<String, JsonArray> groups = new TreeMap<>();
        for (JsonObject b : rows("brands")) groups.computeIfAbsent(s(b, "letter"), k -> new JsonArray()).add(b);
        JsonArray a = new JsonArray();
        for (JsonArray g : groups.values()) {
            JsonObject o = new JsonObject();
            o.add("dataListBeans", g);
            a.add(o);
        }
        return ok("dataList", a);
    }

    private JsonObject nearpointlist(JsonObject p) {
        String city = need(p, "cityid");
        if (find("cities", "cityid", city) == null) throw new Bad("城市不存在");
        String lng = s(p, "longitude"), lat = s(p, "latitude");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject pt : rows("points", o -> s(o, "cityid").equals(city))) {
            JsonObject v = pt.deepCopy();
            if (!lng.isEmpty() && !lat.isEmpty())
                v.addProperty("distance", String.format("%.2f", km(Double.parseDouble(lng), Double.parseDouble(lat), Double.parseDouble(s(pt, "longitude")), Double.parseDouble(s(pt, "latitude")))));
            l.add(v);
        }
        if (!lng.isEmpty() && !lat.isEmpty()) l.sort((a, b) -> Double.compare(Double.parseDouble(s(a, "distance")), Double.parseDouble(s(b, "distance"))));
        JsonArray a = new JsonArray();
        l.forEach(a::add);
        return ok("dataList", a);
    }

    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private JsonObject getExplains(JsonObject p) {
        String text = s(db.getAsJsonObject("explains"), need(p, "type"));
        if (text.isEmpty()) throw new Bad("没有该说明");
        return obj("result", "1", "datastr", text);
    }

    // ---------------------------------------------------------------- car models

    private static Set<String> ids(JsonObject p, String k) {
        Set<String> set = new HashSet<>();
        JsonElement e = p.get(k);
        if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> set.add(x.getAsString()));
        else if (!s(p, k).isEmpty()) set.addAll(List.of(s(p, k).split(",")));
        return set;
    }

    private JsonObject searchcarmodellist(JsonObject p) {
        Set<String> brands = ids(p, "brandidlist"), types = ids(p, "typeidlist");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject m : rows("models", m -> (brands.isEmpty() || brands.contains(s(m, "brandid"))) && (types.isEmpty() || types.contains(s(m, "typeid")))))
            l.add(modelView(m));
        return page(l, p);
    }

    private JsonObject modelView(JsonObject m) {
        return put(m.deepCopy(), "mid", s(m, "pmid"), "typename", s(find("types", "typeid", s(m, "typeid")), "name"));
    }

    private JsonObject model(String pmid) {
        JsonObject m = find("models", "pmid", pmid);
        if (m == null) throw new Bad("车型不存在");
        return m;
    }

    // ---------------------------------------------------------------- rental orders (kind "0" daily, "1" monthly)

    private BigDecimal fee(String type) {
        return num(s(find("fees", "type", type), "money"));
    }

    /** The order's money from the model's rent, the driver's daily price and the fee items (deposits apart). */
    private void fillMoney(JsonObject o) {
        boolean daily = s(o, "kind").equals("0");
        BigDecimal n = num(s(o, daily ? "days" : "month"));
        BigDecimal car = num(s(model(s(o, "pmid")), daily ? "money1" : "money2")).multiply(n);
        JsonObject d = find("drivers", "driverid", s(o, "driverid"));
        BigDecimal driver = d == null ? BigDecimal.ZERO : num(s(d, "price")).multiply(n);
        BigDecimal send = s(o, "sendcar").equals("1") ? fee("3") : BigDecimal.ZERO, get = s(o, "getcar").equals("1") ? fee("2") : BigDecimal.ZERO;
        put(o, "carmoney", str(car), "drivermoney", str(driver), "sendmoney", str(send), "getmoney", str(get), "basicsmoney", str(fee("1")),
                "usemoney", str(fee("4")), "regulationsmoney", str(fee("5")), "paymoney", str(car.add(driver).add(send).add(get).add(fee("1"))));
    }

    /** Stores an unpaid rental order: daily with both points, times and send/pick-up, or monthly from now for "month" months. */
    private JsonObject addRent(JsonObject p, boolean daily) {
        JsonObject u = user(p), o = new JsonObject();
        String n = daily ? "days" : "month";
        for (String k : daily ? new String[]{"pointid1", "pointid2", "pmid", "time1", "time2", "sendcar", "getcar", n} : new String[]{"pointid1", "pmid", n})
            o.addProperty(k, need(p, k));
        if (Integer.parseInt(s(o, n)) < 1) throw new Bad("租期不正确");
        if (!daily) {
            LocalDateTime t = LocalDateTime.now().withSecond(0);
            put(o, "pointid2", s(o, "pointid1"), "sendcar", "0", "getcar", "0", "time1", t.format(TIME), "time2", t.plusMonths(Integer.parseInt(s(o, n))).format(TIME));
        }
        if (find("points", "pointid", s(o, "pointid1")) == null || find("points", "pointid", s(o, "pointid2")) == null) throw new Bad("服务点不存在");
        model(s(o, "pmid"));
        if (s(o, "time2").compareTo(s(o, "time1")) <= 0) throw new Bad("还车时间须晚于取车时间");
        if (!s(p, "driverid").isEmpty() && find("drivers", "driverid", s(p, "driverid")) == null) throw new Bad("司机不存在");
        put(o, "driverid", s(p, "driverid"), "ordernum", (daily ? "Z" : "C") + (++serial), "uid", s(u, "uid"), "kind", daily ? "0" : "1", "state", "0", "adtime", now());
        fillMoney(o);
        t("rentorders").add(o);
        return obj("result", "1", "ordernum", s(o, "ordernum"));
    }

    /** List page of a rental order: "0" 进行中 (states 0..2), "1" 已完成 (3, finished or cancelled), "2" 已延期 (4). */
    private static String rentTab(JsonObject o) {
        String st = s(o, "state");
        return st.equals("3") ? "1" : st.equals("4") ? "2" : "0";
    }

    private JsonObject rentView(JsonObject o) {
        JsonObject v = o.deepCopy(), m = modelView(model(s(o, "pmid")));
        for (String k : new String[]{"displacement", "chairs", "gearposition", "typename", "imagelist"}) v.add(k, m.get(k));
        return put(v, "cmname", s(m, "name"), "images", m.getAsJsonArray("imagelist").get(0).getAsString(),
                "pname1", s(find("points", "pointid", s(o, "pointid1")), "name"), "pname2", s(find("points", "pointid", s(o, "pointid2")), "name"));
    }

    private JsonObject rentList(JsonObject p, String kind) {
        String uid = s(user(p), "uid"), tab = need(p, "state");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : newestFirst(rows("rentorders", o -> s(o, "uid").equals(uid) && s(o, "kind").equals(kind) && rentTab(o).equals(tab)), "adtime"))
            l.add(rentView(o));
        return page(l, p);
    }

    private JsonObject rentDetail(JsonObject p) {
        return ok("dataobject", rentView(order("rentorders", need(p, "ordernum"))));
    }

    private JsonObject rentCancel(JsonObject p) {
        JsonObject o = own("rentorders", p);
        if (!s(o, "state").equals("0")) throw new Bad("该订单不能取消");
        o.addProperty("state", "3");
        return ok();
    }

    // ---------------------------------------------------------------- paying

    /** The user's order waiting for payment: a rental order in state "0" or a travel order in state "4". */
    private JsonObject payable(JsonObject u, String ordernum) {
        JsonObject o = find("rentorders", "ordernum", ordernum);
        if (o == null) o = find("travelorders", "ordernum", ordernum);
        if (o == null || !s(o, "uid").equals(s(u, "uid"))) throw new Bad("订单不存在");
        if (!s(o, "state").equals(o.has("kind") ? "0" : "4")) throw new Bad("该订单无需支付");
        return o;
    }

    /** Pays from the user's own account (blance, dmoney for type "1", creditmoney for type "2") and marks the order paid. */
    private JsonObject pay(JsonObject p, String account, String userType) {
        JsonObject u = user(p);
        String name = account.equals("blance") ? "余额" : account.equals("dmoney") ? "公用金" : "信用金";
        if (userType != null && !userType.equals(s(u, "type"))) throw new Bad("您的账户不能使用" + name + "支付");
        JsonObject o = payable(u, need(p, "ordernum"));
        boolean rent = o.has("kind");
        BigDecimal money = num(s(o, rent ? "paymoney" : "allprice")), have = num(s(u, account));
        if (have.compareTo(money) < 0) throw new Bad(name + "不足");
        u.addProperty(account, str(have.subtract(money)));
        o.addProperty("state", rent ? "1" : "5");
        if (!rent) o.addProperty("paymoney", str(money));
        record(u, account, rent ? "租车订单支付" : "出行订单支付", money.negate(), s(o, "ordernum"));
        return ok();
    }

    /** A WeChat or Alipay pay order for an unpaid order (its number carries 4 extra digits); nothing is paid here. */
    private JsonObject thirdPay(JsonObject p, boolean wx) {
        JsonObject u = user(p);
        String num = need(p, "ordernum"), money = need(p, "money");
        payable(u, num.substring(0, Math.max(0, num.length() - 4)));
        // Each sign is a fixed "0", which the Alipay and WeChat Pay services reject as an invalid
        // signature, so these replies cannot open a real payment.
        if (!wx) return obj("result", "1", "body", "app_id=2021000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                + obj("out_trade_no", num, "total_amount", money, "subject", "租车订单") + "&sign=0");
        return ok("body", obj("appid", "wx0000000000000000", "partnerid", "1900000001", "prepayid", "wx" + num, "noncestr",
                Long.toHexString(System.nanoTime()), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", "0"));
    }

    // ---------------------------------------------------------------- travel (个性用车) orders, states "0".."7"

    private JsonObject addpersonalityorder(JsonObject p) {
        JsonObject u = user(p), o = new JsonObject();
        for (String k : new String[]{"pmid", "longitude1", "latitude1", "address1", "longitude2", "latitude2", "address2", "usetime",
                "username", "userphone", "estimateddistance", "estimatedprice"}) o.addProperty(k, need(p, k));
        model(s(o, "pmid"));
        put(o, "ordernum", "X" + (++serial), "uid", s(u, "uid"), "state", "0", "pdid", "", "distance", "", "allprice", "", "adtime", now());
        t("travelorders").add(o);
        return obj("result", "1", "ordernum", s(o, "ordernum"));
    }

    /** Page of a travel order: "0" 待付款 (state 4), "1" 进行中 (0..3), "2" 已完成 (5..7). */
    private static String travelTab(JsonObject o) {
        int st = Integer.parseInt(s(o, "state"));
        return st == 4 ? "0" : st < 4 ? "1" : "2";
    }

    private JsonObject travelView(JsonObject o) {
        JsonObject v = o.deepCopy(), m = model(s(o, "pmid")), d = find("drivers", "driverid", s(o, "pdid"));
        put(v, "pmname", s(m, "name"), "price", s(m, "price"));
        if (!v.has("waitprice")) v.addProperty("waitprice", "0");
        if (!v.has("paymoney")) v.addProperty("paymoney", s(o, s(o, "allprice").isEmpty() ? "estimatedprice" : "allprice"));
        for (String[] k : new String[][]{{"pdname", "name"}, {"pdphone", "phone"}, {"pdicon", "image"}, {"pdstar", "star"}, {"pdlongitude", "longitude"}, {"pdlatitude", "latitude"}})
            v.addProperty(k[0], s(d, k[1]));
        return v;
    }

    private JsonObject travelList(JsonObject p) {
        String uid = s(user(p), "uid"), tab = need(p, "state");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : newestFirst(rows("travelorders", o -> s(o, "uid").equals(uid) && travelTab(o).equals(tab)), "adtime"))
            l.add(travelView(o));
        return page(l, p);
    }

    private JsonObject personalitycancel(JsonObject p) {
        JsonObject o = own("travelorders", p);
        if (Integer.parseInt(s(o, "state")) > 3) throw new Bad("该订单不能取消");
        put(o, "state", "7", "waitprice", s(p, "waitprice").isEmpty() ? "0" : s(p, "waitprice"));
        return ok();
    }

    private JsonObject personalityevaluate(JsonObject p) {
        JsonObject o = own("travelorders", p);
        if (!s(o, "state").equals("5")) throw new Bad("该订单不能评价");
        put(o, "star", need(p, "star"), "content", s(p, "content"), "state", "6");
        return ok();
    }

    /** The driver's position (uid is the driver id); a sent longitude/latitude moves the driver. */
    private JsonObject driveruseraddress(JsonObject p) {
        JsonObject d = find("drivers", "driverid", need(p, "uid"));
        if (d == null) throw new Bad("司机不存在");
        if (!s(p, "longitude").isEmpty() && !s(p, "latitude").isEmpty()) {
            put(d, "longitude", s(p, "longitude"), "latitude", s(p, "latitude"));
        }
        return ok("dataobject", obj("pdlongitude", s(d, "longitude"), "pdlatitude", s(d, "latitude")));
    }

    // ---------------------------------------------------------------- goods, works

    private JsonObject goods(String goodsid) {
        JsonObject g = find("goods", "goodsid", goodsid);
        if (g == null) throw new Bad("商品不存在");
        return g;
    }

    private JsonObject goodsRow(String goodsid, String count) {
        JsonObject g = goods(goodsid);
        return obj("goodsid", goodsid, "goodsname", s(g, "goodsname"), "goodsprice", s(g, "goodsprice"),
                "goodsimage", g.getAsJsonArray("goodsimages").get(0).getAsString(), "goodsnum", count);
    }

    private JsonObject goodsOrderView(JsonObject o) {
        JsonObject v = o.deepCopy();
        JsonArray a = new JsonArray();
        for (JsonElement e : o.getAsJsonArray("goodsList")) a.add(goodsRow(s(e.getAsJsonObject(), "goodsid"), s(e.getAsJsonObject(), "goodsnum")));
        v.add("goodsList", a);
        return v;
    }

    private JsonObject collection(String uid, String goodsid) {
        for (JsonObject c : rows("collections")) if (s(c, "uid").equals(uid) && s(c, "goodsid").equals(goodsid)) return c;
        return null;
    }

    private JsonObject goodsdetail(JsonObject p) {
        JsonObject g = goods(need(p, "goodsid")), v = g.deepCopy();
        v.addProperty("iscoll", collection(s(p, "uid"), s(g, "goodsid")) != null ? "1" : "0");
        JsonArray ev = g.getAsJsonArray("evaluations"), rec = new JsonArray();
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonElement e : ev) sum = sum.add(num(s(e.getAsJsonObject(), "score")));
        v.addProperty("avervaluate", ev.size() == 0 ? "0" : str(sum.divide(BigDecimal.valueOf(ev.size()), 1, java.math.RoundingMode.HALF_UP)));
        v.addProperty("valuatenum", String.valueOf(ev.size()));
        for (JsonElement e : g.getAsJsonArray("recommend")) rec.add(goodsRow(e.getAsString(), "1"));
        v.add("goodsList", rec);
        v.remove("recommend");
        return ok("dataobject", v);
    }

    /** The goods' evaluations or works as rows of image (the writer's icon or the work photo), name, adtime, content. */
    private JsonObject goodsRows(JsonObject p, String list, String image) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : goods(need(p, "goodsid")).getAsJsonArray(list)) {
            JsonObject o = e.getAsJsonObject();
            l.add(obj("image", s(o, image), "name", s(o, "nickname"), "adtime", s(o, "time"), "content", s(o, "content")));
        }
        return page(newestFirst(l, "adtime"), p);
    }

    private JsonObject videolook(JsonObject p) {
        JsonObject g = goods(need(p, "goodsid"));
        g.addProperty("looknum", String.valueOf(Integer.parseInt(s(g, "looknum")) + 1));
        return ok();
    }

    private JsonObject addgoodscar(JsonObject p) {
        JsonObject u = user(p), g = goods(need(p, "goodsid"));
        int count = Integer.parseInt(s(p, "count").isEmpty() ? "1" : s(p, "count"));
        if (count < 1) throw new Bad("数量不正确");
        for (JsonObject c : rows("carts", c -> s(c, "uid").equals(s(u, "uid")) && s(c, "goodsid").equals(s(g, "goodsid")))) {
            c.addProperty("count", String.valueOf(Integer.parseInt(s(c, "count")) + count));
            return ok();
        }
        t("carts").add(obj("uid", s(u, "uid"), "goodsid", s(g, "goodsid"), "count", String.valueOf(count)));
        return ok();
    }

    /** Collects the goods, or un-collects it when already collected. */
    private JsonObject goodscoll(JsonObject p) {
        JsonObject u = user(p), g = goods(need(p, "goodsid")), c = collection(s(u, "uid"), s(g, "goodsid"));
        if (c != null) t("collections").remove(c);
        else t("collections").add(obj("uid", s(u, "uid"), "goodsid", s(g, "goodsid")));
        return ok("dataobject", obj("iscoll", c == null ? "1" : "0"));
    }

    /** Works for a goods order: each row needs goodsid of the order, content and image; they join the goods' workList. */
    private JsonObject orderevaluate(JsonObject p) {
        JsonObject o = own("goodsorders", p), u = user(p);
        if (s(o, "state").equals("1")) throw new Bad("该订单已上传作品");
        JsonElement list = p.get("workList");
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0) throw new Bad("请上传作品");
        Set<String> ids = new HashSet<>();
        for (JsonElement e : o.getAsJsonArray("goodsList")) ids.add(s(e.getAsJsonObject(), "goodsid"));
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            if (!ids.contains(s(w, "goodsid"))) throw new Bad("商品不在该订单中");
            if (s(w, "content").isEmpty() || s(w, "image").isEmpty()) throw new Bad("请为每件商品填写内容并上传图片");
        }
        for (JsonElement e : list.getAsJsonArray()) {
            JsonObject w = e.getAsJsonObject();
            String image = s(w, "image");
            if (image.contains("/files/")) image = image.substring(image.indexOf("/files/"));
            goods(s(w, "goodsid")).getAsJsonArray("workList").add(obj("goodsid", s(w, "goodsid"), "content", s(w, "content"), "image", image,
                    "nickname", s(u, "nickname"), "icon", s(u, "icon"), "time", now()));
        }
        o.addProperty("state", "1");
        return ok();
    }
}
