/*
 * Offers one static factory for an argument-free navigation action to the import progress
 * destination. The private constructor keeps the class from being instantiated.
 */
package com.renratia.android.ui.screens.contactimport.importconfirmation;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class ContactImportConfirmationFragmentDirections {
  private ContactImportConfirmationFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionToImportProgress() {
    return new ActionOnlyNavDirections(R.id.action_to_import_progress);
  }
}
