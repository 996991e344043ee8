package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ApiServerTest {

    private static String base;
    private final OkHttpClient client = new OkHttpClient();

    @BeforeClass
    public static void startServer() {
        base = ApiServer.start();
    }

    private JsonObject call(String host, String path, String cookie, RequestBody form) throws IOException {
        Request.Builder b = new Request.Builder().url(base + path).header(ApiServer.HOST_HEADER, host);
        if (cookie != null) {
            b.header("Cookie", cookie);
        }
        if (form != null) {
            b.post(form);
        }
        try (Response response = client.newCall(b.build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    private static Set<String> dpIds(JsonObject result) {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : result.getAsJsonArray("list")) {
            ids.add(e.getAsJsonObject().get("dp_id").getAsString());
        }
        return ids;
    }

    @Test
    public void keywordSearchReturnsOnlyMatchingProducts() throws IOException {
        JsonObject result = call("search.example", "/service/v2/search?w=FreeBuds&opt=options,more&ps=20&pg=1", null, null);

        assertEquals(Set.of("100003-3", "200003-83", "500003-25"), dpIds(result));
        for (JsonElement e : result.getAsJsonArray("list")) {
            assertTrue(e.getAsJsonObject().get("title").getAsString().toLowerCase().contains("freebuds"));
        }
        // The "all" tab plus the three markets the matches come from.
        assertEquals(4, result.getAsJsonObject("opt").getAsJsonArray("site").size());
    }

    @Test
    public void searchFiltersBySiteSortsAndPages() throws IOException {
        assertEquals(Set.of("300001-370"), dpIds(call("search.example", "/service/v2/search?w=iPhone&site_id=370&pg=1&ps=20", null, null)));

        JsonObject second = call("search.example", "/service/v2/search?w=iPhone&sort=price%20asc&pg=2&ps=1", null, null);
        assertEquals(Set.of("100001-3"), dpIds(second));
        assertEquals(0, call("search.example", "/service/v2/search?w=iPhone&pg=2&ps=20", null, null).getAsJsonArray("list").size());
    }

    @Test
    public void unknownKeywordAnswersNoResult() throws IOException {
        JsonObject result = call("search.example", "/service/v2/search?w=zzzz&opt=options&pg=1&ps=20", null, null);
        // Code 0, an empty list and no options: the app shows its empty state, not a network error.
        assertEquals(0, result.getAsJsonObject("error").get("code").getAsInt());
        assertEquals(0, result.getAsJsonArray("list").size());
        assertTrue(!result.has("opt"));
    }

    @Test
    public void listedAutoScriptIsServedAndUnknownOnesAreNot() throws IOException {
        JsonElement listed = call("app.example", "/service/setting", null, null)
                .getAsJsonObject("setting").getAsJsonArray("auto_script_list").get(0);
        String path = listed.getAsJsonObject().get("url").getAsString().replaceFirst("^https?://[^/]+", "");
        try (Response response = client.newCall(new Request.Builder().url(base + path).build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("function onAccessibilityEvent"));
        }
        try (Response response = client.newCall(new Request.Builder().url(base + "/scripts/none.js").build()).execute()) {
            assertEquals(404, response.code());
        }
    }

    @Test
    public void feedbackWithoutContactIsStored() throws IOException {
        JsonObject result = call("h.example", "/app/android_feedback", null,
                new FormBody.Builder().add("title", "价格不准").add("contents", "").build());
        assertEquals(1, result.get("code").getAsInt());
    }

    @Test
    public void favoritesNeedLoginAndAreKeptPerUser() throws IOException {
        String host = "i.pricecheck.example";
        JsonObject anonymous = call(host, "/UserCollection/List?pg=1&ps=20&tab=defalut&stype=0", null, null);
        assertEquals(-1, anonymous.get("code").getAsInt());
        assertEquals(1000, anonymous.get("error_code").getAsInt());

        String state = call(host, "/UserUnion/AuthorizeApp?utype=2", null, null).getAsJsonObject("data").get("state").getAsString();
        Request login = new Request.Builder().url(base + "/UserUnion/AuthorizeCallback?utype=2&tag=login&code=c1&state=" + state)
                .header(ApiServer.HOST_HEADER, host).build();
        String cookie;
        try (Response response = client.newCall(login).execute()) {
            cookie = response.headers("Set-Cookie").get(0).split(";")[0];
        }
        assertTrue(cookie.startsWith("GWD_USER_TOKEN="));

        call(host, "/UserCollection/Add", cookie, new FormBody.Builder().add("dp_id", "100002-3").add("price", "32900").build());
        JsonObject list = call(host, "/UserCollection/List?pg=1&ps=20&tab=down&stype=1", cookie, null);
        JsonObject item = list.getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("100002-3", item.get("dp_id").getAsString());
        assertEquals(329.0, item.get("collect_price").getAsDouble(), 0.001);
        assertEquals(299.0, item.get("price").getAsDouble(), 0.001);
    }

    @Test
    public void sameImageSearchFindsTheProductThenItsCategory() throws IOException {
        JsonObject result = call("detail.example", "/service/searchImage?img=https%3A%2F%2Fup.example%2F100003.jpg&pg=1&ps=20&raw=1", null, null);
        // the pictured product and its twins on other markets first
        assertEquals("100003-3", result.getAsJsonArray("list").get(0).getAsJsonObject().get("dp_id").getAsString());
        assertEquals(Set.of("100003-3", "200003-83", "500003-25"), dpIds(result));
        JsonObject tmall = call("detail.example", "/service/searchImage?img=https%3A%2F%2Fup.example%2F100003.jpg&tab=83", null, null);
        assertEquals(Set.of("200003-83"), dpIds(tmall));
        // a raw picture that matches nothing gives an empty list (the app's empty state)
        JsonObject none = call("detail.example", "/service/searchImage?pg=1&ps=20&raw=1", null,
                new FormBody.Builder().add("imgSrc", java.util.Base64.getEncoder().encodeToString(new byte[]{1, 2, 3})).build());
        assertEquals(0, none.getAsJsonArray("list").size());
    }

    @Test
    public void configRoutesJdToKeplerAndTaobaoToBaichuan() throws IOException {
        JsonObject config = call("app.example", "/app/config", null, null);
        assertTrue(!config.get("url_jump_type_regex").getAsJsonArray().isEmpty());
        java.util.List<String> opened = new java.util.ArrayList<>();
        for (String url : new String[]{"https://item.jd.com/100001.html", "https://item.taobao.com/item.htm?id=400002", "https://www.example.com/a"}) {
            String type = "web";
            for (JsonElement e : config.getAsJsonArray("url_jump_type_regex_v2")) {
                if (java.util.regex.Pattern.compile(e.getAsJsonObject().get("regex").getAsString()).matcher(url).find()) {
                    type = e.getAsJsonObject().get("open_type").getAsString();
                    break;
                }
            }
            opened.add(type);
        }
        assertEquals(java.util.List.of("jdsdk", "tbsdk", "web"), opened);
    }
}
