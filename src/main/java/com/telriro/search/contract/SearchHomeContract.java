/*
 * MVP contract for the search home screen. Model fetches recommended words and hot keys and reads,
 * adds and clears stored history, reporting every result through a DataListener. Presenter exposes
 * the same actions without listeners. View receives the history list, the hot keys (as
 * HistoryItem) and the recommended words as an array.
 */
package com.telriro.search.contract;

import com.velladex.base.mvp.MVPView;
import com.telriro.search.model.HistoryItem;

import java.util.List;

public interface SearchHomeContract {

    interface Model {
        void requestRecommedWord(String word, DataListener<String[]> listener);

        void requestHotKey(DataListener<List<HistoryItem>> listener);

        void addHistory(HistoryItem item, DataListener<Integer> listener);

        void getHistories(DataListener<List<HistoryItem>> listener);

        void clearHistories(DataListener<Integer> listener);

    }

    interface DataListener<T> {
        void onStart();

        void onCompeleted();

        void onDataSuccess(T data);

        void onError(int code, String message);
    }

    interface Presenter {
        void requestRecommedWord(String word);

        void requestHotKey();

        void addHistory(HistoryItem item);

        void getHistories();

        void clearAllHistories();
    }

    interface View extends MVPView {
        void onHistoryList(List<HistoryItem> list);

        void onHotKeysSuccess(List<HistoryItem> hot);

        void onRecommendListSuccess(String[] recommendsWords);
    }
}
