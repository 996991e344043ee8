/*
 * Holds typed references to the views of the feedback layout: a LinearLayout root with a back
 * image, two text inputs, a submit button and four text views. Both inflate methods build the view
 * tree from the layout and pass its root to bind. bind looks up each child by id in a fixed order
 * and throws at the first one that is absent. A caller therefore gets either an object whose
 * fields are all set or an exception, never a partly filled binding.
 */
package com.velberio.help.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velberio.help.R;

/**
 * Instances come only from bind, because the constructor is private.
 */
public final class HelpActivityFeedBackBinding implements ViewBinding {
  /**
   * The same view object passed to bind, narrowed to LinearLayout, and the one getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final EditText helpFeedBackEtContact;

  @NonNull
  public final EditText helpFeedBackEtContent;

  @NonNull
  public final TextView helpFeedBackQqText;

  @NonNull
  public final Button helpFeedBackSubmit;

  @NonNull
  public final TextView helpFeedBackTitle;

  @NonNull
  public final TextView helpFeedBackToQq;

  @NonNull
  public final TextView helpFeedBackTvTips;

  /**
   * Stores the references without checks, because bind only calls this once each lookup has
   * returned a non-null view.
   */
  private HelpActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull EditText helpFeedBackEtContact, @NonNull EditText helpFeedBackEtContent,
      @NonNull TextView helpFeedBackQqText, @NonNull Button helpFeedBackSubmit,
      @NonNull TextView helpFeedBackTitle, @NonNull TextView helpFeedBackToQq,
      @NonNull TextView helpFeedBackTvTips) {
    this.rootView = rootView;
    this.back = back;
    this.helpFeedBackEtContact = helpFeedBackEtContact;
    this.helpFeedBackEtContent = helpFeedBackEtContent;
    this.helpFeedBackQqText = helpFeedBackQqText;
    this.helpFeedBackSubmit = helpFeedBackSubmit;
    this.helpFeedBackTitle = helpFeedBackTitle;
    this.helpFeedBackToQq = helpFeedBackToQq;
    this.helpFeedBackTvTips = helpFeedBackTvTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout_* attributes have no parent to resolve against, so the
   * caller must supply layout params if they matter.
   */
  @NonNull
  public static HelpActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HelpActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view afterwards. This makes inflate return
    // the inflated root itself, which bind needs, rather than the parent it would return if
    // attached.
    View root = inflater.inflate(R.layout.help_activity_feed_back, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HelpActivityFeedBackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes the id before it searches, so a break leaves id naming the view that was
    // not found. For example, if back is found but help_feed_back_et_contact is not, the throw
    // below reports help_feed_back_et_contact.
    missingId: {
      id = R.id.back;
      // Searches beneath rootView and returns null rather than throwing when no view has this id.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.help_feed_back_et_contact;
      EditText helpFeedBackEtContact = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackEtContact == null) {
        break missingId;
      }

      id = R.id.help_feed_back_et_content;
      EditText helpFeedBackEtContent = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackEtContent == null) {
        break missingId;
      }

      id = R.id.help_feed_back_qq_text;
      TextView helpFeedBackQqText = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackQqText == null) {
        break missingId;
      }

      id = R.id.help_feed_back_submit;
      Button helpFeedBackSubmit = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackSubmit == null) {
        break missingId;
      }

      id = R.id.help_feed_back_title;
      TextView helpFeedBackTitle = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackTitle == null) {
        break missingId;
      }

      id = R.id.help_feed_back_to_qq;
      TextView helpFeedBackToQq = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackToQq == null) {
        break missingId;
      }

      id = R.id.help_feed_back_tv_tips;
      TextView helpFeedBackTvTips = ViewBindings.findChildViewById(rootView, id);
      if (helpFeedBackTvTips == null) {
        break missingId;
      }

      // Even with every child found, this cast throws ClassCastException if the layout's root is
      // not a LinearLayout.
      return new HelpActivityFeedBackBinding((LinearLayout) rootView, back, helpFeedBackEtContact,
          helpFeedBackEtContent, helpFeedBackQqText, helpFeedBackSubmit, helpFeedBackTitle,
          helpFeedBackToQq, helpFeedBackTvTips);
    }
    // Turns the id into its resource name for the message, such as "com.velberio.help:id/back".
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing view in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
