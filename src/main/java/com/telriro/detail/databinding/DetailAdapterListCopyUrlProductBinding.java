/*
 * Wraps the detail_adapter_list_copy_url_product view tree and exposes ten of its views as final
 * public fields: a container, a flow layout, an image, a promo label, a price view, several text
 * views and a divider view. inflate inflates the layout and forwards its root to bind; bind can
 * also take a root the caller already holds. bind finds the ten views in a fixed order and builds
 * the binding only if each is present, otherwise it throws a NullPointerException naming the first
 * absent id. The fields are set once in the private constructor and never change.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velladex.base.widget.BJGTextView;
import com.velladex.base.widget.PriceTextView;
import com.velladex.base.widget.flow.FlowLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telriro.detail.R;

public final class DetailAdapterListCopyUrlProductBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts its root argument to LinearLayout, so any other root type
   * throws ClassCastException once all ten lookups succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FlowLayout flowLayout;

  @NonNull
  public final SimpleDraweeView image;

  @NonNull
  public final AppCompatImageView ivPromoLabel;

  @NonNull
  public final PriceTextView priceTextView;

  @NonNull
  public final BJGTextView tvDesc;

  @NonNull
  public final BJGTextView tvMarketName;

  @NonNull
  public final BJGTextView tvOrgPrice;

  @NonNull
  public final BJGTextView tvTitle;

  /**
   * Typed as plain View, so any view class under this id is accepted, unlike the typed fields
   * above.
   */
  @NonNull
  public final View viewXhsSameImageDivider;

  private DetailAdapterListCopyUrlProductBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FlowLayout flowLayout,
      @NonNull SimpleDraweeView image, @NonNull AppCompatImageView ivPromoLabel,
      @NonNull PriceTextView priceTextView, @NonNull BJGTextView tvDesc,
      @NonNull BJGTextView tvMarketName, @NonNull BJGTextView tvOrgPrice,
      @NonNull BJGTextView tvTitle, @NonNull View viewXhsSameImageDivider) {
    this.rootView = rootView;
    this.container = container;
    this.flowLayout = flowLayout;
    this.image = image;
    this.ivPromoLabel = ivPromoLabel;
    this.priceTextView = priceTextView;
    this.tvDesc = tvDesc;
    this.tvMarketName = tvMarketName;
    this.tvOrgPrice = tvOrgPrice;
    this.tvTitle = tvTitle;
    this.viewXhsSameImageDivider = viewXhsSameImageDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAdapterListCopyUrlProductBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAdapterListCopyUrlProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater; the parent only supplies layout params, and
    // the root is added below, so true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.detail_adapter_list_copy_url_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAdapterListCopyUrlProductBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.container;
      // The result of each lookup is cast to its variable's type, so a view found under the right
      // id but of another class throws ClassCastException rather than reaching the missing-view
      // message.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Before each lookup id is set to the view about to be searched, so it always names the last
      // view tried when the block is left.
      id = R.id.flow_layout;
      FlowLayout flowLayout = ViewBindings.findChildViewById(rootView, id);
      if (flowLayout == null) {
        break missingId;
      }

      id = R.id.image;
      SimpleDraweeView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.iv_promo_label;
      AppCompatImageView ivPromoLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivPromoLabel == null) {
        break missingId;
      }

      id = R.id.price_text_view;
      PriceTextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      BJGTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_market_name;
      BJGTextView tvMarketName = ViewBindings.findChildViewById(rootView, id);
      if (tvMarketName == null) {
        break missingId;
      }

      id = R.id.tv_org_price;
      BJGTextView tvOrgPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOrgPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BJGTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_xhs_same_image_divider;
      // Last lookup; the plain View type means only a fully absent id can fail here.
      View viewXhsSameImageDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewXhsSameImageDivider == null) {
        break missingId;
      }

      return new DetailAdapterListCopyUrlProductBinding((LinearLayout) rootView, container,
          flowLayout, image, ivPromoLabel, priceTextView, tvDesc, tvMarketName, tvOrgPrice, tvTitle,
          viewXhsSameImageDivider);
    }
    // For example, if container through tv_market_name are found but tv_org_price is not, id is
    // R.id.tv_org_price, tv_title and the divider are never looked up, and the message ends with
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
