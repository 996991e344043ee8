package com.velberio.app.user.contract;

import com.velberio.app.user.interfaces.ILoginAuthListener;
import com.velberio.app.user.interfaces.ILoginDataListener;
import com.velladex.base.mvp.MVPView;

public interface ILoginContract {

    public interface Presenter {
        void login();
    }

    public interface View extends MVPView {
        void showLoading();

        void hideLoading();

        void login(boolean isSuccess);

        void loginError(int code, String error);
    }

    /**
     * Login runs in two model calls: requestAuth, then requestLogin with a code and state, each
     * reporting through its own listener.
     */
    public interface Model {
        void requestAuth(ILoginAuthListener listener);

        void requestLogin(String code, String state, ILoginDataListener listener);
    }
}
