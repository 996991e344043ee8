/*
 * Declares the three roles of the update check: a model that reports to a data listener, a
 * presenter that triggers it, and a view that receives newer versions.
 */
package com.velberio.update.contract;

import com.velberio.update.interfaces.IUpdateDataListener;
import com.velladex.base.mvp.MVPView;

public interface IUpdateContract {

    interface Model {
        void update(IUpdateDataListener listener);
    }

    interface Presenter  {
        void update();
    }

    interface View extends MVPView {
        void onCanUpdate(int code, String name, String log,String url);
    }
}
