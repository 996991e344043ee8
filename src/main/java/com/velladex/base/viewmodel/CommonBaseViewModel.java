/*
 * Base Android ViewModel that gives screens shared state streams and ties RxJava subscriptions to
 * the ViewModel's lifetime. Subclasses register subscriptions with addDisposable, and onCleared
 * disposes the registered ones when the ViewModel is cleared. Page states travel as State objects
 * holding one of the four int constants, through the state live data, the command live data or the
 * load-state live data. load and loadMore are empty, so a subclass overrides only the ones it
 * uses.
 */
package com.velladex.base.viewmodel;

import android.app.Application;

import androidx.annotation.IntDef;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import io.reactivex.disposables.Disposable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseViewModel extends AndroidViewModel implements IMViewModel {


    private MutableLiveData<State> stateLiveData;
    public static final int ISEMPTY = 1;
    public static final int ISERROR = 2;
    public static final int ISLOADING = 3;
    public static final int ISHIDE = 4;   //隐藏所有试图
    /**
     * Evaluated per instance, so it names the concrete subclass, not this base class.
     */
    public final String TAG = this.getClass().getSimpleName();
    private List<Disposable> mDisposable ;

    public CommonBaseViewModel(Application application) {
        super(application);
        stateLiveData = new MutableLiveData<>();
        mDisposable = new ArrayList<>();
    }

    /**
     * 添加cancelable
     */
    public void addDisposable(Disposable disposable) {
        // contains uses equals, so registering the same disposable twice keeps one entry, and
        // onCleared disposes it once.
        if (!mDisposable.contains(disposable)) {
            mDisposable.add(disposable);
        }
    }

    public MutableLiveData<State> getStateLiveData() {
        return stateLiveData;
    }

    /**
     * Error states go to the same observers as every other state.
     */
    public MutableLiveData<State> getErrorLiveData() {
        return stateLiveData;
    }

    private final MutableLiveData<Command> commandLiveData = new MutableLiveData<>();
    private final MutableLiveData<LoadState> loadStateLiveData = new MutableLiveData<>();

    /**
     * Page commands (the State values) for detail pages; getCommandLiveData and getPageState are
     * the same live data.
     */
    public MutableLiveData<Command> getCommand() {
        return commandLiveData;
    }

    public MutableLiveData<Command> getCommandLiveData() {
        return commandLiveData;
    }

    public MutableLiveData<Command> getPageState() {
        return commandLiveData;
    }

    public MutableLiveData<LoadState> getLoadState() {
        return loadStateLiveData;
    }

    /**
     * Source-only marker for int parameters that must be one of the four state constants; it has
     * no runtime effect.
     */
    @IntDef({ISEMPTY, ISERROR, ISLOADING, ISHIDE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface StateEnum {
    }

    /**
     * Disposes at once without removing the entry from the list, so a disposable added earlier
     * stays listed and onCleared calls dispose on it again.
     */
    public void cancleDisposable(Disposable disposable) {
        if (disposable != null) {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }
    }

    @Override
    protected void onCleared() {
        // Null entries can be in the list because addDisposable does not reject null; they are
        // skipped here.
        for (Disposable disposable : mDisposable) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
        super.onCleared();
    }

    @Override
    public void load() {
    }

    @Override
    public void loadMore() {
    }

    public static class State {
        public int state;

        public State(int state) {
            this.state = state;
        }

        public State() {
        }
    }

    /** A state as a page command; type is the state value. */
    public static class Command extends State {
        public int type;

        /**
         * type and the inherited state always hold the same value, for example new
         * Command(ISLOADING) sets both to 3.
         */
        public Command(int type) {
            super(type);
            this.type = type;
        }
    }

    public static class ErrorState extends State {
        public ErrorState(int state) {
            super(state);
        }
    }

    public static class ViewState extends State {
        public ViewState(int state) {
            super(state);
        }
    }

    /** A list's load state; code is the state value. */
    public static class LoadState extends State {
        public int code;

        /**
         * code mirrors state, so new LoadState(ISEMPTY) sets both to 1.
         */
        public LoadState(int code) {
            super(code);
            this.code = code;
        }
    }
}
