/*
 * Binds a toolbar layout that carries a custom auto-suggest search view, returning the Toolbar
 * root and that search view. bind requires the search view to be present below the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class ToolbarSearchBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Found in bind by id among the root's descendants, never as the root itself.
   */
  @NonNull
  public final AutoSuggestSearchView customActionBarSearchView;

  @NonNull
  public final Toolbar toolbar;

  private ToolbarSearchBinding(@NonNull Toolbar rootView,
      @NonNull AutoSuggestSearchView customActionBarSearchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.customActionBarSearchView = customActionBarSearchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSearchBinding bind(@NonNull View rootView) {
    // The search view is checked before the root is cast. A layout missing it therefore reports a
    // NullPointerException naming the id, even if the root is also of the wrong type.
    int id = R.id.custom_action_bar_search_view;
    AutoSuggestSearchView customActionBarSearchView = ViewBindings.findChildViewById(rootView, id);
    if (customActionBarSearchView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // toolbar and getRoot() return the same object; a root that is not a Toolbar throws
    // ClassCastException here.
    Toolbar toolbar = (Toolbar) rootView;

    return new ToolbarSearchBinding((Toolbar) rootView, customActionBarSearchView, toolbar);
  }
}
