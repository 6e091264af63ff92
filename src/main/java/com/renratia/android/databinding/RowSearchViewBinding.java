/*
 * Binds a row whose whole layout is one AutoSuggestSearchView. The root view and searchView are
 * therefore the same object, and no child lookups are done. The inflate methods inflate the layout
 * and pass its root to bind, which casts it.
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

public final class RowSearchViewBinding implements ViewBinding {
  @NonNull
  private final AutoSuggestSearchView rootView;

  /**
   * Same object as getRoot returns.
   */
  @NonNull
  public final AutoSuggestSearchView searchView;

  private RowSearchViewBinding(@NonNull AutoSuggestSearchView rootView,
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
  public static RowSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView only when attachToParent is true, which then requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchViewBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below and produce a binding whose fields
    // are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not an AutoSuggestSearchView.
    AutoSuggestSearchView searchView = (AutoSuggestSearchView) rootView;

    return new RowSearchViewBinding((AutoSuggestSearchView) rootView, searchView);
  }
}
