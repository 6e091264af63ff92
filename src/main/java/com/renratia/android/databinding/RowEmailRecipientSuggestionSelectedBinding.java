/*
 * Binds the seven views of the row_email_recipient_suggestion_selected layout to typed fields: the
 * name, address, address type, profile image and their table, plus a cancel button and a
 * ConstraintLayout Barrier. inflate builds the tree, and bind resolves each child once in a fixed
 * order. The resulting binding exposes them, with the ConstraintLayout root available through
 * getRoot. Any absent child stops binding with a NullPointerException naming its ID, so a returned
 * binding never holds a null view.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowEmailRecipientSuggestionSelectedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper view; it is found by ID like the others, so the layout
   * must declare it as cancel_button_barrier or bind fails.
   */
  @NonNull
  public final Barrier cancelButtonBarrier;

  @NonNull
  public final ImageView emailRecipientSuggestionCancelButton;

  @NonNull
  public final TextView emailRecipientSuggestionEmailAddress;

  @NonNull
  public final TextView emailRecipientSuggestionEmailAddressType;

  @NonNull
  public final TextView emailRecipientSuggestionName;

  @NonNull
  public final ProfileImageView emailRecipientSuggestionProfileImageView;

  @NonNull
  public final TableLayout nameAndEmailTypeTable;

  private RowEmailRecipientSuggestionSelectedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier cancelButtonBarrier,
      @NonNull ImageView emailRecipientSuggestionCancelButton,
      @NonNull TextView emailRecipientSuggestionEmailAddress,
      @NonNull TextView emailRecipientSuggestionEmailAddressType,
      @NonNull TextView emailRecipientSuggestionName,
      @NonNull ProfileImageView emailRecipientSuggestionProfileImageView,
      @NonNull TableLayout nameAndEmailTypeTable) {
    this.rootView = rootView;
    this.cancelButtonBarrier = cancelButtonBarrier;
    this.emailRecipientSuggestionCancelButton = emailRecipientSuggestionCancelButton;
    this.emailRecipientSuggestionEmailAddress = emailRecipientSuggestionEmailAddress;
    this.emailRecipientSuggestionEmailAddressType = emailRecipientSuggestionEmailAddressType;
    this.emailRecipientSuggestionName = emailRecipientSuggestionName;
    this.emailRecipientSuggestionProfileImageView = emailRecipientSuggestionProfileImageView;
    this.nameAndEmailTypeTable = nameAndEmailTypeTable;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailRecipientSuggestionSelectedBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without container layout params
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailRecipientSuggestionSelectedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind needs, while
    // parent still supplies layout params; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.row_email_recipient_suggestion_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailRecipientSuggestionSelectedBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries the failing ID out of the block;
    // with the barrier and button present but the address missing, the thrown message names
    // email_recipient_suggestion_email_address.
    missingId: {
      id = R.id.cancel_button_barrier;
      Barrier cancelButtonBarrier = ViewBindings.findChildViewById(rootView, id);
      if (cancelButtonBarrier == null) {
        break missingId;
      }

      id = R.id.email_recipient_suggestion_cancel_button;
      ImageView emailRecipientSuggestionCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientSuggestionCancelButton == null) {
        break missingId;
      }

      id = R.id.email_recipient_suggestion_email_address;
      TextView emailRecipientSuggestionEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientSuggestionEmailAddress == null) {
        break missingId;
      }

      id = R.id.email_recipient_suggestion_email_address_type;
      TextView emailRecipientSuggestionEmailAddressType = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientSuggestionEmailAddressType == null) {
        break missingId;
      }

      id = R.id.email_recipient_suggestion_name;
      TextView emailRecipientSuggestionName = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientSuggestionName == null) {
        break missingId;
      }

      id = R.id.email_recipient_suggestion_profile_image_view;
      // The element at this ID must be a ProfileImageView or a subclass, or the assignment from
      // the lookup fails with a ClassCastException rather than the missing-view error.
      ProfileImageView emailRecipientSuggestionProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientSuggestionProfileImageView == null) {
        break missingId;
      }

      id = R.id.name_and_email_type_table;
      TableLayout nameAndEmailTypeTable = ViewBindings.findChildViewById(rootView, id);
      if (nameAndEmailTypeTable == null) {
        break missingId;
      }

      // All seven lookups have returned non-null here; the cast requires the inflated root to be a
      // ConstraintLayout.
      return new RowEmailRecipientSuggestionSelectedBinding((ConstraintLayout) rootView,
          cancelButtonBarrier, emailRecipientSuggestionCancelButton,
          emailRecipientSuggestionEmailAddress, emailRecipientSuggestionEmailAddressType,
          emailRecipientSuggestionName, emailRecipientSuggestionProfileImageView,
          nameAndEmailTypeTable);
    }
    // Only the first missing view is reported; views after it in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
