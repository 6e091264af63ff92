/*
 * Binds the search suggestion row that links to full results: a LinearLayout root with one
 * TextView. The inflate methods inflate the layout and pass its root to bind, which finds the
 * TextView or throws a NullPointerException naming its ID.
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

public final class RowSearchSuggestionSeeFullResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalSearchFullResultsTv;

  /**
   * Private; built only by bind once the TextView has been found.
   */
  private RowSearchSuggestionSeeFullResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalSearchFullResultsTv) {
    this.rootView = rootView;
    this.globalSearchFullResultsTv = globalSearchFullResultsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchSuggestionSeeFullResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchSuggestionSeeFullResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, and added to parent only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.row_search_suggestion_see_full_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchSuggestionSeeFullResultsBinding bind(@NonNull View rootView) {
    // A single lookup, so the missing-view check is written inline without a labeled block.
    int id = R.id.global_search_full_results_tv;
    TextView globalSearchFullResultsTv = ViewBindings.findChildViewById(rootView, id);
    if (globalSearchFullResultsTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root is not a LinearLayout.
    return new RowSearchSuggestionSeeFullResultsBinding((LinearLayout) rootView,
        globalSearchFullResultsTv);
  }
}
