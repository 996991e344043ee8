package com.velberio.share.common;

/**
 * 第三方分享 SDK 的配置
 *
 */
public interface SDKConfig {
    /**
     * QQ AppId
     */
    String QQ_APP_ID = "YOUR_QQ_APP_ID";

    /**
     * 新浪微博 AppKey
     */
    String WEI_BO_APP_KEY = "YOUR_WEIBO_APP_KEY";

    /**
     * 授权时请求的权限
     */
    String WB_SCOPE = "email,direct_messages_read,direct_messages_write,"
            + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
            + "follow_app_official_microblog," + "invitation_write";
}
