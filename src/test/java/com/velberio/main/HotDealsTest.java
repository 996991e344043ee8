package com.velberio.main;

import com.velladex.base.BaseLayerTest;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.telriro.detail.ui.SameImageDetailActivity;
import com.velberio.main.ui.BJGHomeActivity;
import com.velberio.main.ui.HJXBDetailActivity;
import com.velberio.main.ui.HomeFragment;
import com.velberio.main.ui.fragments.HJXBFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home shows the hot-deals (HJXB) feed from service/hotAlert by tab; a deal opens its page with buy steps. */
@RunWith(RobolectricTestRunner.class)
public class HotDealsTest {

    @BeforeClass
    public static void server() {
        MainTestSupport.startServer();
    }

    @Test
    public void homeShowsTheFeedByTabAndADealOpensItsPage() throws Exception {
        MainTestSupport.consent(true);
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().visible().get();
        // show_hjxb == 1 in service/setting and hot deals exist, so the container shows HomeFragment, not the plain page
        assertTrue(BaseLayerTest.await(() -> {
            Fragment f = find(home.getSupportFragmentManager().getFragments(), null);
            return f != null && f.isVisible();
        }));
        // the first tab ("全部") lists all six deals, the "数码" tab two
        assertTrue(BaseLayerTest.await(() -> count(home, "all") == 6));
        RecyclerView tabs = find(home.getSupportFragmentManager().getFragments(), null).getView().findViewById(R.id.rv1);
        tabs.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tab_textView).performClick();
        assertTrue(BaseLayerTest.await(() -> count(home, "digital") == 2));

        RecyclerView goods = find(home.getSupportFragmentManager().getFragments(), "digital").getView().findViewById(R.id.goodRv);
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(HJXBDetailActivity.class.getName(), next.getComponent().getClassName());
        HJXBDetailActivity deal = Robolectric.buildActivity(HJXBDetailActivity.class, next).setup().get();
        // the deal carries a coupon: its page shows the "take the coupon, then order" step
        RecyclerView steps = deal.findViewById(R.id.buy_step_rv);
        assertEquals(1, steps.getAdapter().getItemCount());
        // its price history arrives for the chart and turns on the same-image entry, which opens the same-image search
        View sameImage = deal.findViewById(R.id.same_image_layout);
        assertTrue(BaseLayerTest.await(() -> sameImage.getVisibility() == View.VISIBLE));
        assertFalse(deal.getProduct().getPriceHistorys().isEmpty());
        sameImage.performClick();
        assertEquals(SameImageDetailActivity.class.getName(), shadowOf(deal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTmallDealsBuyOpensItsLinkAsAWebPage() throws Exception {
        MainTestSupport.consent(true);
        BJGHomeActivity home = Robolectric.buildActivity(BJGHomeActivity.class).setup().visible().get();
        assertTrue(BaseLayerTest.await(() -> count(home, "all") == 6));
        RecyclerView goods = find(home.getSupportFragmentManager().getFragments(), "all").getView().findViewById(R.id.goodRv);
        // the fourth deal is a Tmall one; without the Taobao app Baichuan shows its page in the browser
        goods.findViewHolderForAdapterPosition(3).itemView.performClick();
        HJXBDetailActivity deal = Robolectric.buildActivity(HJXBDetailActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertTrue(BaseLayerTest.await(() -> deal.getProduct() != null));
        deal.findViewById(R.id.tv_bottom_buy).performClick();
        assertTrue(BaseLayerTest.await(() -> shadowOf(deal).peekNextStartedActivity() != null));
        Intent opened = shadowOf(deal).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://detail.tmall.com/item.htm?id=200004", opened.getDataString());
    }

    /** Items listed by the feed page of that tab, or -1 while it has none. */
    private static int count(BJGHomeActivity home, String tab) {
        HJXBFragment page = (HJXBFragment) find(home.getSupportFragmentManager().getFragments(), tab);
        if (page == null || page.getView() == null) return -1;
        RecyclerView.Adapter<?> adapter = ((RecyclerView) page.getView().findViewById(R.id.goodRv)).getAdapter();
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** HomeFragment when tab is null, else the feed page of that tab. */
    private static Fragment find(List<Fragment> fragments, String tab) {
        for (Fragment f : fragments) {
            if (tab == null ? f instanceof HomeFragment
                    : f instanceof HJXBFragment && ((HJXBFragment) f).getTab() != null && tab.equals(((HJXBFragment) f).getTab().getAid())) {
                return f;
            }
            Fragment inner = find(f.getChildFragmentManager().getFragments(), tab);
            if (inner != null) return inner;
        }
        return null;
    }
}
