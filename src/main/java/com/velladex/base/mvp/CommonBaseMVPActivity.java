/*
 * Activity base that keeps a list of presenters, attaches each one to this activity as its view
 * when it is set or added, and detaches them all in onDestroy before the superclass runs its own
 * teardown.
 */
package com.velladex.base.mvp;

import android.content.Context;
import android.os.Bundle;

import com.velladex.base.ui.CommonBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * mvp activity base
 * */
public abstract class CommonBaseMVPActivity extends CommonBaseActivity implements MVPView {

	private List<CommonBasePresenter> presenters;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate so subclass code run from the superclass's onCreate can
		// already call addPresenter.
		presenters = new ArrayList<>();
	    super.onCreate(savedInstanceState);
    }

    /**
     * Replaces the list with the caller's own list object and skips null entries when attaching.
     */
    public void setPresenters(List<CommonBasePresenter> presenters){
		this.presenters = presenters;
		for (CommonBasePresenter cbp : presenters){
			if (cbp != null) {
				cbp.attachView(this);
			}
		}
	}

	public void addPresenter(CommonBasePresenter presenter){
		// A presenter already in the list, by equals, is neither attached again nor added twice.
		if (!presenters.contains(presenter)) {
			presenter.attachView(this);
			presenters.add(presenter);
		}
	}

	@Override
	public Context getContext() {
		return this;
	}

	@Override
	protected void onDestroy() {
		if (presenters != null && !presenters.isEmpty())
			for (CommonBasePresenter cbp : presenters){
				if (cbp != null) {
					cbp.detachView();
				}
			}
		super.onDestroy();
	}
}
