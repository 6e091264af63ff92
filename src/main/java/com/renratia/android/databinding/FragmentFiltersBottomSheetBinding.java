/*
 * Binds the fragment_filters_bottom_sheet layout, whose only looked-up child is a
 * FragmentContainerView, a view made to hold fragments. inflate builds the tree and calls bind.
 * bind finds filters_fragment_container by id and throws a NullPointerException naming that id if
 * it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FragmentFiltersBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView filtersFragmentContainer;

  private FragmentFiltersBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView filtersFragmentContainer) {
    this.rootView = rootView;
    this.filtersFragmentContainer = filtersFragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFiltersBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value the layout's root, which bind needs. Attaching is
    // done by addView below, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_filters_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFiltersBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the missing-view message can only name filters_fragment_container.
    missingId: {
      id = R.id.filters_fragment_container;
      FragmentContainerView filtersFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (filtersFragmentContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentFiltersBottomSheetBinding((LinearLayout) rootView,
          filtersFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
