/*
 * Turns the activity_tags_multi_select layout into typed references. Inflate builds the tree and
 * bind looks up the RecyclerView and then the AutoSuggestSearchView under the LinearLayout root.
 * Bind stops at the first id that is missing. A successful bind holds the root and both children,
 * and getRoot returns the view to install as content.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class ActivityTagsMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final RecyclerView tagsMultiSelectRecyclerView;

  @NonNull
  public final AutoSuggestSearchView tagsMultiSelectSearchView;

  private ActivityTagsMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull RecyclerView tagsMultiSelectRecyclerView,
      @NonNull AutoSuggestSearchView tagsMultiSelectSearchView) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.tagsMultiSelectRecyclerView = tagsMultiSelectRecyclerView;
    this.tagsMultiSelectSearchView = tagsMultiSelectSearchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagsMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagsMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root that bind needs, and parent is used
    // only for layout params. Adding the view happens by hand, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_tags_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagsMultiSelectBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than the missing-id error.
      LinearLayout activityRoot = (LinearLayout) rootView;

      // The lookups run in a fixed order. If both views are missing, only the recycler view's id
      // is reported.
      id = R.id.tags_multi_select_recycler_view;
      RecyclerView tagsMultiSelectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagsMultiSelectRecyclerView == null) {
        break missingId;
      }

      id = R.id.tags_multi_select_search_view;
      AutoSuggestSearchView tagsMultiSelectSearchView = ViewBindings.findChildViewById(rootView, id);
      if (tagsMultiSelectSearchView == null) {
        break missingId;
      }

      return new ActivityTagsMultiSelectBinding((LinearLayout) rootView, activityRoot,
          tagsMultiSelectRecyclerView, tagsMultiSelectSearchView);
    }
    // id still holds whichever lookup failed, and getResourceName expands it to a form such as
    // "package:id/tags_multi_select_search_view" for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
