/*
 * Binds the view_contact_import_get_started layout, whose ConstraintLayout root holds a title row,
 * a label, a description and a MaterialButton. Inflation builds the tree detached, attaches it by
 * hand if asked, then runs bind. bind finds the five children in a fixed order and throws a
 * NullPointerException naming the first missing id; with all present, it casts the root and
 * returns the instance.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewContactImportGetStartedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  /**
   * The lookup result is cast to MaterialButton on assignment, so a view of another class under
   * this id fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final MaterialButton getStartedBtn;

  @NonNull
  public final TextView newLabelTv;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleTv;

  private ViewContactImportGetStartedBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView descriptionTv, @NonNull MaterialButton getStartedBtn,
      @NonNull TextView newLabelTv, @NonNull LinearLayout titleLayout, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.getStartedBtn = getStartedBtn;
    this.newLabelTv = newLabelTv;
    this.titleLayout = titleLayout;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactImportGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactImportGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root and not the parent; bind
    // depends on receiving that root.
    View root = inflater.inflate(R.layout.view_contact_import_get_started, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactImportGetStartedBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Example: if title_layout is absent, description_tv, get_started_btn and new_label_tv are
    // found, id is R.id.title_layout at the break, and title_tv is never checked.
    missingId: {
      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.get_started_btn;
      MaterialButton getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.new_label_tv;
      TextView newLabelTv = ViewBindings.findChildViewById(rootView, id);
      if (newLabelTv == null) {
        break missingId;
      }

      id = R.id.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after all five lookups succeed, so a root of another type
      // is reported by a ClassCastException only at this point.
      return new ViewContactImportGetStartedBinding((ConstraintLayout) rootView, descriptionTv,
          getStartedBtn, newLabelTv, titleLayout, titleTv);
    }
    // Because id is reassigned before each lookup, it names exactly the view whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
