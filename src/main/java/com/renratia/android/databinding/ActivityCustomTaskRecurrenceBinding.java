/*
 * Binds the activity_custom_task_recurrence layout: a ConstraintLayout root with a description
 * TextView, a RecurrencePickerView and an included toolbar layout. inflate builds the tree and
 * passes its root to bind. bind checks the three ids in order and wraps the toolbar subview in its
 * own ToolbarBinding. It constructs the instance only when every lookup succeeds; otherwise it
 * throws NullPointerException naming the first missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.recurrence.RecurrencePickerView;

public final class ActivityCustomTaskRecurrenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, obtained by cast in bind.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final TextView customRecurrenceDescription;

  @NonNull
  public final RecurrencePickerView customRecurrencePicker;

  /**
   * Holds a binding, not a View. The toolbar's inner views are reached through it, and its root
   * view through its own getRoot.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityCustomTaskRecurrenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull TextView customRecurrenceDescription,
      @NonNull RecurrencePickerView customRecurrencePicker, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.customRecurrenceDescription = customRecurrenceDescription;
    this.customRecurrencePicker = customRecurrencePicker;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomTaskRecurrenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomTaskRecurrenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root, not the parent. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.activity_custom_task_recurrence, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomTaskRecurrenceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException before any lookup if the root is not a ConstraintLayout.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.custom_recurrence_description;
      TextView customRecurrenceDescription = ViewBindings.findChildViewById(rootView, id);
      if (customRecurrenceDescription == null) {
        break missingId;
      }

      // Searched only after the description view was found. If both are missing, the exception
      // names custom_recurrence_description.
      id = R.id.custom_recurrence_picker;
      RecurrencePickerView customRecurrencePicker = ViewBindings.findChildViewById(rootView, id);
      if (customRecurrencePicker == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View, because its children belong to the included layout and are
      // resolved by ToolbarBinding.bind on the next step.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Called last, after both other lookups succeeded, so any exception it throws comes after
      // the picker and description were found.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivityCustomTaskRecurrenceBinding((ConstraintLayout) rootView, activityRoot,
          customRecurrenceDescription, customRecurrencePicker, binding_toolbar);
    }
    // Example: if only the toolbar is missing, id is R.id.toolbar here, and the message carries
    // its package:id/toolbar name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
