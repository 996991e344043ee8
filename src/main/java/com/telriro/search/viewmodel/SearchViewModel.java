package com.telriro.search.viewmodel;

import android.app.Application;
import android.arch.lifecycle.m;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.util.Log;

import com.velladex.base.e.ApiClient;
import com.velladex.base.e.ApiError;
import com.velladex.base.e.ApiSubscriber;
import com.telriro.search.b.SearchApi;
import com.telriro.search.e.SearchHistoryItem;
import com.google.gson.Gson;
import com.google.gson.s;

import io.a.b.b_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies hot search keys and typed-ahead suggestions for the search box.
 */
public class SearchViewModel extends SearchBaseViewModel {
    private b_2 disposable;
    private m<List<SearchHistoryItem>> hotKeyItems = new m<>();
    private m<String[]> suggestions = new m<>();
    private List<String> hotKeys = new ArrayList<>();

    public SearchViewModel(Application application) {
        super(application);
    }

    public m<String[]> getSuggestions() {
        return suggestions;
    }

    public m<List<SearchHistoryItem>> getHotKeyItems() {
        return hotKeyItems;
    }

    public void loadHotKeys() {
        Log.d(TAG, "getHotKeys: OkHttp=热门词汇");
        // Removing the earlier subscription keeps only one hot-key request registered at a time.
        removeDisposable(disposable);

        ApiClient.ApiClientHolder.getInstance()
                .withHost("www.pricecompare.example")
                .create(SearchApi.class)
                .getHotKeys()
                .b(io.a.g.a_2.b())
                .a(io.a.a.b.a_2.a())
                .a(new ApiSubscriber() {
                    @Override
                    public void onSubscribe(b_2 subscription) {
                        disposable = subscription;
                        SearchViewModel.this.addDisposable(disposable);
                    }

                    @Override
                    public void onNext(Object result) {
                        parseHotKeys((String) result);
                    }

                    public void parseHotKeys(String json) {
                        // An empty body or a null parse result goes to onError with code 101. A
                        // parse failure is only logged, and the previous items stay in place.
                        if (TextUtils.isEmpty(json)) {
                            onError(new ApiError(101, ""));
                            return;
                        }
                        try {
                            Gson gson = new Gson();
                            NetworkResult_Hot result = gson.fromJson(json, NetworkResult_Hot.class);
                            if (result == null) {
                                onError(new ApiError(101, ""));
                                return;
                            }
                            hotKeys = result.list;
                            List<SearchHistoryItem> items = new ArrayList<>();
                            for (String key : hotKeys) {
                                // Each key serves as both the first and second argument of the
                                // item.
                                SearchHistoryItem item = new SearchHistoryItem(key, key, 2);
                                items.add(item);
                            }
                            hotKeyItems.b(items);
                        } catch (s e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike loadHotKeys, this subscription is not kept, so a new call does not drop an earlier
     * request.
     */
    public void loadSuggestions(String keyword) {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", keyword);
        ApiClient.ApiClientHolder.getInstance()
                .withHost("www.pricecompare.example")
                .create(SearchApi.class)
                .getSuggestions(params)
                .b(io.a.g.a_2.b())
                .a(io.a.a.b.a_2.a())
                .a(new ApiSubscriber() {

                    @Override
                    public void onNext(Object result) {
                        parseSuggestions((String) result);
                    }

                    public void parseSuggestions(String data) {
                        if (data != null) {
                            // The body is plain text with one hint per line. split drops trailing
                            // empty strings, so "a\nb\n" gives two hints. A null body publishes
                            // nothing.
                            String[] hints = data.split("\n");
                            suggestions.b(hints);
                        }

                    }
                });
    }

    @Keep
    private static class NetworkResult_Hot {
        public List<String> list;
    }
}
