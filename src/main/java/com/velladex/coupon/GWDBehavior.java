package com.velladex.coupon;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Keeps a view under the first AppBarLayout of a CoordinatorLayout and sizes it to the height left
 * below it.
 */
public class GWDBehavior extends CoordinatorLayout.Behavior<View> {

  private int appBarBottom;

  public GWDBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Returns the index of the first AppBarLayout child, or -1 if there is none.
   */
  private int findAppBarIndex(CoordinatorLayout parent) {
    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      if (child instanceof AppBarLayout) {
        return i;
      }
    }
    return -1;
  }

  @Override
  public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
    // This makes onDependentViewChanged run whenever an AppBarLayout sibling moves or resizes.
    return dependency instanceof AppBarLayout;
  }

  @Override
  public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
    // Place the child right below the app bar.
    child.setY(dependency.getBottom());
    return true;
  }

  @Override
  public boolean onMeasureChild(@NonNull CoordinatorLayout parent, @NonNull View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec, int heightUsed) {
    // Example: a 1920px parent with the app bar ending at 480 measures the child at exactly
    // 1440px.
    final int appBarIndex = findAppBarIndex(parent);
    if (appBarIndex >= 0) {
      // Remember where the app bar ends. Its height comes from this pass's measure, since it may
      // not be laid out yet.
      View appBar = parent.getChildAt(appBarIndex);
      appBarBottom = appBar.getTop() + appBar.getMeasuredHeight();

      // Re-measure the view to fill the space below the app bar.
      parent.onMeasureChild(
        child,
        parentWidthMeasureSpec,
        widthUsed,
        View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(parentHeightMeasureSpec) - appBarBottom, View.MeasureSpec.EXACTLY),
        heightUsed);
      // True tells CoordinatorLayout the child is measured. False, with no app bar, leaves default
      // measuring.
      return true;
    }
    return false;
  }
}
