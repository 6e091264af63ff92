/*
 * Binds the activity_entity_association layout, rooted in a CoordinatorLayout, to typed references
 * for its create-entity button, search results RecyclerView and AutoSuggestSearchView. The inflate
 * overloads build the tree and delegate to bind. bind resolves the three children in a fixed
 * order. It either returns a fully populated instance or throws NullPointerException naming the
 * first id it could not find, so every final field is non-null once construction succeeds.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class ActivityEntityAssociationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final MaterialButton entityAssociationCreateEntityButton;

  @NonNull
  public final RecyclerView entityAssociationSearchResultsRv;

  @NonNull
  public final AutoSuggestSearchView entityAssociationSearchView;

  private ActivityEntityAssociationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot,
      @NonNull MaterialButton entityAssociationCreateEntityButton,
      @NonNull RecyclerView entityAssociationSearchResultsRv,
      @NonNull AutoSuggestSearchView entityAssociationSearchView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.entityAssociationCreateEntityButton = entityAssociationCreateEntityButton;
    this.entityAssociationSearchResultsRv = entityAssociationSearchResultsRv;
    this.entityAssociationSearchView = entityAssociationSearchView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEntityAssociationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from the XML have no container to turn them
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEntityAssociationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_entity_association, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEntityAssociationBinding bind(@NonNull View rootView) {
    // activityRoot and rootView end up as the same object; the cast throws ClassCastException when
    // bind is given a view that is not a CoordinatorLayout.
    CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // Lookups run in field order, so only the first absent view is reported: if both the button
      // and the search view are missing, the message names
      // entity_association_create_entity_button.
      id = R.id.entity_association_create_entity_button;
      MaterialButton entityAssociationCreateEntityButton = ViewBindings.findChildViewById(rootView, id);
      if (entityAssociationCreateEntityButton == null) {
        break missingId;
      }

      id = R.id.entity_association_search_results_rv;
      RecyclerView entityAssociationSearchResultsRv = ViewBindings.findChildViewById(rootView, id);
      if (entityAssociationSearchResultsRv == null) {
        break missingId;
      }

      id = R.id.entity_association_search_view;
      AutoSuggestSearchView entityAssociationSearchView = ViewBindings.findChildViewById(rootView, id);
      if (entityAssociationSearchView == null) {
        break missingId;
      }

      return new ActivityEntityAssociationBinding((CoordinatorLayout) rootView, activityRoot,
          entityAssociationCreateEntityButton, entityAssociationSearchResultsRv,
          entityAssociationSearchView);
    }
    // Reached only through a break, so id holds the missing view's id, and getResourceName turns
    // it into a readable resource name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
