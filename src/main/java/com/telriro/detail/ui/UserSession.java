package com.telriro.detail.ui;

import com.velberio.arouter.service.IUserService;
import com.wyjson.router.GoRouter;

/**
 * The signed-in user as the detail pages see it.
 */
public class UserSession {
    private static volatile UserSession session;

    public static UserSession getInstance() {
        if (session == null) {
            synchronized (UserSession.class) {
                if (session == null) {
                    session = new UserSession();
                }
            }
        }
        return session;
    }

    protected UserSession() {

    }

    /**
     * Drops the stored login, e.g. after the server rejected it. Does nothing when GoRouter has
     * no IUserService registered.
     */
    public void clear() {
        IUserService service = GoRouter.getInstance().getService(IUserService.class);
        if (service != null) {
            service.logoutLocal();
        }
    }
}
