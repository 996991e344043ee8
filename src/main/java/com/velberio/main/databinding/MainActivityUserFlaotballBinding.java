/*
 * Gives typed access to the 27 required child views of the main_activity_user_flaotball layout: a
 * ConstraintLayout container, five AppCompatImageViews, fourteen AppCompatTextViews, two
 * GradientTextViews and five plain Views. inflate builds the tree from that layout and passes its
 * root to bind. bind resolves the ids one by one in the order the fields are declared and builds
 * the binding through the private constructor only after all of them resolve. The first absent id
 * ends the search with a NullPointerException naming it, so a half-filled binding never exists.
 * Each field is final and set once, so a binding keeps pointing at the same views for its
 * lifetime.
 */
package com.velberio.main.databinding;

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

import com.velberio.main.R;
import com.velladex.base.widget.GradientTextView;

public final class MainActivityUserFlaotballBinding implements ViewBinding {
  /**
   * The inflated root; only getRoot exposes it, and bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public final fields let callers read each view directly with no further lookup; none is ever
   * null, because bind refuses to build the binding otherwise.
   */
  @NonNull
  public final ConstraintLayout clOpenAuthority;

  @NonNull
  public final AppCompatImageView helpFloatballBack;

  @NonNull
  public final AppCompatImageView ivGoToFirst;

  @NonNull
  public final AppCompatImageView ivGoToOpenAuthority;

  @NonNull
  public final AppCompatImageView ivGoToSecond;

  @NonNull
  public final AppCompatImageView ivHelpFloatballTopBackground;

  @NonNull
  public final AppCompatTextView tvFloatballApply;

  @NonNull
  public final AppCompatTextView tvFloatballApplyB;

  @NonNull
  public final AppCompatTextView tvFloatballExplaination;

  @NonNull
  public final AppCompatTextView tvFloatballExplainationA;

  @NonNull
  public final AppCompatTextView tvFloatballSteps;

  @NonNull
  public final AppCompatTextView tvGoToOpenAuthority;

  @NonNull
  public final AppCompatTextView tvOpen;

  @NonNull
  public final AppCompatTextView tvOpenAuthorities;

  @NonNull
  public final AppCompatTextView tvOperationExample;

  @NonNull
  public final AppCompatTextView tvStepFirst;

  /**
   * Typed as GradientTextView, so the view under tv_step_one must be that class or a subclass of
   * it for bind to succeed.
   */
  @NonNull
  public final GradientTextView tvStepOne;

  @NonNull
  public final AppCompatTextView tvStepOneTitle;

  @NonNull
  public final AppCompatTextView tvStepSecond;

  @NonNull
  public final AppCompatTextView tvStepThird;

  @NonNull
  public final GradientTextView tvStepTwo;

  @NonNull
  public final AppCompatTextView tvStepTwoTitle;

  /**
   * Declared as plain View, so bind accepts any view class under this id, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View viewBottomOne;

  @NonNull
  public final View viewBottomTwo;

  @NonNull
  public final View viewContainerStepOne;

  @NonNull
  public final View viewContainerStepTwo;

  @NonNull
  public final View viewHiddenAuthority;

  /**
   * Private; the only caller is bind, which passes the root it searched plus each child it found,
   * in field declaration order.
   */
  private MainActivityUserFlaotballBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clOpenAuthority, @NonNull AppCompatImageView helpFloatballBack,
      @NonNull AppCompatImageView ivGoToFirst, @NonNull AppCompatImageView ivGoToOpenAuthority,
      @NonNull AppCompatImageView ivGoToSecond,
      @NonNull AppCompatImageView ivHelpFloatballTopBackground,
      @NonNull AppCompatTextView tvFloatballApply, @NonNull AppCompatTextView tvFloatballApplyB,
      @NonNull AppCompatTextView tvFloatballExplaination,
      @NonNull AppCompatTextView tvFloatballExplainationA,
      @NonNull AppCompatTextView tvFloatballSteps,
      @NonNull AppCompatTextView tvGoToOpenAuthority, @NonNull AppCompatTextView tvOpen,
      @NonNull AppCompatTextView tvOpenAuthorities,
      @NonNull AppCompatTextView tvOperationExample, @NonNull AppCompatTextView tvStepFirst,
      @NonNull GradientTextView tvStepOne, @NonNull AppCompatTextView tvStepOneTitle,
      @NonNull AppCompatTextView tvStepSecond, @NonNull AppCompatTextView tvStepThird,
      @NonNull GradientTextView tvStepTwo, @NonNull AppCompatTextView tvStepTwoTitle,
      @NonNull View viewBottomOne, @NonNull View viewBottomTwo,
      @NonNull View viewContainerStepOne, @NonNull View viewContainerStepTwo,
      @NonNull View viewHiddenAuthority) {
    this.rootView = rootView;
    this.clOpenAuthority = clOpenAuthority;
    this.helpFloatballBack = helpFloatballBack;
    this.ivGoToFirst = ivGoToFirst;
    this.ivGoToOpenAuthority = ivGoToOpenAuthority;
    this.ivGoToSecond = ivGoToSecond;
    this.ivHelpFloatballTopBackground = ivHelpFloatballTopBackground;
    this.tvFloatballApply = tvFloatballApply;
    this.tvFloatballApplyB = tvFloatballApplyB;
    this.tvFloatballExplaination = tvFloatballExplaination;
    this.tvFloatballExplainationA = tvFloatballExplainationA;
    this.tvFloatballSteps = tvFloatballSteps;
    this.tvGoToOpenAuthority = tvGoToOpenAuthority;
    this.tvOpen = tvOpen;
    this.tvOpenAuthorities = tvOpenAuthorities;
    this.tvOperationExample = tvOperationExample;
    this.tvStepFirst = tvStepFirst;
    this.tvStepOne = tvStepOne;
    this.tvStepOneTitle = tvStepOneTitle;
    this.tvStepSecond = tvStepSecond;
    this.tvStepThird = tvStepThird;
    this.tvStepTwo = tvStepTwo;
    this.tvStepTwoTitle = tvStepTwoTitle;
    this.viewBottomOne = viewBottomOne;
    this.viewBottomTwo = viewBottomTwo;
    this.viewContainerStepOne = viewContainerStepOne;
    this.viewContainerStepTwo = viewContainerStepTwo;
    this.viewHiddenAuthority = viewHiddenAuthority;
  }

  /**
   * Returns the root exactly as bind received it; the cast in bind guarantees it is a
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: with no parent, the root gets no layout params from a container
   * and is added nowhere.
   */
  @NonNull
  public static MainActivityUserFlaotballBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree from main_activity_user_flaotball and binds it; parent may be null only when
   * attachToParent is false.
   */
  @NonNull
  public static MainActivityUserFlaotballBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root, while the false flag
    // keeps it unattached so attaching can be done by hand just below.
    View root = inflater.inflate(R.layout.main_activity_user_flaotball, parent, false);
    // Attaching happens before any child is looked up, and a true flag with a null parent throws
    // at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind can therefore throw its missing-view error after the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static MainActivityUserFlaotballBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error names the first missing one.
    int id;
    // The labeled block lets every null check jump to the single error path after it; only a full
    // pass reaches the return inside.
    missingId: {
      id = R.id.cl_open_authority;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id; the assignment also casts to ConstraintLayout, so a view of another class here throws
      // ClassCastException rather than the missing-view error.
      ConstraintLayout clOpenAuthority = ViewBindings.findChildViewById(rootView, id);
      if (clOpenAuthority == null) {
        break missingId;
      }

      id = R.id.help_floatball_back;
      AppCompatImageView helpFloatballBack = ViewBindings.findChildViewById(rootView, id);
      if (helpFloatballBack == null) {
        break missingId;
      }

      id = R.id.iv_go_to_first;
      AppCompatImageView ivGoToFirst = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToFirst == null) {
        break missingId;
      }

      id = R.id.iv_go_to_open_authority;
      AppCompatImageView ivGoToOpenAuthority = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToOpenAuthority == null) {
        break missingId;
      }

      id = R.id.iv_go_to_second;
      AppCompatImageView ivGoToSecond = ViewBindings.findChildViewById(rootView, id);
      if (ivGoToSecond == null) {
        break missingId;
      }

      id = R.id.iv_help_floatball_top_background;
      AppCompatImageView ivHelpFloatballTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpFloatballTopBackground == null) {
        break missingId;
      }

      id = R.id.tv_floatball_apply;
      AppCompatTextView tvFloatballApply = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatballApply == null) {
        break missingId;
      }

      id = R.id.tv_floatball_apply_b;
      AppCompatTextView tvFloatballApplyB = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatballApplyB == null) {
        break missingId;
      }

      id = R.id.tv_floatball_explaination;
      AppCompatTextView tvFloatballExplaination = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatballExplaination == null) {
        break missingId;
      }

      id = R.id.tv_floatball_explaination_a;
      AppCompatTextView tvFloatballExplainationA = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatballExplainationA == null) {
        break missingId;
      }

      id = R.id.tv_floatball_steps;
      AppCompatTextView tvFloatballSteps = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatballSteps == null) {
        break missingId;
      }

      id = R.id.tv_go_to_open_authority;
      AppCompatTextView tvGoToOpenAuthority = ViewBindings.findChildViewById(rootView, id);
      if (tvGoToOpenAuthority == null) {
        break missingId;
      }

      id = R.id.tv_open;
      AppCompatTextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_open_authorities;
      AppCompatTextView tvOpenAuthorities = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenAuthorities == null) {
        break missingId;
      }

      id = R.id.tv_operation_example;
      AppCompatTextView tvOperationExample = ViewBindings.findChildViewById(rootView, id);
      if (tvOperationExample == null) {
        break missingId;
      }

      id = R.id.tv_step_first;
      AppCompatTextView tvStepFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvStepFirst == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      // Same lookup, but the result must be a GradientTextView; any view under tv_step_one that is
      // not one fails the cast with ClassCastException.
      GradientTextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_one_title;
      AppCompatTextView tvStepOneTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOneTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_second;
      AppCompatTextView tvStepSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvStepSecond == null) {
        break missingId;
      }

      id = R.id.tv_step_third;
      AppCompatTextView tvStepThird = ViewBindings.findChildViewById(rootView, id);
      if (tvStepThird == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      GradientTextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_step_two_title;
      AppCompatTextView tvStepTwoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwoTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom_one;
      // The result is only cast to View here, so this check and the four after it fail only when
      // the id is absent.
      View viewBottomOne = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomOne == null) {
        break missingId;
      }

      id = R.id.view_bottom_two;
      View viewBottomTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomTwo == null) {
        break missingId;
      }

      id = R.id.view_container_step_one;
      View viewContainerStepOne = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerStepOne == null) {
        break missingId;
      }

      id = R.id.view_container_step_two;
      View viewContainerStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (viewContainerStepTwo == null) {
        break missingId;
      }

      id = R.id.view_hidden_authority;
      View viewHiddenAuthority = ViewBindings.findChildViewById(rootView, id);
      if (viewHiddenAuthority == null) {
        break missingId;
      }

      // All 27 lookups passed; the root cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new MainActivityUserFlaotballBinding((ConstraintLayout) rootView, clOpenAuthority,
          helpFloatballBack, ivGoToFirst, ivGoToOpenAuthority, ivGoToSecond,
          ivHelpFloatballTopBackground, tvFloatballApply, tvFloatballApplyB, tvFloatballExplaination,
          tvFloatballExplainationA, tvFloatballSteps, tvGoToOpenAuthority, tvOpen,
          tvOpenAuthorities, tvOperationExample, tvStepFirst, tvStepOne, tvStepOneTitle,
          tvStepSecond, tvStepThird, tvStepTwo, tvStepTwoTitle, viewBottomOne, viewBottomTwo,
          viewContainerStepOne, viewContainerStepTwo, viewHiddenAuthority);
    }
    // Only reached by a break, so id holds the failed lookup; for example, if the first 26 views
    // exist and view_hidden_authority does not, the message carries the full resource name of
    // view_hidden_authority.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
