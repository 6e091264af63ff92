/*
 * Binds the feed message item layout, a ConstraintLayout root with an image, a large and a small
 * AnimationView, and title and subtitle TextViews. Both inflate overloads end in bind. bind
 * requires all five children, checking them in the order iv_image, large_animation,
 * small_animation, tv_subtitle, tv_title. It throws with the resource name of the first one
 * missing.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

public final class ViewFeedMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AnimationView largeAnimation;

  @NonNull
  public final AnimationView smallAnimation;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private so the only way to get an instance is through bind, after all five views were found.
   */
  private ViewFeedMessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage,
      @NonNull AnimationView largeAnimation, @NonNull AnimationView smallAnimation,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.largeAnimation = largeAnimation;
    this.smallAnimation = smallAnimation;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated item while still taking layout params from
    // parent. addView attaches it only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_feed_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup stores its id and breaks to the throw. If both small_animation and tv_title
    // are missing, the message names small_animation because it is checked first.
    missingId: {
      ImageView ivImage = ViewBindings.findChildViewById(rootView, R.id.iv_image);
      if (ivImage == null) {
        id = R.id.iv_image;
        break missingId;
      }

      // The two AnimationView fields come from separate ids and both are required. A layout that
      // lacks either one fails binding even if the caller only uses the other.
      AnimationView largeAnimation = ViewBindings.findChildViewById(rootView, R.id.large_animation);
      if (largeAnimation == null) {
        id = R.id.large_animation;
        break missingId;
      }

      AnimationView smallAnimation = ViewBindings.findChildViewById(rootView, R.id.small_animation);
      if (smallAnimation == null) {
        id = R.id.small_animation;
        break missingId;
      }

      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, R.id.tv_subtitle);
      if (tvSubtitle == null) {
        id = R.id.tv_subtitle;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (tvTitle == null) {
        id = R.id.tv_title;
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ConstraintLayout, otherwise
      // ClassCastException follows the successful lookups.
      return new ViewFeedMessageItemBinding((ConstraintLayout) rootView, ivImage, largeAnimation,
          smallAnimation, tvSubtitle, tvTitle);
    }
    // getResourceName yields the full package:type/entry name of the missing id for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
