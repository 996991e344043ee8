/*
 * Declares the MVP contracts for the worth feature: one set for adding a single record (a model
 * with listener callbacks, a view and a presenter) and one for the paged list of records with
 * deletion. Models report through MVPResultListener and views receive GetDone-style callbacks. The
 * item presenter's methods largely mirror the edit model's, minus the listener.
 */
package com.velberio.app.worth.contract;

import com.velberio.app.worth.model.WorthProduct;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.MVPResultListener;
import com.velladex.base.mvp.MVPView;

import java.util.Date;
import java.util.List;

public interface WorthContract {

    interface WorthEditModel {
        /**
         * Wraps an int code; AddWorth (101) is the only code defined here.
         */
        class Message {
            public static final int AddWorth = 101;

            public Message(int code) {
                mCode = code;
            }

            private int mCode;

            public int getCode() {
                return mCode;
            }
        }

        /**
         * Plain holder for a date picker's bounds; WorthItemModel.selectWorthDate fills it with
         * start as midnight 29 days back, end as now, and current as the caller's date or today's
         * midnight.
         */
        class DateModel {
            private Date currentDate;
            private Date startDate;
            private Date endDate;

            public Date getCurrentDate() {
                return currentDate;
            }

            public void setCurrentDate(Date currentDate) {
                this.currentDate = currentDate;
            }

            public Date getStartDate() {
                return startDate;
            }

            public void setStartDate(Date startDate) {
                this.startDate = startDate;
            }

            public Date getEndDate() {
                return endDate;
            }

            public void setEndDate(Date endDate) {
                this.endDate = endDate;
            }
        }

        /**
         * price, days and the other values arrive as strings; the implementation parses and
         * range-checks them and reports a rejection through the listener.
         */
        void addWorth(Product product, String price, String createTime, String days, String buyCnt, MVPResultListener<Product> listener);

        void addWorthByDetail(String dpId, String title, String img, String url, String pid, MVPResultListener<Boolean> listener);

        boolean canWorthUrl(String url);

        void selectWorthDate(Date curDate, MVPResultListener<DateModel> listener);

        void checkBindWx(MVPResultListener<Boolean> listener);
    }

    interface WorthEditView extends MVPView {
        void selectWorthDate(Date curDate, Date minDate, Date maxDate);
    }

    /**
     * Supplies a no-op selectWorthDate, so implementers that never show a picker, such as
     * WorthService, need only the two result callbacks.
     */
    interface WorthItemView extends WorthEditView {
        void onAddWorthGetDone(Product result, Exception e);

        void onBindWXGetDone(boolean isBind);

        @Override
        default void selectWorthDate(Date curDate, Date minDate, Date maxDate) {}
    }

    interface WorthItemPresenter {
        boolean isCanWorthUrl(String url);

        void addWorth(Product result, String price, String createTime, String days, String buyCnt);

        void addWorthByDetail(String dpId, String title, String img, String url, String pid);

        void selectWorthDate();

        void checkBindWx();
    }

    /**
     * pg and ps are passed through as the page number and page size; the in and out lists differ
     * only in the effective flag that the implementation sends.
     */
    interface WorthListModel {
        void requestInWorth(int pg, int ps, MVPResultListener<List<WorthProduct>> listener);

        void requestOutWorth(int pg, int ps, MVPResultListener<List<WorthProduct>> listener);

        void requestView(MVPResultListener<Integer> listener);

        void delete(List<WorthProduct> inList, List<WorthProduct> outList, MVPResultListener<Boolean> listener);
    }

    interface WorthListView extends MVPView {
        void onInWorthGetDone(List<WorthProduct> list, boolean isFirstPage, Exception e);

        void onOutWorthGetDone(List<WorthProduct> list, boolean isFirstPage, Exception e);

        void onIngWorthCountGetDone(int count);

        void onDeleteWorthsGetDone(List<WorthProduct> inList, List<WorthProduct> outList, Exception e);

        void bindWx(boolean isBind);
    }

    interface WorthListPresenter {
        void refresh();

        void loadMore();

        void requestTip();

        void delete(List<WorthProduct> inList, List<WorthProduct> outList);
    }
}
