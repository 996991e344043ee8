/*
 * Holds the router paths under which service implementations are looked up, grouped by feature in
 * nested interfaces that parallel those in PageConfig. As there, each field is an implicitly
 * static, final constant that is copied into the code that uses it. Callers pass these strings to
 * the router to get the matching IService implementation. A changed value therefore needs both
 * recompiled callers and a matching registration.
 */
package com.velberio.arouter;

public class ServiceConfig {

    public interface Update {
        //检测更新配置信息
        String UPDATE_CONFIG_SERVICE = "/bjg_update/config/service";
        //首页检测更新配置信息的方式
        String UPDATE_MODEL_SERVICE = "/bjg_update/model/service";
    }

    public interface Detail {
        //淘宝韩粉链接代理界面
        String URL_PROXY_ACT_SERVICE = "/bjg_detail/url/proxy/service";
        //通过URL搜索产品
        String UrlProductService = "/bjg_detail/url/product/service";
        //购买服务
        String BUY_SERVICE = "/bjg_detail/buy/service";
    }

    public interface Coupon {
        //APP启动
        String COUPON_APPLICATION_SERVICE = "/bjg_coupon/application/service";
    }

    public interface Share {
        //从APP过度到分享界面
        String SHARE_TO_ACT_SUCCESS = "/bjg_share/act/service";
    }

    /**
     * Declares no paths, so ServiceConfig.Help supplies no constants to reference.
     */
    public interface Help {
    }

    public interface Search {
        //历史搜索逻辑处理
        String HISTORY_SERVICE = "/bjg_search/history/service";
    }

    /**
     * Main.MARKET_SERVICE shares its field name with User.MARKET_SERVICE but not its path
     * (/bjg_main/market/service against /velberio_user/market/service). The qualifying interface
     * therefore decides which service is resolved.
     */
    public interface Main {
        //从首页切换页卡
        String BJG_HOME_PROXY_ACT_SERVICE = "/bjg_main/home/service";
        //首页市场初始化
        String MARKET_SERVICE = "/bjg_main/market/service";
        //首页裁剪图片
        String CLIP_SERVICE = "/bjg_main/start/clip/service";
    }

    public interface Core {
        String START_CORE_SERVICE = "/bjg_core/start/service";
        //悬浮球相关操作
        String FLOAT_BALL_SERVICE = "/bjg_core/float_ball/service";
        //悬浮球网络通讯
        String FloatBallNetService = "/bjg_core/float_ball/Netservice";
    }

    public interface User {
        //APP启动
        String USER_SERVICE = "/velberio_user/user/service";
        //APP市场初始化
        String MARKET_SERVICE = "/velberio_user/market/service";
        //无障碍
        String ACCESSIBILITY_SERVICE = "/velberio_user/accessibility/service";
        //需要登录才能执行的界面
        String LOGIN_TO_ACT_SERVICE = "/velberio_user/login/act/service";
        //我的最值

        String WorthService = "/velberio_user/worth/service";
    }

    public interface Auto {
        //无障碍
        String AUTO_ACCESSIBILITY_SERVICE = "/velberio_auto/accessibility/service";
    }

    public interface Push {
        //推送消息
        String PUSH_SERVICE = "/velberio_push/upush/service";
    }

    public interface Buy {
        //购买界面
        String BUY_APPLICATION_SERVICE = "/velberio_buy/application/service";
        //深度链接
        String BUY_DEEP_LINK_SERVICE = "/velberio_buy/deep_link/service";
        //购买服务
        String BUY_SDK_SERVICE = "/velberio_buy/sdk/service";
    }

    public interface TbSDK4 {
        //APP启动
        String APPLICATION_SERVICE = "/velberio_tbsdk4/application/service";
        //阿里百川
        String ALISDK_HELPER = "/velberio_tbsdk4/service/helper";
    }

    /**
     * APPLICATION_SERVICE differs between the two TbSDK groups, but this ALISDK_HELPER holds the
     * same string as TbSDK4.ALISDK_HELPER, so both constants name one route.
     */
    public interface TbSDK5 {
        //APP启动
        String APPLICATION_SERVICE = "/velberio_tbsdk5/application/service";
        //阿里百川
        String ALISDK_HELPER = "/velberio_tbsdk4/service/helper";
    }

    /**
     * These paths begin with /velberio, unlike the module-specific leading segments used by the
     * other groups.
     */
    public interface UMeng{
        //友盟谷歌上报
        String UMENG_PROVIDER_GOOGLE = "/velberio/umeng_google/service";
        //友盟国内上报
        String UMENG_PROVIDER_CHINA = "/velberio/umeng_china/service";
    }
}
