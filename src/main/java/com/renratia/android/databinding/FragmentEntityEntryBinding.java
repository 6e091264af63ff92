/*
 * Binds the fragment_entity_entry layout: a create button, header text and list, plus three
 * included layouts held as nested bindings. bind looks up six ids under a ConstraintLayout root.
 * For each include it checks the id, then wraps the found view with that layout's bind before
 * moving on, so an exception from a nested bind stops the outer sequence. A missing id ends in
 * NullPointerException naming that id; a full set goes to the private constructor.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentEntityEntryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCreate;

  /**
   * Nested binding made from the view with id card_scan_error_layout.
   */
  @NonNull
  public final ViewCardScanErrorBinding cardScanErrorLayout;

  /**
   * Nested binding made from the view with id card_scan_in_progress_layout.
   */
  @NonNull
  public final ViewCardScanInProgressBinding cardScanInProgressLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Nested binding made from the view with id toolbar_layout.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final TextView tvHeader;

  private FragmentEntityEntryBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCreate, @NonNull ViewCardScanErrorBinding cardScanErrorLayout,
      @NonNull ViewCardScanInProgressBinding cardScanInProgressLayout,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbarLayout,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnCreate = btnCreate;
    this.cardScanErrorLayout = cardScanErrorLayout;
    this.cardScanInProgressLayout = cardScanInProgressLayout;
    this.recyclerView = recyclerView;
    this.toolbarLayout = toolbarLayout;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntityEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), returning a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntityEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. Attaching happens below only for a true attachToParent,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_entity_entry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntityEntryBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.btn_create;
      MaterialButton btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.card_scan_error_layout;
      // Taken as a plain View; the typed binding comes from ViewCardScanErrorBinding.bind once
      // presence is confirmed.
      View cardScanErrorLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardScanErrorLayout == null) {
        break missingId;
      }
      ViewCardScanErrorBinding binding_cardScanErrorLayout = ViewCardScanErrorBinding.bind(cardScanErrorLayout);

      id = R.id.card_scan_in_progress_layout;
      View cardScanInProgressLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardScanInProgressLayout == null) {
        break missingId;
      }
      ViewCardScanInProgressBinding binding_cardScanInProgressLayout = ViewCardScanInProgressBinding.bind(cardScanInProgressLayout);

      // R.id.recycler_view is also required by FragmentDashboardTabBinding. Each lookup searches
      // only under its own rootView, so the two bindings never pick up each other's list.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup passed.
      return new FragmentEntityEntryBinding((ConstraintLayout) rootView, btnCreate,
          binding_cardScanErrorLayout, binding_cardScanInProgressLayout, recyclerView,
          binding_toolbarLayout, tvHeader);
    }
    // Example: with toolbar_layout and tv_header both absent, the card-scan checks pass, id is
    // R.id.toolbar_layout at the break, and the message names toolbar_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
