/*
 * Binds the view_template_preview_loading layout: a LinearLayout root with two ImageViews, for the
 * title and the description placeholders. bind finds the two images by ID. The content-container
 * field is not looked up; it refers to the root itself, so cardItemLoadingViewContentContainer and
 * getRoot() are the same view. Every inflate call ends in bind, which throws when either image is
 * absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewTemplatePreviewLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cardItemLoadingDescription;

  @NonNull
  public final ImageView cardItemLoadingTitle;

  /**
   * The same object as rootView; callers may use either reference to reach the top LinearLayout.
   */
  @NonNull
  public final LinearLayout cardItemLoadingViewContentContainer;

  private ViewTemplatePreviewLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cardItemLoadingDescription, @NonNull ImageView cardItemLoadingTitle,
      @NonNull LinearLayout cardItemLoadingViewContentContainer) {
    this.rootView = rootView;
    this.cardItemLoadingDescription = cardItemLoadingDescription;
    this.cardItemLoadingTitle = cardItemLoadingTitle;
    this.cardItemLoadingViewContentContainer = cardItemLoadingViewContentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplatePreviewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTemplatePreviewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; actual attaching happens below and requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.view_template_preview_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTemplatePreviewLoadingBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      // The description image is searched first, so if both images are missing, the exception
      // names card_item_loading_description.
      id = R.id.card_item_loading_description;
      ImageView cardItemLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingDescription == null) {
        break missingId;
      }

      id = R.id.card_item_loading_title;
      ImageView cardItemLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingTitle == null) {
        break missingId;
      }

      // Needs no lookup and cannot break out; the root must really be a LinearLayout, or this cast
      // throws ClassCastException.
      LinearLayout cardItemLoadingViewContentContainer = (LinearLayout) rootView;

      return new ViewTemplatePreviewLoadingBinding((LinearLayout) rootView,
          cardItemLoadingDescription, cardItemLoadingTitle,
          cardItemLoadingViewContentContainer);
    }
    // id holds the ID of the image whose lookup returned null; getResourceName converts it for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
