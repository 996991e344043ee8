package com.velberio.main;

import com.velladex.base.BaseLayerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.velberio.main.mvi.HJXBIntent;
import com.velberio.main.mvi.ListUIState;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.main.ui.HomeFragment;
import com.velberio.main.vm.HJXBViewModel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the hot-deals (HJXB) feed comes from service/hotAlert, by tab and page. */
@RunWith(RobolectricTestRunner.class)
public class HotDealsTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void feedLoadsFirstPageWithTabsAndFiltersByTab() throws Exception {
        HJXBViewModel all = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(HJXBViewModel.class);
        all.processIntent(HJXBIntent.Init.INSTANCE);
        assertTrue(BaseLayerTest.await(() -> all.getState().getValue().getListUIState() instanceof ListUIState.ProductListGetDone));
        ListUIState.ProductListGetDone page = (ListUIState.ProductListGetDone) all.getState().getValue().getListUIState();
        assertTrue(page.isFirstPage());
        assertFalse(page.getList().getProductList().isEmpty());
        assertFalse(page.getList().getTabList().isEmpty());

        HJXBViewModel digital = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(HJXBViewModel.class);
        digital.setTab("digital");
        digital.processIntent(HJXBIntent.Init.INSTANCE);
        assertTrue(BaseLayerTest.await(() -> digital.getState().getValue().getListUIState() instanceof ListUIState.ProductListGetDone));
        int digitalCount = ((ListUIState.ProductListGetDone) digital.getState().getValue().getListUIState()).getList().getProductList().size();
        assertTrue(digitalCount > 0 && digitalCount < page.getList().getProductList().size());
    }

    @Test
    public void homeShowsTheFeedWhenTheSettingEnablesIt() throws Exception {
        MainTestSupport.consent(true);
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().get();
        // show_hjxb == 1 in service/setting and hot deals exist, so the container holds HomeFragment
        assertTrue(BaseLayerTest.await(() -> {
            Fragment f = findHome(home.getSupportFragmentManager().getFragments());
            return f != null;
        }));
        assertNotNull(findHome(home.getSupportFragmentManager().getFragments()));
    }

    private static Fragment findHome(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            if (f instanceof HomeFragment) return f;
            Fragment inner = findHome(f.getChildFragmentManager().getFragments());
            if (inner != null) return inner;
        }
        return null;
    }
}
