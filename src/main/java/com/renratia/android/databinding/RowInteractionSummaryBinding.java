/*
 * Holds typed references to the interaction summary row's root ConstraintLayout and its three
 * LinearLayout containers and three TextViews, so callers can reach them without repeated lookups.
 * The two inflate methods inflate the row layout and pass its root to bind, and bind can also be
 * called directly on a view that is already inflated. bind looks up every child in a fixed order
 * and throws a NullPointerException that names the first missing ID. All fields are final and set
 * only in the constructor, so a binding is tied to one view tree.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowInteractionSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout inactiveDaysContainer;

  @NonNull
  public final LinearLayout interactionContainer;

  @NonNull
  public final TextView interactionSummaryInactiveDays;

  @NonNull
  public final TextView interactionSummaryInteractions;

  @NonNull
  public final TextView interactionSummaryLastContacted;

  @NonNull
  public final LinearLayout lastContactedContainer;

  /**
   * Private, so bind is the only caller, and it passes views here only after every lookup has
   * found one.
   */
  private RowInteractionSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout inactiveDaysContainer, @NonNull LinearLayout interactionContainer,
      @NonNull TextView interactionSummaryInactiveDays,
      @NonNull TextView interactionSummaryInteractions,
      @NonNull TextView interactionSummaryLastContacted,
      @NonNull LinearLayout lastContactedContainer) {
    this.rootView = rootView;
    this.inactiveDaysContainer = inactiveDaysContainer;
    this.interactionContainer = interactionContainer;
    this.interactionSummaryInactiveDays = interactionSummaryInactiveDays;
    this.interactionSummaryInteractions = interactionSummaryInteractions;
    this.interactionSummaryLastContacted = interactionSummaryLastContacted;
    this.lastContactedContainer = lastContactedContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the returned root is detached and layout parameters from the
   * layout's root tag are not applied.
   */
  @NonNull
  public static RowInteractionSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowInteractionSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params generated for it, and attaching is
    // done by hand with addView. When attachToParent is true, parent must therefore be non-null.
    View root = inflater.inflate(R.layout.row_interaction_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowInteractionSummaryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    // Each step stores its ID in id before searching, so after a break id still holds the ID of
    // the view that was not found.
    missingId: {
      // Lookups run in this order. If both inactive_days_container and interaction_container are
      // absent, the error names inactive_days_container because it is checked first.
      id = R.id.inactive_days_container;
      LinearLayout inactiveDaysContainer = ViewBindings.findChildViewById(rootView, id);
      if (inactiveDaysContainer == null) {
        break missingId;
      }

      id = R.id.interaction_container;
      LinearLayout interactionContainer = ViewBindings.findChildViewById(rootView, id);
      if (interactionContainer == null) {
        break missingId;
      }

      id = R.id.interaction_summary_inactive_days;
      TextView interactionSummaryInactiveDays = ViewBindings.findChildViewById(rootView, id);
      if (interactionSummaryInactiveDays == null) {
        break missingId;
      }

      id = R.id.interaction_summary_interactions;
      TextView interactionSummaryInteractions = ViewBindings.findChildViewById(rootView, id);
      if (interactionSummaryInteractions == null) {
        break missingId;
      }

      id = R.id.interaction_summary_last_contacted;
      TextView interactionSummaryLastContacted = ViewBindings.findChildViewById(rootView, id);
      if (interactionSummaryLastContacted == null) {
        break missingId;
      }

      id = R.id.last_contacted_container;
      LinearLayout lastContactedContainer = ViewBindings.findChildViewById(rootView, id);
      if (lastContactedContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new RowInteractionSummaryBinding((ConstraintLayout) rootView, inactiveDaysContainer,
          interactionContainer, interactionSummaryInactiveDays, interactionSummaryInteractions,
          interactionSummaryLastContacted, lastContactedContainer);
    }
    // Reached only through a break. getResourceName turns the integer ID into its readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
