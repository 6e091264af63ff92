/*
 * Binds a card layout with a MaterialCardView root that holds a RecyclerView and a
 * DashboardTitleView, and gives typed references to both. Both inflate overloads end in bind. bind
 * looks up each child by id, then either builds the binding from the views it found or throws an
 * exception naming the first id it could not find.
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

public final class CardDashboardAgendaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final RecyclerView dashboardCardAgendaRv;

  @NonNull
  public final DashboardTitleView titleView;

  /**
   * Private, so instances come only from bind, which has already checked that both child views are
   * non-null.
   */
  private CardDashboardAgendaBinding(@NonNull MaterialCardView rootView,
      @NonNull RecyclerView dashboardCardAgendaRv, @NonNull DashboardTitleView titleView) {
    this.rootView = rootView;
    this.dashboardCardAgendaRv = dashboardCardAgendaRv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardDashboardAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardDashboardAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attach is
    // false so the call returns the layout root itself, not the parent, and attaching is done by
    // hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.card_dashboard_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardDashboardAgendaBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.dashboard_card_agenda_rv;
      RecyclerView dashboardCardAgendaRv = ViewBindings.findChildViewById(rootView, id);
      if (dashboardCardAgendaRv == null) {
        break missingId;
      }

      id = R.id.title_view;
      DashboardTitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a MaterialCardView; any other root type makes bind
      // fail with ClassCastException instead of the missing-view exception.
      return new CardDashboardAgendaBinding((MaterialCardView) rootView, dashboardCardAgendaRv,
          titleView);
    }
    // Reached only through a break. For example, if the list is found but title_view is not, id
    // holds title_view and the message ends with that resource's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
