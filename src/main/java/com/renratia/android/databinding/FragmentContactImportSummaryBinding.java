/*
 * Binds the fragment_contact_import_summary layout, a ConstraintLayout root with twelve required
 * children. These are an auto-import switch, a layout_auto_import LinearLayout, a done button,
 * layout and text pairs for imported, duplicate and failed contacts, an import summary layout and
 * two separator Views. inflate builds the tree and passes it to bind. bind checks the twelve ids
 * one after another and, once all are present, stores them in a holder of final references.
 * Otherwise it throws NullPointerException naming the first absent id.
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
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.renratia.android.R;

public final class FragmentContactImportSummaryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * SwitchMaterial is a CompoundButton, so its checked state can be read and listened to through
   * this field.
   */
  @NonNull
  public final SwitchMaterial autoImportSwitch;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final LinearLayout duplicateContactsContainer;

  @NonNull
  public final TextView duplicateContactsTv;

  @NonNull
  public final LinearLayout failedContactsLayout;

  @NonNull
  public final TextView failedContactsTv;

  /**
   * Separators are typed as plain View; bind accepts any view class at first_separator and
   * second_separator.
   */
  @NonNull
  public final View firstSeparator;

  @NonNull
  public final LinearLayout importSummaryLayout;

  @NonNull
  public final LinearLayout importedContactsLayout;

  @NonNull
  public final TextView importedContactsTv;

  @NonNull
  public final LinearLayout layoutAutoImport;

  @NonNull
  public final View secondSeparator;

  /**
   * Takes twelve child parameters plus the root. bind passes them in declaration order, which must
   * stay aligned with this list when fields are added or removed.
   */
  private FragmentContactImportSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchMaterial autoImportSwitch, @NonNull MaterialButton btnDone,
      @NonNull LinearLayout duplicateContactsContainer, @NonNull TextView duplicateContactsTv,
      @NonNull LinearLayout failedContactsLayout, @NonNull TextView failedContactsTv,
      @NonNull View firstSeparator, @NonNull LinearLayout importSummaryLayout,
      @NonNull LinearLayout importedContactsLayout, @NonNull TextView importedContactsTv,
      @NonNull LinearLayout layoutAutoImport, @NonNull View secondSeparator) {
    this.rootView = rootView;
    this.autoImportSwitch = autoImportSwitch;
    this.btnDone = btnDone;
    this.duplicateContactsContainer = duplicateContactsContainer;
    this.duplicateContactsTv = duplicateContactsTv;
    this.failedContactsLayout = failedContactsLayout;
    this.failedContactsTv = failedContactsTv;
    this.firstSeparator = firstSeparator;
    this.importSummaryLayout = importSummaryLayout;
    this.importedContactsLayout = importedContactsLayout;
    this.importedContactsTv = importedContactsTv;
    this.layoutAutoImport = layoutAutoImport;
    this.secondSeparator = secondSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactImportSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container; the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactImportSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the layout's own root as the return value. With true, the inflater
    // would return parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_contact_import_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportSummaryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookups follow field order, so where a view is missing decides how much work runs first: a
    // missing second_separator is found only after eleven successful searches.
    missingId: {
      id = R.id.auto_import_switch;
      SwitchMaterial autoImportSwitch = ViewBindings.findChildViewById(rootView, id);
      if (autoImportSwitch == null) {
        break missingId;
      }

      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.duplicate_contacts_container;
      LinearLayout duplicateContactsContainer = ViewBindings.findChildViewById(rootView, id);
      if (duplicateContactsContainer == null) {
        break missingId;
      }

      id = R.id.duplicate_contacts_tv;
      TextView duplicateContactsTv = ViewBindings.findChildViewById(rootView, id);
      if (duplicateContactsTv == null) {
        break missingId;
      }

      id = R.id.failed_contacts_layout;
      LinearLayout failedContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedContactsLayout == null) {
        break missingId;
      }

      id = R.id.failed_contacts_tv;
      TextView failedContactsTv = ViewBindings.findChildViewById(rootView, id);
      if (failedContactsTv == null) {
        break missingId;
      }

      // Both separators are required like the other children; removing either id from the layout
      // makes bind throw.
      id = R.id.first_separator;
      View firstSeparator = ViewBindings.findChildViewById(rootView, id);
      if (firstSeparator == null) {
        break missingId;
      }

      id = R.id.import_summary_layout;
      LinearLayout importSummaryLayout = ViewBindings.findChildViewById(rootView, id);
      if (importSummaryLayout == null) {
        break missingId;
      }

      id = R.id.imported_contacts_layout;
      LinearLayout importedContactsLayout = ViewBindings.findChildViewById(rootView, id);
      if (importedContactsLayout == null) {
        break missingId;
      }

      id = R.id.imported_contacts_tv;
      TextView importedContactsTv = ViewBindings.findChildViewById(rootView, id);
      if (importedContactsTv == null) {
        break missingId;
      }

      id = R.id.layout_auto_import;
      LinearLayout layoutAutoImport = ViewBindings.findChildViewById(rootView, id);
      if (layoutAutoImport == null) {
        break missingId;
      }

      id = R.id.second_separator;
      View secondSeparator = ViewBindings.findChildViewById(rootView, id);
      if (secondSeparator == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose top element is another class passes
      // all twelve lookups and then throws ClassCastException here.
      return new FragmentContactImportSummaryBinding((ConstraintLayout) rootView, autoImportSwitch,
          btnDone, duplicateContactsContainer, duplicateContactsTv, failedContactsLayout,
          failedContactsTv, firstSeparator, importSummaryLayout, importedContactsLayout,
          importedContactsTv, layoutAutoImport, secondSeparator);
    }
    // Example: if imported_contacts_tv is absent, nine lookups succeed, and the tenth breaks with
    // id equal to R.id.imported_contacts_tv. getResourceName then yields that entry's full name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
