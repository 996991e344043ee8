/*
 * Matches URLs against regex-keyed rule tables from ConfigManager to pick a market name, a script
 * to inject, a union-link verdict or a product key. Each lookup parses a JSON object whose keys
 * are regexes and stops at the first key, in the object's iteration order, whose pattern is found
 * anywhere in the URL. checkUnionLink chains two such lookups through getProductUrlInfo.
 * rewriteProductIfNeed dedupes product keys in a cache held by this instance. The rewrite methods
 * wrap an encoded product URL in one of two formats chosen by site id.
 */
package com.velladex.base.model;

import android.text.TextUtils;

import com.velladex.base.common.ConfigManager;
import com.velladex.base.viewmodel.MarketModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebClientModel {

    /**
     * Rule parsed from one value of the ProductWebUrlRules config. An absent key leaves its field
     * as "" rather than null, which is why callers test isEmpty instead of null.
     */
    public class ProductUrlInfo {
        public String market = "";
        public String keyPattern = "";
        public String getTitle = "";

        public ProductUrlInfo(JSONObject config) {
            market = config.optString("market", "");
            keyPattern = config.optString("key_pattern", "");
            getTitle = config.optString("get_title", "");
        }
    }

    /**
     * Used as a set of product keys: values are always "", and nothing in this class removes
     * entries, so a key stays cached for the life of this instance.
     */
    private Map<String, String> mUnionProductUrlCache = new HashMap<>();
    private List<Market> markets;

    public WebClientModel() {

    }

    public String getMarketName(String url) {
        // Loaded once per instance; an empty list still counts as loaded, so MarketModel is not
        // asked again on later calls.
        if (markets == null) {
            MarketModel marketModel = new MarketModel();
            List<Market> _markets = marketModel.getMarkets();
            if (_markets == null) {
                markets = Collections.emptyList();
            } else {
                markets = _markets;
            }
        }
        // The first market in list order whose regex is found in the url wins, and null means none
        // matched. Empty regexes are skipped because an empty pattern would match every url.
        for (Market market: markets) {
            String urlRegex = market.getUrlRegex();
            if (TextUtils.isEmpty(urlRegex)) {
                continue;
            }
            if (Pattern.compile(urlRegex).matcher(url).find()) {
                return market.getShopName();
            }
        }

        return null;
    }

    // 添加url到缓存列表
    public void addUrlToCache(String url) {
        mUnionProductUrlCache.put(url, "");
    }

    // 根据url匹配规则返回需要执行的 js
    public String loadJavascriptIfNeed(String url) {
        String configJsonString = ConfigManager.shared().configString(ConfigManager.Config.WebClientRunJavascriptRules);
        if (configJsonString.isEmpty()){
            return "";
        }
        try {
            JSONObject configJson = new JSONObject(configJsonString);
            // Keys are regexes and values are script text; "" covers an empty config, no matching
            // key and unparsable JSON alike.
            Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (Pattern.compile(key).matcher(url).find()) {
                    return configJson.optString(key, "");
                }
            }
            return "";
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 是否是联盟链接
    public boolean isUnionUrl(String url) {
        if (url == null) {
            return false;
        }
        // Only the keys of this object are used as patterns; their values are ignored.
        String unionUrlPatternJson = ConfigManager.shared().getConfigUnionLink();
        if (unionUrlPatternJson.isEmpty()) {
            return false;
        }
        try {
            JSONObject configJson = new JSONObject(unionUrlPatternJson);
            Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (Pattern.compile(key).matcher(url).find()) {
                    return true;
                }
            }
            return false;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    // 按转换规则从链接中提取商品key
    public String checkUnionLink(String url) {
        if (url.isEmpty()) {
            return "";
        }
        String rulesJsonStr = ConfigManager.shared().configString(ConfigManager.Config.TransformedUrlGetKeyRules);
        JSONObject ruleJson = null;
        try {
            // Each value is expected to be an object with a "pattern" regex and a "type"; a
            // matching key whose value is not an object leaves ruleJson null, so the method
            // returns "".
            JSONObject configJson = new JSONObject(rulesJsonStr);
            Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                if (Pattern.compile(key).matcher(url).find()) {
                    ruleJson = configJson.optJSONObject(key);
                    break;
                }
            }
            // 不包含需要转换的规则
            if (ruleJson == null) {
                return "";
            }

            Pattern patternKey = Pattern.compile(ruleJson.optString("pattern", ""));
            Matcher matcher = patternKey.matcher(url);

            // With no match the key stays "". An empty pattern also gives "", since it matches the
            // empty string at position 0.
            String getKey = "";
            if (matcher.find()) {
                getKey = url.substring(matcher.start(), matcher.end());
            }

            // 提取的不是链接时直接返回
            if (!("url".equals(ruleJson.optString("type", "")))) {
                return getKey;
            }

            // Only "url" type keys are decoded, e.g. "a%2Fb" becomes "a/b". A malformed escape
            // throws IllegalArgumentException, and the still-encoded key is kept.
            try {
                getKey = URLDecoder.decode(getKey, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            // 再次查找一次
            ProductUrlInfo productUrlInfo = getProductUrlInfo(getKey);
            if (productUrlInfo != null && !productUrlInfo.keyPattern.isEmpty()) {
                Pattern keyPattern = Pattern.compile(productUrlInfo.keyPattern);
                matcher = keyPattern.matcher(getKey);
                if (matcher.find()) {
                    getKey = getKey.substring(matcher.start(), matcher.end());
                }
            }
            return getKey;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    // 商品key不在缓存中时加入缓存并返回true，已存在则返回false
    public boolean rewriteProductIfNeed(String url, ProductUrlInfo info) {
        // The dedupe key is the first keyPattern match, or the whole url when the pattern is empty
        // or finds nothing. E.g. keyPattern id=\d+ maps both "p?id=42&s=1" and "p?id=42&s=2" to
        // "id=42", so the first call returns true and the second false.
        String key = url;
        if (!info.keyPattern.isEmpty()) {
            Pattern pattern = Pattern.compile(info.keyPattern);
            Matcher matcher = pattern.matcher(url);
            if (matcher.find()) {
                key = url.substring(matcher.start() , matcher.end());
            }
         }
        if (mUnionProductUrlCache.containsKey(key)) {
            return false;
        }
        addUrlToCache(key);
        return true;
    }

    private String rewriteTaobaoProductUrl(String productUrl) {
        String urlProductFormat = "https://browser.coupon-redirect.example/coupon_redirect?url=%s&app_platform=android";
        try {
            // The whole URL becomes one encoded query value substituted for %s, with spaces as
            // '+'. If encoding fails, the URL is returned unwrapped.
            String encodedUrl = URLEncoder.encode(productUrl, "UTF-8");
            return String.format(urlProductFormat, encodedUrl);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return productUrl;
    }

    //其他商城
    private String rewriteB2CProductUrl(String productUrl, String siteId) {
        try {
            String encodedUrl = URLEncoder.encode(productUrl, "UTF-8");
            // siteId is appended without encoding, so a null siteId appears as the text "null".
            return "https://m.price-compare.example/union/go/?site_id="
                    + siteId + "&target_url=" + encodedUrl + "&union=app&column=product_compare&crc64=1";
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return productUrl;
    }
    public String rewriteProductUrl(String productUrl, String siteId) {
        // Only "123" and "83" take the first format; any other id, null included, takes the
        // second.
        if ("123".equals(siteId) || "83".equals(siteId)) {
            return rewriteTaobaoProductUrl(productUrl);
        }
        return rewriteB2CProductUrl(productUrl, siteId);
    }

    // 清理 Url 链接, 返回有效链接
    public String cleanProductUrl(String url) {
        String configString = ConfigManager.shared().configString(ConfigManager.Config.ProductWebUrlRules);
        try {
            // Reads the same rules as getProductUrlInfo but uses only their keys, cutting the url
            // to the first key's first match. E.g. key id=\d+ on "x?id=7&y=2" gives "id=7". No
            // matching key or bad JSON leaves the url unchanged.
            JSONObject configJson = new JSONObject(configString);
            Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Pattern patternKey = Pattern.compile(key);
                Matcher matcher = patternKey.matcher(url);
                if (matcher.find()) {
                    return url.substring(matcher.start(), matcher.end());
                }
            }
            return url;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return url;
    }

    public ProductUrlInfo getProductUrlInfo(String url) {
        String configString = ConfigManager.shared().configString(ConfigManager.Config.ProductWebUrlRules);
        try {
            // null means either that no key matched or that the config is not valid JSON.
            JSONObject configJson = new JSONObject(configString);
            Iterator<String> iterator = configJson.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                Pattern pattern = Pattern.compile(key);
                Matcher matcher = pattern.matcher(url);
                if (matcher.find()) {
                    return new ProductUrlInfo(configJson.optJSONObject(key));
                }
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The market name of the product rule the url matches; "" when it matches none.
     */
    public String productUrlMarket(String url) {
        ProductUrlInfo info = getProductUrlInfo(url);
        if (info != null) {
            return info.market;
        }
        return "";
    }
}
