/*
 * Binds light_layout, a LinearLayout root holding an image and a text view, so callers can reach
 * both children without separate lookups. inflate produces the hierarchy and bind checks that both
 * children exist.
 */
package com.king.zxing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.king.zxing.R;

public final class LightLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView lightImg;

  @NonNull
  public final TextView lightText;

  private LightLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView lightImg,
      @NonNull TextView lightText) {
    this.rootView = rootView;
    this.lightImg = lightImg;
    this.lightText = lightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters only. Adding to the parent happens just when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.light_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LightLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The image is checked before the text, so if both are absent the exception names light_img.
    missingId: {
      id = R.id.light_img;
      ImageView lightImg = ViewBindings.findChildViewById(rootView, id);
      if (lightImg == null) {
        break missingId;
      }

      id = R.id.light_text;
      TextView lightText = ViewBindings.findChildViewById(rootView, id);
      if (lightText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new LightLayoutBinding((LinearLayout) rootView, lightImg, lightText);
    }
    // Reached only by breaking out of the block above, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
