/*
 * Same flow as ConsumerError: any Throwable becomes an ApiException through
 * NetException.handleException, a slide-verification exception first posts its VException link to
 * BJGAppConfigViewModel, and the result goes to the abstract accept(Exception).
 */
package com.velladex.base.net.http.response;

import com.velladex.base.exception.ExceptionManager;
import com.velladex.base.vm.BJGAppConfigViewModel;

import io.reactivex.functions.Consumer;

public abstract class NetErrorCallback implements Consumer<Throwable> {
    @Override
    public void accept(Throwable e) throws Exception {
        ApiException aEx;
        if(e instanceof ApiException){
            aEx = ((ApiException) e);
        } else {
            aEx = NetException.handleException(e);
        }
        if(ExceptionManager.isSlideException(aEx)){
            BJGAppConfigViewModel.shared().getDataMutableLiveData().postValue(new BJGAppConfigViewModel.Data(((VException)aEx).getLink()));
            accept(aEx);
        } else {
            accept(aEx);
        }
    }
    public abstract void accept(Exception e);
}
