package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

/**
 * A view binding class for the layout file("row_entity_entry.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityEntryBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final LinearLayout rootView;
  
  //contains views with IDs to be binded

  @NonNull
  public final TextView rowEntityEntryClearIconTv;

  /**
   * This container is a RelativeLayout found by id below the root, so it is a different view from
   * rootView.
   */
  @NonNull
  public final RelativeLayout rowEntityEntryContainer;

  @NonNull
  public final View rowEntityEntryExtraPadding;

  @NonNull
  public final TextView rowEntityEntryHintTv;

  @NonNull
  public final View rowEntityEntryTopDivider;
  
  //private constructor to force us to use the static methods provided
  private RowEntityEntryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowEntityEntryClearIconTv, @NonNull RelativeLayout rowEntityEntryContainer,
      @NonNull View rowEntityEntryExtraPadding, @NonNull TextView rowEntityEntryHintTv,
      @NonNull View rowEntityEntryTopDivider) {
    // Nothing here checks for null. bind() is the only caller, and it has already rejected every
    // missing view.
    this.rootView = rootView;
    this.rowEntityEntryClearIconTv = rowEntityEntryClearIconTv;
    this.rowEntityEntryContainer = rowEntityEntryContainer;
    this.rowEntityEntryExtraPadding = rowEntityEntryExtraPadding;
    this.rowEntityEntryHintTv = rowEntityEntryHintTv;
    this.rowEntityEntryTopDivider = rowEntityEntryTopDivider;
  }
  
  /**
   * Returns the root view of the layout
   */

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Always the LinearLayout bind() received, typed narrower than View so callers need no cast.
    return rootView;
  }
  
  /**
   * Convenience call that inflates the layout without a parent
   */
  @NonNull
  public static RowEntityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes get no LayoutParams, so whoever adds the root
    // later must supply them.
    return inflate(inflater, null, false);
  }
  
  
  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always false here, so inflate() returns the layout's own root rather than parent. Parent is
    // still passed so the root gets LayoutParams of the parent's type.
    View root = inflater.inflate(R.layout.row_entity_entry, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This is where the views from the layout are bound to the fields that we created
   */
  @NonNull
  public static RowEntityEntryBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the failure path names the view that was missing. Every break
    // follows an assignment, which keeps id definitely assigned.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so only that one is
      // reported.
      id = R.id.row_entity_entry_clear_icon_tv;
      TextView rowEntityEntryClearIconTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityEntryClearIconTv == null) {
        break missingId;
      }

      id = R.id.row_entity_entry_container;
      RelativeLayout rowEntityEntryContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityEntryContainer == null) {
        break missingId;
      }

      id = R.id.row_entity_entry_extra_padding;
      View rowEntityEntryExtraPadding = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityEntryExtraPadding == null) {
        break missingId;
      }

      id = R.id.row_entity_entry_hint_tv;
      TextView rowEntityEntryHintTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityEntryHintTv == null) {
        break missingId;
      }

      id = R.id.row_entity_entry_top_divider;
      View rowEntityEntryTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityEntryTopDivider == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new RowEntityEntryBinding((LinearLayout) rootView, rowEntityEntryClearIconTv,
          rowEntityEntryContainer, rowEntityEntryExtraPadding, rowEntityEntryHintTv,
          rowEntityEntryTopDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching it must expect that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
