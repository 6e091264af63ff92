/*
 * Binds the fragment_filter_pick_list layout, a LinearLayout root containing a RecyclerView, to an
 * immutable holder of typed view references. inflate creates the view tree and hands it to bind,
 * which finds the one required child and throws if it is absent.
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

public final class FragmentFilterPickListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, because bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout rootFilterPickLayout;

  @NonNull
  public final RecyclerView rvFilterList;

  private FragmentFilterPickListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootFilterPickLayout, @NonNull RecyclerView rvFilterList) {
    this.rootView = rootView;
    this.rootFilterPickLayout = rootFilterPickLayout;
    this.rvFilterList = rvFilterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterPickListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no LayoutParams are generated for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterPickListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_filter_pick_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterPickListBinding bind(@NonNull View rootView) {
    // The root is cast before any child lookup, so a root that is not a LinearLayout fails here
    // with ClassCastException.
    LinearLayout rootFilterPickLayout = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.rv_filter_list;
      RecyclerView rvFilterList = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterList == null) {
        break missingId;
      }

      return new FragmentFilterPickListBinding((LinearLayout) rootView, rootFilterPickLayout,
          rvFilterList);
    }
    // getResourceName turns the numeric id back into its full package:type/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
