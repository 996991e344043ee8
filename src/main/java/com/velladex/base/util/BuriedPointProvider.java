/*
 * Builds analytics events and sends them through UmengUtil.onEvent. Each Event constant pairs a
 * string id with a description, grouped by feature in nested interfaces; EventGroup and Events
 * give some of those same instances second names. onEvent, track and both buriedPointByParams
 * overloads all end in the three-argument buriedPointByParams. That method checks the event,
 * checks the static umeng switch, logs the id, description and parameters, removes null-valued
 * entries from the map and sends the rest. getPromPlanParams builds the parameter map under the
 * single key Params.Key.POSITION.
 */
package com.velladex.base.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.common.PidManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Has only static members and nested types, so it is never instantiated; the only mutable state is
 * the umeng switch.
 */
public class BuriedPointProvider {
    /**
     * Log tag, used both for android.util.Log in getPromPlanParams and for the LogUtil lines in
     * buriedPointByParams.
     */
    private static final String TAG = "BuriedPointProvider";
    /**
     * Switch checked on every send; when false, buriedPointByParams returns before logging or
     * calling UmengUtil. It is private and never reassigned in this class, so as written every
     * valid event gets through.
     */
    private static boolean umeng = true;


    /**
     * Turns a PidManager.FromType source code into a one-entry map {position: label} for an
     * event's parameters. Each call returns a new HashMap, so callers may add keys or pass it to
     * buriedPointByParams, which may remove entries. For example, FROM_SEARCH_MARKET_TAOBAO falls
     * through to the search case and gives {position=搜索}.
     */
    public static Map<String, String> getPromPlanParams(int incomeFromType) {
        HashMap<String, String> params = new HashMap<>();
        // Default label, the history price query text. Any source code that no case matches keeps
        // it, including unknown or zero values.
        String posi = "历史价格查询";
        // The three search source types are stacked cases with no break between them, so they
        // share one label. Any other type breaks out with the label it set.
        switch (incomeFromType) {
            case PidManager.FromType.FROM_COLLECTION:
                posi = "收藏夹";
                break;
            case PidManager.FromType.FROM_SEARCH:
            case PidManager.FromType.FROM_SEARCH_ALL:
            case PidManager.FromType.FROM_SEARCH_MARKET_TAOBAO:
                posi = "搜索";
                break;
            case PidManager.FromType.FROM_INDEX_SORT:
                posi = "查询排行";
                break;
            case PidManager.FromType.FROM_INDEX_SEARCH_HISTORY:
                posi = "查询历史";
                break;
            case PidManager.FromType.FROM_INDEX_LATEST:
                posi = "历史新低价";
                break;
            default:
                break;
        }
        // Key from Params.Key, so readers of the map can look it up through the same constant.
        params.put(Params.Key.POSITION, posi);
        Log.d(TAG, "getPromPlanParams: posi:" + posi);
        return params;
    }

    /**
     * The promo-plan parameters for a source type, as getPromPlanParams gives them.
     */
    public static Map<String, String> buildParams(int incomeFromType) {
        // Delegates with no change, so the result is the same new single-entry map.
        return getPromPlanParams(incomeFromType);
    }

    /**
     * Sends an event with its parameters, like buriedPointByParams.
     */
    public static void onEvent(Context context, Event event, Map<String, String> map) {
        // Passes the caller's map object itself, so the null-valued entries removed in
        // buriedPointByParams are gone from that map once this returns.
        buriedPointByParams(context, event, map);
    }

    /**
     * Same behaviour as onEvent: a direct call to the three-argument buriedPointByParams with the
     * caller's map.
     */
    public static void track(Context context, Event event, Map<String, String> map) {
        buriedPointByParams(context, event, map);
    }

    /**
     * 按统计参数统计埋点
     */
    public static void buriedPointByParams(Context mContext, Event event) {
        // A null map takes the no-parameters branch below, and UmengUtil.onEvent then receives
        // null as its map.
        buriedPointByParams(mContext, event, null);
    }

    /**
     * 按统计参数统计埋点
     */
    public static void buriedPointByParams(Context mContext, Event event, Map<String, String> map) {
        // TextUtils.isEmpty is true for both null and "", so an event with no usable id is dropped
        // without logging or sending.
        if (event == null || TextUtils.isEmpty(event.eventId)) {
            return;
        }
        // Checked after the event, so a missing id returns before the switch is consulted; either
        // way nothing is sent.
        if (!umeng) {
            return;
        }
        LogUtil.d(TAG, "------------------------------埋点统计----------------------");
        // Parameters are processed only when the map has entries. A null or empty map skips
        // straight to the short log line and is still passed on to UmengUtil unchanged.
        if (null != map && !map.isEmpty()) {
            // Null-valued keys are gathered here and removed only after the loop. Removing from
            // map while iterating its keySet would make the iterator of a HashMap, and most JDK
            // maps, throw ConcurrentModificationException.
            Map<String, String> reMoveMap = new HashMap<>();
            String param = "";
            // One pass both finds null values and builds the log text, so map.get is called up to
            // three times per key.
            for (String key : map.keySet()) {
                // Only null values are dropped; an empty-string value is kept and sent.
                if (map.get(key) == null) {
                    reMoveMap.put(key, map.get(key));
                }
                // Each entry is appended as key_value plus a space, nulls included, because this
                // runs before removal. For {position=搜索, sku=null} the text is "position_搜索
                // sku_null " in the map's iteration order, and only position is then sent.
                param = param + key + "_" + map.get(key) + " ";
            }
            // When no value was null the caller's map is left unchanged.
            if (!reMoveMap.isEmpty()) {
                for (String key : reMoveMap.keySet()) {
                    // Mutates the map the caller passed in, not a copy; a caller that reuses the
                    // map afterwards sees these keys gone.
                    map.remove(key);
                }
            }
            // The description is used only in these log lines; UmengUtil receives just the id and
            // the map.
            LogUtil.d(TAG, "埋点统计：" + event.eventId + " " + event.description + "\n参数:" + param);
        } else {
            LogUtil.d(TAG, "埋点统计：" + event.eventId + " " + event.description);
        }

        LogUtil.d(TAG, "------------------------------埋点统计----------------------");

        // By this point the map is null, empty, or free of null values, and the same instance goes
        // to UmengUtil.
        UmengUtil.onEvent(mContext, event.eventId, map);
    }


    /**
     * Plain holder of an id and a description. The constants below share instances, so one object
     * may be reachable under several names.
     */
    public static class Event {
        /**
         * Public and non-final: assigning to a constant's field changes what every alias of that
         * constant sends, for the rest of the process.
         */
        public String eventId;
        /**
         * Written only to the log lines in buriedPointByParams, never sent.
         */
        public String description;

        /**
         * Stores both values as given; neither is checked here, and a null or empty id is caught
         * only when the event is sent.
         */
        public Event(String id, String des) {
            eventId = id;
            description = des;
        }
    }

    /**
     * Every field in these nested interfaces is implicitly public static final and is created
     * once, when its interface is first used. Ids are strings sent exactly as written, so a
     * changed literal starts a new series in the reports.
     */
    public interface BuiredPoints {
        /**
         * Ids run from 1900001 to 1900004.
         */
        interface HJXB {
            //1900
            Event ClickTab = new Event("1900001", "用户点击好价线报列表页分类，并产生数据切换");
            Event ClickHjxbGood = new Event("1900002", "用户点击好价线报列表商品，并产生页面跳转");
            Event ClickHjxbDetailBuyStep = new Event("1900003", "用户点击好价线报详情页中可以点击的购买步骤");
            Event ClickGoToBuy = new Event("1900004", "用户点击好价线报详情页中底部去购买按钮");
        }

        /**
         * Ids run from 1000001 to 1000009 and differ from History_Price's six-digit ids.
         */
        interface UserModel {
            //1000
            Event LOGIN_SUCCESS = new Event("1000001", "用户点击账户登录，并成功登录账户");
            Event LOGOUT_SUCCESS = new Event("1000002", "用户点击退出账户登录，并退出成功");
            Event INTO_HISTORY = new Event("1000003", "用户点击个人中心浏览历史栏目入口，并成功进入该栏目");
            Event CLICK_HISTORY_ITEM = new Event("1000004", "用户点击个人中心浏览历史栏目商品，并成功产生页面跳转");
            Event EDIT_HISTORY = new Event("1000005", "用户点击个人中心浏览历史栏目编辑按钮，并成功使得页面处于编辑状态");
            Event DELETE_HISTORY = new Event("1000006", "用户点击删除个人中心浏览历史栏目商品。只统计次数不需要统计删除商品量");
            Event INTO_SETTING = new Event("1000007", "用户点击个人中心应用设置栏目，并成功进入该栏目");
            Event SETTING_CLEAR_CACHE = new Event("1000008", "用户点击个人中心应用设置栏目，并成功清除缓存");
            Event USER_LICENCE = new Event("1000009", "用户点击个人中心应用设置栏目，并进入用户协议页面");
        }

        /**
         * Ids run from 1100001 to 1100007.
         */
        interface Other {
            //1100
            Event APP_TAB_CLCIK = new Event("1100001", "用户点击底部菜单，并产生相应的页面跳转");
            Event COME_BACK_CLICK = new Event("1100002", "用户从悬浮球展开内容跳转至比价狗应用内，点返回按钮返回原页面次数（此返回仅限新增图标返回按钮）");
            Event AUTO_LAYOUT_CLICK = new Event("1100003", "用户点击全自动比价入口，并跳转至相关界面");
            Event USER_OPEN_FLOAT_PERMISSION = new Event("1100004", "用户点击开启全自动比价悬浮窗按钮，并成功开启该权限");
            Event USER_CLOSE_FLOAT_PERMISSION = new Event("1100005", "用户成功关闭全自动比价悬浮窗权限");
            Event USER_OPEN_AUTO_PERMISSION = new Event("1100006", "用户点击开启全自动比价按钮，并成功开启全自动比价权限");
            Event USER_CLOSE_AUTO_PERMISSION = new Event("1100007", "用户成功关闭全自动比价悬浮窗权限");

        }

        /**
         * Ids 1200001 to 1200004 cover the home-page buttons; the single-tab entries continue from
         * 1200005.
         */
        interface Index {
            //1200
            Event INDEX_DEMO_LINK_CLICK = new Event("1200001", "点击首页比价查询按钮，并跳转至示例商品查询结果页");
            Event INDEX_USER_HELP_CLICK = new Event("1200002", "点击首页比价三步走位置，并跳转至使用帮助页面");
            Event INDEX_SCAN_CLICK = new Event("1200003", "点击首页扫码按钮，跳转至扫码界面");
            Event INDEX_SEARCH_CLICK = new Event("1200004", "点击首页搜索按钮，跳转至搜索框界面");

            //首页功能single tab
            Event INDEX_TAB_QUERY_SORT_CLICK = new Event("1200005", "点击首页查询排行榜，并跳转至相关界面");
            Event INDEX_TAB_SEARCH_HISTORY_CLICK = new Event("1200006", "点击首页查询历史列表，并跳转至相关界面");
            Event INDEX_TAB_LATEST_CLICK = new Event("1200007", "点击首页历史新低价列表，并跳转至相关界面");
        }

        /**
         * Holds a single deprecated constant; its id 1300001 is also the id of
         * MeiRi.IntoMeiRiBiLingFunction, so the two arrive at UmengUtil under the same id.
         */
        interface CateGoryModel {
            //1300
            @Deprecated
            Event CATE_SUB_CLICK = new Event("1300001", "用户点击分类(三级分类),并进入搜索页面");
        }

        /**
         * Both constants are deprecated and carry the same description text, and their ids fall
         * within CateGoryModel's 1300000 range.
         */
        interface MeiRi {

            @Deprecated
            Event IntoMeiRiBiLingFunction = new Event("1300001", "用户点击每日必领栏目底部tab，并产生页面跳转");
            @Deprecated
            Event ClickItemMeiRiBiLing = new Event("1300002", "用户点击每日必领栏目底部tab，并产生页面跳转");
        }

        /**
         * Ids run from 1400001 to 1400014, with no gaps.
         */
        interface Worth {
            //1400
            Event IntoWorthFunction = new Event("1400001", "用户点击价格保护栏目底部tab,进入该栏目");
            Event ClickBuyedProductButton = new Event("1400002", "用户点击价格保护添加买过商品按钮，并跳转至对应页面");
            Event ClickJDWorthCenter = new Event("1400003", "用户点击价格保护栏目“去京东价格保护中心”按钮，并成功跳转至相关页面");
            Event ClickCheckUrlSubmit = new Event("1400004", "用户在添加商品页面输入商品链接，并点击加入监控按钮，并成功跳转至相关设置页面");
            Event InputPrice = new Event("1400005", "用户在设置页面调整输入购买时价格");
            Event InputBuyedTime = new Event("1400006", "用户在设置页面调整买入时间");
            Event ChangedWorthDuration = new Event("1400007", "用户在设置页面调整监控时长");
            Event BindWechatQr = new Event("1400008", "用户在设置页面点击绑定微信按钮");
            Event SaveWechatQr = new Event("1400009", "用户在相关页面保持二维码至相册");
            Event BuyedOrderSubmit = new Event("1400010", "用户在设置页面点击设置完成，相关订单【成功】加入价格保护");
            Event ClickItemOutWorth = new Event("1400011", "用户在价格保护栏目点击价保失效标签，并跳转至相关页面");
            Event ClickEdit = new Event("1400012", "用户在价格保护栏目点击编辑按钮，当前页面并展示位编辑状态");
            Event DeleteOrder = new Event("1400013", "用户成功删除价格保护列表页面商品");
            Event ClickItemIngWorth = new Event("1400014", "用户点击价格保护列表商品，并产生页面跳转");

        }

        /**
         * Ids run from 9000001 to 9000008; COLLECTION_SUCCESS is also reachable as
         * Events.Detail.COLLECT_SUCCESS.
         */
        interface CollectionModel {
            //9000 (favorites)
            Event ALL_LIST = new Event("9000001", "用户进入收藏栏目全部商品列表");
            Event PRICE_DOWN_LIST = new Event("9000002", "用户进入收藏栏目降价商品列表");
            Event EIDT_LIST = new Event("9000003", "用户点击收藏栏目编辑按钮");
            Event DELETE_ITEM = new Event("9000004", "用户成功删除收藏商品");
            Event CLICL_ALL_ITEM = new Event("9000005", "用户点击全部列表中的收藏商品");
            Event CLICL_PRICE_DOWN_ITEM = new Event("9000006", "用户点击降价列表中的收藏商品");
            Event CollectOpenFollow = new Event("9000007", "用户点击已停止跟踪商品的重新跟踪");
            Event COLLECTION_SUCCESS = new Event("9000008", "用户成功收藏商品");
        }

        /**
         * The first five ids have seven digits (1800001 to 1800005). From ShowSimilar on, the ids
         * have eight digits, 18000010 to 18000017, and each is sent exactly as written.
         */
        interface FloatBall {
            //1800
            Event GoToSettingsAndOpenFloatBall = new Event("1800001", "用户点击按钮跳转至系统权限页面成功开启悬浮球权限");
            Event OpenFloatBallInHome = new Event("1800002", "用户点击首页快捷开关按钮，开启比价悬浮球");
            Event CloseFloatBallInHome = new Event("1800003", "用户点击首页快捷开关按钮，关闭比价悬浮球");
            Event ClickFloatBallWithUri = new Event("1800004", "用户开启悬浮球后，用户复制链接或口令并点击悬浮球进行查询");
            Event ClickBarAndOpenWindow = new Event("1800005", "用户点击复制链接查询后的悬浮球工具条，并展开底部功能区弹窗");
            Event ShowCoupon = new Event("1800006", "用户信息查询中展示优惠券");
            Event ClickCoupon = new Event("1800007", "用户点击信息查询中的优惠券");
            Event ShowRebate = new Event("1800008", "用户信息查询中展示红包礼金");
            Event ClickRebate = new Event("1800009", "用户点击信息查询中的红包礼金");
            Event ShowSimilar = new Event("18000010", "用户信息查询中展示同款更低价");
            Event ClickSimilar = new Event("18000011", "用户信息查询中点击同款更低价");
            Event SearchProductWithTitle = new Event("18000012", "用户开启悬浮球后，用户复制标题并点击悬浮球进行查询");
            Event ClickSameTitle = new Event("18000013", "用户点击标题查询商城入口，并产生页面跳转");
            Event ClickSameImg = new Event("18000014", "用户点击图片查询商城入口，并产生页面跳转");
            Event ClickGoToApp = new Event("18000015", "用户点击底部去APP查看详情，并跳转至对应的详情页");
            Event ShowDefaultWithNoClip = new Event("18000016", "用户在剪切板无内容下触及悬浮球，展示默认引导文案");

            Event NoResult = new Event("18000017", "用户复制链接或口令查询无结果");

        }

        /**
         * Ids run from 400001 to 400005; SHOW_SHARE_ACT is also reachable as
         * EventGroup.BuriedPointType.LINK_SHARED.
         */
        interface ShareModel {
            //4000
            Event SHOW_SHARE_ACT = new Event("400001", "用户点击分享按钮，页面浮出分享素材");
            Event CANCLE_SHARE = new Event("400002", "用户点击分享素材页“取消”，分享素材内容消失");
            Event CANCLE_SUCCESS = new Event("400003", "用户点击分享渠道，并分享成功");
            Event CANCLE_FAIRL = new Event("400004", "用户点击分享渠道，并分享失败");
            Event SAVE_PICTURE = new Event("400005", "用户点击保持图片，并保持成功");
        }

        /**
         * Ids 500001, 600001 to 600004 and 700001 are kept in one interface, each block under its
         * range comment.
         */
        interface HelperModel {
            //5000
            Event RATE = new Event("500001", "用户点击给个好评入口，并产生相应的页面跳转或浮窗弹出");

            //6000
            Event INTO_FEED_BACK = new Event("600001", "用户点击意见反馈入口，并产生相应的页面跳转");
            Event SUBMIT_FEED_BACK = new Event("600002", "用户在意见反馈入口输入内容，并点击提交");
            Event CLICK_QQ = new Event("600003", "用户点击联系客服QQ");
            Event CLICK_QQ_SUCCESS = new Event("600004", "用户点击联系客服QQ按钮，并成功唤起QQ");

            //7000
            Event USER_HELPER = new Event("700001", "用户点击使用帮助入口，并跳转至使用帮助页面");
        }

        /**
         * Ids 800001 to 800013 are split between this interface and its nested Auto, and are not
         * declared in numeric order.
         */
        interface FloatModel {
            //8000
            Event OPEN_FLOAT = new Event("800001", "用户点击“处于关闭状态”下的悬浮球开关，如首次开启或进程被杀需跳转是相应设置页面");
            Event OPEN_FLOAT_SUCCESS = new Event("800002", "用户开启悬浮球成功，并弹出相应悬浮球");
            Event CLOSE_FLOAT = new Event("800003", "用户点击首页“处于开启状态”下的悬浮球开关，并关闭悬浮球");
            Event CLICK_FLOAT_WITHOUT_URL = new Event("800004", "用户在剪切板无内容下触及悬浮球，展示上一次查询记录或使用帮助说明");
            Event COPY_DEMO_PRODUCR_URL = new Event("800006", "悬浮球-用户点击复制示例商品链接");
            Event DEMO_PRODUCR_INFO = new Event("800007", "悬浮球-用户查询示例商品有结果");
            Event CLICK_FLOAT_JUMP_TAOBAO = new Event("800012", "用户点击悬浮球，并成功跳转到淘宝");
            Event CLICK_FLOAT_JUMP_JD = new Event("800013", "用户点击悬浮球,并成功跳转到京东");

            //用户停留在未关闭悬浮球状态下的持续时间
            Event FLOAT_BALL_DISTANCE = new Event("800005", "用户在未关闭悬浮球状态下持续时间");

            /**
             * Reached as BuiredPoints.FloatModel.Auto; ids 800008 to 800011 fill the gap between
             * DEMO_PRODUCR_INFO (800007) and CLICK_FLOAT_JUMP_TAOBAO (800012).
             */
            interface Auto {
                Event AUTO_CLICK_OPEN = new Event("800008", "用户点击全自动比价入口，并跳转至相关设置页面");
                Event AUTO_OPEN_SUCCESS = new Event("800009", "用户点击开启全自动比价成功");
                Event AUTO_CLOSE_SUCCESS = new Event("800010", "用户点击关闭全自动比价成功");
                Event AUTO_CLICK_DEMO = new Event("800011", "用户点击全自动比价示例商品，并成功跳转至相关页面");
            }

        }

        /**
         * Ids run from 200001 to 200005. Three of them are also reachable through
         * EventGroup.Search and Events.TaoCoupon.
         */
        interface TaoBaoCouponModel {
            Event TAO_BAO_FILTER_CLICK = new Event("200001", "用户点击搜淘宝券栏目二级分类，并跳转至相应二级分类页面");
            Event TAO_BAO_SORT = new Event("200002", "用户点击搜淘宝券栏目推荐、销量、券后价排序");
            Event INTO_PRODUCT_DETAIL = new Event("200003", "用户点击搜淘宝券栏目商品，并进入商品中间页");
            Event INTO_COUPON = new Event("200004", "用户点击搜淘宝券栏目中间页“立即领券”按钮，并产生页面跳转");
            Event BUY_PRODUCT = new Event("200005", "用户点击搜淘宝券栏目中间页“去购买”按钮，并产生页面跳转");
        }


        /**
         * Ids 300001 to 300009 and 300013 to 300021 are here; the nested Market holds 300010 to
         * 300012.
         */
        interface SearchModel {
            //3000
            Event CLICK_SEARCH_BAR = new Event("300001", "用户点击搜索框并跳转是搜索页");
            Event CLICK_SEARCH_HISTORY_URL = new Event("300002", "用户点击历史搜索记录（历史价格查询商品部分），并跳转至历史价格查询页面");
            Event CLICK_SEARCH_HISTORY_URL_RESULT_SUCCESS = new Event("300003", "用户点击历史搜索记录（历史价格查询商品部分），并跳转至历史价格查询页面，该页面内容有结果");
            Event CLICK_SEARCH_HISTORY_NORMAL_KEY = new Event("300004", "用户点击历史搜索记录（普通关键词），并跳转至相应搜索结果页");
            Event CLICK_SEARCH_HISTORY_HOT_KEY = new Event("300005", "用户点击搜索页推荐热门关键词，并产生页面跳转");
            Event CLICK_SEARCH_BAR_SEARCH = new Event("300006", "用户在搜索框输入关键词，点击搜索并产生页面跳转");
            Event CLICK_SEARCH_BAR_SEARCH_RESULT_SUCCESS = new Event("300007", "用户在搜索框输入关键词，跳转是搜索结果页，该页面有内容");
            Event CLICK_SEARCH_BAR_SEARCH_RESULT_ERROR = new Event("300008", "用户在搜索框输入关键词，跳转至搜索结果页，该页面无内容");


            Event CLICK_SEARCH_MARKET_TAB = new Event("300009", "用户在搜索结果页点击商城筛选选项");
            Event ShowCoupon = new Event("300013", "搜索-当前商品优惠券展示     用户在搜索结果页，有展示商品优惠券（不限商城）");
            Event ShowSKULayout = new Event("300014", "搜索-页面展示多规格选择框     用户在搜索结果页，当前商品出现多规格选择框");
            Event SelectSKU = new Event("300015", "搜索-选择具体规格信息       用户在搜索结果页，选择具体规格信息");
            Event ShowPromoPlanFormula = new Event("300016", "搜索-页面展示到手价公式      用户在搜索结果页，当前商品展示到手价公式（不限多方案还是单方案）");
            Event ShowPromoPlanFormulaMore = new Event("300017", "搜索-页面展示到手价公式（多方案）      用户在搜索结果页，当前商品展示多方案到手价公式（限多方案）");
            Event TogglePromoPlanFormula = new Event("300018", "搜索-用户切换到手价公式     用户在搜索结果页，点击切换多方案到手价公式");
            Event ClickPromoPlanPromo = new Event("300019", "搜索-用户点击到手价公式下方促销优惠信息        用户在搜索结果页，点击到手价方案下方促销优惠信息，并产生页面跳转");
            Event ShowSameImageButton = new Event("300020", "搜索-图片找同款按钮出现        用户在搜索结果页，展示图片找同款按钮");
            Event ClickSameImageButton = new Event("300021", "搜索-图片找同款按钮点击       用户在搜索结果页，点击图片找同款按钮，并产生页面跳转");


            /**
             * Reached as BuiredPoints.SearchModel.Market; its ids sit between
             * CLICK_SEARCH_MARKET_TAB and ShowCoupon in the numbering.
             */
            interface Market {
                Event INTO_PRODUCT_DETAIL = new Event("300010", "用户点击搜索结果列表进入商品中间页");
                Event BUY_COUPON = new Event("300011", "用户在商品中间页点击去购买或领券跳至相应电商网站");
                Event MARKETS_PRODUCTS = new Event("300012", "用户在商品中间页点击比价结果并跳转至相应电商网站");
            }
        }

        /**
         * Ids run from 1500001 to 1500010.
         */
        interface SameImage {
            //1500
            Event IntoSameImageHome = new Event("1500001", "图片找同款-栏目入口点击     用户点击首页图片找同款栏目，并产生页面跳转");
            Event ClickSameImageSample = new Event("1500002", "图片找同款-示例商品点击      用户点击图片找同款栏目中示例商品，并产生页面跳转");
            Event ClickSameImageHomeBottomButton = new Event("1500003", "图片找同款-栏目中间页底部按钮点击       用户点击图片找同款底部按钮，并产生页面跳转");
            Event ClickCopyUrlDialogButton = new Event("1500004", "图片找同款-弹窗【找同款】点击       用户点击复制商品链接时出现的【找同款】按钮，并产生页面跳转");
            Event CopyUrlDialogOfSameImageHasData = new Event("1500005", "图片找同款-弹窗【找同款】查询有结果  用户点击复制商品链接时出现的【找同款】按钮，页面查询有结果（有图片找同款结果）");
            Event BuyProduct = new Event("1500006", "图片找同款-当前商品去购买   用户点击图片找同款详情页去购买按钮，并产生页面跳转");
            Event JumpToUrlProductDetail = new Event("1500007", "图片找同款-跳转至历史价格查询详情页   用户点击图片找同款详情页价格走势、到手价、优惠券区间，并跳转至历史价格查询详情页");
            Event ClickListProduct = new Event("1500008", "图片找同款-图片比价结果点击    用户点击图片找同款详情页，图片比价结果，并跳转至相关详情页");
            Event ClickSort = new Event("1500009", "图片找同款-排序点击      用户点击图片找同款详情页，排序按钮，页面数据排序发生变化   区分排序类型");
            Event ClickSite = new Event("1500010", "图片找同款-商城筛选点击     用户点击图片找同款详情页，筛选筛选，页面数据发生变化   区分商城");

        }

        /**
         * Ids run from 1700001 to 1700008.
         */
        interface XhsSameImage {
            //1700
            Event XhsLinkDitectSuccess = new Event("1700001", "用户复制小红书链接到比价狗，成功识别链接并弹窗");
            Event XhsClickDialogImage = new Event("1700002", "用户点击小红书弹窗中图片查询，并跳转至对应的结果页");
            Event XhsGetImageFail = new Event("1700003", "用户复制小红书链接到比价结果，提示没有获取到图片");
            Event XhsClickTopImage = new Event("1700004", "用户点击小红书找同款详情页顶部的图片切换，并产生数据变化");
            Event XhsClickCompareResult = new Event("1700005", "用户点击小红书查询详情页，图片找同款结果，并跳转至对应的商品详情页");
            Event XhsClickSortorSite = new Event("1700006", "用户点击小红书查询详情页排序或商城筛选功能，并产生数据变化");
            Event XhsGoBackXhs = new Event("1700007", "用户点击小红书查询详情页顶部的返回按钮，返回小红书来源页");
            Event XhsEnterXhsHelp = new Event("1700008", "用户点击首页小红书找同款栏目，并进入详情页");
        }

        /**
         * Ids run from 1600001 to 1600012, with no gaps.
         */
        interface TW {
            Event IntoTWStatus = new Event("1600001", "台湾版—用户进入台湾版状态  用户进入台湾版状态，不论是进入哪个页面");
            Event CopyUrlMonitorSuccess = new Event("1600002", "台湾版-链接监测成功       用户在台湾版本状态下，复制链接监测成功，并展示弹窗");
            Event CopyUrlDialogClickQuery = new Event("1600003", "台湾版-链接点击查询     用户在台湾版本状态下，点击查询链接");
            Event CopyUrlDialogIntoDetailSuccess = new Event("1600004", "台湾版-链接查询有结果     用户在台湾版本状态下，点击查询有结果");
            Event CopyUrlProductBuy = new Event("1600005", "台湾版-当前商品去购买    用户在台湾版本状态下，点击去购买并产生页面跳转");
            Event CopyUrlProductCoupon = new Event("1600006", "台湾版-当前商品优惠券领取     用户在台湾版本状态下，点击领取优惠券并产生页面跳转");
            Event HomeBottomTiYan = new Event("1600007", "台湾版-点击首页去体验        用户在台湾版本状态下，点击首页去体验按钮（区分商城）");
            Event IntoFeedback = new Event("1600008", "台湾版-点击意见反馈        用户在台湾版本状态下，点击意见反馈按钮并产生页面跳转");
            Event FeedbackSuccess = new Event("1600009", "台湾版-点击意见反馈成功       用户在台湾版本状态下，在意见反馈页面反馈成功");
            Event IntoHistory = new Event("1600010", "台湾版-点击浏览历史入口       用户在台湾版本状态下，点击浏览历史入口并产生页面跳转");
            Event ClickHistoryItemProduct = new Event("1600011", "台湾版-点击浏览历史列表商品     用户在台湾版本状态下，点击浏览历史商品列表并产生页面跳转");
            Event IntoSetting = new Event("1600012", "台湾版-点击设置      用户在台湾版本状态下，点击设置按钮并产生页面跳转");

        }

        /**
         * Ids run from 100001 to 100023. Several are also reachable through
         * EventGroup.BuriedPointType, Events.Detail and Events.FloatBall.
         */
        interface History_Price {
            //1000
            Event URL_PRODUCT_CHECKED_SUCCESS = new Event("100001", "用户复制商品链接或淘口令内容，在应用内监测到，并弹出提示窗口，不限定弹窗窗口所在页面。或悬浮球中弹出相应提示结果");
            Event URL_PRODUCT_CLICK = new Event("100002", "用户点击弹出窗口“查询”或“确定”按钮，并跳转至历史价格查询页面。或悬浮球状态下复制链接后点击悬浮球、或者点击弹出的查询提示结果");
            Event URL_PRODUCT_RESULT_SUCCESS = new Event("100003", "用户查询的链接或淘口令有结果，即按照规则后，历史价格查询页面有内容展示。或悬浮球状态下有查询结果");
            Event URL_PRODUCT_BUY = new Event("100004", "用户点击历史价格查询页面，点击“去购买”按钮，并产生页面跳转。或悬浮球状态下，用户点击“去购买”按钮并跳转至相关页面");
            Event URL_PRODUCT_COUPON = new Event("100005", "用户点击历史价格查询页面，点击“立即领券”按钮，并产生页面跳转。或悬浮球状态下，点击“立即领券”按钮并产生跳转。该优惠券不限定是淘宝优惠券（后期可能会增加京东优惠券）");
            Event URL_PRODUCT_PRODUCT = new Event("100006", "用户点击历史价格查询页面比价结果，并产生页面跳转，不限定是同款、商城相似款或天猫淘宝相似款");
            Event URL_PRODUCT_MARKET_SELF = new Event("100007", "用户点击比价结果中“只看商城自营”结果筛选并成功");
            Event URL_PRODUCT_ONLY_TAOBAO = new Event("100008", "用户点击比价结果中“只看天猫淘宝”结果筛选并成功");
            Event URL_PRODUCT_FLOAT_TO_APP = new Event("100009", "用户在悬浮球状态下，点击比价信息，并跳转至应用内历史价格查询页面");
            Event URL_PRODUCT_PROMO_PLAN_CLICK = new Event("100010", "用户点击商品中间页“购买方案”并弹出相关的界面");
            Event TaoBaoRebateShow = new Event("100011", "用户在历史价格查询结果页，出现淘宝礼金功能");
            Event TaoBaoRebateLink = new Event("100012", "用户在历史价格查询结果页，点击领取淘宝礼金");
            Event JDRebateShow = new Event("100013", "用户在历史价格查询结果页，出现京东礼金功能");
            Event JDRebateLink = new Event("100014", "用户在历史价格查询结果页，点击领取京东礼金");
            Event CouponShow = new Event("100015", "用户在历史价格查询结果页，有展示商品优惠券（不限商城）");
            Event ShowSKULayout = new Event("100016", "历史价格查询-页面展示多规格选择框    用户在历史价格查询结果页，当前商品出现多规格选择框");
            Event SelectSKU = new Event("100017", "历史价格查询-选择具体规格信息     用户在历史价格查询结果页，选择具体规格信息");
            Event ShowPromoPlanFormula = new Event("100018", "历史价格查询-页面展示到手价公式         用户在历史价格查询结果页，当前商品展示到手价公式（不限多方案还是单方案）");
            Event ShowPromoPlanFormulaMore = new Event("100019", "历史价格查询-页面展示到手价公式（多方案）      用户在历史价格查询结果页，当前商品展示多方案到手价公式（限多方案）");
            Event TogglePromoPlanFormula = new Event("100020", "历史价格查询-用户切换到手价公式     用户在历史价格查询结果页，点击切换多方案到手价公式");
            Event ClickPromoPlanPromo = new Event("100021", "综合-用户点击到手价公式下方促销优惠信息        用户在历史价格查询结果页，点击到手价方案下方促销优惠信息，并产生页面跳转");
            Event ShowSameImageButton = new Event("100022", "历史价格查询-图片找同款按钮出现    用户在历史价格查询结果页，展示图片找同款按钮");
            Event ClickSameImageButton = new Event("100023", "历史价格查询-图片找同款按钮点击     用户在历史价格查询结果页，点击图片找同款按钮，并产生页面跳转");
        }
    }

    /**
     * The events above under the group names the detail, search and float-ball pages use.
     */
    public interface EventGroup {
        interface BuriedPointType {
            /**
             * Each alias holds the same Event reference as its source, so sending DETAIL_SHOW
             * reports id 100003 exactly as URL_PRODUCT_RESULT_SUCCESS does.
             */
            Event DETAIL_SHOW = BuiredPoints.History_Price.URL_PRODUCT_RESULT_SUCCESS;
            Event SELF_PRODUCT_CLICK = BuiredPoints.History_Price.URL_PRODUCT_BUY;
            Event SAME_PRODUCT_CLICK = BuiredPoints.History_Price.URL_PRODUCT_PRODUCT;
            Event LEFT_FILTER_CLICK = BuiredPoints.History_Price.URL_PRODUCT_MARKET_SELF;
            Event RIGHT_FILTER_CLICK = BuiredPoints.History_Price.URL_PRODUCT_ONLY_TAOBAO;
            Event FLOAT_BALL_OPEN = BuiredPoints.History_Price.URL_PRODUCT_FLOAT_TO_APP;
            Event LINK_SHARED = BuiredPoints.ShareModel.SHOW_SHARE_ACT;
        }

        /**
         * Aliases of TaoBaoCouponModel events, ids 200003 and 200002.
         */
        interface Search {
            Event PRODUCT_CLICK = BuiredPoints.TaoBaoCouponModel.INTO_PRODUCT_DETAIL;
            Event SORT_CLICK = BuiredPoints.TaoBaoCouponModel.TAO_BAO_SORT;
        }
    }

    /**
     * Another set of alias names for the same instances. For example, Events.Detail.SHOW and
     * EventGroup.BuriedPointType.DETAIL_SHOW are one object with id 100003.
     */
    public interface Events {
        interface Detail {
            Event SHOW = BuiredPoints.History_Price.URL_PRODUCT_RESULT_SUCCESS;
            Event COLLECT_SUCCESS = BuiredPoints.CollectionModel.COLLECTION_SUCCESS;
        }

        interface FloatBall {
            Event BUY_CLICK = BuiredPoints.History_Price.URL_PRODUCT_BUY;
            Event COUPON_CLICK = BuiredPoints.History_Price.URL_PRODUCT_COUPON;
        }

        /**
         * Same instance as BuiredPoints.SearchModel.ShowCoupon, id 300013.
         */
        interface Search {
            Event Coupon = BuiredPoints.SearchModel.ShowCoupon;
        }

        /**
         * BUY and RECEIVE_COUPON resolve to ids 200005 and 200004.
         */
        interface TaoCoupon {
            Event BUY = BuiredPoints.TaoBaoCouponModel.BUY_PRODUCT;
            Event RECEIVE_COUPON = BuiredPoints.TaoBaoCouponModel.INTO_COUPON;
        }
    }

    /**
     * Key and value strings for the parameter maps; getPromPlanParams writes its label under
     * Key.POSITION.
     */
    public interface Params {
        interface Key {
            String POSITION = "position";
        }

        /**
         * Fixed Chinese labels for sources and contexts such as browsing history, favorites, auto
         * comparison, the float ball, in-app and mall search.
         */
        interface Value {
            String _HISTORY = "来自浏览历史";
            String _COLLECTION = "来自收藏夹";
            String _AUTO = "来自全自动比价";
            String _FLOAT = "悬浮球";
            String _APP = "应用内";
            String _SEARCH_MARKET = "来自商城搜索";
        }
    }

}
