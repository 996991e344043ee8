/*
 * Fragment base that shares a BJGCompatViewModel scoped to its activity and implements IUIConfig
 * with empty reload callbacks. loadDataSuccessed posts true to the view model's show-dialog
 * LiveData, so any observer of that activity-wide model sees the signal.
 */
package com.velladex.base.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.velladex.base.vm.BJGCompatViewModel;

public class BJGFragment extends Fragment implements IUIConfig {

    private BJGCompatViewModel compatViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is scoped to the activity, so all fragments of the same activity get one
        // shared instance; getActivity must be non-null here.
        compatViewModel = ViewModelProviders.of(getActivity()).get(BJGCompatViewModel.class);
    }

    @Override
    public BJGFragment getCurrentFragment() {
        return this;
    }

    @Override
    public void onReLoadData() {

    }

    /**
     * Fetches the view model lazily if onCreate has not set it. postValue lets this be called from
     * any thread.
     */
    protected void loadDataSuccessed() {
        if (compatViewModel == null) {
            compatViewModel = ViewModelProviders.of(getActivity()).get(BJGCompatViewModel.class);
        }

        compatViewModel.getShowVDialogLiveData().postValue(true);
    }

    @Override
    public void onReLoadDataFailed() {

    }
}
