/*
 * Binds the main bottom-sheet layout, whose root is a LinearLayout holding an apply button, a
 * fragment container and a header. inflate builds the tree and hands it to bind. bind looks up
 * each child by id in a fixed order, wraps the header in its own binding, and constructs the
 * instance only once all three are found. The first absent child stops the lookup, and its id is
 * reported in a NullPointerException.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewMainBottomsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton applyButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Nested binding for the header child, produced by ViewBottomSheetHeaderBinding.bind on the view
   * found under header_view.
   */
  @NonNull
  public final ViewBottomSheetHeaderBinding headerView;

  /**
   * Refers to the same LinearLayout as rootView; no separate lookup is done for it.
   */
  @NonNull
  public final LinearLayout rootFilterPickLayout;

  private ViewMainBottomsheetBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton applyButton, @NonNull FrameLayout fragmentContainer,
      @NonNull ViewBottomSheetHeaderBinding headerView,
      @NonNull LinearLayout rootFilterPickLayout) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.fragmentContainer = fragmentContainer;
    this.headerView = headerView;
    this.rootFilterPickLayout = rootFilterPickLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMainBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMainBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_main_bottomsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMainBottomsheetBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id being searched, so
    // the code after the block reports exactly that view, and the lookups after it are skipped.
    missingId: {
      id = R.id.apply_button;
      MaterialButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ViewBottomSheetHeaderBinding binding_headerView = ViewBottomSheetHeaderBinding.bind(headerView);

      LinearLayout rootFilterPickLayout = (LinearLayout) rootView;

      return new ViewMainBottomsheetBinding((LinearLayout) rootView, applyButton, fragmentContainer,
          binding_headerView, rootFilterPickLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
