/*
 * Binds the view_user_invites_team layout: a ConstraintLayout root holding two Buttons, for
 * assigning a role and choosing a team, and an ImageView for deleting. bind looks these up by ID
 * in that order and builds the binding only when all three exist. Each inflate overload ends in
 * bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewUserInvitesTeamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAssignRole;

  @NonNull
  public final Button btnChooseTeam;

  @NonNull
  public final ImageView ivDeleteTeam;

  private ViewUserInvitesTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAssignRole, @NonNull Button btnChooseTeam,
      @NonNull ImageView ivDeleteTeam) {
    this.rootView = rootView;
    this.btnAssignRole = btnAssignRole;
    this.btnChooseTeam = btnChooseTeam;
    this.ivDeleteTeam = ivDeleteTeam;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserInvitesTeamBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserInvitesTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false for the inflater; when attachToParent is true, the addView below
    // attaches the root and requires a non-null parent.
    View root = inflater.inflate(R.layout.view_user_invites_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserInvitesTeamBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      // The order btn_assign_role, btn_choose_team, iv_delete_team decides which ID is reported
      // when several are missing: the first one absent wins.
      id = R.id.btn_assign_role;
      Button btnAssignRole = ViewBindings.findChildViewById(rootView, id);
      if (btnAssignRole == null) {
        break missingId;
      }

      id = R.id.btn_choose_team;
      Button btnChooseTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseTeam == null) {
        break missingId;
      }

      // For example, with both buttons present but this image absent, id stays R.id.iv_delete_team
      // for the message.
      id = R.id.iv_delete_team;
      ImageView ivDeleteTeam = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteTeam == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; any other root type throws ClassCastException
      // instead of the missing-view exception.
      return new ViewUserInvitesTeamBinding((ConstraintLayout) rootView, btnAssignRole,
          btnChooseTeam, ivDeleteTeam);
    }
    // Reached only by a break, so id always names a lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
