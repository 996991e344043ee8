package com.telriro.search.viewmodel;

import android.app.Application;
import android.arch.lifecycle.AndroidViewModel;
import android.arch.lifecycle.MutableLiveData;

import com.telriro.search.data.SearchHistoryItem;
import com.telriro.search.data.SearchHistoryStore;

import java.util.List;

public class HistoryViewModel extends AndroidViewModel {
    private MutableLiveData<List<SearchHistoryItem>> historyLiveData = new MutableLiveData<>();

    private SearchHistoryStore historyStore;

    public HistoryViewModel(Application application) {
        super(application);

        historyStore = new SearchHistoryStore(application);
    }

    public MutableLiveData<List<SearchHistoryItem>> getHistoryLiveData() {
        return historyLiveData;
    }

    /**
     * Publishes the whole stored history each time, never a diff.
     */
    public void publishHistory() {
        historyLiveData.b(historyStore.loadAll());
    }

    public void addHistory(SearchHistoryItem historyItem) {
        // Null items are ignored, and nothing is saved or published for them.
        if (historyItem == null) return;

        historyStore.save(historyItem);
        publishHistory();
    }

    public void clearHistory() {
        historyStore.clear();
        publishHistory();
    }
}
