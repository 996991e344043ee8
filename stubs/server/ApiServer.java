// Stands in for the app's own API servers (hosts A, U, H, P, E, S, G, T) and its picture host: an in-process HTTP server over a small catalogue.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One server for every API host. The client names the host it meant in {@link #HOST_HEADER}
 * (OkHttpManager adds it when the system property {@link #HOST_PROPERTY} is set); without that header
 * the Host header is used. Catalogue, markets, config, settings and hot deals come from
 * server/catalogue.json and server/site.json on the class path, auto-compare scripts (/scripts/NAME.js)
 * from server/scripts/, pictures (/p/, /m/, /wx/, linked as this server in every answer) from server/pictures/;
 * users, favorites, history,
 * price-protection records and feedback live in memory while the server runs.
 */
public final class ApiServer {

    /** System property holding the base URL that every API host's request goes to. */
    public static final String HOST_PROPERTY = "velberio.api.host";
    /** Request header carrying the host the app addressed. */
    public static final String HOST_HEADER = "X-Velberio-Host";

    static final String HOST_A = "app.compare-app.example";
    static final String HOST_E = "app.example";
    /** The picture host the data names (product pictures /p/, market icons /m/, the WeChat QR /wx/); this server serves them. */
    static final String HOST_PICTURES = "img.pricecompare.example";

    private static final long DAY = 86400L;
    private static final String TOKEN = "GWD_USER_TOKEN";

    private static HttpServer server;
    private static ExecutorService executor;
    private static JsonObject catalogue;
    private static JsonObject site;
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, User> SESSIONS = new ConcurrentHashMap<>();
    private static final Set<String> STATES = ConcurrentHashMap.newKeySet();
    private static final List<Map<String, String>> FEEDBACK = new ArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(1000);

    private ApiServer() {
    }

    /** Starts the server on a free loopback port (once) and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                catalogue = load("server/catalogue.json");
                site = load("server/site.json");
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                executor = Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "api-server");
                    t.setDaemon(true);
                    return t;
                });
                server.setExecutor(executor);
                server.createContext("/", ApiServer::handle);
                server.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Starts the server and keeps it running; prints the value for -Dvelberio.api.host. */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(HOST_PROPERTY + "=" + start());
        Thread.currentThread().join();
    }

    private static JsonObject load(String name) throws IOException {
        InputStream in = ApiServer.class.getClassLoader().getResourceAsStream(name);
        if (in == null) {
            throw new IOException("missing " + name);
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    // ---------------------------------------------------------------- request handling

    private static final class Request {
        String host;
        String path;
        Map<String, String> params = new HashMap<>();
        Map<String, String> cookies = new HashMap<>();
        List<String> setCookies = new ArrayList<>();

        String p(String key) {
            return params.get(key);
        }

        User user() {
            String token = cookies.get(TOKEN);
            return token == null ? null : SESSIONS.get(token);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        Request req = new Request();
        String host = ex.getRequestHeaders().getFirst(HOST_HEADER);
        if (host == null) {
            host = ex.getRequestHeaders().getFirst("Host");
        }
        req.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        req.path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        parseForm(ex.getRequestURI().getRawQuery(), req.params);
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0 && !"application/json".equals(ex.getRequestHeaders().getFirst("Content-Type"))) {
            parseForm(new String(body, StandardCharsets.UTF_8), req.params);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                int eq = part.indexOf('=');
                if (eq > 0) {
                    req.cookies.put(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                }
            }
        }
        int status = 200;
        String text;
        String type = "application/json; charset=utf-8";
        Object answer;
        try {
            answer = route(req);
        } catch (RuntimeException e) {
            answer = error(0, "server error: " + e);
            status = 500;
        }
        if (answer == null) {
            status = 404;
            answer = error(0, "no such endpoint: " + req.path);
        }
        if (answer instanceof byte[]) {
            text = "";
            type = "image/png";
        } else if (answer instanceof String) {
            text = (String) answer;
            type = req.path.endsWith(".js") ? "application/javascript; charset=utf-8" : "text/plain; charset=utf-8";
        } else {
            text = answer.toString();
        }
        for (String c : req.setCookies) {
            ex.getResponseHeaders().add("Set-Cookie", c);
        }
        // Picture links lead back to the address the app reached this server on (it stands in for the picture host).
        String self = ex.getRequestHeaders().getFirst("Host");
        text = text.replace("https://" + HOST_PICTURES + "/", "http://" + (self != null ? self : "127.0.0.1:" + ex.getLocalAddress().getPort()) + "/");
        byte[] out = answer instanceof byte[] ? (byte[]) answer : text.getBytes(StandardCharsets.UTF_8);
        // One line per answered call, so a run shows which of the app's calls the server answered.
        System.out.println("ApiServer " + status + " " + ex.getRequestMethod() + " " + req.host + "/" + req.path);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Object route(Request r) {
        if (r.path.startsWith("scripts/")) {
            return script(r.path.substring("scripts/".length()));
        }
        if (r.path.matches("(p|m|wx)/[^/]+")) {
            return picture(r.path);
        }
        switch (r.path) {
            case "service/product":
                return product(r);
            case "service/redirect":
                return redirect(r);
            case "service/hotAlert":
                return hotAlert(r);
            case "service/setting":
                return setting(r);
            case "service/v2/search":
            case "service/search":
                return search(r);
            case "service/searchImage":
                return searchImage(r);
            case "service/PromotionInTime":
                return inTimePromo(r);
            case "service/ProductKakaku":
                return kakaku(r);
            case "app/market":
                return markets();
            case "app/config":
                return site.get("config");
            case "app/config_regx":
                return site.get("regx");
            case "app/chaquanbao_label":
                return obj("list", site.get("hot_words"));
            case "suggest.php":
                return suggest(r.p("q"));
            case "app/android_feedback":
                return feedback(r);
            case "float":
            case "auto":
                return ok(null);
            default:
                return user(r);
        }
    }

    // ---------------------------------------------------------------- catalogue

    private static List<JsonObject> products() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static JsonObject market(int siteId) {
        for (JsonElement e : catalogue.getAsJsonArray("markets")) {
            if (e.getAsJsonObject().get("site_id").getAsInt() == siteId) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static JsonObject byDpId(String dpId) {
        if (dpId == null) {
            return null;
        }
        for (JsonObject p : products()) {
            if (dpId.equals(s(p, "dp_id"))) {
                return p;
            }
        }
        return null;
    }

    /** A url matches a product when it is the same link, or names the same item id on the product's market. */
    private static JsonObject byUrl(String url) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        String bare = url.replaceFirst("^https?://", "").replaceFirst("[#].*$", "").replaceFirst("/$", "");
        String id = longestDigits(bare);
        for (JsonObject p : products()) {
            String purl = s(p, "url").replaceFirst("^https?://", "");
            if (purl.equals(bare)) {
                return p;
            }
        }
        for (JsonObject p : products()) {
            String regx = s(market(i(p, "site_id")), "url_regx");
            if (!id.isEmpty() && id.equals(longestDigits(s(p, "url"))) && Pattern.compile(regx).matcher(url).find()) {
                return p;
            }
        }
        return null;
    }

    /** The note whose link (any query or fragment aside) is url, or null. */
    private static JsonObject note(String url) {
        String bare = nz(url).replaceFirst("^https?://", "").replaceFirst("[?#].*$", "").replaceFirst("/$", "");
        for (JsonElement e : catalogue.getAsJsonArray("notes")) {
            if (s(e.getAsJsonObject(), "url").replaceFirst("^https?://", "").equals(bare)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject find(Request r) {
        JsonObject p = byDpId(r.p("dp_id"));
        return p != null ? p : byUrl(r.p("url"));
    }

    private static String longestDigits(String s) {
        Matcher m = Pattern.compile("\\d+").matcher(s);
        String best = "";
        while (m.find()) {
            if (m.group().length() > best.length()) {
                best = m.group();
            }
        }
        return best;
    }

    private static double couponValue(JsonObject p) {
        return p.has("coupon") ? p.getAsJsonObject("coupon").get("coupon").getAsDouble() : 0;
    }

    private static double promoCut(JsonObject p) {
        return p.has("promo") ? p.getAsJsonObject("promo").get("cut").getAsDouble() : 0;
    }

    /** The price after promotion and coupon. */
    private static double finalPrice(JsonObject p) {
        return d(p, "price") - promoCut(p) - couponValue(p);
    }

    private static String categoryName(JsonObject p) {
        return s(catalogue.getAsJsonObject("categories"), s(p, "cat"));
    }

    private static String brandName(JsonObject p) {
        return s(catalogue.getAsJsonObject("brands"), s(p, "brand"));
    }

    // ---------------------------------------------------------------- service/product

    private static JsonObject product(Request r) {
        List<String> opts = Arrays.asList(nz(r.p("opt")).split(","));
        JsonObject p = find(r);
        JsonObject note = note(r.p("url"));
        if (p == null && note != null && opts.contains("images")) {
            // A note's pictures: the images of the catalogue products it shows.
            JsonArray imgs = new JsonArray();
            for (JsonElement e : note.getAsJsonArray("dp_ids")) {
                imgs.add(s(byDpId(e.getAsString()), "img"));
            }
            return obj("images", obj("imgs", imgs, "note_id", s(note, "note_id")));
        }
        if (p == null) {
            if (opts.contains("market") && r.p("title") != null) {
                // Only a title is known: similar items are found by it.
                JsonObject market = new JsonObject();
                market.add("same", new JsonArray());
                JsonArray similar = new JsonArray();
                for (JsonObject q : match(r.p("title"))) {
                    similar.add(marketItem(q));
                }
                market.add("similar", similar);
                return obj("market", market, "rid", rid());
            }
            JsonObject e = error(0, "暂不支持该商品");
            e.addProperty("error_code", 1004);
            e.addProperty("error_msg", "暂不支持该商品");
            return e;
        }
        JsonObject out = new JsonObject();
        out.addProperty("rid", rid());
        for (String opt : opts) {
            switch (opt) {
                case "product":
                    out.add("product", productInfo(p));
                    out.add("snap", snap(p));
                    break;
                case "snap":
                    out.add("snap", snap(p));
                    break;
                case "priceTrend":
                    out.add("priceTrend", priceTrend(p, r.p("sku_id")));
                    break;
                case "coupon":
                    if (p.has("coupon")) {
                        out.add("coupon", coupon(p));
                    }
                    break;
                case "rebate":
                    if (p.has("rebate")) {
                        out.add("rebate", rebate(p));
                    }
                    break;
                case "skulist":
                    if (p.has("skus")) {
                        JsonObject skus = p.getAsJsonObject("skus");
                        out.add("skuList", obj("static", skus.get("static"), "mapping", skus.get("mapping")));
                    }
                    break;
                case "plan":
                    out.add("plans", p.has("plan") ? p.get("plan") : new JsonArray());
                    break;
                case "market":
                    out.add("market", sameAndSimilar(p, nz(r.p("filters"))));
                    break;
                case "images":
                    JsonArray imgs = new JsonArray();
                    imgs.add(s(p, "img"));
                    out.add("images", obj("imgs", imgs, "note_id", s(p, "dp_id")));
                    break;
                default:
                    break;
            }
        }
        return out;
    }

    private static JsonObject productInfo(JsonObject p) {
        JsonObject m = market(i(p, "site_id"));
        JsonObject o = new JsonObject();
        o.addProperty("dp_id", s(p, "dp_id"));
        o.addProperty("_p", "p_" + s(p, "dp_id"));
        o.addProperty("img", s(p, "img"));
        o.addProperty("title", s(p, "title"));
        o.addProperty("price", d(p, "price"));
        if (p.has("plus")) {
            o.addProperty("plus_price", d(p, "plus"));
        }
        if (p.has("promo")) {
            o.addProperty("promo_price", s(p.getAsJsonObject("promo"), "text"));
        }
        o.addProperty("site_id", i(p, "site_id"));
        o.addProperty("site_name", s(m, "name"));
        o.addProperty("site_short", s(m, "short"));
        o.addProperty("url", s(p, "url"));
        o.addProperty("go_url", s(p, "url"));
        o.addProperty("ptype", 0);
        o.addProperty("share_url", s(p, "url"));
        o.addProperty("is_api", 0);
        return o;
    }

    private static JsonObject snap(JsonObject p) {
        JsonObject o = new JsonObject();
        // Price protection is offered for market 3 only, as the app's AddWorthActivity accepts.
        o.addProperty("_PriceProtected", i(p, "site_id") == 3);
        o.addProperty("_SearchImageSwitch", true);
        return o;
    }

    private static JsonObject coupon(JsonObject p) {
        JsonObject c = p.getAsJsonObject("coupon");
        JsonObject o = new JsonObject();
        o.addProperty("url", s(c, "url"));
        o.addProperty("click_url", s(c, "url"));
        o.addProperty("url_crc", Integer.toHexString(s(c, "url").hashCode()));
        o.addProperty("coupon", d(c, "coupon"));
        o.addProperty("price", d(p, "price") - d(c, "coupon"));
        o.addProperty("limit", d(c, "limit"));
        o.addProperty("remain_count", 1000);
        o.addProperty("start_time", date(now() - 7 * DAY, "yyyy-MM-dd"));
        o.addProperty("end_time", date(now() + 30 * DAY, "yyyy-MM-dd"));
        o.addProperty("vaild", true);
        return o;
    }

    private static JsonObject rebate(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("value", d(p.getAsJsonObject("rebate"), "value"));
        o.addProperty("price", d(p, "price"));
        o.addProperty("url", s(p, "url"));
        o.addProperty("click_url", s(p, "url"));
        o.addProperty("url_crc", Integer.toHexString(s(p, "url").hashCode()));
        o.addProperty("limit", 0);
        o.addProperty("remain_count", 1000);
        o.addProperty("start_time", date(now() - 7 * DAY, "yyyy-MM-dd"));
        o.addProperty("end_time", date(now() + 30 * DAY, "yyyy-MM-dd"));
        o.addProperty("vaild", true);
        o.addProperty("_api", false);
        return o;
    }

    /** Price trend in hundredths, over 30, 90 and 180 days, built from the product's price changes. */
    private static JsonObject priceTrend(JsonObject p, String skuId) {
        double shift = 0;
        if (skuId != null && p.has("skus") && p.getAsJsonObject("skus").getAsJsonObject("prices").has(skuId)) {
            shift = p.getAsJsonObject("skus").getAsJsonObject("prices").get(skuId).getAsDouble() - d(p, "price");
        }
        JsonArray hist = p.getAsJsonArray("hist");
        long today = now() / DAY * DAY;
        double current = d(p, "price") + shift;
        double lowestEver = current;
        double previous = current;
        for (int k = 0; k < hist.size(); k++) {
            lowestEver = Math.min(lowestEver, hist.get(k).getAsJsonArray().get(1).getAsDouble() + shift);
        }
        if (hist.size() > 1) {
            previous = hist.get(hist.size() - 2).getAsJsonArray().get(1).getAsDouble() + shift;
        }
        JsonArray series = new JsonArray();
        int overall = 0;
        for (int period : new int[]{30, 90, 180}) {
            long start = today - period * DAY;
            double startPrice = hist.get(0).getAsJsonArray().get(1).getAsDouble() + shift;
            JsonArray points = new JsonArray();
            List<double[]> changes = new ArrayList<>();
            for (JsonElement e : hist) {
                long at = today - e.getAsJsonArray().get(0).getAsLong() * DAY;
                double price = e.getAsJsonArray().get(1).getAsDouble() + shift;
                if (at <= start) {
                    startPrice = price;
                } else {
                    changes.add(new double[]{at, price});
                }
            }
            changes.add(0, new double[]{start, startPrice});
            changes.add(new double[]{today, current});
            double min = Double.MAX_VALUE;
            double max = -1;
            long minAt = start;
            long maxAt = start;
            for (double[] c : changes) {
                points.add(obj("x", (long) c[0], "y", cents(c[1]), "is_drawn", 0));
                if (c[1] <= min) {
                    min = c[1];
                    minAt = (long) c[0];
                }
                if (c[1] > max) {
                    max = c[1];
                    maxAt = (long) c[0];
                }
            }
            int trend = trend(current, startPrice, lowestEver);
            overall = trend;
            JsonObject seriesEntry = new JsonObject();
            seriesEntry.addProperty("min", cents(min));
            seriesEntry.addProperty("min_stamp", minAt);
            seriesEntry.addProperty("max", cents(max));
            seriesEntry.addProperty("max_stamp", maxAt);
            seriesEntry.addProperty("original", cents(startPrice));
            seriesEntry.addProperty("current", cents(current));
            seriesEntry.add("data", points);
            seriesEntry.addProperty("trend", trend);
            seriesEntry.addProperty("period", period);
            seriesEntry.addProperty("period_display", period + "天");
            series.add(seriesEntry);
        }
        JsonObject o = new JsonObject();
        o.add("series", series);
        o.addProperty("price_status", overall);
        o.addProperty("last_price", cents(previous));
        o.addProperty("current_price", cents(current));
        // The SKU price after promotion; with _skuPage 1 the app takes the coupon off itself.
        o.addProperty("current2", cents(current - promoCut(p)));
        JsonObject analysis = new JsonObject();
        analysis.addProperty("page_price", current);
        analysis.addProperty("promo_price", current - promoCut(p) - couponValue(p));
        analysis.addProperty("_tag", overall == TREND_LOWEST ? "lowest" : "");
        analysis.addProperty("tag_tip", overall == TREND_LOWEST ? "当前为180天最低价" : "");
        o.add("analysis", analysis);
        JsonArray promoDetail = new JsonArray();
        if (p.has("promo")) {
            JsonObject promo = p.getAsJsonObject("promo");
            JsonArray msg = new JsonArray();
            msg.add(obj("tag", "promo", "text", s(promo, "text")));
            JsonObject detail = obj("time", today, "msg", msg, "ori_price", cents(current), "price", cents(current - d(promo, "cut")));
            detail.addProperty("lowest", overall == TREND_LOWEST ? 1 : 0);
            detail.addProperty("no_puzzle", 1);
            detail.addProperty("is_drawn", 1);
            promoDetail.add(detail);
            o.addProperty("promo_info", s(promo, "text"));
            JsonArray list = new JsonArray();
            list.add(obj("id", "promo_" + s(p, "dp_id"), "tag", "promo", "text", s(promo, "text"), "url", s(p, "url")));
            o.add("promo_info_detail", obj("origin_price", current, "current_price", current - d(promo, "cut"),
                    "promo_text", s(promo, "text"), "promo_list", list));
        }
        o.add("promo_detail", promoDetail);
        o.add("currency", obj("type", "CNY", "symbol", "¥", "word", "元"));
        o.addProperty("_PromoGet", false);
        if (p.has("skus")) {
            o.addProperty("_sku", skuId != null ? skuId : p.getAsJsonObject("skus").getAsJsonObject("mapping").entrySet().iterator().next().getValue().getAsString());
            o.addProperty("_skuPage", 1);
        }
        o.addProperty("default_tab", 0);
        return o;
    }

    // Trend codes sent in series.trend and price_status, as the app reads them: 0 no change, 1 up, -1 down, -2 lowest.
    private static final int TREND_LOWEST = -2;

    private static int trend(double current, double before, double lowest) {
        if (current < before && current <= lowest) {
            return TREND_LOWEST;
        }
        return current < before ? -1 : current > before ? 1 : 0;
    }

    private static long cents(double yuan) {
        return Math.round(yuan * 100);
    }

    /** Same product on other markets (same group), and similar ones (same category, other group). */
    private static JsonObject sameAndSimilar(JsonObject p, String filters) {
        JsonArray same = new JsonArray();
        JsonArray similar = new JsonArray();
        JsonArray tbsimilar = new JsonArray();
        for (JsonObject q : products()) {
            if (q == p) {
                continue;
            }
            if (s(q, "group").equals(s(p, "group"))) {
                same.add(marketItem(q));
            } else if (s(q, "cat").equals(s(p, "cat"))) {
                similar.add(marketItem(q));
                int site = i(q, "site_id");
                if (site == 83 || site == 123) {
                    tbsimilar.add(marketItem(q));
                }
            }
        }
        JsonObject o = new JsonObject();
        if (filters.contains("same")) {
            o.add("same", same);
        }
        if (filters.contains("tbsimilar")) {
            o.add("tbsimilar", tbsimilar);
        } else if (filters.contains("similar")) {
            o.add("similar", similar);
        }
        return o;
    }

    private static JsonObject marketItem(JsonObject q) {
        JsonObject m = market(i(q, "site_id"));
        JsonObject o = new JsonObject();
        o.addProperty("dpid", s(q, "dp_id"));
        o.addProperty("dp_id", s(q, "dp_id"));
        o.addProperty("_p", "p_" + s(q, "dp_id"));
        o.addProperty("site_id", i(q, "site_id"));
        o.addProperty("site_icon", icon(i(q, "site_id")));
        o.addProperty("site_name", s(q, "shop"));
        o.addProperty("e_site_name", s(m, "name"));
        o.addProperty("shop_name", s(q, "shop"));
        o.addProperty("title", s(q, "title"));
        o.addProperty("price", d(q, "price"));
        o.addProperty("img_url", s(q, "img"));
        o.addProperty("origin_url", s(q, "url"));
        o.addProperty("item_url", s(q, "url"));
        o.addProperty("url", s(q, "url"));
        o.addProperty("sale_cnt", i(q, "sales"));
        o.addProperty("comment_cnt", i(q, "reviews"));
        o.addProperty("is_self", i(q, "self"));
        o.addProperty("ptype", 0);
        if (q.has("plus")) {
            o.addProperty("plus_price", d(q, "plus"));
        }
        if (q.has("coupon")) {
            o.addProperty("coupon", couponValue(q));
            o.addProperty("coupon_url", s(q.getAsJsonObject("coupon"), "url"));
        }
        return o;
    }

    private static String icon(int siteId) {
        return "https://cdn.pricecompare.example/images/favicon/" + siteId + ".png";
    }

    /**
     * The market link for the url asked (a product link in any form gives the product's link; a coupon
     * link stays as it is); without a url, the link of the product named by dp_id. No app links are
     * known, so deeplink, quicklink and mplink are left out.
     */
    private static JsonObject redirect(Request r) {
        String url = nz(r.p("url"));
        JsonObject p = byDpId(r.p("dp_id"));
        JsonObject linked = byUrl(url);
        String link = linked != null ? s(linked, "url") : !url.isEmpty() ? url : p != null ? s(p, "url") : "";
        if (link.isEmpty()) {
            return error(0, "缺少商品链接");
        }
        JsonObject owner = linked != null ? linked : p;
        JsonObject o = new JsonObject();
        o.addProperty("link", link);
        o.addProperty("_pid", owner != null ? "p_" + s(owner, "dp_id") : "");
        return o;
    }

    private static JsonObject inTimePromo(Request r) {
        JsonObject p = byDpId(r.p("dp_id"));
        JsonObject o = new JsonObject();
        o.addProperty("is_api", 0);
        if (p != null && p.has("promo")) {
            JsonObject promo = p.getAsJsonObject("promo");
            JsonArray list = new JsonArray();
            list.add(obj("tag", "promo", "text", s(promo, "text")));
            o.add("promo_info", obj("promo_text", s(promo, "text"), "current_price", d(p, "price") - d(promo, "cut"),
                    "origin_price", d(p, "price"), "promo_list", list));
        }
        return o;
    }

    private static JsonObject kakaku(Request r) {
        JsonObject p = byDpId(r.p("dp_id"));
        if (p == null) {
            return error(0, "暂不支持该商品");
        }
        return obj("code", 1, "data", obj("product", obj("tle", s(p, "title"), "img", s(p, "img"), "url", s(p, "url"),
                "shop", s(p, "shop"), "reviewStr", i(p, "reviews") + "条评价")));
    }

    // ---------------------------------------------------------------- search

    /** Products whose title, brand, category or market holds every word of the keyword. */
    private static List<JsonObject> match(String keyword) {
        List<JsonObject> out = new ArrayList<>();
        String[] words = nz(keyword).toLowerCase(Locale.ROOT).trim().split("\\s+");
        if (words.length == 0 || words[0].isEmpty()) {
            return out;
        }
        for (JsonObject p : products()) {
            String text = (s(p, "title") + " " + brandName(p) + " " + categoryName(p) + " "
                    + s(market(i(p, "site_id")), "name")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                out.add(p);
            }
        }
        return out;
    }

    private static JsonObject search(Request r) {
        List<JsonObject> matched = match(r.p("w"));
        JsonObject out = new JsonObject();
        if (matched.isEmpty()) {
            // No match is no error: an empty list without options is the app's empty state (1004).
            out.add("list", new JsonArray());
            out.add("error", obj("code", 0, "msg", ""));
            return out;
        }
        List<JsonObject> found = new ArrayList<>();
        List<String> sites = ids(r.p("site_id"));
        List<String> brands = ids(r.p("brand_id"));
        List<String> cats = ids(r.p("category_id"));
        for (JsonObject p : matched) {
            if ((sites.isEmpty() || sites.contains(String.valueOf(i(p, "site_id"))))
                    && (brands.isEmpty() || brands.contains(s(p, "brand")))
                    && (cats.isEmpty() || cats.contains(s(p, "cat")))
                    && (!"1".equals(r.p("self")) || i(p, "self") == 1)
                    && (!"1".equals(r.p("coupon")) || p.has("coupon"))) {
                found.add(p);
            }
        }
        String sort = nz(r.p("sort"));
        Comparator<JsonObject> order = null;
        if (sort.startsWith("price")) {
            order = Comparator.comparingDouble(p -> d(p, "price"));
        } else if (sort.startsWith("promoPrice")) {
            order = Comparator.comparingDouble(ApiServer::finalPrice);
        } else if (sort.startsWith("saleCnt")) {
            order = Comparator.comparingDouble(p -> d(p, "sales"));
        }
        if (order != null) {
            found.sort(sort.endsWith("desc") ? order.reversed() : order);
        }
        int ps = Math.max(1, num(r.p("ps"), 20));
        int pg = Math.max(1, num(r.p("pg"), 1));
        JsonArray list = new JsonArray();
        for (int k = (pg - 1) * ps; k < Math.min(found.size(), pg * ps); k++) {
            list.add(searchItem(found.get(k)));
        }
        out.add("list", list);
        if (nz(r.p("opt")).contains("options")) {
            out.add("opt", options(matched, found));
        }
        out.add("error", obj("code", 0, "msg", ""));
        return out;
    }

    /**
     * Same-image search: the picture is named by dp_id, sent as base64 (imgSrc, a PNG or JPEG) or, without
     * an upload, by its URL (img): an upload answers the product whose picture (server/pictures/DP_ID.png)
     * is nearest its average colour, none when no picture is within PICTURE_NEAR. The product comes first,
     * then its twins on other markets, then the rest of its category; tab filters by market, sort orders
     * by price or sales.
     */
    private static JsonObject searchImage(Request r) {
        JsonObject anchor = byDpId(r.p("dp_id"));
        String img = nz(r.p("img"));
        String src = nz(r.p("imgSrc"));
        if (anchor == null && !src.isEmpty()) {
            // The picture sent decides (it may be a crop of the one linked); the link counts only without it.
            anchor = nearestPicture(java.util.Base64.getMimeDecoder().decode(src.replaceFirst("^data:[^,]*,", "")));
        }
        for (JsonObject p : products()) {
            if (anchor == null && src.isEmpty() && !img.isEmpty() && img.endsWith(s(p, "img").replaceFirst(".*/", "/"))) {
                anchor = p;
            }
        }
        List<JsonObject> found = new ArrayList<>();
        if (anchor != null) {
            found.add(anchor);
            for (JsonObject p : products()) {
                if (p != anchor && s(p, "group").equals(s(anchor, "group"))) {
                    found.add(p);
                }
            }
            for (JsonObject p : products()) {
                if (!found.contains(p) && s(p, "cat").equals(s(anchor, "cat"))) {
                    found.add(p);
                }
            }
        }
        JsonArray tabs = new JsonArray();
        tabs.add(obj("tab", "", "show", "全部"));
        Map<String, Integer> siteSeen = new LinkedHashMap<>();
        for (JsonObject p : found) {
            siteSeen.merge(String.valueOf(i(p, "site_id")), 1, Integer::sum);
        }
        for (String id : siteSeen.keySet()) {
            tabs.add(obj("tab", id, "show", s(market(Integer.parseInt(id)), "name")));
        }
        String tab = nz(r.p("tab"));
        if (!tab.isEmpty()) {
            found.removeIf(p -> !tab.equals(String.valueOf(i(p, "site_id"))));
        }
        String sort = nz(r.p("sort"));
        if (sort.startsWith("price")) {
            Comparator<JsonObject> order = Comparator.comparingDouble(ApiServer::finalPrice);
            found.sort(sort.endsWith("desc") ? order.reversed() : order);
        } else if (sort.equals("sales")) {
            found.sort(Comparator.comparingDouble((JsonObject p) -> d(p, "sales")).reversed());
        }
        int ps = Math.max(1, num(r.p("ps"), 20));
        int pg = Math.max(1, num(r.p("pg"), 1));
        JsonArray list = new JsonArray();
        for (int k = (pg - 1) * ps; k < Math.min(found.size(), pg * ps); k++) {
            JsonObject o = searchItem(found.get(k));
            o.addProperty("_p", "same_image");
            if (o.has("coupon")) {
                // Here the app takes coupon.price off the item price: it carries the coupon's value.
                o.getAsJsonObject("coupon").addProperty("price", couponValue(found.get(k)));
            }
            list.add(o);
        }
        JsonArray values = new JsonArray();
        values.add(obj("text", "综合", "flag", 0, "value", ""));
        values.add(obj("text", "价格从低到高", "flag", 0, "value", "price_asc"));
        values.add(obj("text", "价格从高到低", "flag", 0, "value", "price_desc"));
        values.add(obj("text", "销量", "flag", 0, "value", "sales"));
        JsonArray sbutton = new JsonArray();
        sbutton.add(obj("key", "sort", "value", values));
        return obj("list", list, "opt", obj("tab", tabs, "extra", obj("sbutton", sbutton)));
    }

    /** Largest distance (in RGB units) between an upload's average colour and the picture it matches. */
    private static final double PICTURE_NEAR = 48;

    /** The product whose picture's average colour is nearest the upload's, within PICTURE_NEAR; else null. */
    private static JsonObject nearestPicture(byte[] upload) {
        double[] colour = averageColour(upload);
        JsonObject nearest = null;
        double best = PICTURE_NEAR;
        for (JsonObject p : products()) {
            double[] c;
            try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("server/pictures/" + s(p, "dp_id") + ".png")) {
                c = in == null || colour == null ? null : averageColour(readAll(in));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            double distance = c == null ? Double.MAX_VALUE : Math.sqrt(Math.pow(c[0] - colour[0], 2) + Math.pow(c[1] - colour[1], 2) + Math.pow(c[2] - colour[2], 2));
            if (distance <= best) {
                best = distance;
                nearest = p;
            }
        }
        return nearest;
    }

    /**
     * A picture the answers link (path p/NAME.jpg, m/NAME.png, wx/NAME.png): a catalogue product's picture
     * (server/pictures/DP_ID.png) for its img name, else server/pictures/NAME.png; null (404) when there is none.
     */
    private static byte[] picture(String path) {
        String name = path.replaceFirst(".*/", "").replaceFirst("\\.\\w+$", "");
        for (JsonObject p : products()) {
            name = s(p, "img").endsWith("/" + path) ? s(p, "dp_id") : name;
        }
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("server/pictures/" + name + ".png")) {
            return in == null ? null : readAll(in);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The average {red, green, blue} of a PNG or JPEG; null when the bytes are no picture ImageIO reads. */
    private static double[] averageColour(byte[] picture) {
        java.awt.image.BufferedImage image;
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(picture));
        } catch (IOException e) {
            return null;
        }
        if (image == null) {
            return null;
        }
        double[] sum = new double[3];
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum[0] += (rgb >> 16) & 0xff;
                sum[1] += (rgb >> 8) & 0xff;
                sum[2] += rgb & 0xff;
            }
        }
        int n = image.getWidth() * image.getHeight();
        return new double[]{sum[0] / n, sum[1] / n, sum[2] / n};
    }

    private static JsonObject searchItem(JsonObject p) {
        JsonObject m = market(i(p, "site_id"));
        JsonObject o = new JsonObject();
        o.addProperty("dp_id", s(p, "dp_id"));
        o.addProperty("title", s(p, "title"));
        o.addProperty("img", s(p, "img"));
        o.addProperty("price", d(p, "price"));
        if (p.has("plus")) {
            o.addProperty("plus_price", d(p, "plus"));
        }
        o.addProperty("_posi", "search");
        o.addProperty("url", s(p, "url"));
        o.addProperty("origin_url", s(p, "url"));
        o.addProperty("url_crc", Integer.toHexString(s(p, "url").hashCode()));
        o.addProperty("site_id", i(p, "site_id"));
        o.addProperty("site_name", s(p, "shop"));
        o.addProperty("e_site_name", s(m, "name"));
        o.addProperty("site_icon", icon(i(p, "site_id")));
        o.addProperty("share_url", s(p, "url"));
        o.addProperty("sale_cnt", i(p, "sales"));
        o.addProperty("review_cnt", i(p, "reviews"));
        o.addProperty("ptype", 0);
        if (p.has("coupon")) {
            JsonObject c = p.getAsJsonObject("coupon");
            o.add("coupon", obj("price", d(p, "price"), "discount", d(c, "coupon"), "click_url", s(c, "url")));
        }
        if (p.has("promo")) {
            JsonObject promo = p.getAsJsonObject("promo");
            JsonArray list = new JsonArray();
            list.add(obj("tag", "promo", "text", s(promo, "text")));
            o.add("promo", obj("promo_text", s(promo, "text"), "origin_price", d(p, "price"),
                    "current_price", d(p, "price") - d(promo, "cut"), "promo_list", list));
        }
        return o;
    }

    /** Filter options: the markets of all matches, categories and brands of the filtered ones. */
    private static JsonObject options(List<JsonObject> matched, List<JsonObject> found) {
        JsonArray siteList = new JsonArray();
        siteList.add(obj("tab", "", "show", "全部", "opt", obj("coupon", "有券", "sort", 1, "filter", 1)));
        Map<String, Integer> siteSeen = new LinkedHashMap<>();
        for (JsonObject p : matched) {
            siteSeen.merge(String.valueOf(i(p, "site_id")), 1, Integer::sum);
        }
        for (String id : siteSeen.keySet()) {
            JsonObject m = market(Integer.parseInt(id));
            JsonObject opt = obj("sort", 1, "filter", 1);
            if ("3".equals(id)) {
                opt.addProperty("self", "京东自营");
            }
            siteList.add(obj("tab", id, "show", s(m, "name"), "opt", opt));
        }
        Map<String, Integer> catCount = new LinkedHashMap<>();
        Map<String, Integer> brandCount = new LinkedHashMap<>();
        for (JsonObject p : found) {
            catCount.merge(s(p, "cat"), 1, Integer::sum);
            brandCount.merge(s(p, "brand"), 1, Integer::sum);
        }
        JsonArray category = new JsonArray();
        for (Map.Entry<String, Integer> e : catCount.entrySet()) {
            category.add(obj("category_id", e.getKey(), "name", s(catalogue.getAsJsonObject("categories"), e.getKey()), "sum", e.getValue()));
        }
        JsonArray brand = new JsonArray();
        for (Map.Entry<String, Integer> e : brandCount.entrySet()) {
            brand.add(obj("brand_id", e.getKey(), "brand_name", s(catalogue.getAsJsonObject("brands"), e.getKey()), "sum", e.getValue()));
        }
        return obj("site", siteList, "category", category, "brand", brand, "attributes", new JsonArray());
    }

    private static String suggest(String q) {
        StringBuilder sb = new StringBuilder();
        String key = nz(q).toLowerCase(Locale.ROOT);
        List<String> words = new ArrayList<>();
        for (JsonElement e : site.getAsJsonArray("hot_words")) {
            words.add(e.getAsString());
        }
        for (JsonObject p : products()) {
            words.add(brandName(p) + " " + categoryName(p));
        }
        int n = 0;
        for (String w : new java.util.LinkedHashSet<>(words)) {
            if (!key.isEmpty() && w.toLowerCase(Locale.ROOT).contains(key) && n++ < 8) {
                sb.append(sb.length() > 0 ? "\n" : "").append(w);
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------- home

    private static JsonObject hotAlert(Request r) {
        String tab = r.p("tab") == null ? "all" : r.p("tab");
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonObject("hot").getAsJsonArray("list")) {
            JsonObject h = e.getAsJsonObject();
            if ("all".equals(tab) || tab.isEmpty() || tab.equals(s(h, "tab"))) {
                items.add(h);
            }
        }
        int ps = Math.max(1, num(r.p("ps"), 20));
        int pg = Math.max(1, num(r.p("pg"), 1));
        JsonArray list = new JsonArray();
        for (int k = (pg - 1) * ps; k < Math.min(items.size(), pg * ps); k++) {
            JsonObject h = items.get(k);
            JsonObject p = byDpId(s(h, "dp_id"));
            JsonObject o = new JsonObject();
            o.addProperty("dp_id", s(p, "dp_id"));
            o.addProperty("site_id", i(p, "site_id"));
            o.addProperty("site_name", s(market(i(p, "site_id")), "name"));
            o.addProperty("shop_name", s(p, "shop"));
            o.addProperty("title", s(p, "title"));
            JsonArray imgSet = new JsonArray();
            imgSet.add(s(p, "img"));
            o.add("imgSet", imgSet);
            o.addProperty("img_url", s(p, "img"));
            o.addProperty("price", new java.math.BigDecimal(String.valueOf(finalPrice(p))).stripTrailingZeros().toPlainString());
            // The card shows prisuf as the condition of its price (finalPrice): after the coupon or the promotion.
            if (p.has("coupon") || p.has("promo")) {
                o.addProperty("prisuf", p.has("coupon") ? "券后" : "满减后");
            }
            o.addProperty("show_title", s(h, "show_title"));
            o.addProperty("ptag", s(h, "ptag"));
            JsonArray steps = new JsonArray();
            if (p.has("coupon")) {
                JsonObject c = p.getAsJsonObject("coupon");
                o.add("coupon", obj("url", s(c, "url")));
                JsonArray sub = new JsonArray();
                // pre names the step (the page knows 领券 and 购买), n is the row's text, s the action beside it.
                sub.add(obj("n", "满" + (int) d(c, "limit") + "减" + (int) d(c, "coupon") + "元券", "s", "去领券", "u", s(c, "url")));
                steps.add(obj("pre", "领券", "sub", sub));
            }
            o.add("buy_steps", steps);
            o.addProperty("buy_text", p.has("coupon") ? "领券购买" : "去购买");
            JsonArray labels = new JsonArray();
            for (JsonElement l : h.getAsJsonArray("labels")) {
                labels.add(obj("text", l.getAsString()));
            }
            o.add("labels", labels);
            o.addProperty("update_time", date(now() - i(h, "ago_min") * 60L, "yyyy-MM-dd HH:mm:ss"));
            list.add(o);
        }
        JsonObject data = obj("list", list);
        if (nz(r.p("filter")).contains("options")) {
            data.add("tabs", catalogue.getAsJsonObject("hot").get("tabs"));
        }
        return obj("code", 1, "msg", "", "data", data);
    }

    /** The auto-compare script NAME.js from server/scripts/ on the class path; null (404) when there is none. */
    private static String script(String file) {
        if (!file.matches("[A-Za-z0-9_-]+\\.js")) {
            return null;
        }
        try (InputStream in = ApiServer.class.getClassLoader().getResourceAsStream("server/scripts/" + file)) {
            return in == null ? null : new String(readAll(in), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Host A serves the home settings, host E the app version and features; another host gets both. */
    private static JsonObject setting(Request r) {
        JsonObject setting = new JsonObject();
        boolean a = HOST_A.equals(r.host);
        boolean e = HOST_E.equals(r.host);
        if (!e) {
            for (Map.Entry<String, JsonElement> en : site.getAsJsonObject("setting_a").entrySet()) {
                setting.add(en.getKey(), en.getValue());
            }
        }
        if (!a) {
            for (Map.Entry<String, JsonElement> en : site.getAsJsonObject("setting_e").entrySet()) {
                setting.add(en.getKey(), en.getValue());
            }
        }
        return obj("setting", setting);
    }

    private static JsonObject markets() {
        JsonArray list = new JsonArray();
        for (JsonElement e : catalogue.getAsJsonArray("markets")) {
            JsonObject m = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("site_id", String.valueOf(i(m, "site_id")));
            o.addProperty("name", s(m, "name"));
            o.addProperty("url", s(m, "url"));
            o.addProperty("icon", icon(i(m, "site_id")));
            o.addProperty("url_regx", s(m, "url_regx"));
            o.addProperty("visit_num", s(m, "visit_num"));
            o.addProperty("ac_title", s(m, "ac_title"));
            o.addProperty("ac_url", s(m, "ac_url"));
            o.addProperty("ac_title_big", s(m, "ac_title_big"));
            list.add(o);
        }
        return obj("hot_market", list);
    }

    private static JsonObject feedback(Request r) {
        // The app sends the feedback text as title and the optional contact as contents.
        if (nz(r.p("title")).trim().isEmpty()) {
            return error(0, "请填写反馈内容");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("title", r.p("title"));
        f.put("contents", nz(r.p("contents")));
        f.put("version", nz(r.p("version")));
        User u = r.user();
        f.put("uid", u == null ? "" : u.uid);
        synchronized (FEEDBACK) {
            FEEDBACK.add(f);
        }
        return ok(null);
    }

    // ---------------------------------------------------------------- users

    private static final class User {
        final String uid;
        final String nickname;
        final Map<String, JsonObject> collections = new LinkedHashMap<>();
        final List<String> history = new ArrayList<>();
        final Map<String, JsonObject> worth = new LinkedHashMap<>();
        String pushState = "";
        // Whether the user follows the official account (price notices): done by scanning its QR in
        // WeChat, outside the app, so no call here sets it.
        boolean hsWx;

        User(String uid) {
            this.uid = uid;
            this.nickname = "用户" + uid.substring(Math.max(0, uid.length() - 4));
        }
    }

    private static Object user(Request r) {
        switch (r.path) {
            case "UserUnion/AuthorizeApp": {
                String state = UUID.randomUUID().toString().replace("-", "");
                STATES.add(state);
                JsonObject wx = site.getAsJsonObject("wx");
                return ok(obj("appid", s(wx, "appid"), "scope", s(wx, "scope"), "state", state));
            }
            case "UserUnion/AuthorizeCallback":
                return login(r);
            case "User/Logout": {
                String token = r.cookies.get(TOKEN);
                if (token != null) {
                    SESSIONS.remove(token);
                }
                r.setCookies.add(TOKEN + "=; Path=/; Max-Age=0");
                r.setCookies.add("GWD_UID=; Path=/; Max-Age=0");
                return ok(null);
            }
            default:
                break;
        }
        if (!r.path.startsWith("User")) {
            return null;
        }
        User u = r.user();
        if (r.path.equals("UserHistory/List") && r.p("dp_ids") != null) {
            return historyList(Arrays.asList(r.p("dp_ids").split(",")));
        }
        if (r.path.equals("UserHistory/Add")) {
            // Asked on every product page, signed in or not: code 1 (a catalogue product) lets the app
            // keep it in its local history; a signed-in user's history on the server keeps it too.
            String dpId = nz(r.p("dp_id"));
            if (byDpId(dpId) == null) {
                return error(0, "暂不支持该商品");
            }
            if (u != null) {
                synchronized (u) {
                    u.history.remove(dpId);
                    u.history.add(0, dpId);
                }
            }
            return ok(null);
        }
        if (u == null) {
            JsonObject e = error(-1, "请先登录");
            e.addProperty("error_code", 1000);
            e.addProperty("error_msg", "请先登录");
            return e;
        }
        synchronized (u) {
            return userCall(r, u);
        }
    }

    private static JsonObject login(Request r) {
        String state = r.p("state");
        if (state == null || !STATES.remove(state)) {
            return error(0, "授权已过期，请重试");
        }
        String code = nz(r.p("code"));
        if (code.isEmpty()) {
            return error(0, "授权失败");
        }
        // One authorization code names one account.
        String uid = String.valueOf(10000000 + Math.floorMod(code.hashCode(), 90000000));
        User u = USERS.computeIfAbsent(uid, User::new);
        String token = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(token, u);
        r.setCookies.add(TOKEN + "=" + token + "; Path=/; Max-Age=31536000");
        r.setCookies.add("GWD_UID=" + uid + "; Path=/; Max-Age=31536000");
        JsonObject user = obj("uid", uid, "nickname", u.nickname, "sex_type", "0", "comment", "",
                "last_login_time", date(now(), "yyyy-MM-dd HH:mm:ss"));
        user.addProperty("avatar", "");
        return ok(obj("user", user));
    }

    private static Object userCall(Request r, User u) {
        switch (r.path) {
            case "User/Dispose":
                USERS.remove(u.uid);
                SESSIONS.values().removeIf(x -> x == u);
                r.setCookies.add(TOKEN + "=; Path=/; Max-Age=0");
                return ok(null);
            case "User/AppDevice":
                u.pushState = nz(r.p("state"));
                return ok(null);
            case "UserHelper/WxQrcode":
                return ok(obj("imgSrc", s(site.getAsJsonObject("wx"), "qrcode"), "hsWx", u.hsWx));
            case "UserUnion/HasWx":
                return ok(obj("hsWx", u.hsWx));
            case "UserCollection/List":
                return collectionList(u, "down".equals(r.p("tab")), "2".equals(r.p("stype")), num(r.p("pg"), 1), num(r.p("ps"), 20));
            case "UserCollection/Add":
                return collectionAdd(r, u);
            case "UserCollection/Delete":
                return u.collections.remove(nz(r.p("collection_id"))) != null ? ok(null) : error(0, "收藏不存在");
            case "UserCollection/MultiDel": {
                if (r.p("collection_ids") != null) {
                    u.collections.keySet().removeAll(ids(r.p("collection_ids")));
                } else {
                    // Everything except the listed ones ("none" keeps nothing).
                    u.collections.keySet().retainAll(ids(r.p("rest_collection_ids")));
                }
                return ok(null);
            }
            case "UserCollection/Check":
                for (JsonObject c : u.collections.values()) {
                    if (s(c, "dp_id").equals(r.p("dp_id"))) {
                        return ok(obj("id", s(c, "id")));
                    }
                }
                return error(0, "未收藏");
            case "UserCollection/Tips":
                return ok(obj("down_num", downCount(u)));
            case "UserCollection/View":
                return ok(obj("view", obj("cnt_1", u.collections.size(), "cnt_2", downCount(u))));
            case "UserCollection/Modify": {
                JsonObject c = u.collections.get(nz(r.p("id")));
                if (c == null) {
                    return error(0, "收藏不存在");
                }
                c.addProperty("collect_price", currentPrice(c));
                return ok(obj("id", s(c, "id")));
            }
            case "UserHistory/List":
                return historyList(u.history);
            case "UserExtend/WorthOrderView":
            case "UserExtend/WorthOrderTip":
                return ok(obj("view", obj("cnt_1", worthCount(u, true), "cnt_2", worthCount(u, false))));
            case "UserExtend/WorthOrderList":
                return worthList(u, !"0".equals(r.p("effective")), num(r.p("pg"), 1), num(r.p("ps"), 20));
            case "UserExtend/WorthOrderRemove":
                u.worth.keySet().removeAll(ids(r.p("record_ids")));
                return ok(null);
            case "UserExtend/ReportMonitorEvent":
                return worthAdd(r, u, num(r.p("days"), 30), r.p("create_time"), parse(r.p("price")) / 100);
            case "UserExtend/ReportBuyEvent": {
                JsonObject p = byDpId(r.p("dp_id"));
                return worthAdd(r, u, 30, null, p == null ? 0 : d(p, "price"));
            }
            default:
                return null;
        }
    }

    private static double currentPrice(JsonObject record) {
        JsonObject p = byDpId(s(record, "dp_id"));
        return p == null ? d(record, "collect_price") : d(p, "price");
    }

    private static int downCount(User u) {
        int n = 0;
        for (JsonObject c : u.collections.values()) {
            n += currentPrice(c) < d(c, "collect_price") ? 1 : 0;
        }
        return n;
    }

    private static JsonObject collectionAdd(Request r, User u) {
        String dpId = nz(r.p("dp_id"));
        if (dpId.isEmpty()) {
            return error(0, "缺少商品");
        }
        for (JsonObject c : u.collections.values()) {
            if (s(c, "dp_id").equals(dpId)) {
                return ok(obj("id", s(c, "id")));
            }
        }
        JsonObject p = byDpId(dpId);
        String id = String.valueOf(IDS.incrementAndGet());
        JsonObject c = new JsonObject();
        c.addProperty("id", id);
        c.addProperty("dp_id", dpId);
        // The app sends the price in hundredths.
        c.addProperty("collect_price", r.p("price") != null ? parse(r.p("price")) / 100 : p == null ? 0 : d(p, "price"));
        c.addProperty("title", r.p("title") != null ? r.p("title") : p == null ? "" : s(p, "title"));
        c.addProperty("url", r.p("url") != null ? r.p("url") : p == null ? "" : s(p, "url"));
        c.addProperty("img", r.p("img_url") != null ? r.p("img_url") : p == null ? "" : s(p, "img"));
        c.addProperty("has_promo", "1".equals(r.p("hasPromo")) ? 1 : 0);
        u.collections.put(id, c);
        return ok(obj("id", id));
    }

    /**
     * stype 1 lists the favorites still tracked (their product is in the catalogue), stype 2 those whose
     * tracking stopped (the product is gone); tab "down" keeps the ones below the price they were saved at.
     */
    private static JsonObject collectionList(User u, boolean down, boolean stopped, int pg, int ps) {
        List<JsonObject> all = new ArrayList<>(u.collections.values());
        java.util.Collections.reverse(all);
        JsonArray data = new JsonArray();
        int k = 0;
        for (JsonObject c : all) {
            double price = currentPrice(c);
            if (stopped != (byDpId(s(c, "dp_id")) == null) || down && !(price < d(c, "collect_price"))) {
                continue;
            }
            if (k++ < (pg - 1) * ps || data.size() >= ps) {
                continue;
            }
            JsonObject p = byDpId(s(c, "dp_id"));
            JsonObject o = c.deepCopy();
            o.addProperty("price", price);
            o.addProperty("last_price", d(c, "collect_price"));
            o.addProperty("has_updated", price != d(c, "collect_price") ? 1 : 0);
            o.addProperty("go_url", s(c, "url"));
            o.addProperty("share_url", s(c, "url"));
            o.addProperty("_posi", "collection");
            if (p != null) {
                o.addProperty("site_id", i(p, "site_id"));
                o.addProperty("site_name", s(market(i(p, "site_id")), "name"));
                o.addProperty("site_icon", icon(i(p, "site_id")));
                if (p.has("plus")) {
                    o.addProperty("plus_price", d(p, "plus"));
                }
            }
            data.add(o);
        }
        return ok(data);
    }

    /** One entry per asked dp_id, in the asked order; unknown ids keep their place with the id alone. */
    private static JsonObject historyList(List<String> dpIds) {
        JsonArray data = new JsonArray();
        for (String dpId : dpIds) {
            JsonObject p = byDpId(dpId.trim());
            if (p == null) {
                data.add(obj("dp_id", dpId.trim()));
                continue;
            }
            JsonObject o = obj("dp_id", s(p, "dp_id"), "title", s(p, "title"), "url", s(p, "url"),
                    "url_crc", Integer.toHexString(s(p, "url").hashCode()), "go_url", s(p, "url"), "img", s(p, "img"));
            o.addProperty("price", d(p, "price"));
            o.addProperty("site_name", s(market(i(p, "site_id")), "name"));
            o.addProperty("site_id", i(p, "site_id"));
            o.addProperty("site_icon", icon(i(p, "site_id")));
            o.addProperty("share_url", s(p, "url"));
            o.addProperty("_posi", "history");
            data.add(o);
        }
        return ok(data);
    }

    private static boolean effective(JsonObject w) {
        return w.get("until").getAsLong() >= now();
    }

    private static int worthCount(User u, boolean effective) {
        int n = 0;
        for (JsonObject w : u.worth.values()) {
            n += effective(w) == effective ? 1 : 0;
        }
        return n;
    }

    private static JsonObject worthAdd(Request r, User u, int days, String createTime, double paid) {
        String dpId = nz(r.p("dp_id"));
        if (dpId.isEmpty() || paid <= 0) {
            return error(0, "请填写购买价格");
        }
        long created = now();
        if (createTime != null) {
            try {
                created = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(createTime).getTime() / 1000;
            } catch (java.text.ParseException e) {
                return error(0, "购买日期有误");
            }
        }
        JsonObject p = byDpId(dpId);
        String id = String.valueOf(IDS.incrementAndGet());
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("dp_id", dpId);
        w.addProperty("title", r.p("title") != null ? r.p("title") : p == null ? "" : s(p, "title"));
        w.addProperty("url", r.p("url") != null ? r.p("url") : p == null ? "" : s(p, "url"));
        w.addProperty("img", r.p("img") != null ? r.p("img") : p == null ? "" : s(p, "img"));
        w.addProperty("origin_url", p == null ? nz(r.p("url")) : s(p, "url"));
        w.addProperty("site_id", p == null ? 0 : i(p, "site_id"));
        w.addProperty("create_time", date(created, "yyyy-MM-dd HH:mm:ss"));
        w.addProperty("paid", paid);
        w.addProperty("buy_cnt", r.p("buy_cnt") == null ? "1" : r.p("buy_cnt"));
        w.addProperty("until", created + days * DAY);
        u.worth.put(id, w);
        return ok(obj("id", id));
    }

    private static JsonObject worthList(User u, boolean effective, int pg, int ps) {
        JsonArray list = new JsonArray();
        int k = 0;
        for (JsonObject w : u.worth.values()) {
            if (effective(w) != effective || k++ < (pg - 1) * ps || list.size() >= ps) {
                continue;
            }
            JsonObject p = byDpId(s(w, "dp_id"));
            double current = p == null ? d(w, "paid") : d(p, "price");
            JsonObject o = obj("id", s(w, "id"), "dp_id", s(w, "dp_id"), "title", s(w, "title"), "url", s(w, "url"),
                    "img", s(w, "img"), "create_time", s(w, "create_time"));
            o.addProperty("update_time", date(now(), "yyyy-MM-dd"));
            o.addProperty("origin_url", s(w, "origin_url"));
            o.addProperty("site_id", i(w, "site_id"));
            o.add("price", obj("current_price", cents(current), "paid_price", cents(d(w, "paid")),
                    "buy_cnt", s(w, "buy_cnt"), "use_promo", "0"));
            list.add(o);
        }
        return ok(obj("view", obj("cnt_1", worthCount(u, true), "cnt_2", worthCount(u, false)), "list", list));
    }

    // ---------------------------------------------------------------- helpers

    private static JsonObject ok(Object data) {
        JsonObject o = obj("code", 1, "msg", "");
        if (data != null) {
            o.add("data", new Gson().toJsonTree(data));
        }
        return o;
    }

    private static JsonObject error(int code, String msg) {
        return obj("code", code, "msg", msg);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < kv.length; k += 2) {
            Object v = kv[k + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[k], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) kv[k], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) kv[k], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) kv[k], v.toString());
            }
        }
        return o;
    }

    private static String s(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static double d(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    private static int i(JsonObject o, String key) {
        return o != null && o.has(key) ? o.get(key).getAsInt() : 0;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private static int num(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static double parse(String s) {
        try {
            return s == null ? 0 : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Comma-separated ids; empty, "0", "all" and "none" mean no ids. */
    private static List<String> ids(String s) {
        List<String> out = new ArrayList<>();
        for (String part : nz(s).split(",")) {
            String t = part.trim();
            if (!t.isEmpty() && !t.equals("0") && !t.equals("all") && !t.equals("none")) {
                out.add(t);
            }
        }
        return out;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static String date(long seconds, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date(seconds * 1000));
    }

    private static String rid() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | java.io.UnsupportedEncodingException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
