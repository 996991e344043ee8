/*
 * Holds the string paths under which screens and fragments are looked up through the router,
 * grouped by feature in nested interfaces. Interface fields are implicitly public, static and
 * final, so each path is a compile-time constant that is copied into the code that uses it. If a
 * value changes, every module that reads it must be recompiled. The target registered under that
 * path must also use the new string. No code runs here; the class only supplies these keys.
 */
package com.velberio.arouter;

public class PageConfig {

    public interface Base {
        String TEST_CONFIG = "/bjg_base/ui/testconfig";
    }

    public interface Zxing {
        //扫码
        String CAPTURE_ACT = "/bjg_zxing/ui/capture";
    }

    /**
     * Every path in this group starts with /velberio_user, while most other groups start with a
     * /bjg_ segment named after their feature.
     */
    public interface Mine {
        //我的主页
        String MINE_FRAGMENT = "/velberio_user/mine/fragment";
        //app设置
        String SETTING_ACT = "/velberio_user/setting/act";
        //app设置台湾
        String SETTING_ACT_TW = "/velberio_user/setting/act/tw";
        //我的最值
        String WorthFragment = "/velberio_user/mine/worth";
        //我的收藏夹
        String FAVORITES_FRAGMENT = "/velberio_user/favorites/fragment";
        //浏览历史
        String BROWSE_HISTORY_ACT = "/velberio_user/browserhisotry";
        /**
         * This TW path is the plain path with /tw appended, giving
         * /velberio_user/browserhisotry/tw. SETTING_ACT_TW and Detail_PRODUCT_ACT_TW follow the
         * same rule.
         */
        String BROWSE_HISTORY_ACT_TW = "/velberio_user/browserhisotry/tw";
        /**
         * The fragment and activity forms of login have separate paths, so a caller must pick the
         * one matching the component it wants.
         */
        String LOGIN_FRAGMENT = "/velberio_user/mine/loginfragment";
        //app登录
        String LOGIN_ACT = "/velberio_user/mine/login";
        //网页
        String WEB_VIEW_ACT = "/velberio_user/webview";
    }

    public interface Share {
        //分享产品
        String Share_ACT = "/bjg_share/home/ui";
        //自动化分享指定APP界面
        String SHARE_APP_ACT = "/bjg_share/share/app";
        //自动化URL代理
        String SHARE_PRODUCT_PROXY = "/bjg_share/product/proxy";
    }

    public interface Help {
        //全部帮助
        String HELP_HOME_ACT = "/bjg_help/home/act";
        //开启无障碍
        String HELP_USER_ACT = "/bjg_help/user/act";
        //反馈、客服、台湾
        String Help_FeedBack_Act_TW = "/bjg_help/feedback/tw";
        //意见反馈
        String Help_Feed_Back_Act = "/bjg_help/feed/back";
        //复制框帮助
        String USER_HELP_COPY_TITLE = "/bjg_help/help/copytitle";
        //悬浮球帮助
        String USER_HELP_FLOAT_BALL = "/bjg_help/help/floatball";
        //比价助手帮助
        String USER_HELP_SHOP_COMPARE = "/bjg_help/help/shopcompare";
        //使用步骤帮助
        String USER_HELP_STEP = "/bjg_help/help/step";
        //小红书帮助
        String USER_HELP_XIAOHONGSHU = "/bjg_help/help/xiaohongshu";
    }

    /**
     * PageConfig and ServiceConfig both declare nested interfaces named Detail, Share, Help,
     * Search, Coupon and Main. Code that uses both therefore names them through the outer class.
     */
    public interface Detail {
        //最终详情页
        String Detail_PRODUCT_ACT = "/bjg_detail/product/all";
        String Detail_PRODUCT_ACT_TW = "/bjg_detail/product/all/tw";
        //最终详情页无价格
        String Detail_PRODUCT_ACT_WITHOUT_PRICE = "/bjg_detail/product/all/withoutprice";
        //代理跳转详情
        String URL_PROXY_ACT = "/bjg_detail/product/proxy";
        //同款搜索界面
        String DETAIL_PRODUCT_SEARCH_ACT = "/bjg_detail/product/search";
        //同款搜索XHS
        String DETAIL_PRODUCT_SEARCH_XHS = "/bjg_detail/product/xhs";
        //裁剪图片界面
        String DETAIL_IAMGE_REGION = "/bjg_detail/product/image/region";

        /**
         * Both paths share the /bjg_detail prefix with the rest of this group. URL_PROXY_ACT here
         * is a different string from ServiceConfig.Detail.URL_PROXY_ACT_SERVICE, so each resolves
         * to its own route.
         */
        String Detail_TAO_COUPON_PRODUCT_ACT = "/bjg_detail/tao_coupon/product/url";

        String SAME_IMAGE_ACT = "/bjg_detail/same_image/product";

    }

    public interface Search {
        //首页搜索界面
        String SEARCH_HOME_ACT = "/bjg_search/search/home";
        //搜索结果界面
        String SEARCH_RESULT_ACT = "/bjg_search/search/result";
        //复制更新
        String SEARCH_CORE_COPY_TITLE = "/bjg_search/search/core/copy/title";
    }

    public interface Coupon {
        //精选的九块九优惠券界面
        String COUPON_FRAGMENT = "/bjg_coupon/fragment/coupon";
    }

    /**
     * MAIN_HOME_ACT_TW does not append /tw. It puts tw before /act (/bjg_main/home/new/tw/act), so
     * adding /tw to MAIN_HOME_NEW_ACT would not match it.
     */
    public interface Main {
        //首页
        String MAIN_HOME_NEW_ACT = "/bjg_main/home/new/act";
        //首页台湾
        String MAIN_HOME_ACT_TW = "/bjg_main/home/new/tw/act";
        //兼容自动化版本首页
        String MAIN_HOME_10_AUTO_ACT = "/bjg_main/home/10/auto/act";
    }

}
