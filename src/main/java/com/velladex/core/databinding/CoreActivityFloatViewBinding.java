package com.velladex.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.core.R;

/**
 * Binding for core_activity_float_view. All seven child views are required, and the root must be a
 * ConstraintLayout.
 */
public final class CoreActivityFloatViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView coreBack;

  @NonNull
  public final ConstraintLayout coreConstraintlayout;

  /**
   * Declared as TextView, so an AppCompatTextView or any other TextView subclass under this id
   * also matches.
   */
  @NonNull
  public final TextView coreTextview;

  @NonNull
  public final LinearLayout llDivider;

  @NonNull
  public final RecyclerView rvCopyTitleFloatBall;

  @NonNull
  public final AppCompatTextView tvCopyFloatBall;

  @NonNull
  public final AppCompatTextView tvFloatCopyTitle;

  private CoreActivityFloatViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView coreBack, @NonNull ConstraintLayout coreConstraintlayout,
      @NonNull TextView coreTextview, @NonNull LinearLayout llDivider,
      @NonNull RecyclerView rvCopyTitleFloatBall, @NonNull AppCompatTextView tvCopyFloatBall,
      @NonNull AppCompatTextView tvFloatCopyTitle) {
    this.rootView = rootView;
    this.coreBack = coreBack;
    this.coreConstraintlayout = coreConstraintlayout;
    this.coreTextview = coreTextview;
    this.llDivider = llDivider;
    this.rvCopyTitleFloatBall = rvCopyTitleFloatBall;
    this.tvCopyFloatBall = tvCopyFloatBall;
    this.tvFloatCopyTitle = tvFloatCopyTitle;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreActivityFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreActivityFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.core_activity_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreActivityFloatViewBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break the exception names the first missing view.
    // Later lookups are skipped.
    int id;
    missingId: {
      id = R.id.core_back;
      // Each result is cast to its declared type at assignment. A view of another type under the
      // id throws ClassCastException instead.
      AppCompatImageView coreBack = ViewBindings.findChildViewById(rootView, id);
      if (coreBack == null) {
        break missingId;
      }

      id = R.id.core_constraintlayout;
      ConstraintLayout coreConstraintlayout = ViewBindings.findChildViewById(rootView, id);
      if (coreConstraintlayout == null) {
        break missingId;
      }

      id = R.id.core_textview;
      TextView coreTextview = ViewBindings.findChildViewById(rootView, id);
      if (coreTextview == null) {
        break missingId;
      }

      id = R.id.ll_divider;
      LinearLayout llDivider = ViewBindings.findChildViewById(rootView, id);
      if (llDivider == null) {
        break missingId;
      }

      id = R.id.rv_copy_title_float_ball;
      RecyclerView rvCopyTitleFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (rvCopyTitleFloatBall == null) {
        break missingId;
      }

      id = R.id.tv_copy_float_ball;
      AppCompatTextView tvCopyFloatBall = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyFloatBall == null) {
        break missingId;
      }

      id = R.id.tv_float_copy_title;
      AppCompatTextView tvFloatCopyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatCopyTitle == null) {
        break missingId;
      }

      return new CoreActivityFloatViewBinding((ConstraintLayout) rootView, coreBack,
          coreConstraintlayout, coreTextview, llDivider, rvCopyTitleFloatBall, tvCopyFloatBall,
          tvFloatCopyTitle);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
