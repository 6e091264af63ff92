/*
 * Binds the view_blank_state_people layout, a LinearLayout root with two MaterialButtons, one for
 * adding a person and one for importing contacts. Inflation goes through the inflate overloads
 * into bind, which resolves both buttons by id before casting the root. The root is stored twice,
 * privately for getRoot and publicly as rootView.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewBlankStatePeopleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton btnAddPerson;

  @NonNull
  public final MaterialButton btnImportContacts;

  /**
   * Same LinearLayout instance as root.
   */
  @NonNull
  public final LinearLayout rootView;

  private ViewBlankStatePeopleBinding(@NonNull LinearLayout root,
      @NonNull MaterialButton btnAddPerson, @NonNull MaterialButton btnImportContacts,
      @NonNull LinearLayout rootView) {
    this.root = root;
    this.btnAddPerson = btnAddPerson;
    this.btnImportContacts = btnImportContacts;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewBlankStatePeopleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without layout params from a container and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBlankStatePeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_blank_state_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBlankStatePeopleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Both buttons must resolve; if btn_add_person is missing the error names it and
    // btn_import_contacts is never looked up.
    missingId: {
      id = R.id.btn_add_person;
      MaterialButton btnAddPerson = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPerson == null) {
        break missingId;
      }

      id = R.id.btn_import_contacts;
      MaterialButton btnImportContacts = ViewBindings.findChildViewById(rootView, id);
      if (btnImportContacts == null) {
        break missingId;
      }

      // The cast comes only after both buttons are found, so a wrong root type surfaces as a
      // ClassCastException at this point.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new ViewBlankStatePeopleBinding((LinearLayout) rootView, btnAddPerson,
          btnImportContacts, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
