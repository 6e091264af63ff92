/*
 * Binds the row shown when a search finds nothing: a LinearLayout root with two TextViews, a
 * heading and a description. The inflate methods inflate the layout and pass its root to bind,
 * which finds both TextViews or throws a NullPointerException naming the first ID not found.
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

public final class RowSearchNoResultsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowNoResultsDescriptionTv;

  @NonNull
  public final TextView rowNoResultsTv;

  /**
   * Private, so every instance comes from bind with both views present.
   */
  private RowSearchNoResultsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowNoResultsDescriptionTv, @NonNull TextView rowNoResultsTv) {
    this.rootView = rootView;
    this.rowNoResultsDescriptionTv = rowNoResultsDescriptionTv;
    this.rowNoResultsTv = rowNoResultsTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; addView runs only when attachToParent is true, and parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.row_search_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchNoResultsBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The description is looked up before the heading, so its ID is reported if both are
      // missing.
      id = R.id.row_no_results_description_tv;
      TextView rowNoResultsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (rowNoResultsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.row_no_results_tv;
      TextView rowNoResultsTv = ViewBindings.findChildViewById(rootView, id);
      if (rowNoResultsTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new RowSearchNoResultsBinding((LinearLayout) rootView, rowNoResultsDescriptionTv,
          rowNoResultsTv);
    }
    // The message includes the resource name of the ID left in id by the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
