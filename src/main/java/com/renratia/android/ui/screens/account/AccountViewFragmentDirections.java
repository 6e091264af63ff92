/*
 * Supplies navigation directions from the account view; the private constructor leaves the static
 * factory as the only entry point.
 */
package com.renratia.android.ui.screens.account;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class AccountViewFragmentDirections {
    private AccountViewFragmentDirections() {
    }

    public static NavDirections actionAccountViewToAccountEdit() {
        // ActionOnlyNavDirections passes the action id with no arguments bundle.
        return new ActionOnlyNavDirections(R.id.action_accountView_to_accountEdit);
    }
}
