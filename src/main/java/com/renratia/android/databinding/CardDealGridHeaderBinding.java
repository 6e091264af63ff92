/*
 * Binds the card_deal_grid_header layout: a MaterialCardView root plus one ImageView and four
 * TextViews found beneath it by id. inflate builds the tree and always ends in bind. bind either
 * returns a binding with all six views set or throws before any binding exists. The header card is
 * exposed twice, through getRoot and as dealCardHeaderLayout, and both refer to the same object.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class CardDealGridHeaderBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Not looked up: bind casts the root into this field, so it is identical to getRoot().
   */
  @NonNull
  public final MaterialCardView dealCardHeaderLayout;

  @NonNull
  public final ImageView stageChevronIv;

  @NonNull
  public final TextView stageCountTv;

  @NonNull
  public final TextView stageEllipsisTv;

  @NonNull
  public final TextView stageNameTv;

  @NonNull
  public final TextView stageValueTv;

  private CardDealGridHeaderBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView dealCardHeaderLayout, @NonNull ImageView stageChevronIv,
      @NonNull TextView stageCountTv, @NonNull TextView stageEllipsisTv,
      @NonNull TextView stageNameTv, @NonNull TextView stageValueTv) {
    this.rootView = rootView;
    this.dealCardHeaderLayout = dealCardHeaderLayout;
    this.stageChevronIv = stageChevronIv;
    this.stageCountTv = stageCountTv;
    this.stageEllipsisTv = stageEllipsisTv;
    this.stageNameTv = stageNameTv;
    this.stageValueTv = stageValueTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDealGridHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDealGridHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated card as the return value. parent, if given, only
    // supplies layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.card_deal_grid_header, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDealGridHeaderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore throws
      // ClassCastException before a missing child could be reported.
      MaterialCardView dealCardHeaderLayout = (MaterialCardView) rootView;

      // Lookups run in this fixed order, so when several ids are absent only the earliest is
      // named. For example, if stage_count_tv and stage_name_tv are both missing, the message
      // names stage_count_tv. stage_name_tv shows up only on the next call, once the first is
      // fixed.
      id = R.id.stage_chevron_iv;
      ImageView stageChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (stageChevronIv == null) {
        break missingId;
      }

      id = R.id.stage_count_tv;
      TextView stageCountTv = ViewBindings.findChildViewById(rootView, id);
      if (stageCountTv == null) {
        break missingId;
      }

      id = R.id.stage_ellipsis_tv;
      TextView stageEllipsisTv = ViewBindings.findChildViewById(rootView, id);
      if (stageEllipsisTv == null) {
        break missingId;
      }

      id = R.id.stage_name_tv;
      TextView stageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (stageNameTv == null) {
        break missingId;
      }

      id = R.id.stage_value_tv;
      TextView stageValueTv = ViewBindings.findChildViewById(rootView, id);
      if (stageValueTv == null) {
        break missingId;
      }

      return new CardDealGridHeaderBinding((MaterialCardView) rootView, dealCardHeaderLayout,
          stageChevronIv, stageCountTv, stageEllipsisTv, stageNameTv, stageValueTv);
    }
    // id still holds the value of the failed lookup, because each step assigns id before it
    // searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
