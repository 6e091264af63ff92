/*
 * Binds the view_team_member_invite_item layout, whose root is a MaterialCardView, to typed
 * fields: an invite button, an AvatarView, a dismiss TextView, and email and name TextViews. bind
 * searches five children by ID in order. The contactImportProgressCard field is not looked up; it
 * is filled with the root card itself, so it and getRoot() return the same object. Inflating
 * always ends in bind, which throws on the first missing child.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewTeamMemberInviteItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnInvite;

  /**
   * Holds the same object as rootView, because bind assigns the root here instead of searching for
   * a child.
   */
  @NonNull
  public final MaterialCardView contactImportProgressCard;

  @NonNull
  public final AvatarView ivAvatar;

  @NonNull
  public final TextView tvDismiss;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvName;

  private ViewTeamMemberInviteItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnInvite, @NonNull MaterialCardView contactImportProgressCard,
      @NonNull AvatarView ivAvatar, @NonNull TextView tvDismiss, @NonNull TextView tvEmail,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnInvite = btnInvite;
    this.contactImportProgressCard = contactImportProgressCard;
    this.ivAvatar = ivAvatar;
    this.tvDismiss = tvDismiss;
    this.tvEmail = tvEmail;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTeamMemberInviteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTeamMemberInviteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the manual addView so that bind always receives the inflated root
    // rather than the parent; a non-null parent is needed when attachToParent is true.
    View root = inflater.inflate(R.layout.view_team_member_invite_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTeamMemberInviteItemBinding bind(@NonNull View rootView) {
    // Any required child that is missing breaks out to report its ID.
    int id;
    missingId: {
      // The search order is btn_invite, iv_avatar, tv_dismiss, tv_email, tv_name, and a break
      // reports whichever ID was set last.
      id = R.id.btn_invite;
      MaterialButton btnInvite = ViewBindings.findChildViewById(rootView, id);
      if (btnInvite == null) {
        break missingId;
      }

      // Takes the root directly, with no lookup, so a wrong root type fails here with
      // ClassCastException, and a missing view can never be reported for this field.
      MaterialCardView contactImportProgressCard = (MaterialCardView) rootView;

      id = R.id.iv_avatar;
      AvatarView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_dismiss;
      TextView tvDismiss = ViewBindings.findChildViewById(rootView, id);
      if (tvDismiss == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      // If the view for tv_email is absent, control never reaches this line and tv_name is not
      // searched.
      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ViewTeamMemberInviteItemBinding((MaterialCardView) rootView, btnInvite,
          contactImportProgressCard, ivAvatar, tvDismiss, tvEmail, tvName);
    }
    // For example, when only iv_avatar is absent, id still equals R.id.iv_avatar, and the message
    // names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
