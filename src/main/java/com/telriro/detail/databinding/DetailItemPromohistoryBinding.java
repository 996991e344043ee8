/*
 * Binds the detail_item_promohistory layout, a ConstraintLayout root with nine required children,
 * to typed final fields: three plain Views (top line, bottom line and lowest-price flag) and six
 * TextViews. Instances come from bind, either directly on an existing root or through the inflate
 * overloads, which inflate, optionally add the root to a parent and then bind. bind searches the
 * nine IDs in a fixed order and throws on the first one that is absent, so a returned binding has
 * every field set.
 */
package com.telriro.detail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telriro.detail.R;

public final class DetailItemPromohistoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The two line views and detailLowestFlagView are typed only as View, so the binding exposes no
   * widget-specific methods for them.
   */
  @NonNull
  public final View detailBottomLine;

  @NonNull
  public final TextView detailDateText;

  @NonNull
  public final TextView detailInfosText;

  @NonNull
  public final View detailLowestFlagView;

  @NonNull
  public final TextView detailPagePriceText;

  @NonNull
  public final TextView detailPriceText;

  @NonNull
  public final TextView detailPriceTitleText;

  @NonNull
  public final TextView detailTagText;

  @NonNull
  public final View detailTopLine;

  /**
   * Private and reached only from bind once all nine lookups have returned non-null.
   */
  private DetailItemPromohistoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull View detailBottomLine, @NonNull TextView detailDateText,
      @NonNull TextView detailInfosText, @NonNull View detailLowestFlagView,
      @NonNull TextView detailPagePriceText, @NonNull TextView detailPriceText,
      @NonNull TextView detailPriceTitleText, @NonNull TextView detailTagText,
      @NonNull View detailTopLine) {
    this.rootView = rootView;
    this.detailBottomLine = detailBottomLine;
    this.detailDateText = detailDateText;
    this.detailInfosText = detailInfosText;
    this.detailLowestFlagView = detailLowestFlagView;
    this.detailPagePriceText = detailPagePriceText;
    this.detailPriceText = detailPriceText;
    this.detailPriceTitleText = detailPriceTitleText;
    this.detailTagText = detailTagText;
    this.detailTopLine = detailTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailItemPromohistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailItemPromohistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; the parent is passed only so layout params can
    // be generated for it.
    View root = inflater.inflate(R.layout.detail_item_promohistory, parent, false);
    // With attachToParent true, parent is dereferenced here and must be non-null; bind then runs
    // on a root that is already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailItemPromohistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first writes its ID into id, so a break leaves the first missing one in this
    // order: detail_bottom_line, detail_date_text, detail_infos_text, detail_lowest_flag_view,
    // detail_page_price_text, detail_price_text, detail_price_title_text, detail_tag_text, then
    // detail_top_line. If both line views are missing, only the bottom line is reported.
    missingId: {
      id = R.id.detail_bottom_line;
      View detailBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (detailBottomLine == null) {
        break missingId;
      }

      id = R.id.detail_date_text;
      TextView detailDateText = ViewBindings.findChildViewById(rootView, id);
      if (detailDateText == null) {
        break missingId;
      }

      id = R.id.detail_infos_text;
      TextView detailInfosText = ViewBindings.findChildViewById(rootView, id);
      if (detailInfosText == null) {
        break missingId;
      }

      // The lowest-price flag is required like every other child; a layout variant without it
      // makes bind throw rather than leaving the field null.
      id = R.id.detail_lowest_flag_view;
      View detailLowestFlagView = ViewBindings.findChildViewById(rootView, id);
      if (detailLowestFlagView == null) {
        break missingId;
      }

      id = R.id.detail_page_price_text;
      TextView detailPagePriceText = ViewBindings.findChildViewById(rootView, id);
      if (detailPagePriceText == null) {
        break missingId;
      }

      id = R.id.detail_price_text;
      TextView detailPriceText = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceText == null) {
        break missingId;
      }

      id = R.id.detail_price_title_text;
      TextView detailPriceTitleText = ViewBindings.findChildViewById(rootView, id);
      if (detailPriceTitleText == null) {
        break missingId;
      }

      id = R.id.detail_tag_text;
      TextView detailTagText = ViewBindings.findChildViewById(rootView, id);
      if (detailTagText == null) {
        break missingId;
      }

      id = R.id.detail_top_line;
      View detailTopLine = ViewBindings.findChildViewById(rootView, id);
      if (detailTopLine == null) {
        break missingId;
      }

      // Reached only after all nine searches succeed; the root is cast to ConstraintLayout last,
      // so a wrong root type surfaces only when every child exists.
      return new DetailItemPromohistoryBinding((ConstraintLayout) rootView, detailBottomLine,
          detailDateText, detailInfosText, detailLowestFlagView, detailPagePriceText,
          detailPriceText, detailPriceTitleText, detailTagText, detailTopLine);
    }
    // For example, a missing detail_tag_text produces a NullPointerException whose message ends in
    // id/detail_tag_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
