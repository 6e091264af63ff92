/*
 * Binds the card_grid_header_loading layout to typed final fields. inflate builds the view tree
 * and passes its root to bind, which looks up each required child by id and either returns a
 * binding over all of them or throws a NullPointerException naming the first id it could not find.
 * The root must itself be a MaterialCardView, and that one object is exposed twice, through
 * getRoot and through cardHeaderLoadingLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class CardGridHeaderLoadingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardHeaderLoadingDescription;

  /**
   * Same object as rootView: bind fills it by casting the root, not by searching for a child, so
   * no id check can fail for it.
   */
  @NonNull
  public final MaterialCardView cardHeaderLoadingLayout;

  @NonNull
  public final ImageView cardHeaderLoadingTitle;

  @NonNull
  public final ConstraintLayout cardHeaderLoadingViewContentContainer;

  @NonNull
  public final ImageView stageChevronIv;

  private CardGridHeaderLoadingBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cardHeaderLoadingDescription,
      @NonNull MaterialCardView cardHeaderLoadingLayout,
      @NonNull ImageView cardHeaderLoadingTitle,
      @NonNull ConstraintLayout cardHeaderLoadingViewContentContainer,
      @NonNull ImageView stageChevronIv) {
    this.rootView = rootView;
    this.cardHeaderLoadingDescription = cardHeaderLoadingDescription;
    this.cardHeaderLoadingLayout = cardHeaderLoadingLayout;
    this.cardHeaderLoadingTitle = cardHeaderLoadingTitle;
    this.cardHeaderLoadingViewContentContainer = cardHeaderLoadingViewContentContainer;
    this.stageChevronIv = stageChevronIv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static CardGridHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridHeaderLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing parent with attach false lets the inflater derive the root's layout params from
    // parent without adding it; adding happens separately below. When attachToRoot is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.card_grid_header_loading, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridHeaderLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.card_header_loading_description;
      ImageView cardHeaderLoadingDescription = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderLoadingDescription == null) {
        break missingId;
      }

      // A root of any other type throws ClassCastException here, before the title, container and
      // chevron lookups run.
      MaterialCardView cardHeaderLoadingLayout = (MaterialCardView) rootView;

      id = R.id.card_header_loading_title;
      ImageView cardHeaderLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderLoadingTitle == null) {
        break missingId;
      }

      id = R.id.card_header_loading_view_content_container;
      ConstraintLayout cardHeaderLoadingViewContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardHeaderLoadingViewContentContainer == null) {
        break missingId;
      }

      id = R.id.stage_chevron_iv;
      ImageView stageChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (stageChevronIv == null) {
        break missingId;
      }

      return new CardGridHeaderLoadingBinding((MaterialCardView) rootView,
          cardHeaderLoadingDescription, cardHeaderLoadingLayout, cardHeaderLoadingTitle,
          cardHeaderLoadingViewContentContainer, stageChevronIv);
    }
    // Reached only through a break, so id still holds the lookup that returned null. For example,
    // with the title image absent, id is card_header_loading_title, and getResourceName turns that
    // integer into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
