/*
 * Deletes (writes off) the user account through the LogoutModel's write-off call. On success it
 * runs the same local cleanup as logout: it removes the push alias, deletes user data and posts a
 * "Logout" event. Then it reports to the view if the view is attached.
 */
package com.velberio.app.user.presenter;

import com.velberio.app.user.contract.ILogoutContract;
import com.velberio.app.user.db.UserManager;
import com.velberio.app.user.model.LogoutModel;
import com.velladex.base.event.MessageEvent;
import com.velladex.base.manager.UPushManager;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import org.greenrobot.eventbus.EventBus;

public class WriteOffPresenter extends CommonBasePresenter<ILogoutContract.WriteOffView> implements ILogoutContract.WriteOffPresenter{

    private ILogoutContract.WriteOffModel model;

    public WriteOffPresenter(){
        model = new LogoutModel();
    }

    @Override
    public void writeOff() {
        model.writeOff(new MVPResultListener<Integer>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Integer data) {
                // A success with null data is ignored completely: nothing is cleaned up and the
                // view is not told.
                if(data==null){
                    return;
                }
                // The alias is removed while the uid is still readable, before delete(). The
                // cleanup runs even when the view has detached; only the view callback needs it.
                UPushManager.shared().removeAlias(UserManager.getInstance().getUid());
                // 清空用户数据
                UserManager.getInstance().delete();
                // The same "Logout" event that LogoutPresenter posts, so listeners treat account
                // deletion as a logout.
                EventBus.getDefault().post(new MessageEvent("Logout",true,""));
                if(isViewAttached()){
                    // Success is reported as code 1 with a fixed message. Failures pass on the
                    // model's errType and message through the same callback.
                    getMvpView().onWriteOffDone(1,"账户注销成功");
                }
            }

            @Override
            public void onEnd() {

            }

            @Override
            public void onFaile(int errType, String errorMessage) {
                if(isViewAttached()){
                    getMvpView().onWriteOffDone(errType,errorMessage);
                }
            }

        });
    }
}
