/*
 * Inflates the row_external_attendee_item layout and binds its included add-to-contacts layout,
 * content container, image and title under a RelativeLayout root. The include is found as a plain
 * View and wrapped by ButtonAddToContactsBinding.bind, so its inner views are reached through a
 * nested binding rather than fields here. bind checks children in declaration order and throws,
 * naming the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowExternalAttendeeItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included layout, built from the view found at
   * external_attendee_add_button.
   */
  @NonNull
  public final ButtonAddToContactsBinding externalAttendeeAddButton;

  @NonNull
  public final LinearLayout externalAttendeeContentContainer;

  @NonNull
  public final ProfileImageView externalAttendeeImageview;

  /**
   * The same view as the private root, exposed as a public field.
   */
  @NonNull
  public final RelativeLayout externalAttendeeRowViewRoot;

  @NonNull
  public final TextView externalAttendeeTitle;

  private RowExternalAttendeeItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ButtonAddToContactsBinding externalAttendeeAddButton,
      @NonNull LinearLayout externalAttendeeContentContainer,
      @NonNull ProfileImageView externalAttendeeImageview,
      @NonNull RelativeLayout externalAttendeeRowViewRoot,
      @NonNull TextView externalAttendeeTitle) {
    this.rootView = rootView;
    this.externalAttendeeAddButton = externalAttendeeAddButton;
    this.externalAttendeeContentContainer = externalAttendeeContentContainer;
    this.externalAttendeeImageview = externalAttendeeImageview;
    this.externalAttendeeRowViewRoot = externalAttendeeRowViewRoot;
    this.externalAttendeeTitle = externalAttendeeTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowExternalAttendeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowExternalAttendeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_external_attendee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowExternalAttendeeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.external_attendee_add_button;
      // Looked up as a plain View, not a concrete widget type, since it is only handed on to the
      // nested binding.
      View externalAttendeeAddButton = ViewBindings.findChildViewById(rootView, id);
      if (externalAttendeeAddButton == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it is done even on a tree that later
      // fails for a missing container, image or title.
      ButtonAddToContactsBinding binding_externalAttendeeAddButton = ButtonAddToContactsBinding.bind(externalAttendeeAddButton);

      id = R.id.external_attendee_content_container;
      LinearLayout externalAttendeeContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (externalAttendeeContentContainer == null) {
        break missingId;
      }

      id = R.id.external_attendee_imageview;
      ProfileImageView externalAttendeeImageview = ViewBindings.findChildViewById(rootView, id);
      if (externalAttendeeImageview == null) {
        break missingId;
      }

      // Cast rather than looked up, because findChildViewById searches only descendants of
      // rootView. A root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout externalAttendeeRowViewRoot = (RelativeLayout) rootView;

      id = R.id.external_attendee_title;
      TextView externalAttendeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (externalAttendeeTitle == null) {
        break missingId;
      }

      return new RowExternalAttendeeItemBinding((RelativeLayout) rootView,
          binding_externalAttendeeAddButton, externalAttendeeContentContainer,
          externalAttendeeImageview, externalAttendeeRowViewRoot, externalAttendeeTitle);
    }
    // Example: if external_attendee_title is missing, id still equals R.id.external_attendee_title
    // when the break fires, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
