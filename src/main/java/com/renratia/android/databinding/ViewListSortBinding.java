/*
 * Wraps the view tree of the list-sort layout and holds typed references to its one required
 * RecyclerView child and to the root. Callers go through inflate or bind, and both end in bind,
 * which either returns a complete instance or throws when the RecyclerView is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewListSortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView listSortBottomSheetRv;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking up a
   * child.
   */
  @NonNull
  public final ConstraintLayout rootListSortBottomSheetCl;

  private ViewListSortBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView listSortBottomSheetRv,
      @NonNull ConstraintLayout rootListSortBottomSheetCl) {
    this.rootView = rootView;
    this.listSortBottomSheetRv = listSortBottomSheetRv;
    this.rootListSortBottomSheetCl = rootListSortBottomSheetCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListSortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListSortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params from it, and attaching is
    // done separately below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_list_sort, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListSortBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_sort_bottom_sheet_rv;
      RecyclerView listSortBottomSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (listSortBottomSheetRv == null) {
        break missingId;
      }

      ConstraintLayout rootListSortBottomSheetCl = (ConstraintLayout) rootView;

      return new ViewListSortBinding((ConstraintLayout) rootView, listSortBottomSheetRv,
          rootListSortBottomSheetCl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
