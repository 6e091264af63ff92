/*
 * Binds the fragment_collaboration layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind finds seven required children by id, wraps the suggested-team-members
 * view in its nested binding, and stores them all in a final instance. Every field is final, so
 * one instance stays tied to one inflated tree, and callers reach the root through getRoot.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentCollaborationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bellLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as the nested binding that bind builds from the view found at
   * suggested_team_members_layout, so that view's children are reached through this object.
   */
  @NonNull
  public final ViewSuggestedTeamMembersCountBinding suggestedTeamMembersLayout;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvNewPostsCount;

  @NonNull
  public final TextView tvPullToRefresh;

  @NonNull
  public final TextView tvView;

  /**
   * Private, so instances come only from bind, which has already rejected every null argument.
   */
  private FragmentCollaborationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bellLayout, @NonNull RecyclerView recyclerView,
      @NonNull ViewSuggestedTeamMembersCountBinding suggestedTeamMembersLayout,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvNewPostsCount,
      @NonNull TextView tvPullToRefresh, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.bellLayout = bellLayout;
    this.recyclerView = recyclerView;
    this.suggestedTeamMembersLayout = suggestedTeamMembersLayout;
    this.swipeContainer = swipeContainer;
    this.tvNewPostsCount = tvNewPostsCount;
    this.tvPullToRefresh = tvPullToRefresh;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCollaborationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no parent layout params are generated and the root comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCollaborationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so a non-null parent only supplies layout params; the
    // addView below does the attaching. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.fragment_collaboration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCollaborationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bell_layout;
      LinearLayout bellLayout = ViewBindings.findChildViewById(rootView, id);
      if (bellLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.suggested_team_members_layout;
      View suggestedTeamMembersLayout = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTeamMembersLayout == null) {
        break missingId;
      }
      // Built right after its null check, so a missing view at this id is reported under
      // suggested_team_members_layout before the nested binding is created.
      ViewSuggestedTeamMembersCountBinding binding_suggestedTeamMembersLayout = ViewSuggestedTeamMembersCountBinding.bind(suggestedTeamMembersLayout);

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_new_posts_count;
      TextView tvNewPostsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPostsCount == null) {
        break missingId;
      }

      id = R.id.tv_pull_to_refresh;
      TextView tvPullToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvPullToRefresh == null) {
        break missingId;
      }

      id = R.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type passes every
      // lookup and then throws ClassCastException here.
      return new FragmentCollaborationBinding((LinearLayout) rootView, bellLayout, recyclerView,
          binding_suggestedTeamMembersLayout, swipeContainer, tvNewPostsCount, tvPullToRefresh,
          tvView);
    }
    // Reached only through a break. getResourceName turns the failing id into its
    // package:type/name form for the message, for example the tv_view entry when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
