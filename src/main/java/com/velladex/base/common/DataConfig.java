/*
 * Groups string constants into nested types by screen or feature, plus a few int codes in Search.
 * Code that stores a value under one of these strings and code that reads it back can then name
 * the same constant. There are no methods or state. Fields in the nested interfaces are implicitly
 * public, static and final.
 */
package com.velladex.base.common;

public class DataConfig {

    public interface Core{
        /**
         * 显示悬浮球
         */
        String SHOW_FLOAT = "_show_float";

        String SPECIAL_PERMISSION = "_special_permission";

        /**
         * 复制链接自动打开
         */
        String COPY_LINK_AUTO_OPEN = "_copy_link_auto_open";
    }

    public interface MINE{
        /**
         * 跳转网页的标题
         */
        String WEB_VIEW_TITLE = "_web_view_title";
        /**
         * 跳转网页的地址,需要加 https://  http:// 或者 file:// 等标识
         */
        String WEB_VIEW_LOAD_URL = "_web_view_load_url";
    }

    /**
     * Values are compared as exact strings, so changing one changes the name for every writer and
     * reader at once. A constant's name does not always match its value, as with
     * NEED_SCROLL_POSITION and NEED_ADD_QUERY_HISTORY.
     */
    public interface Common {
        /**
         * 软件内部跳转，是否需要自己跳转自己（比如广告跳转至广告，新品入口）
         */
        String NOT_SHOW_BACK = "_not_show_back";
        /**
         * 软件内部跳转，是否需要返回到原APP（比如广告跳转广告需要返回原APP）
         */
        String NEED_SHOW_BACK_APP = "_show_back_app";
        /**
         * 商品信息的跳转源
         */
        String PRODUCT_FROM_DEFAULT = "_product_from_default";
        String PRODUCT = "_product";
        String PRODUCT_TITLE = "_product_title";
        String PRODUCT_DPID = "_prodcut_dpid";
        String PRODUCT_URL = "_product_url";
        String PRODUCT_ICONURL = "_product_iconurl";
        //历史记录
        String PRODUCT_HISTORY_SELECTED_INDEX = "_product_history_selected_index";
        /**
         * 浮球开启的一级页面
         */
        String OPEN_FLOAT_BALL = "_open_float_ball";
        String SEARCH_TITLE = "_search_title";
        String IN_GUIDE_ACT_ED = "_in_guide_act_ed";
        String FIRST_INTO_APP = "_first_into_app";
        String COLLECTION_TIP_UPDATE_TIME = "_collection_tip_update_time";

        /**
         * web页面跳转
         */
        String WEB_URL = "_web_url";
        /**
         * Unlike most values here, POSITION and TEXT have no leading underscore, and neither does
         * GO_TO_APP below.
         */
        String POSITION = "position";
        String TEXT = "text";
        String TITLE = "_title";
        String FROM_COUPON = "_from_coupon";
        String FROM_PAGE = "_from_page";
        String FROM_SCAN = "_from_scan";
        String FROM_TAOBAO = "_from_taobao";
        String FROM_FLOAT_BALL = "_from_float_ball";
        String MARKET_LIST = "_market_list";
        String SHOW_AUTO_DEMO_TIP = "_show_auto_demo_tip";
        String MARKET_ID = "_market_id";

        String SHOW_DEFAULT_TIP = "_show_default_tip";

        String DIALOG_DISMISS_FILTER = "_dialog_dismiss_filter";

        String NEED_SCROLL_POSITION = "_product_need_scroll";


        /**
         * 是否来自复制链接弹窗
         */
        String IS_FROM_COPY_URL_DIALOG = "_is_from_copy_url_dialog";

        /**
         * 是否是同款商品
         */
        String IS_SAME_PRODUCT = "_same_product";

        /**
         * 是否需要记录搜索历史
         */
        String NEED_ADD_SEARCH_HISTORY = "_need_add_search_history";
        String NEED_ADD_QUERY_HISTORY = "_is_search_history";

        String GO_TO_APP = "go_to_app";
        String READ_SECRET = "_read_secret";

        //占位的ID
        String TAO_COUPON_PID = "_tao_coupon_pid";

        String USER_CHECKED_CLOSE_FLOW = "_user_checked_close_flow";
    }

    /**
     * Main is a class, not an interface, so its fields spell out public static final. As an inner
     * class it may still hold them because they are compile-time constants.
     */
    public class Main{
        public static final String DEFAULT_TAB = "_default_tab";
        public static final String NEED_PERMISSION = "_need_permission";
    }

    public interface CateGory {
        String FROM_CATEGORY = "_from_category";
        String CATEGORY_ITEM = "_category_item";
    }

    public interface Product {
        String PRODUCT_ITEM = "_product_item";
        String PHOTO_TAKE = "_photo_take";
        String PRODUCT_FILE_URL = "_product_file_url";
        String PRODUCT_CURRENT_PRICE = "_product_current_price";
        String PRODUCT_FROM = "_product_from";
        String MARKET_NAME = "_product_market_name";
        String PRODUCT_FROM_HISTORY = "_product_from_history";
        String DETAIL_SHOW = "_product_detail_show";
        String POSI = "_posi";

    }

    /**
     * HOME, COUPON and CLIP are int codes 1 to 3, while FROM_TYPE is a string like the values in
     * the other groups.
     */
    public interface Search {
        int HOME = 1;
        int COUPON = 2;
        int CLIP = 3;

        String FROM_TYPE = "_search_from_type";
    }

    public interface Auto {
        String NEED_SHOW_AUTO_TIP = "_need_show_auto_tip";
        String OPEN_AUTO_COUNT = "_open_auto_count";
    }

    public interface ImageJumpApp{
        String TAOBAO_IMAGE = "_taobao_image";

        String PDD_IMAGE = "_pdd_image";

        String DY_IMAGE = "_dy_image";
    }

    public interface Collection {

        String COLLECTION_PRICE_DOWN_COUNT = "_collection_price_down_count";
    }
}
