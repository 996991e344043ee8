/*
 * Serves the search home screen: suggested words, hot keys and the stored search history all come
 * from a SearchHomeModel through one-off listeners. Only successful data reaches the view. Start,
 * error and completion callbacks do nothing, so a failure leaves the screen unchanged. When the
 * model reports 1 after adding or clearing history, the whole history list is read again, and that
 * refresh is what updates the view.
 */
package com.telriro.search.presenter;

import com.velladex.base.mvp.CommonBasePresenter;
import com.telriro.search.contract.SearchHomeContract;
import com.telriro.search.model.HistoryItem;
import com.telriro.search.model.SearchHomeModel;

import java.util.List;

public class SearchHomePresenter extends CommonBasePresenter<SearchHomeContract.View> implements SearchHomeContract.Presenter {
    private SearchHomeContract.Model model;

    public SearchHomePresenter() {
        model = new SearchHomeModel();
    }

    @Override
    public void requestRecommedWord(String word) {
        // Each call creates its own listener, so overlapping requests each deliver their own
        // result to the view.
        model.requestRecommedWord(word, new SearchHomeContract.DataListener<String[]>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String err) {

            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataSuccess(String[] data) {
                // The view may have been detached while the request ran; the result is then
                // discarded.
                if (isViewAttached()) {
                    getMvpView().onRecommendListSuccess(data);
                }
            }
        });
    }

    @Override
    public void requestHotKey() {
        model.requestHotKey(new SearchHomeContract.DataListener<List<HistoryItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String err) {

            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataSuccess(List<HistoryItem> data) {
                if (isViewAttached()) {
                    getMvpView().onHotKeysSuccess(data);
                }
            }
        });
    }

    @Override
    public void addHistory(HistoryItem history) {
        // This callback does not touch the view itself. It only chains to getHistories, whose
        // listener checks that the view is attached.
        model.addHistory(history, new SearchHomeContract.DataListener<Integer>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String err) {

            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataSuccess(Integer data) {
                // Checks for null first because comparing a null Integer with 1 would throw on
                // unboxing. Any value other than 1, for example 0, skips the refresh.
                if (data != null && data == 1) {
                    getHistories();
                }
            }
        });
    }

    @Override
    public void getHistories() {
        model.getHistories(new SearchHomeContract.DataListener<List<HistoryItem>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String err) {

            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataSuccess(List<HistoryItem> data) {
                if (isViewAttached()) {
                    getMvpView().onHistoryList(data);
                }
            }
        });
    }

    @Override
    public void clearAllHistories() {
        // Same pattern as addHistory: a result of 1 triggers getHistories, which then sends the
        // current list to the view.
        model.clearHistories(new SearchHomeContract.DataListener<Integer>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onError(int code, String err) {

            }

            @Override
            public void onCompeleted() {

            }

            @Override
            public void onDataSuccess(Integer data) {
                if (data != null && data == 1) {
                    getHistories();
                }
            }
        });
    }
}
