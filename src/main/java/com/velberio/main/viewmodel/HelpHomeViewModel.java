/*
 * Thin view model whose support check delegates to the shared ConfigHelper singleton with the
 * caller's context.
 */
package com.velberio.main.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import android.content.Context;

import com.velladex.base.util.config.ConfigHelper;

public class HelpHomeViewModel extends AndroidViewModel {

    public HelpHomeViewModel(Application application) {
        super(application);
    }

    public boolean isSupported(Context context) {
        return ConfigHelper.getInstance().check(context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
