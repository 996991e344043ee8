package com.velberio.main;

import com.velladex.base.BaseLayerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.velberio.main.model.BannerModel;
import com.velberio.main.ui.BJGHomeActivity;
import com.velladex.base.common.ConfigManager;
import com.velladex.base.util.SharedPreferenceUtil;
import com.velladex.base.widget.CommonViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the home screen loads banner, markets and config from the server and its four tabs switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void homeLoadsServerDataAndSwitchesTabs() throws Exception {
        MainTestSupport.consent(true);
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();

        TabLayout tabs = home.findViewById(R.id.main_tabs);
        assertEquals(4, tabs.getTabCount());
        assertTrue(MainTestSupport.texts(tabs).containsAll(java.util.Arrays.asList(
                home.getString(R.string.main_home_tabbar_home_title_10), home.getString(R.string.main_home_tabbar_like_title),
                home.getString(R.string.main_home_tabbar_worth_title), home.getString(R.string.main_home_tabbar_mine_title))));

        // banner (service/setting), markets (app/market) and config (app/config) arrive from stubs/server
        assertTrue(BaseLayerTest.await(() ->
                !TextUtils.isEmpty(SharedPreferenceUtil.getInstance(home).getString("_market_list"))
                        && !TextUtils.isEmpty(BannerModel.getConfig(BannerModel.Config.BANNER))
                        && !TextUtils.isEmpty(ConfigManager.shared().configString(ConfigManager.Config.UrlQueryDefault))));
        assertEquals("https://item.jd.com/100001.html", ConfigManager.shared().configString(ConfigManager.Config.QueryDemo));

        CommonViewPager pager = home.findViewById(R.id.main_view_pager);
        assertEquals(0, pager.getCurrentItem());
        tabs.getTabAt(BJGHomeActivity.MINE).select();
        MainTestSupport.idle();
        assertEquals(BJGHomeActivity.MINE, pager.getCurrentItem());
        tabs.getTabAt(BJGHomeActivity.COLLECTION).select();
        MainTestSupport.idle();
        assertEquals(BJGHomeActivity.COLLECTION, pager.getCurrentItem());
        assertFalse(home.isFinishing());
    }
}
