/*
 * Binds the user-compare layout: a ConstraintLayout root holding the btCompaer text view, an inner
 * ConstraintLayout and the help_compare_back image. inflate turns the layout into a view tree and
 * passes its root to bind. bind resolves the three children in the order bt_compaer,
 * cl_open_xiaohongshu, help_compare_back. It either returns a binding whose public fields are all
 * set or throws with the name of the first id it could not find.
 */
package com.velberio.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class HelpActivityUserCompareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btCompaer;

  @NonNull
  public final ConstraintLayout clOpenXiaohongshu;

  @NonNull
  public final AppCompatImageView helpCompareBack;

  /**
   * Called only after bind has found all three views, so it stores them without checking.
   */
  private HelpActivityUserCompareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btCompaer, @NonNull ConstraintLayout clOpenXiaohongshu,
      @NonNull AppCompatImageView helpCompareBack) {
    this.rootView = rootView;
    this.btCompaer = btCompaer;
    this.clOpenXiaohongshu = clOpenXiaohongshu;
    this.helpCompareBack = helpCompareBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityUserCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityUserCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the layout root, which bind
    // requires. Any attaching is done separately below.
    View root = inflater.inflate(R.layout.help_activity_user_compare, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityUserCompareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the id of the lookup in progress. If bt_compaer is found and
    // cl_open_xiaohongshu is not, the block exits with id equal to R.id.cl_open_xiaohongshu.
    missingId: {
      id = R.id.bt_compaer;
      AppCompatTextView btCompaer = ViewBindings.findChildViewById(rootView, id);
      if (btCompaer == null) {
        break missingId;
      }

      id = R.id.cl_open_xiaohongshu;
      ConstraintLayout clOpenXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (clOpenXiaohongshu == null) {
        break missingId;
      }

      id = R.id.help_compare_back;
      AppCompatImageView helpCompareBack = ViewBindings.findChildViewById(rootView, id);
      if (helpCompareBack == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException at this point.
      return new HelpActivityUserCompareBinding((ConstraintLayout) rootView, btCompaer,
          clOpenXiaohongshu, helpCompareBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view ends here as a NullPointerException that names only the first absent id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
