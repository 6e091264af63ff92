/*
 * Holds typed references to the fragment_sorting_bottom_sheet layout, which contains a
 * MaterialButton, a RecyclerView and an included header. The header is wrapped in its own
 * ViewBottomSheetHeaderBinding. inflate creates the tree and calls bind, which finds each child by
 * ID, binds the header's subtree, and builds the instance. The first view that is not found causes
 * a NullPointerException that names its resource.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentSortingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  /**
   * A nested binding rather than a View, so the header's own children are reached through it.
   */
  @NonNull
  public final ViewBottomSheetHeaderBinding headerView;

  @NonNull
  public final RecyclerView listSortBottomSheetRv;

  /**
   * Refers to the same LinearLayout as rootView; bind fills it from the root itself instead of
   * looking it up.
   */
  @NonNull
  public final LinearLayout rootFilterPickLayout;

  private FragmentSortingBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull ViewBottomSheetHeaderBinding headerView,
      @NonNull RecyclerView listSortBottomSheetRv,
      @NonNull LinearLayout rootFilterPickLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.headerView = headerView;
    this.listSortBottomSheetRv = listSortBottomSheetRv;
    this.rootFilterPickLayout = rootFilterPickLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSortingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; addView runs only when
    // attachToParent is true, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_sorting_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSortingBottomSheetBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Checks run in field order, so with apply_button found but header_view absent, id is left at
    // R.id.header_view and no later view is looked up.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.header_view;
      // Looked up as a plain View because the included layout is bound separately on the next
      // step.
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Delegates to the header binding's own bind, which runs only after the include root has
      // been found.
      ViewBottomSheetHeaderBinding binding_headerView = ViewBottomSheetHeaderBinding.bind(headerView);

      id = R.id.list_sort_bottom_sheet_rv;
      RecyclerView listSortBottomSheetRv = ViewBindings.findChildViewById(rootView, id);
      if (listSortBottomSheetRv == null) {
        break missingId;
      }

      // Needs no lookup or null check, so it can never be the reported missing view.
      LinearLayout rootFilterPickLayout = (LinearLayout) rootView;

      // The cast requires the layout root to be a LinearLayout, which is also why
      // rootFilterPickLayout can share that root.
      return new FragmentSortingBottomSheetBinding((LinearLayout) rootView, applyButton,
          binding_headerView, listSortBottomSheetRv, rootFilterPickLayout);
    }
    // Only reached through a break, with id holding the resource ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
