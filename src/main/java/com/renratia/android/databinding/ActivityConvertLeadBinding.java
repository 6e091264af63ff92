/*
 * Binds the activity_convert_lead layout: a CoordinatorLayout root with three required children, a
 * RelativeLayout, a RecyclerView and an EditHeaderFieldView. inflate builds the tree and sends its
 * root to bind. bind checks the three ids in a fixed order and constructs the binding only when
 * all are present. Otherwise it throws NullPointerException with the resource name of the first id
 * not found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.EditHeaderFieldView;

public final class ActivityConvertLeadBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final RelativeLayout contactEntryLl;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditHeaderFieldView recyclerViewHeader;

  private ActivityConvertLeadBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot, @NonNull RelativeLayout contactEntryLl,
      @NonNull RecyclerView recyclerView, @NonNull EditHeaderFieldView recyclerViewHeader) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.contactEntryLl = contactEntryLl;
    this.recyclerView = recyclerView;
    this.recyclerViewHeader = recyclerViewHeader;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConvertLeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConvertLeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than the parent. The
    // parent only shapes layout params.
    View root = inflater.inflate(R.layout.activity_convert_lead, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConvertLeadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout fails here with ClassCastException, before any
      // lookup.
      CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

      // Lookups run in this order, and id is set before each one, so after a break it names the
      // view that was not found.
      id = R.id.contact_entry_ll;
      RelativeLayout contactEntryLl = ViewBindings.findChildViewById(rootView, id);
      if (contactEntryLl == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Example: with contact_entry_ll and recycler_view present but recycler_view_header absent,
      // the break leaves id at R.id.recycler_view_header, and the message names it.
      id = R.id.recycler_view_header;
      EditHeaderFieldView recyclerViewHeader = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHeader == null) {
        break missingId;
      }

      // Reached only when all three views were found, so no field is null.
      return new ActivityConvertLeadBinding((CoordinatorLayout) rootView, activityRoot,
          contactEntryLl, recyclerView, recyclerViewHeader);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
