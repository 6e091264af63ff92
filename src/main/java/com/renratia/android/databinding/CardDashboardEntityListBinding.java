/*
 * Binds a card layout with a MaterialCardView root, a RecyclerView and a DashboardTitleView.
 * Callers either inflate or pass an existing root to bind. bind finds the two children by id in
 * order, the list first, and either returns the binding or throws for the first child that is
 * absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;
import com.renratia.android.ui.views.dashboardtitle.DashboardTitleView;

public final class CardDashboardEntityListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView entityRv;

  @NonNull
  public final DashboardTitleView titleView;

  /**
   * Only bind calls this, after both children are found, so neither field is null.
   */
  private CardDashboardEntityListBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView entityRv, @NonNull DashboardTitleView titleView) {
    this.rootView = rootView;
    this.entityRv = entityRv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardEntityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardEntityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent while
    // still returning the root itself; adding it to the parent is left to the branch below.
    View root = inflater.inflate(R.layout.card_dashboard_entity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardEntityListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.entity_rv;
      RecyclerView entityRv = ViewBindings.findChildViewById(rootView, id);
      if (entityRv == null) {
        break missingId;
      }

      id = R.id.title_view;
      DashboardTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast, so a layout whose top element is not a MaterialCardView fails here with
      // ClassCastException.
      return new CardDashboardEntityListBinding((MaterialCardView) rootView, entityRv, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
