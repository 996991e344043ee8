/*
 * Search-home model. Recommended words and hot keys come from SearchApi over the network, while
 * the history operations go straight to a HistoryProvider. Each network call disposes the previous
 * subscription of the same kind, so only the latest recommend or hot-key request can deliver a
 * result. The history methods call onDataSuccess synchronously, and nothing in this class calls
 * onStart or onCompeleted.
 */
package com.telriro.search.model;

import android.text.TextUtils;

import com.velladex.base.CommonBaseApplication;
import com.velladex.base.net.GWDNetHelper;
import com.velladex.base.net.http.NetUtil;
import com.velladex.base.net.http.response.ApiException;
import com.velladex.base.net.http.response.ConsumerError;
import com.velladex.base.net.http.response.ConsumerJson;
import com.velladex.base.net.http.scheduler.SchedulerProvider;
import com.velladex.base.util.gson.GsonManager;
import com.telriro.search.api.SearchApi;
import com.telriro.search.contract.SearchHomeContract;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchHomeModel implements SearchHomeContract.Model {
    private Disposable hotKeyDisposable;
    private Disposable recommendDisposable;
    private HistoryProvider provider;

    {
        provider = new HistoryProvider(CommonBaseApplication.instance);
    }

    @Override
    public void requestRecommedWord(String word, final SearchHomeContract.DataListener<String[]> listener) {
        // Cancels a suggestion request still in flight, so a slower reply for an older word cannot
        // overwrite newer suggestions.
        if (recommendDisposable != null) {
            recommendDisposable.dispose();
        }
        HashMap<String, String> paras = new HashMap<>();
        // The typed word is sent as the query parameter "q".
        paras.put("q", word);

        recommendDisposable = NetUtil.getInstance()
                .setNetHelper(new GWDNetHelper())
                .create(SearchApi.class)
                .getRecommedWords(paras)
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson(false) {
                    @Override
                    public void acceptJson(String result) throws ApiException {
                        // The reply is plain text with one word per line. "phone\nphone case\n"
                        // gives two words because split drops trailing empty strings, while an
                        // empty reply gives one empty word. A null reply calls nothing.
                        if (result != null) {
                            listener.onDataSuccess(result.split("\n"));
                        }
                    }
                }, new ConsumerError() {
                    @Override
                    public void accept(ApiException e) {
                        // Forwards the error code and its display message to the listener.
                        listener.onError(e.getCode(), e.getDisplayMsg());

                    }
                });
    }


    /**
     * Gson target for the hot-key reply, which must be a JSON object with a "list" array of
     * strings.
     */
    private static class NetworkResult_Hot {
        public List<String> list;
    }

    @Override
    public void requestHotKey(final SearchHomeContract.DataListener<List<HistoryItem>> listener) {
        if (hotKeyDisposable != null) {
            hotKeyDisposable.dispose();
        }
        hotKeyDisposable = NetUtil.getInstance()
                .setNetHelper(new GWDNetHelper())
                .create(SearchApi.class)
                .getHotKey()
                .compose(SchedulerProvider.getInstance().<String>applySchedulers())
                .subscribe(new ConsumerJson() {
                    @Override
                    public void acceptJson(String json) throws ApiException {
                        // An empty body, a null parse and a missing or empty list each throw
                        // ApiException code 1004 instead of calling the listener.
                        if (TextUtils.isEmpty(json)) throw new ApiException(1004, "");
                        NetworkResult_Hot result_hot = GsonManager.getGson().fromJson(json, NetworkResult_Hot.class);
                        if (result_hot == null) throw new ApiException(1004, "");
                        if (result_hot.list == null || result_hot.list.isEmpty())
                            throw new ApiException(1004, "");
                        List<HistoryItem> list = new ArrayList<>();
                        for (String s : result_hot.list) {
                            // Each hot word becomes a TITLE item whose key and value are both the
                            // word, with time 0.
                            list.add(new HistoryItem(s, s, HistoryItem.Type.TITLE));
                        }
                        listener.onDataSuccess(list);
                    }
                }, new ConsumerError() {
                    // Hot-key errors end here; the listener receives no onError.
                    @Override
                    public void accept(ApiException e) {
                    }
                });
    }

    @Override
    public void addHistory(HistoryItem item, SearchHomeContract.DataListener<Integer> listener) {
        // A null item returns without calling the listener.
        if (item == null) return;
        provider.saveHistory(item);
        // Reports 1 once the synchronous save on the caller's thread has finished.
        listener.onDataSuccess(1);
    }

    @Override
    public void getHistories(SearchHomeContract.DataListener<List<HistoryItem>> listener) {
        // Reads and filters the stored history on the caller's thread.
        listener.onDataSuccess(provider.findAll());
    }

    @Override
    public void clearHistories(SearchHomeContract.DataListener<Integer> listener) {
        provider.clearHistories();
        // Reports 1 after the stored list has been replaced with an empty string.
        listener.onDataSuccess(1);
    }
}
