/*
 * Binds the card_deal_grid_item layout. Its single bound view is the MaterialCardView root,
 * exposed both through getRoot and as cardItemLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class CardDealGridItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The same object as rootView; no child of the card is bound here.
   */
  @NonNull
  public final MaterialCardView cardItemLayout;

  private CardDealGridItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardItemLayout) {
    this.rootView = rootView;
    this.cardItemLayout = cardItemLayout;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDealGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDealGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_deal_grid_item, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDealGridItemBinding bind(@NonNull View rootView) {
    // An explicit null check gives NullPointerException with the message rootView. The only other
    // failure is ClassCastException when the root is not a MaterialCardView, since there is no
    // child lookup that could report a missing id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MaterialCardView cardItemLayout = (MaterialCardView) rootView;

    return new CardDealGridItemBinding((MaterialCardView) rootView, cardItemLayout);
  }
}
