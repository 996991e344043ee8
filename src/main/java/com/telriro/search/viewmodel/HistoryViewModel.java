/*
 * Keeps search history in a HistoryProvider store and republishes the full list after every
 * change, so observers always see what the store holds rather than just the item that changed.
 */
package com.telriro.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.telriro.search.model.HistoryItem;
import com.telriro.search.model.HistoryProvider;

import java.util.List;

public class HistoryViewModel extends AndroidViewModel {
    private MutableLiveData<List<HistoryItem>> historyLiveData = new MutableLiveData<>();

    private HistoryProvider historyStore;

    public HistoryViewModel(Application application) {
        super(application);

        historyStore = new HistoryProvider(application);
    }

    public MutableLiveData<List<HistoryItem>> getHistoryLiveData() {
        return historyLiveData;
    }

    public void publishHistory() {
        // setValue must run on the main thread, so publishHistory and the methods that call it
        // must be called on that thread.
        historyLiveData.setValue(historyStore.findAll());
    }

    public void addHistory(HistoryItem historyItem) {
        // A null item is ignored, and nothing is saved or republished.
        if (historyItem == null) return;

        historyStore.saveHistory(historyItem);
        publishHistory();
    }

    public void clearHistory() {
        historyStore.clearHistories();
        publishHistory();
    }
}
