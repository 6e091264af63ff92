/*
 * Provides the single argument-free navigation action from the team-member suggestions screen to
 * the user-invites screen, identified only by its action id.
 */
package com.renratia.android.ui.screens.userinvites.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.renratia.android.R;

public class TeamMemberSuggestionsFragmentDirections {
  private TeamMemberSuggestionsFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTeamMembersToUserInvites() {
    return new ActionOnlyNavDirections(R.id.action_team_members_to_user_invites);
  }
}
