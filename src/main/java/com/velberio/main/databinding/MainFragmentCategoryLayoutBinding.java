/*
 * Binds main_fragment_category_layout, a LinearLayout root with a header, a RecyclerView, a
 * FrameLayout and a StatePageView, to typed fields. inflate builds the tree and passes its root to
 * bind. bind resolves the four IDs in declaration order and returns an instance only when all four
 * are present. Otherwise it throws a NullPointerException carrying the resource name of the first
 * missing ID.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.StatePageView;

public final class MainFragmentCategoryLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout mainFragmentCategoryHead;

  @NonNull
  public final RecyclerView mainFragmentCategoryRv;

  /**
   * A FrameLayout exposed as is; this class puts nothing into it, so filling it is left to the
   * caller.
   */
  @NonNull
  public final FrameLayout mainFramgentDetailFragment;

  /**
   * Typed as StatePageView from com.velladex.base.widget, so the view with this ID must be that
   * class, or bind throws a ClassCastException.
   */
  @NonNull
  public final StatePageView statePageView;

  private MainFragmentCategoryLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainFragmentCategoryHead,
      @NonNull RecyclerView mainFragmentCategoryRv,
      @NonNull FrameLayout mainFramgentDetailFragment, @NonNull StatePageView statePageView) {
    this.rootView = rootView;
    this.mainFragmentCategoryHead = mainFragmentCategoryHead;
    this.mainFragmentCategoryRv = mainFragmentCategoryRv;
    this.mainFramgentDetailFragment = mainFramgentDetailFragment;
    this.statePageView = statePageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentCategoryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which bind requires,
    // rather than parent.
    View root = inflater.inflate(R.layout.main_fragment_category_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentCategoryLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null. If the header and state_page_view are both absent, the
    // message names main_fragment_category_head, and the later IDs are never checked.
    missingId: {
      id = R.id.main_fragment_category_head;
      LinearLayout mainFragmentCategoryHead = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentCategoryHead == null) {
        break missingId;
      }

      id = R.id.main_fragment_category_rv;
      RecyclerView mainFragmentCategoryRv = ViewBindings.findChildViewById(rootView, id);
      if (mainFragmentCategoryRv == null) {
        break missingId;
      }

      id = R.id.main_framgent_detail_fragment;
      FrameLayout mainFramgentDetailFragment = ViewBindings.findChildViewById(rootView, id);
      if (mainFramgentDetailFragment == null) {
        break missingId;
      }

      id = R.id.state_page_view;
      StatePageView statePageView = ViewBindings.findChildViewById(rootView, id);
      if (statePageView == null) {
        break missingId;
      }

      // All four children are non-null here; the root still has to be a LinearLayout for this cast
      // to succeed.
      return new MainFragmentCategoryLayoutBinding((LinearLayout) rootView,
          mainFragmentCategoryHead, mainFragmentCategoryRv, mainFramgentDetailFragment,
          statePageView);
    }
    // id holds the last ID assigned before the break, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
