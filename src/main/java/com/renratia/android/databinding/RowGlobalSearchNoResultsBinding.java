/*
 * Binds the row shown when global search finds nothing, a RelativeLayout root with a header text,
 * a description text, an image and a title text. The inflate overloads load
 * R.layout.row_global_search_no_results and pass the root to bind. bind finds each child by id in
 * a fixed order and constructs the binding only when all four exist, so every public field is
 * non-null.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowGlobalSearchNoResultsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView rowGlobalSearchNoResultsDescriptionHeaderTv;

  @NonNull
  public final TextView rowGlobalSearchNoResultsDescriptionTv;

  @NonNull
  public final ImageView rowGlobalSearchNoResultsIv;

  @NonNull
  public final TextView rowGlobalSearchNoResultsTitleTv;

  private RowGlobalSearchNoResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView rowGlobalSearchNoResultsDescriptionHeaderTv,
      @NonNull TextView rowGlobalSearchNoResultsDescriptionTv,
      @NonNull ImageView rowGlobalSearchNoResultsIv,
      @NonNull TextView rowGlobalSearchNoResultsTitleTv) {
    this.rootView = rootView;
    this.rowGlobalSearchNoResultsDescriptionHeaderTv = rowGlobalSearchNoResultsDescriptionHeaderTv;
    this.rowGlobalSearchNoResultsDescriptionTv = rowGlobalSearchNoResultsDescriptionTv;
    this.rowGlobalSearchNoResultsIv = rowGlobalSearchNoResultsIv;
    this.rowGlobalSearchNoResultsTitleTv = rowGlobalSearchNoResultsTitleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGlobalSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGlobalSearchNoResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters without being attached to. addView runs only when asked
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.row_global_search_no_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGlobalSearchNoResultsBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its id.
    int id;
    // Checks run header, description, image, then title. A layout lacking both the image and the
    // title reports row_global_search_no_results_iv, the earlier of the two, because the break
    // leaves id at the first failed lookup.
    missingId: {
      id = R.id.row_global_search_no_results_description_header_tv;
      TextView rowGlobalSearchNoResultsDescriptionHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (rowGlobalSearchNoResultsDescriptionHeaderTv == null) {
        break missingId;
      }

      id = R.id.row_global_search_no_results_description_tv;
      TextView rowGlobalSearchNoResultsDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (rowGlobalSearchNoResultsDescriptionTv == null) {
        break missingId;
      }

      id = R.id.row_global_search_no_results_iv;
      ImageView rowGlobalSearchNoResultsIv = ViewBindings.findChildViewById(rootView, id);
      if (rowGlobalSearchNoResultsIv == null) {
        break missingId;
      }

      id = R.id.row_global_search_no_results_title_tv;
      TextView rowGlobalSearchNoResultsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rowGlobalSearchNoResultsTitleTv == null) {
        break missingId;
      }

      // The RelativeLayout cast is applied only after all four lookups succeed. If the root is of
      // another type, it throws ClassCastException even though the children were found.
      return new RowGlobalSearchNoResultsBinding((RelativeLayout) rootView,
          rowGlobalSearchNoResultsDescriptionHeaderTv, rowGlobalSearchNoResultsDescriptionTv,
          rowGlobalSearchNoResultsIv, rowGlobalSearchNoResultsTitleTv);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
