/*
 * Binds five views of the row_email_recipient_suggestion layout to typed fields on a
 * ConstraintLayout root: a name, an email address, its type label, a profile image and a table.
 * inflate builds the tree and hands the root to bind. bind looks the children up in a fixed order
 * and either returns a binding holding them all or throws naming the first ID it could not find.
 * Callers then fill the row through the public fields.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowEmailRecipientSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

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

  private RowEmailRecipientSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailRecipientSuggestionEmailAddress,
      @NonNull TextView emailRecipientSuggestionEmailAddressType,
      @NonNull TextView emailRecipientSuggestionName,
      @NonNull ProfileImageView emailRecipientSuggestionProfileImageView,
      @NonNull TableLayout nameAndEmailTypeTable) {
    this.rootView = rootView;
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
  public static RowEmailRecipientSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    // A detached inflate: the root gets no layout params from a container, so the caller supplies
    // them when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailRecipientSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root rather than parent, while parent still
    // supplies layout params; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.row_email_recipient_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailRecipientSuggestionBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null, so if both the name and the table are
    // missing, only the name's ID, set third, is reported.
    missingId: {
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
      ProfileImageView emailRecipientSuggestionProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientSuggestionProfileImageView == null) {
        break missingId;
      }

      id = R.id.name_and_email_type_table;
      TableLayout nameAndEmailTypeTable = ViewBindings.findChildViewById(rootView, id);
      if (nameAndEmailTypeTable == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, which keeps every @NonNull field non-null;
      // the cast needs a ConstraintLayout root.
      return new RowEmailRecipientSuggestionBinding((ConstraintLayout) rootView,
          emailRecipientSuggestionEmailAddress, emailRecipientSuggestionEmailAddressType,
          emailRecipientSuggestionName, emailRecipientSuggestionProfileImageView,
          nameAndEmailTypeTable);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the
    // NullPointerException message names the absent layout child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
