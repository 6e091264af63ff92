/*
 * Binds a card layout with a MaterialCardView root, a DashboardTitleView and a RecyclerView. bind
 * checks the title view first and the list second. It returns a binding holding both when they are
 * found, and otherwise throws a NullPointerException naming whichever id was missing first. Both
 * inflate overloads go through bind.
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

public final class CardDashboardSuggestedContactsBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * This field's name and id match the title view id used in the pipeline card binding.
   * findChildViewById searches only under the given root, so the same id in another card does not
   * clash.
   */
  @NonNull
  public final DashboardTitleView dashboardPipelineTitleView;

  @NonNull
  public final RecyclerView dashboardSuggestedContactsRv;

  private CardDashboardSuggestedContactsBinding(@NonNull MaterialCardView rootView,
      @NonNull DashboardTitleView dashboardPipelineTitleView,
      @NonNull RecyclerView dashboardSuggestedContactsRv) {
    this.rootView = rootView;
    this.dashboardPipelineTitleView = dashboardPipelineTitleView;
    this.dashboardSuggestedContactsRv = dashboardSuggestedContactsRv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so the caller must supply layout
    // params or a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardSuggestedContactsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the card root itself for bind. The branch below attaches
    // it and expects a non-null parent.
    View root = inflater.inflate(R.layout.card_dashboard_suggested_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardSuggestedContactsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_pipeline_title_view;
      DashboardTitleView dashboardPipelineTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dashboardPipelineTitleView == null) {
        break missingId;
      }

      id = R.id.dashboard_suggested_contacts_rv;
      RecyclerView dashboardSuggestedContactsRv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardSuggestedContactsRv == null) {
        break missingId;
      }

      // The cast needs a MaterialCardView root; another root type raises ClassCastException here.
      return new CardDashboardSuggestedContactsBinding((MaterialCardView) rootView,
          dashboardPipelineTitleView, dashboardSuggestedContactsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
