/*
 * Base activity that keeps a list of presenters, attaches each of them to itself as the MVP view
 * and detaches them all when it is destroyed.
 */
package com.velberio.share.ui;

import android.content.Context;
import android.os.Bundle;

import com.velladex.base.mvp.CommonBasePresenter;
import com.velladex.base.mvp.MVPView;
import com.velladex.base.ui.NoClipBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity基类
 */
public class CommonBaseMVPNoClipActivity extends NoClipBaseActivity implements MVPView {

    @Override
    public Context getContext() {
        return this;
    }

    private List<CommonBasePresenter> presenters;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The list is created before super.onCreate, so it already exists when a subclass calls
        // addPresenter after its own super.onCreate.
        presenters = new ArrayList<>();
        super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the current list outright; null entries are skipped here and again in onDestroy.
     */
    public void setPresenters(List<CommonBasePresenter> presenters){
        this.presenters = presenters;
        for (CommonBasePresenter basePresenter : presenters){
            if(basePresenter != null){
                basePresenter.attachView(this);
            }
        }
    }

    public void addPresenter(CommonBasePresenter presenter){
        // The contains check stops one presenter from being attached or listed twice.
        if(!presenters.contains(presenter)){
            presenter.attachView(this);
            presenters.add(presenter);
        }
    }

    @Override
    protected void onDestroy() {
        // Each non-null presenter is detached before the platform teardown runs.
        if(presenters != null && !presenters.isEmpty())
        for (CommonBasePresenter presenter : presenters) {
            if(presenter != null){
                presenter.detachView();
            }
        }
        super.onDestroy();
    }
}
