/*
 * RxJava error handler: any Throwable becomes an ApiException (an ApiException passes through as
 * is, others go through NetException.handleException); when ExceptionManager flags a slide
 * exception, its VException link is posted to BJGAppConfigViewModel first; the abstract
 * accept(ApiException) is always called.
 */
package com.velladex.base.net.http.response;

import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.vm.BJGAppConfigViewModel;

import io.reactivex.functions.Consumer;

public abstract class ConsumerError implements Consumer<Throwable> {

    @Override
    public void accept(Throwable throwable) throws Exception {
        ApiException aEx;
        if(throwable instanceof ApiException){
            aEx = ((ApiException) throwable);
        } else {
            aEx = NetException.handleException(throwable);
        }
        if(ExceptionManager.isSlideException(aEx)){
            BJGAppConfigViewModel.shared().getDataMutableLiveData().postValue(new BJGAppConfigViewModel.Data(((VException)aEx).getLink()));
            accept(aEx);
        } else {
            accept(aEx);
        }
    }

    public abstract void accept(ApiException e);
}
