/*
 * Lists the share targets, each enum constant pairing a drawable icon resource with a string
 * resource for its title.
 */
package com.velberio.share.widget;

import com.velberio.share.R;

public class ShareModel {

    public enum ShareAction {
        Weibo(R.mipmap.share_weibo_small, R.string.share_sina_weibo),
        WeChat(R.mipmap.share_wechat_small, R.string.share_wechat),
        Moments(R.mipmap.share_moments_small, R.string.share_moments),
        QQ(R.mipmap.share_qq_small, R.string.share_qq);

        public int icon;
        public int title;

        ShareAction(int icon, int title) {
            this.icon = icon;
            this.title = title;
        }
    }
}
