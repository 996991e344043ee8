/*
 * Runs the worth-item screen's actions by handing each one to a WorthItemModel and passing the
 * asynchronous results back to the view. A result reaches the view only when isViewAttached() is
 * true, so one that arrives after the view detaches is dropped. The presenter also holds the date
 * the user is working with, which selectWorthDate passes to the model so it can work out the range
 * the user may pick from.
 */
package com.velberio.app.worth.presenter;

import com.velberio.app.worth.contract.WorthContract;
import com.velberio.app.worth.model.WorthItemModel;
import com.velladex.base.model.Product;
import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPResultListener;

import java.util.Calendar;
import java.util.Date;

public class WorthItemPresenter extends CommonBasePresenter<WorthContract.WorthItemView> implements WorthContract.WorthItemPresenter {
    /**
     * Created once with the presenter and never replaced, so every call on one presenter goes to
     * the same model.
     */
    private WorthContract.WorthEditModel model = new WorthItemModel();
    private Date mCurrentDate;

    @Override
    public boolean isCanWorthUrl(String url) {
        return model.canWorthUrl(url);
    }

    @Override
    public void addWorth(Product product, String price, String createTime, String days, String buyCnt) {
        // The price, time, day and count strings go to the model unparsed. The view gets either
        // the product or the error, with the other argument null.
        model.addWorth(product, price, createTime, days, buyCnt, new MVPResultListener<Product>() {
            @Override
            public void onSuccess(Product result) {
                if (isViewAttached()) {
                    getMvpView().onAddWorthGetDone(result, null);
                }
            }

            @Override
            public void onFaile(Exception error) {
                MVPResultListener.super.onFaile(error);
                if (isViewAttached()) {
                    getMvpView().onAddWorthGetDone(null, error);
                }

            }
        });
    }

    @Override
    public void addWorthByDetail(String dpId, String title, String img, String url, String pid) {
        model.addWorthByDetail(dpId, title, img, url, pid, new MVPResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isViewAttached()) {
                }
            }
        });
    }

    public void setCurrentDate(Date mCurrentDate) {
        this.mCurrentDate = mCurrentDate;
    }

    /**
     * Fills in the current time on the first call and keeps it, so later calls return the same
     * Date until setCurrentDate replaces it.
     */
    public Date getCurrentDate() {
        if (mCurrentDate == null) mCurrentDate = Calendar.getInstance().getTime();
        return mCurrentDate;
    }

    @Override
    public void selectWorthDate() {
        // Passes the stored field itself rather than getCurrentDate(), so the model receives null
        // unless a date was set or read before this call.
        model.selectWorthDate(mCurrentDate, new MVPResultListener<WorthContract.WorthEditModel.DateModel>() {
            @Override
            public void onSuccess(WorthContract.WorthEditModel.DateModel result) {
                if (isViewAttached()) {
                    getMvpView().selectWorthDate(result.getCurrentDate(),result.getStartDate(),result.getEndDate());
                }
            }

            @Override
            public void onStart() {

            }
        });
    }

    @Override
    public void checkBindWx() {
        model.checkBindWx(new MVPResultListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if(isViewAttached()){
                    getMvpView().onBindWXGetDone(result);
                }
            }
        });
    }
}
