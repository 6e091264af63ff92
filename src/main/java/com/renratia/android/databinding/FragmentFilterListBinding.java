/*
 * View binding for the fragment_filter_list layout. inflate creates the tree, and bind looks up
 * the RecyclerView and reuses the LinearLayout root as rootFilterPickLayout. Only the RecyclerView
 * can be missing. In that case bind throws a NullPointerException naming its id, and otherwise
 * both fields are set.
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

import com.renratia.android.R;

public final class FragmentFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final LinearLayout rootFilterPickLayout;

  private FragmentFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView filterRecyclerView, @NonNull LinearLayout rootFilterPickLayout) {
    this.rootView = rootView;
    this.filterRecyclerView = filterRecyclerView;
    this.rootFilterPickLayout = rootFilterPickLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives the layout root. Attachment to parent is
    // done by hand only when requested, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // filter_recycler_view is the only lookup, so it is the only id a break can report.
    missingId: {
      id = R.id.filter_recycler_view;
      RecyclerView filterRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecyclerView == null) {
        break missingId;
      }

      // rootFilterPickLayout is the root itself, which the child-only lookup could not find, so it
      // is taken by casting. This field and the rootView passed next are the same object.
      LinearLayout rootFilterPickLayout = (LinearLayout) rootView;

      // A root of a type other than LinearLayout fails in the casts with ClassCastException before
      // this runs.
      return new FragmentFilterListBinding((LinearLayout) rootView, filterRecyclerView,
          rootFilterPickLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
