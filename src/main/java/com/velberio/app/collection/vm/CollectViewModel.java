/*
 * Holds the collection counts for the screen: requestCount asks the model, and on success marks
 * the counts as loaded and posts the two values into lazily created LiveData holders. postValue
 * lets the result arrive off the main thread.
 */
package com.velberio.app.collection.vm;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.velberio.app.collection.contract.ICollectionListContract;
import com.velberio.app.collection.model.CollectionListModel;
import com.velladex.base.mvp.MVPResultListener;

public class CollectViewModel extends AndroidViewModel {
    private CollectionListModel model = new CollectionListModel();
    /**
     * True once any success callback has run, even when it brought no data.
     */
    public boolean isLoadCount() {
        return loadCount;
    }

    private boolean loadCount;
    public CollectViewModel(Application application) {
        super(application);
    }
    public void requestCount(){
        model.requestCount(new MVPResultListener<ICollectionListContract.CollectCount>() {
            @Override
            public void onSuccess(ICollectionListContract.CollectCount data) {
                // Set before the null check, so an empty response still counts as loaded.
                loadCount = true;
                if(data == null){
                    return;
                }
                getDefaultCountLiveData().postValue(data.getDefaultCount());
                getDownCountLiveData().postValue(data.getDownCount());
            }
        });
    }



    private MutableLiveData<Integer> defaultCountLiveData;
    private MutableLiveData<Integer> downCountLiveData;
    /**
     * Created on first access, so observers and requestCount always share one holder.
     */
    public MutableLiveData<Integer> getDefaultCountLiveData() {
        if (defaultCountLiveData == null) {
            defaultCountLiveData = new MutableLiveData<>();
        }
        return defaultCountLiveData;
    }

    public MutableLiveData<Integer> getDownCountLiveData() {
        if (downCountLiveData == null) {
            downCountLiveData = new MutableLiveData<>();
        }
        return downCountLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
    }
}
