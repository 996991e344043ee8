package com.wyjson.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.telriro.detail.ui.UrlProductXhs1Activity;
import com.telriro.search.ui.SearchHomeActivity;
import com.velberio.app.arouter.UserService;
import com.velberio.arouter.service.IUpdateModelService;
import com.velberio.arouter.service.IUserService;
import com.velberio.update.arouter.UpdateServiceIMPL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Routes the app uses resolve through the route tables that the application loads at start. */
@RunWith(RobolectricTestRunner.class)
public class GoRouterTest {

    @Test
    public void pageRouteStartsItsActivityWithTheExtras() {
        Application app = RuntimeEnvironment.getApplication();
        GoRouter.getInstance().build("/bjg_search/search/home").withString("_search_key", "phone").go(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SearchHomeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("phone", started.getStringExtra("_search_key"));
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void serviceResolvesByTypeAndByPathToOneInstance() {
        IUserService byType = GoRouter.getInstance().getService(IUserService.class);

        assertTrue(byType instanceof UserService);
        assertSame(byType, GoRouter.getInstance().getService(IUserService.class, "/velberio_user/user/service"));
        assertSame(byType, GoRouter.getInstance().build("/velberio_user/user/service").go());
    }

    @Test
    public void routesAddedForLiveCallersResolve() {
        Application app = RuntimeEnvironment.getApplication();
        GoRouter.getInstance().build("/bjg_detail/product/xhs").go(app);

        assertEquals(UrlProductXhs1Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GoRouter.getInstance().getService(IUpdateModelService.class) instanceof UpdateServiceIMPL);
    }

    @Test
    public void unknownPathResolvesToNothing() {
        assertNull(GoRouter.getInstance().build("/bjg_search/no/such/page").go());
        assertNull(GoRouter.getInstance().getService(IUserService.class, "/velberio_user/no/service"));
    }
}
