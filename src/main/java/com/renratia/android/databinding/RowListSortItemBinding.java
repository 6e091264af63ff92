/*
 * Binds the sort option row, whose ConstraintLayout root is exposed twice: as getRoot and as
 * rootSortItemCl. It also exposes an ImageView and a TextView found among the root's descendants.
 * The inflate methods inflate the layout and hand the root to bind, which fails with a
 * NullPointerException naming the first missing child ID.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowListSortItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootSortItemCl;

  @NonNull
  public final ImageView sortDirIv;

  @NonNull
  public final TextView sortNameTv;

  private RowListSortItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootSortItemCl, @NonNull ImageView sortDirIv,
      @NonNull TextView sortNameTv) {
    this.rootView = rootView;
    this.rootSortItemCl = rootSortItemCl;
    this.sortDirIv = sortDirIv;
    this.sortNameTv = sortNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowListSortItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowListSortItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards means parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_list_sort_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowListSortItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // Taken from the root by a cast rather than by a lookup, because findChildViewById searches
      // only below the root and would never return the root itself.
      ConstraintLayout rootSortItemCl = (ConstraintLayout) rootView;

      // The image is looked up before the text, so it is the one reported if both are absent.
      id = R.id.sort_dir_iv;
      ImageView sortDirIv = ViewBindings.findChildViewById(rootView, id);
      if (sortDirIv == null) {
        break missingId;
      }

      id = R.id.sort_name_tv;
      TextView sortNameTv = ViewBindings.findChildViewById(rootView, id);
      if (sortNameTv == null) {
        break missingId;
      }

      return new RowListSortItemBinding((ConstraintLayout) rootView, rootSortItemCl, sortDirIv,
          sortNameTv);
    }
    // id is the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
