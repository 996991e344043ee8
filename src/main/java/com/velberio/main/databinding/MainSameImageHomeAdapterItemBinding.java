/*
 * Binds a list-item layout whose root is a BJGShadowLayout containing a content area, a Fresco
 * image and a title text. Both inflate overloads end in bind, which resolves the three children by
 * id in a fixed order. bind returns a binding only when all three exist and otherwise throws with
 * the missing id's resource name.
 */
package com.velberio.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.main.R;
import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.shadow.BJGShadowLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public final class MainSameImageHomeAdapterItemBinding implements ViewBinding {
  /**
   * Typed as BJGShadowLayout, so bind's cast fails unless the layout's root element is that class.
   */
  @NonNull
  private final BJGShadowLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final BJGTextView tvTitle;

  private MainSameImageHomeAdapterItemBinding(@NonNull BJGShadowLayout rootView,
      @NonNull ConstraintLayout content, @NonNull SimpleDraweeView imageView,
      @NonNull BJGTextView tvTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imageView = imageView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public BJGShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainSameImageHomeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainSameImageHomeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root. Any requested attaching is done
    // afterwards via addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.main_same_image_home_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainSameImageHomeAdapterItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The XML ids image_view and tv_title map to the fields imageView and tvTitle.
      id = R.id.image_view;
      SimpleDraweeView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a different root class gives ClassCastException rather
      // than the missing-view error.
      return new MainSameImageHomeAdapterItemBinding((BJGShadowLayout) rootView, content, imageView,
          tvTitle);
    }
    // Converts the int id of the failed lookup into its readable name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
