package com.velberio.main.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import android.content.Context;

import com.velladex.base.util.config.ConfigHelper;

public class HelpHomeViewModel extends AndroidViewModel {

    public HelpHomeViewModel(Application application) {
        super(application);
    }

    /**
     * The result is whatever the shared ConfigHelper's check returns for this context.
     */
    public boolean isSupported(Context context) {
        ConfigHelper helper = ConfigHelper.getInstance();
        return helper.check(context);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
