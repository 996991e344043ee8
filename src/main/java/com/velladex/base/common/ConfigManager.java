/*
 * Reads and writes app settings held in shared preferences through SharedPreferenceUtil, behind
 * one lazily created instance returned by shared(). Settings named by the Config enum are stored
 * under each constant's key string: updateConfig writes and configString reads the store named
 * SP_CONFIG_NAME, while valueOfConfig and boolOfConfig read through the one-argument getInstance
 * with the context from AppManager. A few settings instead use private keys built from host plus a
 * dotted suffix. Separately, isZHTW derives a language tag from the default Locale.
 */
package com.velladex.base.common;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.util.AppManager;
import com.velladex.base.util.SharedPreferenceUtil;

import java.util.Locale;

public class ConfigManager {

    private final static String TAG =  "ConfigManager";


    /**
     * Null until the first call to shared(), then holds the instance every later call returns.
     */
    private static ConfigManager configManager;

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static ConfigManager shared(){
        if(configManager == null){
            configManager = new ConfigManager();
        }
        return configManager;
    }


    private final static String GWD_CONFIG = "GWD_CONFIG";
    /**
     * Returns defalutValue only when nothing is stored. A stored value that is not a boolean word
     * is still parsed, so it gives false rather than the default.
     */
    public boolean boolOfConfig(Config config,boolean defalutValue){
        String value = valueOfConfig(config);
        if(value == null){
            return defalutValue;
        }else {
            // Boolean.valueOf ignores case and accepts only "true": "TRUE" gives true, while "1"
            // or "yes" give false.
            return Boolean.valueOf(value);
        }
    }

    /**
     * Reads through the one-argument getInstance, not the SP_CONFIG_NAME store that updateConfig
     * writes to. boolOfConfig treats a null result as no value.
     */
    public String valueOfConfig(Config config){
        return SharedPreferenceUtil.getInstance(AppManager.shared().sharedContext()).getString(config.key());
    }

    /**
     * True only when getLanguageEnv yields "zh-TW": for example zh_TW gives true, while zh_HK
     * yields "zh" and gives false.
     */
    public boolean isZHTW() {
        String languageEnv = getLanguageEnv();
        return languageEnv != null && languageEnv.trim().equals("zh-TW");
    }

    /**
     * Builds a language-region tag for just four pairs (zh with cn or tw, pt with br or pt) and
     * returns the bare language code otherwise; for example en_US gives "en".
     */
    private String getLanguageEnv() {
        Locale l = Locale.getDefault();
        String language = l.getLanguage();
        // Lowercased so that a region reported as "TW" matches the lowercase literals below.
        String country = l.getCountry().toLowerCase();
        if ("zh".equals(language)) {
            if ("cn".equals(country)) {
                language = "zh-CN";
            } else if ("tw".equals(country)) {
                language = "zh-TW";
            }
        } else if ("pt".equals(language)) {
            if("br".equals(country)) {
                language = "pt-BR";
            } else if ("pt".equals(country)) {
                language = "pt-PT";
            }
        }
        return language;
    }

    /**
     * App支持的配置
     */
    public enum Config {
        /**
         * Each constant carries the preference key passed to its constructor. The keys mix
         * separators and prefixes and are matched exactly, so editing one leaves values already
         * stored under the old key unreachable.
         */
        TaobaoUrlRules("com.gwdang.configmanager:taobaoUrlRules"),//淘宝规则
        XiaohongshuLink("com.gwdang.configmanager:xiaohongshuLink"),//小红书链接规则
        XhsLink2Image("com.gwdang.configmanager:xhsLink2Image"),//小红书链接转图片链接规则
        JDSITENAME("com.gwdang.configmanager:jdSITE_NAME"),
        JDSITEICON("com.gwdang.configmanager:jdSITE_ICON"),
        JDSITEURL("com.gwdang.configmanager:jdSITE_URL"),
        TAOBAOSITENAME("com.gwdang.configmanager:taobaoSITE_NAME"),
        TAOBAOSITEICON("com.gwdang.configmanager:taobaoSITE_ICON"),
        TAOBAOSITEURL("com.gwdang.configmanager:taobaoSITE_URL"),
        PDDSITENAME("com.gwdang.configmanager:pddSITE_NAME"),
        PDDSITEICON("com.gwdang.configmanager:pddSITE_ICON"),
        PDDSITEURL("com.gwdang.configmanager:pddSITE_URL"),
        DYSITENAME("com.gwdang.configmanager:dysiteName"),
        DYSITEICON("com.gwdang.configmanager:dysiteIcon"),
        DYSITEURL("com.gwdang.configmanager:dysiteUrl"),
        XhsSITENAME("com.gwdang.configmanager:xhsSITE_NAME"),
        XhsSITEICON("com.gwdang.configmanager:xhsSITE_ICON"),
        XhsSITEURL("com.gwdang.configmanager:xhsSITE_URL"),
        BaichuanSDKOpenType("com.gwdang.configmanager:baichuanSDKOpenType"),
        NavigationLogoActivity("com.gwdang.configmanager:navigationLogoActivity"),//导航条目修改
        WebClientRunJavascriptRules("com.gwdang.configmanager:webClientRunJavascriptRules"),//淘宝内部webview执行js规则
        ProductWebUrlRules("com.gwdang.configmanager:productWebUrlRules"),//webview加载规则
        HomeOperationBannerActivity("com.gwdang.configmanager:homeOperationBannerActivity"),//首页运营活动s
        HomeOperationBannerShowInfo("com.gwdang.configmanager:homeOperationBannerShowInfo"),//首页运营活动是否可关闭和弹窗活动
        TransformedUrlGetKeyRules("com.gwdang.configmanager:transformedUrlGetKeyRules"),//获取加密链接的key和头
        GodPriceLocationCity("com.gwdang.configmanager:godPriceLocationCity"),//同价地区
        ShowHomeShortcut("com.gwdang.configmanager:showHomeShortcut"),//首页是否展示新手入口
        UrlQueryDefault("com.gwdang.configmanager:urlQueryDefault"),//分享链接支持
        HotMarket("com.gwdang.configmanager:hotMarket"),//热点赢
        PriceHistoryQueryDemoUrls("com.gwdang.configmanager.PriceHistoryQueryDemoUrls"),
        SearchContentRegex("com.gwdang.configmanager.SearchContentRegex"),
        ShowPriceHistoryViewNewTip("com.gwdang.configmanager.ShowPriceHistoryViewNewTip"),
        CollectionPromo("com.velberio.com.configmanager.CollectionPromo"),
        AutoDemoTaobaoUrl("com.velberio.com.configmanager.AutoDemoTaobaoUrl"),
        AutoDemoJDUrl("com.velberio.com.configmanager.AutoDemoJDUrl"),
        AutoServiceStatus("com.velberio.com.configmanager.AutoServiceStatus"),
        AutoScriptList("com.velberio.com.configmanager.AutoScriptList"),

        FirstOpen("com.gwdang.configmanager.firstOpen"),
        UrlJumpTypeRules("com.gwdang.configmanager.UrlJumpTypeRules"),
        UrlJumpTypeRulesV2("com.gwdang.configmanager.UrlJumpTypeRulesV2"),
        JDCouponWhiteRegexList("com.gwdang.configmanager.JDCouponWhiteRegexList"),
        QueryDemo("app.velberio.com.configmanager.ConfigManager:QueryDemo"),//查询样例规则
        MeiRiBiLing("app.velberio.com.configmanager.ConfigManager:MeiRiBiLing"),//每日必领
        JDPriceMatchUrl("app.velberio.com.configmanager.ConfigManager:JDPriceMatchUrl"),//京东改价url
        CurrencyJson("app.velberio.com.configmanager.ConfigManager:CurrencyJson"),//后台返回货币列表
        J2FJson("app.velberio.com.configmanager.ConfigManager:J2f"),
        TWDemoUrlJson("app.velberio.com.configmanager.ConfigManager:TWDemoUrlJson"),//台湾Demo替换
        NeedTaoBaoAuth("app.velberio.com.configmanager.ConfigManager:NeedTaoBaoAuth");

        private String key;

        Config(String key) {
            this.key = key;
        }

        public String key() {
            return key;
        }

    }



    private final String host = "_com.gwdang.config";
    /**
     * 设置联盟黑名单
     */
    private final String UNION_LINK = host+".union_link";
    /**
     * Writes the same UNION_LINK key in the same SP_CONFIG_NAME store that getConfigUnionLink
     * reads, so the rules come back as the stored string.
     */
    public void setUnionLinkBlockRules(String rules) {
        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance,SP_CONFIG_NAME).saveString(UNION_LINK, rules);
    }
    public String getConfigUnionLink() {
        return SharedPreferenceUtil.getInstance(CommonBaseApplication.instance, SP_CONFIG_NAME).getString(UNION_LINK);
    }

    /**
     * 是否加载站内图片
     */
    private final String LOAD_FILES = host+".load_files";

    /**
     * 获取加密链接的key和头
     */
    private final String TRANSFORMED_URL_GET_KEY = host+".transformed_url_get_key";



    /**
     * 淘宝联盟授权sp
     */
    private final String TAOBAO_LINK =  host + ".taobao_link";


    private final String URL_QUERY_DEFAULT = host + ".url_query_default";


    private final String BAICHUAN_SDK_OPEN_TYPE =  host + ".url_query_default";



    /**
     * 设置淘宝联盟授权
     * @param taobaoOAuth false ：未授权 true : 授权过
     */
    public void setTaobaoOAuth(boolean taobaoOAuth) {
        // Stores 1 for true and 0 for false as an int. TAOBAO_AUTH and SP_CONFIG_NAME are declared
        // further down, but as instance fields they are set during construction, before any method
        // runs.
        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance,SP_CONFIG_NAME).saveInt(TAOBAO_AUTH, taobaoOAuth ? 1 : 0);
    }

    /**
     * 淘宝授权sp
     */
    private final String TAOBAO_AUTH = host + ".taobao_login";

    /**
     * 自己SP使用
     */
    private final String SP_CONFIG_NAME = "bjg_config";


    /**
     * 根据key保存配置数据
     */
    public void updateConfig(Config config, String value) {
        // Uses the same store and key as configString, so the value written here is what
        // configString, getCurrencyJson and needTaoBaoAuth return.
        SharedPreferenceUtil.getInstance(CommonBaseApplication.instance,SP_CONFIG_NAME).saveString(config.key, value);
    }

    /**
     * 根据key获取配置数据
     */
    public String configString(Config config) {
        return SharedPreferenceUtil.getInstance(CommonBaseApplication.instance,SP_CONFIG_NAME).getString(config.key);
    }

    /**
     * 获取货币json
     */
    public String getCurrencyJson() {
        return configString(Config.CurrencyJson);
    }


    /**
     * 是否需要淘宝授权
     */
    public boolean needTaoBaoAuth() {
        // Calling equals on the literal means a missing (null) value gives false instead of
        // throwing. Only the exact string "1" gives true; "true" gives false.
        return "1".equals(configString(Config.NeedTaoBaoAuth));
    }




}
