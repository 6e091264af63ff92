/*
 * Binds the view_dashboard_content_columns layout: a LinearLayout root with a title and a value
 * TextView for a first column, and a title, a title extension and a value TextView for a second.
 * bind looks up the five TextViews in a fixed order, stops at the first missing one, and stores
 * the root itself as inProgressLayout. The inflate overloads create the layout and delegate to
 * bind.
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

public final class ViewDashboardContentColumnsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstColumnTitleTv;

  @NonNull
  public final TextView firstColumnValueTv;

  /**
   * Not a child: bind assigns the root LinearLayout here, so hiding or showing it affects the
   * whole layout.
   */
  @NonNull
  public final LinearLayout inProgressLayout;

  @NonNull
  public final TextView secondColumnTitleExtensionTv;

  @NonNull
  public final TextView secondColumnTitleTv;

  @NonNull
  public final TextView secondColumnValueTv;

  private ViewDashboardContentColumnsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstColumnTitleTv, @NonNull TextView firstColumnValueTv,
      @NonNull LinearLayout inProgressLayout, @NonNull TextView secondColumnTitleExtensionTv,
      @NonNull TextView secondColumnTitleTv, @NonNull TextView secondColumnValueTv) {
    this.rootView = rootView;
    this.firstColumnTitleTv = firstColumnTitleTv;
    this.firstColumnValueTv = firstColumnValueTv;
    this.inProgressLayout = inProgressLayout;
    this.secondColumnTitleExtensionTv = secondColumnTitleExtensionTv;
    this.secondColumnTitleTv = secondColumnTitleTv;
    this.secondColumnValueTv = secondColumnValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardContentColumnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardContentColumnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_dashboard_content_columns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardContentColumnsBinding bind(@NonNull View rootView) {
    // Lookups run in declaration order, and id is reassigned before each so that a break carries
    // the failing ID to the error below. If both first-column views exist but
    // second_column_title_extension_tv is absent, the message names that ID.
    int id;
    missingId: {
      id = R.id.first_column_title_tv;
      TextView firstColumnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (firstColumnTitleTv == null) {
        break missingId;
      }

      id = R.id.first_column_value_tv;
      TextView firstColumnValueTv = ViewBindings.findChildViewById(rootView, id);
      if (firstColumnValueTv == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here after the first two lookups have already succeeded.
      LinearLayout inProgressLayout = (LinearLayout) rootView;

      id = R.id.second_column_title_extension_tv;
      TextView secondColumnTitleExtensionTv = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnTitleExtensionTv == null) {
        break missingId;
      }

      id = R.id.second_column_title_tv;
      TextView secondColumnTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnTitleTv == null) {
        break missingId;
      }

      id = R.id.second_column_value_tv;
      TextView secondColumnValueTv = ViewBindings.findChildViewById(rootView, id);
      if (secondColumnValueTv == null) {
        break missingId;
      }

      return new ViewDashboardContentColumnsBinding((LinearLayout) rootView, firstColumnTitleTv,
          firstColumnValueTv, inProgressLayout, secondColumnTitleExtensionTv, secondColumnTitleTv,
          secondColumnValueTv);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
