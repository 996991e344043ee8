package com.velberio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageManager;

import com.google.android.material.tabs.TabLayout;
import com.velberio.main.ui.MainHomeActivity;
import com.velladex.base.util.SpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The older home screen shows its tabs and remembers that the storage permission was asked. */
@RunWith(RobolectricTestRunner.class)
public class MainHomeTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void homeShowsTabsAndStoresPermissionAnswer() {
        MainTestSupport.consent(true);
        MainHomeActivity home = Robolectric.buildActivity(MainHomeActivity.class).setup().get();
        TabLayout tabs = home.findViewById(R.id.main_tabs);
        assertTrue(tabs.getTabCount() >= 1);
        assertEquals(home.getString(R.string.main_home_tabbar_home_title), MainTestSupport.texts(tabs.getTabAt(0).getCustomView()).get(0));

        home.onRequestPermissionsResult(1, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(SpUtil.get(home).getBoolean("_write_ex_permission", false));
    }
}
