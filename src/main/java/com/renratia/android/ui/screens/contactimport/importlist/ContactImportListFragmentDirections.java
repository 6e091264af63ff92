/*
 * Supplies a single static factory for an argument-free action to the import confirmation
 * destination. The constructor is private, so the class cannot be instantiated.
 */
package com.renratia.android.ui.screens.contactimport.importlist;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class ContactImportListFragmentDirections {
  private ContactImportListFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToImportConfirmation() {
    return new ActionOnlyNavDirections(R.id.action_to_import_confirmation);
  }
}
