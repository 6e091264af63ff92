/*
 * Supplies the argument-free navigation action from the entity entry screen to the card scanner,
 * identified only by its action id.
 */
package com.renratia.android.ui.screens.entityentry;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class EntityEntryFragmentDirections {
  private EntityEntryFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionEntityEntryToCardScanner() {
    return new ActionOnlyNavDirections(R.id.action_entityEntry_to_card_scanner);
  }
}
