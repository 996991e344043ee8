/*
 * Binds a help screen layout whose root is a ConstraintLayout and holds a text button, an inner
 * ConstraintLayout and a back image as final fields. Inflation always goes through bind, which
 * checks the three IDs in a fixed order. It either returns a fully populated instance or throws,
 * naming the first absent view.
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

public final class HelpActivityUserXiaohongshuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btOpenXiaohongshu;

  @NonNull
  public final ConstraintLayout clOpenXiaohongshu;

  @NonNull
  public final AppCompatImageView helpBack;

  private HelpActivityUserXiaohongshuBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btOpenXiaohongshu,
      @NonNull ConstraintLayout clOpenXiaohongshu, @NonNull AppCompatImageView helpBack) {
    this.rootView = rootView;
    this.btOpenXiaohongshu = btOpenXiaohongshu;
    this.clOpenXiaohongshu = clOpenXiaohongshu;
    this.helpBack = helpBack;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HelpActivityUserXiaohongshuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root comes back unattached and its layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityUserXiaohongshuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.help_activity_user_xiaohongshu, parent, false);
    if (attachToParent) {
      // The view is attached by hand after inflating with attachToRoot false, so that inflate
      // returns the layout's own root rather than the parent, which bind needs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityUserXiaohongshuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups stop at the first null, and the break skips the constructor, so no instance is built
    // with a missing field.
    missingId: {
      id = R.id.bt_open_xiaohongshu;
      AppCompatTextView btOpenXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (btOpenXiaohongshu == null) {
        break missingId;
      }

      id = R.id.cl_open_xiaohongshu;
      ConstraintLayout clOpenXiaohongshu = ViewBindings.findChildViewById(rootView, id);
      if (clOpenXiaohongshu == null) {
        break missingId;
      }

      id = R.id.help_back;
      AppCompatImageView helpBack = ViewBindings.findChildViewById(rootView, id);
      if (helpBack == null) {
        break missingId;
      }

      return new HelpActivityUserXiaohongshuBinding((ConstraintLayout) rootView, btOpenXiaohongshu,
          clOpenXiaohongshu, helpBack);
    }
    // id still holds the value set just before the failed lookup, so the exception names exactly
    // that view, such as help_back when the other two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
