package com.velberio.help;

import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velberio.help.ui.FeedBackActivity;
import com.velberio.help.ui.UserHelpCompareActivity;
import com.velberio.main.ui.FloatBallHelpActivity;
import com.telriro.detail.ui.UserHelpCopyTitleActivity;
import com.velladex.base.BaseLayerTest;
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
 * Feedback against stubs/server, and a help page.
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
        // the success tip is a window of its own
        assertTrue(BaseLayerTest.windowRoots().stream().anyMatch(v -> v instanceof ViewGroup && ((ViewGroup) v).getChildAt(0) instanceof TextView
                && "感谢您的反馈".equals(((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString())));
        assertEquals("", ((EditText) activity.findViewById(R.id.help_feed_back_et_content)).getText().toString());
    }

    @Test
    public void leavingTheScreenCancelsTheFeedbackOnItsWay() throws Exception {
        org.robolectric.android.controller.ActivityController<FeedBackActivity> screen = Robolectric.buildActivity(FeedBackActivity.class).setup();
        List<Integer> states = new ArrayList<>();
        androidx.lifecycle.ViewModelProviders.of(screen.get()).get(com.velberio.help.viewmodel.FeedBackViewModel.class)
                .getStateLiveData().observeForever((CommonBaseViewModel.State s) -> states.add(s.state));
        ((EditText) screen.get().findViewById(R.id.help_feed_back_et_content)).setText("搜索结果希望能按销量排序");
        screen.get().findViewById(R.id.help_feed_back_submit).performClick();
        // the user leaves before the server answers: the answer is not delivered
        screen.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(states.toString(), states.contains(3) && !states.contains(4));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        activity.findViewById(R.id.help_feed_back_submit).performClick();
        assertEquals("请填写意见与建议", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpPagesOpenFromTheirRoutesAndShowTheirContent() {
        UserHelpCompareActivity activity = open("/bjg_help/help/shopcompare", UserHelpCompareActivity.class);
        TextView button = activity.findViewById(R.id.bt_compaer);
        assertEquals("查看示例商品", button.getText().toString());
        activity.findViewById(R.id.help_compare_back).performClick();
        assertTrue(activity.isFinishing());

        // without the overlay permission the float-ball page offers to grant it
        FloatBallHelpActivity floatBall = open("/bjg_help/help/floatball", FloatBallHelpActivity.class);
        assertEquals("去开启", ((TextView) floatBall.findViewById(com.velberio.main.R.id.tv_open)).getText().toString());
        open("/bjg_help/help/copytitle", UserHelpCopyTitleActivity.class);
    }

    private static <T extends Activity> T open(String path, Class<T> type) {
        GoRouter.getInstance().build(path).go(RuntimeEnvironment.getApplication());
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(type, opened).setup().get();
    }
}
