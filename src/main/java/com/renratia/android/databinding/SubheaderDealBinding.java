/*
 * Holds typed references to the views of the deal subheader layout so callers can reach them
 * without doing their own lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up each required child by id and either returns a populated binding or throws,
 * naming the first id it could not find. Every field is final, and only bind calls the private
 * constructor.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class SubheaderDealBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dealSubheaderContainer;

  @NonNull
  public final TextView dealSubheaderCount;

  @NonNull
  public final TextView dealSubheaderTitle;

  @NonNull
  public final TextView dealSubheaderValue;

  @NonNull
  public final View listSubheaderBottomDivider;

  /**
   * This is the same object as rootView, because bind fills it by casting the root rather than by
   * a child lookup.
   */
  @NonNull
  public final LinearLayout listSubheaderRoot;

  @NonNull
  public final View listSubheaderTopDivider;

  private SubheaderDealBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dealSubheaderContainer, @NonNull TextView dealSubheaderCount,
      @NonNull TextView dealSubheaderTitle, @NonNull TextView dealSubheaderValue,
      @NonNull View listSubheaderBottomDivider, @NonNull LinearLayout listSubheaderRoot,
      @NonNull View listSubheaderTopDivider) {
    this.rootView = rootView;
    this.dealSubheaderContainer = dealSubheaderContainer;
    this.dealSubheaderCount = dealSubheaderCount;
    this.dealSubheaderTitle = dealSubheaderTitle;
    this.dealSubheaderValue = dealSubheaderValue;
    this.listSubheaderBottomDivider = listSubheaderBottomDivider;
    this.listSubheaderRoot = listSubheaderRoot;
    this.listSubheaderTopDivider = listSubheaderTopDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubheaderDealBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubheaderDealBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so the parent only supplies layout params here and the
    // addView below does the attaching. Passing attachToParent true with a null parent fails at
    // addView with a NullPointerException.
    View root = inflater.inflate(R.layout.subheader_deal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubheaderDealBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.deal_subheader_container;
      LinearLayout dealSubheaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (dealSubheaderContainer == null) {
        break missingId;
      }

      id = R.id.deal_subheader_count;
      TextView dealSubheaderCount = ViewBindings.findChildViewById(rootView, id);
      if (dealSubheaderCount == null) {
        break missingId;
      }

      id = R.id.deal_subheader_title;
      TextView dealSubheaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (dealSubheaderTitle == null) {
        break missingId;
      }

      id = R.id.deal_subheader_value;
      TextView dealSubheaderValue = ViewBindings.findChildViewById(rootView, id);
      if (dealSubheaderValue == null) {
        break missingId;
      }

      id = R.id.list_subheader_bottom_divider;
      View listSubheaderBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (listSubheaderBottomDivider == null) {
        break missingId;
      }

      // The root is taken by a cast, since the child search does not match the root's own id. A
      // root that is not a LinearLayout throws ClassCastException here, but only after the five
      // lookups above have succeeded.
      LinearLayout listSubheaderRoot = (LinearLayout) rootView;

      id = R.id.list_subheader_top_divider;
      View listSubheaderTopDivider = ViewBindings.findChildViewById(rootView, id);
      if (listSubheaderTopDivider == null) {
        break missingId;
      }

      return new SubheaderDealBinding((LinearLayout) rootView, dealSubheaderContainer,
          dealSubheaderCount, dealSubheaderTitle, dealSubheaderValue, listSubheaderBottomDivider,
          listSubheaderRoot, listSubheaderTopDivider);
    }
    // This is reached only through a break, so id holds the first lookup that failed. For example,
    // with the count view present but the title missing, id is R.id.deal_subheader_title and the
    // message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
