/*
 * Fixed entries of the user's personal menu, each pairing a mipmap icon resource with a title
 * string.
 */
package com.velberio.app.user.model;

import com.velberio.app.user.R;
import com.velladex.base.util.AppManager;

public enum MenuItem {

    /**
     * Titles are read from AppManager's shared context when the enum class is first initialised,
     * so that context must exist before MenuItem is first touched, and the text stays in the
     * locale in effect at that moment.
     */
    BROWSING_HISTORY(R.mipmap.user_mine_history,
            AppManager.shared().sharedContext().getString(R.string.user_item_tab_bar_title_of_history)),
    USE_HELP(R.mipmap.user_mine_help,
            AppManager.shared().sharedContext().getString(R.string.user_item_tab_bar_title_of_help)),
    FEED_BACK(R.mipmap.user_mine_feedback,
            AppManager.shared().sharedContext().getString(R.string.user_item_tab_bar_title_of_feedback)),
    GREATE_RATE(R.mipmap.user_mine_comment,
            AppManager.shared().sharedContext().getString(R.string.user_item_tab_bar_title_of_good_reputation)),
    SHARE_APP(R.mipmap.user_mine_share,
            AppManager.shared().sharedContext().getString(R.string.user_item_tab_bar_title_of_recommend)),
    SETTING(R.mipmap.user_mine_setup,
            AppManager.shared().sharedContext().getString(R.string.user_item_tab_bar_title_of_app_setting));

    private int imageRes;
    private String title;

    MenuItem(int imageRes, String title) {
        this.imageRes = imageRes;
        this.title = title;
    }

    public int getImageRes() {
        return imageRes;
    }

    public String getTitle() {
        return title;
    }
}
