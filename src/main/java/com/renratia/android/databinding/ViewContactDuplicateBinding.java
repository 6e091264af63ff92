/*
 * Binds the view_contact_duplicate layout, exposing an AvatarView and three TextViews under a
 * ConstraintLayout root. Each inflate overload builds the tree and hands it to bind. bind checks
 * avatar, contact_info_tv, contact_name_tv and contact_source_tv in that order. The first missing
 * one ends the search and its resource name goes into a NullPointerException; when all four are
 * found, the root is cast and an instance is returned.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewContactDuplicateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView avatar;

  @NonNull
  public final TextView contactInfoTv;

  @NonNull
  public final TextView contactNameTv;

  @NonNull
  public final TextView contactSourceTv;

  /**
   * Stores references only; the arguments are taken as non-null because bind never reaches this
   * call after a failed lookup.
   */
  private ViewContactDuplicateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView avatar, @NonNull TextView contactInfoTv,
      @NonNull TextView contactNameTv, @NonNull TextView contactSourceTv) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.contactInfoTv = contactInfoTv;
    this.contactNameTv = contactNameTv;
    this.contactSourceTv = contactSourceTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactDuplicateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewContactDuplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the returned view as this layout's root; passing true would return
    // the parent and bind would look in the wrong tree.
    View root = inflater.inflate(R.layout.view_contact_duplicate, parent, false);
    // Requires a non-null parent when attachment is asked for, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewContactDuplicateBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error message.
    int id;
    // Example: if contact_name_tv is absent, avatar and contact_info_tv are found, the message
    // names contact_name_tv, and contact_source_tv is never looked up.
    missingId: {
      id = R.id.avatar;
      AvatarView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.contact_info_tv;
      TextView contactInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTv == null) {
        break missingId;
      }

      id = R.id.contact_name_tv;
      TextView contactNameTv = ViewBindings.findChildViewById(rootView, id);
      if (contactNameTv == null) {
        break missingId;
      }

      id = R.id.contact_source_tv;
      TextView contactSourceTv = ViewBindings.findChildViewById(rootView, id);
      if (contactSourceTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four children were found, so a
      // wrong root type surfaces as a ClassCastException.
      return new ViewContactDuplicateBinding((ConstraintLayout) rootView, avatar, contactInfoTv,
          contactNameTv, contactSourceTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
