/*
 * Gives typed access to the view_entity_detail_header layout: a ConstraintLayout root with an
 * AvatarView, text views, two LinearLayout groups with their TextViews, and a RecyclerView.
 * Inflation creates the tree and passes its root to bind. bind first casts the root, then resolves
 * ten child IDs in a fixed order. It either builds the binding or throws, naming the first ID it
 * could not find. The binding only holds references; it sets no text, adapter or listener.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewEntityDetailHeaderBinding implements ViewBinding {
  /**
   * Root of the bound layout; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView: bind assigns it from the root by a cast, not from a child lookup.
   */
  @NonNull
  public final ConstraintLayout entityDetailActivityHeaderRoot;

  @NonNull
  public final AvatarView entityDetailHeaderAvatar;

  @NonNull
  public final TextView entityDetailHeaderNameTv;

  @NonNull
  public final TextView entityDetailHeaderTitleTv;

  @NonNull
  public final LinearLayout highValueLayout;

  /**
   * Only the view reference is kept here; no adapter or layout manager is attached by this class.
   */
  @NonNull
  public final RecyclerView quickActionsRv;

  @NonNull
  public final LinearLayout slippingLayout;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvHighValueDescription;

  @NonNull
  public final TextView tvSlipping;

  @NonNull
  public final TextView tvSlippingDescription;

  private ViewEntityDetailHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout entityDetailActivityHeaderRoot,
      @NonNull AvatarView entityDetailHeaderAvatar, @NonNull TextView entityDetailHeaderNameTv,
      @NonNull TextView entityDetailHeaderTitleTv, @NonNull LinearLayout highValueLayout,
      @NonNull RecyclerView quickActionsRv, @NonNull LinearLayout slippingLayout,
      @NonNull TextView tvHighValue, @NonNull TextView tvHighValueDescription,
      @NonNull TextView tvSlipping, @NonNull TextView tvSlippingDescription) {
    this.rootView = rootView;
    this.entityDetailActivityHeaderRoot = entityDetailActivityHeaderRoot;
    this.entityDetailHeaderAvatar = entityDetailHeaderAvatar;
    this.entityDetailHeaderNameTv = entityDetailHeaderNameTv;
    this.entityDetailHeaderTitleTv = entityDetailHeaderTitleTv;
    this.highValueLayout = highValueLayout;
    this.quickActionsRv = quickActionsRv;
    this.slippingLayout = slippingLayout;
    this.tvHighValue = tvHighValue;
    this.tvHighValueDescription = tvHighValueDescription;
    this.tvSlipping = tvSlipping;
    this.tvSlippingDescription = tvSlippingDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header; the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntityDetailHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters. Attachment happens below and requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_entity_detail_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntityDetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves its ID in id and breaks out, so the message after this block names
    // exactly one view: the first missing one in lookup order.
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type fails with
      // ClassCastException before any child is searched. ViewBindings.findChildViewById searches
      // only beneath rootView, so the root cannot be found by lookup.
      ConstraintLayout entityDetailActivityHeaderRoot = (ConstraintLayout) rootView;

      id = R.id.entity_detail_header_avatar;
      AvatarView entityDetailHeaderAvatar = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.entity_detail_header_name_tv;
      TextView entityDetailHeaderNameTv = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeaderNameTv == null) {
        break missingId;
      }

      id = R.id.entity_detail_header_title_tv;
      TextView entityDetailHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailHeaderTitleTv == null) {
        break missingId;
      }

      id = R.id.high_value_layout;
      LinearLayout highValueLayout = ViewBindings.findChildViewById(rootView, id);
      if (highValueLayout == null) {
        break missingId;
      }

      id = R.id.quick_actions_rv;
      RecyclerView quickActionsRv = ViewBindings.findChildViewById(rootView, id);
      if (quickActionsRv == null) {
        break missingId;
      }

      id = R.id.slipping_layout;
      LinearLayout slippingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slippingLayout == null) {
        break missingId;
      }

      id = R.id.tv_high_value;
      TextView tvHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighValue == null) {
        break missingId;
      }

      id = R.id.tv_high_value_description;
      TextView tvHighValueDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvHighValueDescription == null) {
        break missingId;
      }

      id = R.id.tv_slipping;
      TextView tvSlipping = ViewBindings.findChildViewById(rootView, id);
      if (tvSlipping == null) {
        break missingId;
      }

      id = R.id.tv_slipping_description;
      TextView tvSlippingDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSlippingDescription == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null views. rootView is cast again for the
      // private root field.
      return new ViewEntityDetailHeaderBinding((ConstraintLayout) rootView,
          entityDetailActivityHeaderRoot, entityDetailHeaderAvatar, entityDetailHeaderNameTv,
          entityDetailHeaderTitleTv, highValueLayout, quickActionsRv, slippingLayout, tvHighValue,
          tvHighValueDescription, tvSlipping, tvSlippingDescription);
    }
    // Reached only through a break. getResourceName gives the package:type/name text of the ID
    // that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
