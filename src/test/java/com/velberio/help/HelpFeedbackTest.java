package com.velberio.help;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.velberio.help.ui.FeedBackActivity;
import com.velberio.help.ui.UserHelpCompareActivity;
import com.velladex.base.viewmodel.CommonBaseViewModel;

import com.wyjson.router.GoRouter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Feedback (job 16) against stubs/server, and a help page (job 17).
 */
@RunWith(RobolectricTestRunner.class)
public class HelpFeedbackTest {

    @BeforeClass
    public static void startServer() {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());
    }

    @Test
    public void filledFeedbackIsPostedAndTipShows() throws Exception {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        List<Integer> states = new ArrayList<>();
        com.velberio.help.viewmodel.FeedBackViewModel viewModel =
                androidx.lifecycle.ViewModelProviders.of(activity).get(com.velberio.help.viewmodel.FeedBackViewModel.class);
        viewModel.getStateLiveData().observeForever((CommonBaseViewModel.State s) -> states.add(s.state));

        ((EditText) activity.findViewById(R.id.help_feed_back_et_content)).setText("搜索结果希望能按销量排序");
        ((EditText) activity.findViewById(R.id.help_feed_back_et_contact)).setText("13800000000");
        activity.findViewById(R.id.help_feed_back_submit).performClick();
        assertTrue(await(() -> states.contains(4)));
        assertTrue(states.contains(3));
        assertEquals("", ((EditText) activity.findViewById(R.id.help_feed_back_et_content)).getText().toString());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.help_feed_back_submit).performClick();
        assertEquals("请填写意见与建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shopCompareHelpOpensFromItsRouteAndShowsItsContent() {
        GoRouter.getInstance().build("/bjg_help/help/shopcompare").go(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserHelpCompareActivity.class.getName(), opened.getComponent().getClassName());
        UserHelpCompareActivity activity = Robolectric.buildActivity(UserHelpCompareActivity.class, opened).setup().get();
        TextView button = activity.findViewById(R.id.bt_compaer);
        assertEquals("查看示例商品", button.getText().toString());
        activity.findViewById(R.id.help_compare_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
