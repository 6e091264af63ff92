/*
 * Binds the activity_address_search layout: a CoordinatorLayout root with a RecyclerView and a
 * MaterialButton as required children. Either inflate overload inflates the layout and passes its
 * root to bind. bind looks up the list first and then the button, and builds the binding only if
 * both exist. Otherwise it throws NullPointerException naming whichever id failed first.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ActivityAddressSearchBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Same object as rootView, reached by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final RecyclerView addressSearchRv;

  @NonNull
  public final MaterialButton editAddressBtn;

  private ActivityAddressSearchBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot, @NonNull RecyclerView addressSearchRv,
      @NonNull MaterialButton editAddressBtn) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.addressSearchRv = addressSearchRv;
    this.editAddressBtn = editAddressBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddressSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddressSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, not the parent. The parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_address_search, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddressSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root that is not a CoordinatorLayout fails here with ClassCastException, before either
      // lookup.
      CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

      id = R.id.address_search_rv;
      RecyclerView addressSearchRv = ViewBindings.findChildViewById(rootView, id);
      if (addressSearchRv == null) {
        break missingId;
      }

      id = R.id.edit_address_btn;
      // Searched only after address_search_rv was found. If both are missing, the exception names
      // address_search_rv.
      MaterialButton editAddressBtn = ViewBindings.findChildViewById(rootView, id);
      if (editAddressBtn == null) {
        break missingId;
      }

      // Reached only when both lookups returned a view, so both fields are non-null.
      return new ActivityAddressSearchBinding((CoordinatorLayout) rootView, activityRoot,
          addressSearchRv, editAddressBtn);
    }
    // getResourceName gives the package:type/entry form of whichever id was tried last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
