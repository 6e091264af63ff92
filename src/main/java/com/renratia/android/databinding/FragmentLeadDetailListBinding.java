/*
 * Binds the fragment_lead_detail_list layout, turning a MaterialButton, a RecyclerView and a
 * SwipeRefreshLayout into final fields. inflate creates the tree and calls bind, which looks the
 * three up by id in order. bind returns the instance only if all exist; otherwise it throws a
 * NullPointerException naming the first missing resource.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentLeadDetailListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton convertLeadButton;

  @NonNull
  public final RecyclerView rvList;

  /**
   * Found by id like the others rather than taken from the root, so the root LinearLayout and this
   * SwipeRefreshLayout are different views.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  private FragmentLeadDetailListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton convertLeadButton, @NonNull RecyclerView rvList,
      @NonNull SwipeRefreshLayout swipeToRefresh) {
    this.rootView = rootView;
    this.convertLeadButton = convertLeadButton;
    this.rvList = rvList;
    this.swipeToRefresh = swipeToRefresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeadDetailListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeadDetailListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, which bind needs. A manual
    // addView then attaches it, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_lead_detail_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeadDetailListBinding bind(@NonNull View rootView) {
    int id;
    // For example, if convert_lead_button is present but rv_list is absent, the block breaks at
    // the second check and the message names rv_list; swipe_to_refresh is never looked up.
    missingId: {
      id = R.id.convert_lead_button;
      MaterialButton convertLeadButton = ViewBindings.findChildViewById(rootView, id);
      if (convertLeadButton == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.swipe_to_refresh;
      SwipeRefreshLayout swipeToRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      return new FragmentLeadDetailListBinding((LinearLayout) rootView, convertLeadButton, rvList,
          swipeToRefresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
