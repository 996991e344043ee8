/*
 * Holds app-wide configuration through one lazily created shared instance: a plain tag string, a
 * live data carrying Data links and a dialog flag persisted in MMKV.
 */
package com.velladex.base.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velladex.base.util.AppManager;
import com.tencent.mmkv.MMKV;

public class BJGAppConfigViewModel extends AndroidViewModel {

    private static final String MMKV_KEY_OF_SHOW_GOOGLE_PLAY_AUTO_DIALOG = "com.velberio.app:BJGAppConfigViewModel:showGooglePlayAutoDialog";

    /**
     * Uses its own MMKV store named after this class, so the flag survives restarts.
     */
    private MMKV mmkv = MMKV.mmkvWithID(BJGAppConfigViewModel.class.getSimpleName());

    private static volatile BJGAppConfigViewModel viewModel;

    public static BJGAppConfigViewModel shared(){
        // Double-checked locking on the volatile field builds the instance once, even when several
        // threads call shared() at the same time.
        if(viewModel==null){
            synchronized (BJGAppConfigViewModel.class){
                if(viewModel==null){
                    viewModel = new BJGAppConfigViewModel(AppManager.shared().getApplication());
                }
            }
        }
        return viewModel;
    };

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTag(){
        return tag;
    }

    private String tag;

    public BJGAppConfigViewModel(Application application) {
        super(application);
    }

    private MutableLiveData<Data> dataMutableLiveData;
    public MutableLiveData<Data> getDataMutableLiveData(){
        if(dataMutableLiveData==null){
            dataMutableLiveData = new MutableLiveData<>();
        }
        return dataMutableLiveData;
    }

    public boolean showGooglePlayAutoDialog(){
        // Defaults to true until toggleGooglePlayAutoDialog has written a value.
        return mmkv.decodeBool(MMKV_KEY_OF_SHOW_GOOGLE_PLAY_AUTO_DIALOG, true);
    }

    public void toggleGooglePlayAutoDialog(){
        // Always writes false rather than flipping the value, so after one call the flag stays
        // off; nothing in this class sets it back.
        mmkv.encode(MMKV_KEY_OF_SHOW_GOOGLE_PLAY_AUTO_DIALOG, false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }

    public static class Data {
        private String link;

        public Data(String link) {
            this.link = link;
        }

        public String getLink() {
            return link;
        }
    }
}
