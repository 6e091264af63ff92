/*
 * Binds the card_grid_item_loading layout: a MaterialCardView root, four ImageViews and one
 * LinearLayout found beneath it by id. inflate builds the tree and passes it to bind. bind either
 * returns a binding with every field set or throws, naming the first id that was missing. The root
 * appears both through getRoot and as cardItemLoadingLayout.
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

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class CardGridItemLoadingBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView cardItemLoadingCloseDate;

  /**
   * The same object as rootView, obtained by casting the root rather than by a lookup.
   */
  @NonNull
  public final MaterialCardView cardItemLoadingLayout;

  @NonNull
  public final ImageView cardItemLoadingLower;

  @NonNull
  public final ImageView cardItemLoadingTitle;

  @NonNull
  public final ImageView cardItemLoadingUpper;

  /**
   * Found by id like the ImageViews. The generic lookup result is cast to LinearLayout at the
   * assignment, so a view of another type under that id throws ClassCastException in bind.
   */
  @NonNull
  public final LinearLayout cardItemLoadingViewContentContainer;

  private CardGridItemLoadingBinding(@NonNull MaterialCardView rootView,
      @NonNull ImageView cardItemLoadingCloseDate,
      @NonNull MaterialCardView cardItemLoadingLayout, @NonNull ImageView cardItemLoadingLower,
      @NonNull ImageView cardItemLoadingTitle, @NonNull ImageView cardItemLoadingUpper,
      @NonNull LinearLayout cardItemLoadingViewContentContainer) {
    this.rootView = rootView;
    this.cardItemLoadingCloseDate = cardItemLoadingCloseDate;
    this.cardItemLoadingLayout = cardItemLoadingLayout;
    this.cardItemLoadingLower = cardItemLoadingLower;
    this.cardItemLoadingTitle = cardItemLoadingTitle;
    this.cardItemLoadingUpper = cardItemLoadingUpper;
    this.cardItemLoadingViewContentContainer = cardItemLoadingViewContentContainer;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the card as the returned view even when a parent is passed.
    View root = inflater.inflate(R.layout.card_grid_item_loading, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardGridItemLoadingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // This lookup comes before the root cast. With the close-date view missing, the
      // NullPointerException naming card_item_loading_close_date is thrown before a wrong root
      // type could raise ClassCastException.
      id = R.id.card_item_loading_close_date;
      ImageView cardItemLoadingCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingCloseDate == null) {
        break missingId;
      }

      // Reached only after the first lookup succeeds. A root that is not a MaterialCardView fails
      // here with ClassCastException.
      MaterialCardView cardItemLoadingLayout = (MaterialCardView) rootView;

      id = R.id.card_item_loading_lower;
      ImageView cardItemLoadingLower = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingLower == null) {
        break missingId;
      }

      id = R.id.card_item_loading_title;
      ImageView cardItemLoadingTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingTitle == null) {
        break missingId;
      }

      id = R.id.card_item_loading_upper;
      ImageView cardItemLoadingUpper = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingUpper == null) {
        break missingId;
      }

      // The last of five lookups, which run in the order close date, lower, title, upper,
      // container. When several ids are absent, only the earliest in that order is reported.
      id = R.id.card_item_loading_view_content_container;
      LinearLayout cardItemLoadingViewContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardItemLoadingViewContentContainer == null) {
        break missingId;
      }

      return new CardGridItemLoadingBinding((MaterialCardView) rootView,
          cardItemLoadingCloseDate, cardItemLoadingLayout, cardItemLoadingLower,
          cardItemLoadingTitle, cardItemLoadingUpper, cardItemLoadingViewContentContainer);
    }
    // Only a break reaches this line, never the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
