package com.velladex.core;

import static org.junit.Assert.assertNotNull;
import static com.velladex.base.BaseLayerTest.await;
import static org.junit.Assert.assertTrue;


import com.velberio.arouter.service.IUMengProvider;
import com.velladex.core.model.AutoModel;
import com.velladex.core.model.CoreDistance;
import com.wyjson.router.GoRouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;


/**
 * Analytics: the Umeng provider for page and event calls is registered; the auto-compare and
 * float-ball statistics reach host T of stubs/server.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static boolean logged(String tag, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.contains(text)) return true;
        }
        return false;
    }


    @Test
    public void statisticsReachHostTAndEventsTheUmengProvider() throws Exception {
        System.setProperty(stubs.server.ApiServer.HOST_PROPERTY, stubs.server.ApiServer.start());

        AutoModel.getInstance().uploadFound("100001-3", "3");
        assertTrue(await(() -> logged("AutoModel", "FOUND SUCCESS END")));

        new CoreDistance().query(1);
        assertTrue(await(() -> logged("CoreDistance", "acceptJson")));

        IUMengProvider umeng = GoRouter.getInstance().getService(IUMengProvider.class, "/velberio/umeng_china/service");
        assertNotNull(umeng);
    }
}
