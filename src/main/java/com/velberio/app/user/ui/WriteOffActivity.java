/*
 * Screen that submits a write-off through WriteOffPresenter and reports the outcome. The submit
 * button calls the presenter, which answers through onWriteOffDone. On code 1 the message is
 * shown, and two seconds later the activity finishes with RESULT_OK, which the caller receives
 * under the request code it passed to startWriteOffActivity. Any other code only shows the message
 * and keeps the screen open. delayFinishedDisposable holds the pending timer so a new success
 * replaces it and onDestroy cancels it.
 */
package com.velberio.app.user.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.velberio.app.user.R;
import com.velberio.app.user.contract.ILogoutContract;
import com.velberio.app.user.presenter.WriteOffPresenter;
import com.velladex.base.util.LayoutUtils;
import com.velladex.base.util.StatusUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * Description: 注销
 */

public class WriteOffActivity extends UserBaseMVPActivity implements ILogoutContract.WriteOffView {
    private WriteOffPresenter mWriteOffPresenter;
    View mTopLayout;
    /**
     * 跳转
     */
    public static void startWriteOffActivity(Activity activity, int requestCode) {
        // The caller's requestCode is returned with the result.
        Intent intent = new Intent(activity, WriteOffActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWriteOffPresenter = new WriteOffPresenter();
        addPresenter(mWriteOffPresenter);
        findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSubmit();
            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBack();
            }
        });
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.user_activity_wirte_off;
    }

    @Override
    protected void initView() {
        super.initView();
        StatusUtil.setStatusBarDarkMode(this, true);
        mTopLayout = findViewById(R.id.appbar);
        // Pushes the app bar below the status bar by its height; the cast requires its parent to
        // be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTopLayout.getLayoutParams();
        layoutParams.topMargin = LayoutUtils.statusBarHeight(getApplication());
        mTopLayout.setLayoutParams(layoutParams);
    }

    /**
     * 提交注销
     */
    void onClickSubmit() {
        if (mWriteOffPresenter != null) {
            mWriteOffPresenter.writeOff();
        }
    }

    /**
     * 返回
     */
    void onClickBack() {
        finish();
    }

    @Override
    public void onWriteOffDone(int code, String message) {
        // A failure shows the server message and keeps the screen open so the user can retry.
        if (code != 1) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        // Disposes any earlier timer so only one delayed finish is ever pending.
        if (delayFinishedDisposable != null) {
            delayFinishedDisposable.dispose();
        }
        // The timer waits on a new thread, and the callback runs on the main thread, where it sets
        // the result and finishes. A timer error is ignored by the empty consumer.
        delayFinishedDisposable = Observable.timer(2000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long tick) throws Exception {
                        Intent intent = WriteOffActivity.this.getIntent();
                        WriteOffActivity.this.setResult(RESULT_OK, intent);
                        WriteOffActivity.this.finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private Disposable delayFinishedDisposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending timer so setResult and finish are not called after the activity is
        // destroyed.
        if (delayFinishedDisposable != null && !delayFinishedDisposable.isDisposed()) {
            delayFinishedDisposable.dispose();
        }
    }
}
