/*
 * Fragment counterpart of the MVP activity base: presenters are attached to this fragment when set
 * or added, and the host activity serves as their context. onDestroy detaches them only when
 * needClear returns true.
 */
package com.velladex.base.mvp;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velladex.base.ui.CommonBaseFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class CommonBaseMVPFragment extends CommonBaseFragment implements MVPView {
	private List<CommonBasePresenter> presenters;
	protected String TAG = getClass().getName();

	@Override
	public Context getContext() {
		// Returns null while the fragment is not attached to an activity.
		return getActivity();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The list exists only after onCreate, so addPresenter must not be called before then.
		presenters = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	public void setPresenters(List<CommonBasePresenter> presenters) {
		this.presenters = presenters;
		for (CommonBasePresenter cbp : presenters){
			if (cbp != null) {
				cbp.attachView(this);
			}
		}
	}

	public void addPresenter(CommonBasePresenter presenter){
		if (!presenters.contains(presenter)) {
			presenter.attachView(this);
			presenters.add(presenter);
		}
	}

	@Override
	public void onDestroy() {
		// Presenters stay attached when needClear is false, leaving their own views referenced
		// weakly.
		if (presenters != null && !presenters.isEmpty() && needClear())
			for (CommonBasePresenter cbp : presenters){
				if (cbp != null) {
					cbp.detachView();
				}
			}
		super.onDestroy();
	}

	/**
	 * Subclasses return false to keep presenters attached after this fragment is destroyed.
	 */
	protected boolean needClear(){
		return true;
	}
}
