/*
 * Holds a show-dialog flag as lazily created live data, with isShowVDialog reading it and treating
 * an unset value as true.
 */
package com.velladex.base.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class BJGCompatViewModel extends AndroidViewModel {

    public BJGCompatViewModel(Application application) {
        super(application);
    }

    public boolean isShowVDialog(){
        Boolean flag = getShowVDialogLiveData().getValue();
        // No value set yet means the dialog is shown.
        if(flag==null)return true;
        return flag.booleanValue();
    }

    private MutableLiveData<Boolean> showVDialogLiveData;

    public MutableLiveData<Boolean> getShowVDialogLiveData() {
        if(showVDialogLiveData==null){
            showVDialogLiveData = new MutableLiveData<>();
        }
        return showVDialogLiveData;
    }
}
