/*
 * Wraps a layout whose root is an AutoSuggestSearchView and exposes that one view both through
 * getRoot and through the searchView field. No child lookup is done: bind checks for null and
 * casts the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class ViewSearchViewBinding implements ViewBinding {
  @NonNull
  private final AutoSuggestSearchView rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both fields.
   */
  @NonNull
  public final AutoSuggestSearchView searchView;

  private ViewSearchViewBinding(@NonNull AutoSuggestSearchView rootView,
      @NonNull AutoSuggestSearchView searchView) {
    this.rootView = rootView;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public AutoSuggestSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the search view itself comes back; addView then does any
    // attach and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchViewBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would pass both casts and be
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any other view type.
    AutoSuggestSearchView searchView = (AutoSuggestSearchView) rootView;

    return new ViewSearchViewBinding((AutoSuggestSearchView) rootView, searchView);
  }
}
