/*
 * Declares the presenter, model and view interfaces for logout, and a second set for write-off,
 * where the model reports an Integer result through MVPResultListener and the view gets a code
 * with a message.
 */
package com.velberio.app.user.contract;

import com.velberio.app.user.interfaces.ILogoutDataListener;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

public interface ILogoutContract {
    public interface Presenter {
        void logout();
    }

    public interface Model {
        void logout(ILogoutDataListener listener);
    }

    public interface View extends MVPView {
        void logoutSuccess();

        void lgoutError(int code, String error);
    }

    public interface WriteOffView extends MVPView {
        void onWriteOffDone(int code, String message);
    }

    public interface WriteOffPresenter {
        void writeOff();
    }

    public interface WriteOffModel {
        void writeOff(MVPResultListener<Integer> callback);
    }
}
