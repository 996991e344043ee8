/*
 * Binds AllProductFragment by running ProductFragment_ViewBinding's lookups on the same root
 * first, then adds mEmptyLayout; unbind is inherited from that class.
 */
package com.velberio.app.collection.ui;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.UiThread;

import com.velberio.app.user.R;

import butterknife.internal.Utils;

public class AllProductFragment_ViewBinding extends ProductFragment_ViewBinding {
	@UiThread
	public AllProductFragment_ViewBinding(AllProductFragment allProductFragment, View view) {
		super(allProductFragment, view);
		allProductFragment.mEmptyLayout = Utils.findRequiredViewAsType(view, R.id.empty_layout, "field 'mEmptyLayout'", ViewGroup.class);
	}
}
