/*
 * Binds the fragment_filter_activity_stream layout: a bottom sheet with an included header, a
 * search view, a filter list and an apply button. Its ConstraintLayout root is also exposed as a
 * field of its own. The inflate overloads delegate to bind. bind looks up four children by id in
 * order, wraps the header include, and throws naming the first id it cannot find. The bottom-sheet
 * field is taken from the root itself, not from a lookup, so its id can never be the one reported
 * missing.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentFilterActivityStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activityStreamFilterRecyclerView;

  @NonNull
  public final AutoSuggestSearchView activityStreamFilterSearchView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final ViewBottomSheetHeaderBinding headerLayout;

  /**
   * Refers to the same object as rootView; the root is exposed both here and through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootListSortBottomSheetCl;

  private FragmentFilterActivityStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activityStreamFilterRecyclerView,
      @NonNull AutoSuggestSearchView activityStreamFilterSearchView,
      @NonNull MaterialButton applyButton, @NonNull ViewBottomSheetHeaderBinding headerLayout,
      @NonNull ConstraintLayout rootListSortBottomSheetCl) {
    this.rootView = rootView;
    this.activityStreamFilterRecyclerView = activityStreamFilterRecyclerView;
    this.activityStreamFilterSearchView = activityStreamFilterSearchView;
    this.applyButton = applyButton;
    this.headerLayout = headerLayout;
    this.rootListSortBottomSheetCl = rootListSortBottomSheetCl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterActivityStreamBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterActivityStreamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the ConstraintLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_filter_activity_stream, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterActivityStreamBinding bind(@NonNull View rootView) {
    int id;
    // Only the four child lookups below can break out to the error path.
    missingId: {
      id = R.id.activity_stream_filter_recycler_view;
      RecyclerView activityStreamFilterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (activityStreamFilterRecyclerView == null) {
        break missingId;
      }

      id = R.id.activity_stream_filter_search_view;
      // The view under this id must be an AutoSuggestSearchView, because the result is assigned to
      // that type.
      AutoSuggestSearchView activityStreamFilterSearchView = ViewBindings.findChildViewById(rootView, id);
      if (activityStreamFilterSearchView == null) {
        break missingId;
      }

      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.header_layout;
      View headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }
      // The header include is found as a plain View and then wrapped by its own binding.
      ViewBottomSheetHeaderBinding binding_headerLayout = ViewBottomSheetHeaderBinding.bind(headerLayout);

      // The root view itself is the bottom sheet layout.
      ConstraintLayout rootListSortBottomSheetCl = (ConstraintLayout) rootView;

      // The root is passed twice, as rootView and as rootListSortBottomSheetCl. findChildViewById
      // searches only the root's descendants, so the root's own id would never be matched, which
      // is why it is cast rather than looked up.
      return new FragmentFilterActivityStreamBinding((ConstraintLayout) rootView,
          activityStreamFilterRecyclerView, activityStreamFilterSearchView, applyButton,
          binding_headerLayout, rootListSortBottomSheetCl);
    }
    // Reports the resource name of the failed child, for example
    // com.renratia.android:id/apply_button when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
