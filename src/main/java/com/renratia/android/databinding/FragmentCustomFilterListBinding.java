/*
 * Binds the fragment_custom_filter_list layout, a LinearLayout root, to an apply button and the
 * filter RecyclerView. inflate builds the tree and passes its root to bind, which looks up both
 * ids in order and either returns the binding or throws a NullPointerException naming the first
 * missing id.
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

public final class FragmentCustomFilterListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final RecyclerView customFilterRv;

  private FragmentCustomFilterListBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull RecyclerView customFilterRv) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.customFilterRv = customFilterRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomFilterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomFilterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; when attachToParent is true it must be non-null because
    // the root is then added to it.
    View root = inflater.inflate(R.layout.fragment_custom_filter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomFilterListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // apply_button is checked before the list, so when both are missing the message names
      // apply_button.
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.custom_filter_rv;
      RecyclerView customFilterRv = ViewBindings.findChildViewById(rootView, id);
      if (customFilterRv == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens only after both children were found.
      return new FragmentCustomFilterListBinding((LinearLayout) rootView, applyButton,
          customFilterRv);
    }
    // id holds whichever lookup returned null at the break, and getResourceName turns it into the
    // name shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
