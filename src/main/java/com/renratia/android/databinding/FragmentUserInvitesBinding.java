/*
 * Holds typed references to the views of the fragment_user_invites layout so callers can reach
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind looks up each required child by id in a fixed order, stops at the first one that
 * is absent, and throws a NullPointerException naming it. When every lookup succeeds, bind passes
 * all the views to the private constructor. The fields never change after that, and getRoot
 * returns the FrameLayout that the whole tree hangs from.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.chips.ChipsAutoCompleteEditText;

/**
 * Implementing ViewBinding lets generic code take any binding and reach its root through getRoot.
 * Instances come only from the static factories, because the constructor is private.
 */
public final class FragmentUserInvitesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the concrete FrameLayout type rather
   * than a plain View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton btnAddTeam;

  @NonNull
  public final MaterialButton btnSend;

  @NonNull
  public final CheckBox cbAllowExporting;

  @NonNull
  public final CheckBox cbAllowSync;

  @NonNull
  public final CheckBox cbMakeAdmin;

  /**
   * Typed as the app's own chip editor. findChildViewById casts without checking, so a layout
   * entry of another class at this id fails with a ClassCastException when bind assigns it.
   */
  @NonNull
  public final ChipsAutoCompleteEditText etInvitees;

  @NonNull
  public final FlexboxLayout inviteeChipsContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  @NonNull
  public final RecyclerView rvSuggestions;

  @NonNull
  public final LinearLayout teamsContainer;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvNoResults;

  @NonNull
  public final TextView tvOptions;

  @NonNull
  public final TextView tvSuggestionHint;

  private FragmentUserInvitesBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton btnAddTeam, @NonNull MaterialButton btnSend,
      @NonNull CheckBox cbAllowExporting, @NonNull CheckBox cbAllowSync,
      @NonNull CheckBox cbMakeAdmin, @NonNull ChipsAutoCompleteEditText etInvitees,
      @NonNull FlexboxLayout inviteeChipsContainer, @NonNull LinearLayout optionsContainer,
      @NonNull RecyclerView rvSuggestions, @NonNull LinearLayout teamsContainer,
      @NonNull TextView tvError, @NonNull TextView tvNoResults, @NonNull TextView tvOptions,
      @NonNull TextView tvSuggestionHint) {
    this.rootView = rootView;
    this.btnAddTeam = btnAddTeam;
    this.btnSend = btnSend;
    this.cbAllowExporting = cbAllowExporting;
    this.cbAllowSync = cbAllowSync;
    this.cbMakeAdmin = cbMakeAdmin;
    this.etInvitees = etInvitees;
    this.inviteeChipsContainer = inviteeChipsContainer;
    this.optionsContainer = optionsContainer;
    this.rvSuggestions = rvSuggestions;
    this.teamsContainer = teamsContainer;
    this.tvError = tvError;
    this.tvNoResults = tvNoResults;
    this.tvOptions = tvOptions;
    this.tvSuggestionHint = tvSuggestionHint;
  }

  /**
   * This is the view a caller puts on screen; the public fields point at views beneath it.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentUserInvitesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInvitesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false means a given parent only supplies layout params.
    // Attaching is done explicitly below, so root is always the inflated layout and not the
    // parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_user_invites, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Resolves the child views of the new root, and throws if the layout lacks any of the fourteen
    // required ids.
    return bind(root);
  }

  @NonNull
  public static FragmentUserInvitesBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Each failed lookup breaks out to the throw after this block, with id still set to the
    // missing view. Reaching the return inside means all fourteen children were found.
    missingId: {
      // Assigning id before each lookup is what makes the error name the right view. For example,
      // if btn_add_team is found but btn_send is absent, id still holds R.id.btn_send when the
      // break lands.
      id = R.id.btn_add_team;
      MaterialButton btnAddTeam = ViewBindings.findChildViewById(rootView, id);
      if (btnAddTeam == null) {
        break missingId;
      }

      id = R.id.btn_send;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cb_allow_exporting;
      CheckBox cbAllowExporting = ViewBindings.findChildViewById(rootView, id);
      if (cbAllowExporting == null) {
        break missingId;
      }

      id = R.id.cb_allow_sync;
      CheckBox cbAllowSync = ViewBindings.findChildViewById(rootView, id);
      if (cbAllowSync == null) {
        break missingId;
      }

      id = R.id.cb_make_admin;
      CheckBox cbMakeAdmin = ViewBindings.findChildViewById(rootView, id);
      if (cbMakeAdmin == null) {
        break missingId;
      }

      id = R.id.et_invitees;
      ChipsAutoCompleteEditText etInvitees = ViewBindings.findChildViewById(rootView, id);
      if (etInvitees == null) {
        break missingId;
      }

      id = R.id.invitee_chips_container;
      FlexboxLayout inviteeChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (inviteeChipsContainer == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.rv_suggestions;
      RecyclerView rvSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (rvSuggestions == null) {
        break missingId;
      }

      id = R.id.teams_container;
      LinearLayout teamsContainer = ViewBindings.findChildViewById(rootView, id);
      if (teamsContainer == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tv_no_results;
      TextView tvNoResults = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResults == null) {
        break missingId;
      }

      id = R.id.tv_options;
      TextView tvOptions = ViewBindings.findChildViewById(rootView, id);
      if (tvOptions == null) {
        break missingId;
      }

      id = R.id.tv_suggestion_hint;
      TextView tvSuggestionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestionHint == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a FrameLayout. Any other root type fails here
      // with a ClassCastException, even after every child was found.
      return new FragmentUserInvitesBinding((FrameLayout) rootView, btnAddTeam, btnSend,
          cbAllowExporting, cbAllowSync, cbMakeAdmin, etInvitees, inviteeChipsContainer,
          optionsContainer, rvSuggestions, teamsContainer, tvError, tvNoResults, tvOptions,
          tvSuggestionHint);
    }
    // Turns the integer id into its package:type/entry resource name, so the message names the
    // view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
