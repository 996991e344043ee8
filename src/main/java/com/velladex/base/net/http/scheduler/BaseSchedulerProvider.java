/*
 * Supplies RxJava schedulers for computation, IO and UI, plus a transformer that applies
 * schedulers to an Observable.
 */
package com.velladex.base.net.http.scheduler;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public interface BaseSchedulerProvider {
    Scheduler computation();

    Scheduler io();

    Scheduler ui();

    <T> ObservableTransformer<T, T> applySchedulers();

}
