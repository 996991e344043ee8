/*
 * Logs the user out through LogoutModel. On success it clears local session state and tells the
 * rest of the app. The view is told of success or failure only while it is attached; the local
 * cleanup does not depend on the view.
 */
package com.velberio.app.user.presenter;

import com.velberio.app.user.contract.ILogoutContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.interfaces.ILogoutDataListener;
import com.velberio.app.user.model.LogoutModel;
import com.velberio.arouter.service.IProxyToActivityService;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.manager.UPushManager;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.net.CookieJarManager;
import com.wyjson.router.GoRouter;

import org.greenrobot.eventbus.EventBus;

public class LogoutPresenter extends CommonBasePresenter<ILogoutContract.View> implements ILogoutContract.Presenter {

    private ILogoutContract.Model model;

    public LogoutPresenter(){
        model=new LogoutModel();
    }
    @Override
    public void logout() {
        model.logout(new ILogoutDataListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLogoutSuccess() {
                // The alias is removed while the uid can still be read, before
                // UserManager.delete() runs below.
                UPushManager.shared().removeAlias(UserManager.getInstance().getUid());
                // Cookies are cleared before the view is told, so anything the view starts on
                // logoutSuccess already runs without them.
                CookieJarManager.shared().clear();
                if(isViewAttached()){
                    getMvpView().logoutSuccess();
                }
                // 清空用户数据
                UserManager.getInstance().delete();
                // The user-data deletion, the Logout event and the cookie refresh happen even when
                // the view is detached. Only the view callback depends on attachment.
                EventBus.getDefault().post(new MessageEvent("Logout",true,""));
                // Looks up a service by route path. If none is registered the result is null, and
                // the config cookie refresh is skipped.
                IProxyToActivityService service = GoRouter.getInstance().getService(IProxyToActivityService.class, "/bjg_main/home/service");
                if (service != null) {
                    service.refreshConfigCookie();
                }
            }

            @Override
            public void onLogoutError(int code, String message) {
                // On failure no local state is cleared. The user stays logged in and only the view
                // is told.
                if(isViewAttached()){
                    getMvpView().lgoutError(code,message);
                }
            }

            @Override
            public void onFinished() {

            }
        });
    }
}
