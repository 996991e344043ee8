/*
 * Collects the eight views of the main_activity_float_ball_home layout into final public fields,
 * with the ConstraintLayout root returned by getRoot. inflate turns the layout resource into views
 * and hands the root to bind. bind checks the ids from action_bar through tv_title2 one at a time.
 * It either constructs the binding with all of them or throws, naming the id that first came back
 * null. Callers use an inflate form when they need new views, or call bind directly when the
 * layout was already inflated elsewhere.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.CheckBox;

public final class MainActivityFloatBallHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout actionBar;

  @NonNull
  public final AppCompatImageView back;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatImageView ivFloatBallBackground;

  @NonNull
  public final AppCompatImageView ivHelper;

  @NonNull
  public final BJGTextView tvHelperTitle;

  @NonNull
  public final BJGTextView tvTitle1;

  @NonNull
  public final BJGTextView tvTitle2;

  /**
   * Arguments arrive in the same order as the lookups in bind and are stored unchanged.
   */
  private MainActivityFloatBallHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout actionBar, @NonNull AppCompatImageView back,
      @NonNull CheckBox checkBox, @NonNull AppCompatImageView ivFloatBallBackground,
      @NonNull AppCompatImageView ivHelper, @NonNull BJGTextView tvHelperTitle,
      @NonNull BJGTextView tvTitle1, @NonNull BJGTextView tvTitle2) {
    this.rootView = rootView;
    this.actionBar = actionBar;
    this.back = back;
    this.checkBox = checkBox;
    this.ivFloatBallBackground = ivFloatBallBackground;
    this.ivHelper = ivHelper;
    this.tvHelperTitle = tvHelperTitle;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). The returned root has no parent yet.
   */
  @NonNull
  public static MainActivityFloatBallHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityFloatBallHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params at this point. Attaching is done
    // separately by addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.main_activity_float_ball_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityFloatBallHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The labeled block serves as the single exit for all eight null checks, so the error path is
    // written once below.
    missingId: {
      id = R.id.action_bar;
      RelativeLayout actionBar = ViewBindings.findChildViewById(rootView, id);
      if (actionBar == null) {
        break missingId;
      }

      id = R.id.back;
      AppCompatImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.check_box;
      // This CheckBox is the type imported from the base widget package, not
      // android.widget.CheckBox, so the view found under check_box must be of that type.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_float_ball_background;
      AppCompatImageView ivFloatBallBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivFloatBallBackground == null) {
        break missingId;
      }

      id = R.id.iv_helper;
      AppCompatImageView ivHelper = ViewBindings.findChildViewById(rootView, id);
      if (ivHelper == null) {
        break missingId;
      }

      id = R.id.tv_helper_title;
      BJGTextView tvHelperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHelperTitle == null) {
        break missingId;
      }

      id = R.id.tv_title1;
      BJGTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title2;
      BJGTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new MainActivityFloatBallHomeBinding((ConstraintLayout) rootView, actionBar, back,
          checkBox, ivFloatBallBackground, ivHelper, tvHelperTitle, tvTitle1, tvTitle2);
    }
    // For instance, a layout lacking only tv_title2 reaches here with id set to R.id.tv_title2,
    // and the message ends with its resolved entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
