/*
 * Loads two kinds of search hints from SearchApi and publishes them through LiveData: hot keywords
 * and typeahead suggestions for a typed keyword. Both calls run on an io thread and deliver
 * results on the main thread, where the subscribers' parse methods call setValue. Only the hot-key
 * request keeps its subscription, and the next loadHotKeys hands it to cancleDisposable before
 * starting again.
 */
package com.telriro.search.viewmodel;

import android.app.Application;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.net.ApiClient;
import com.velladex.base.net.ApiError;
import com.velladex.base.net.ApiSubscriber;
import com.telriro.search.api.SearchApi;
import com.telriro.search.model.HistoryItem;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchViewModel extends SearchBaseViewModel {
    /**
     * Subscription of the latest hot-key request, also registered through addDisposable.
     */
    private Disposable disposable;
    private MutableLiveData<List<HistoryItem>> hotKeyItems = new MutableLiveData<>();
    private MutableLiveData<String[]> suggestions = new MutableLiveData<>();
    /**
     * Last hot-keyword list parsed successfully; the keywords are also published as HistoryItems.
     */
    private List<String> hotKeys = new ArrayList<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public MutableLiveData<String[]> getSuggestions() {
        return suggestions;
    }

    public MutableLiveData<List<HistoryItem>> getHotKeyItems() {
        return hotKeyItems;
    }

    public void loadHotKeys() {
        Log.d(TAG, "getHotKeys: OkHttp=热门词汇");
        // Handing the previous subscription over first keeps a slow earlier response from arriving
        // after a newer request.
        cancleDisposable(disposable);

        ApiClient.ApiClientHolder.getInstance()
                .withHost("www.pricecompare.example")
                .create(SearchApi.class)
                .getHotKey()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposable = subscription;
                        SearchViewModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object result) {
                        parseHotKeys((String) result);
                    }

                    public void parseHotKeys(String json) {
                        // An empty or null body is reported through onError before any parsing is
                        // attempted.
                        if (TextUtils.isEmpty(json)) {
                            onError(new ApiError(101, ""));
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            NetworkResult_Hot result = gson.fromJson(json, NetworkResult_Hot.class);
                            // A body without a list field is treated as a failure rather than as
                            // an empty list.
                            if (result == null || result.list == null) {
                                onError(new ApiError(101, ""));
                                return;
                            }
                            hotKeys = result.list;
                            List<HistoryItem> items = new ArrayList<>();
                            for (String key : hotKeys) {
                                // Each keyword serves as both text fields of a HistoryItem, with
                                // the fixed type value 2.
                                HistoryItem item = new HistoryItem(key, key, 2);
                                items.add(item);
                            }
                            hotKeyItems.setValue(items);
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the keyword as q. The subscription is not kept, so every call runs to completion on
     * its own.
     */
    public void loadSuggestions(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", keyword);
        ApiClient.ApiClientHolder.getInstance()
                .withHost("www.pricecompare.example")
                .create(SearchApi.class)
                .getRecommedWords(params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber() {

                    @Override
                    public void onNext(Object result) {
                        parseSuggestions((String) result);
                    }

                    public void parseSuggestions(String data) {
                        // A null body leaves the previous suggestions in place.
                        if (data != null) {
                            // The body is split into one suggestion per line: "a\nb" gives two
                            // entries, and an empty body gives a single empty entry.
                            String[] hints = data.split("\n");
                            suggestions.setValue(hints);
                        }

                    }
                });
    }

    @Keep
    private static class NetworkResult_Hot {
        public List<String> list;
    }
}
