/*
 * Binds the fragment_account_view layout, a LinearLayout root holding an edit-picture button, an
 * AvatarView and four TextViews, to final typed fields. Instances come only from inflate, which
 * builds the tree from the layout, or bind, which wraps an existing tree; both paths end in the
 * same six id lookups. Every child is required, so a missing one stops binding with an exception
 * instead of leaving a null field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class FragmentAccountViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnEditPicture;

  /**
   * findChildViewById's result is cast to AvatarView on assignment, so a view with this id but a
   * different class throws ClassCastException.
   */
  @NonNull
  public final AvatarView ivProfilePic;

  @NonNull
  public final TextView tvAccountCompany;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountName;

  @NonNull
  public final TextView tvProfileLabel;

  private FragmentAccountViewBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnEditPicture, @NonNull AvatarView ivProfilePic,
      @NonNull TextView tvAccountCompany, @NonNull TextView tvAccountEmail,
      @NonNull TextView tvAccountName, @NonNull TextView tvProfileLabel) {
    this.rootView = rootView;
    this.btnEditPicture = btnEditPicture;
    this.ivProfilePic = ivProfilePic;
    this.tvAccountCompany = tvAccountCompany;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountName = tvAccountName;
    this.tvProfileLabel = tvProfileLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no container, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; when attachToParent is true it must be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_account_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in this fixed order and the first failure wins: with both tv_account_email and
    // tv_profile_label missing, only tv_account_email is reported.
    missingId: {
      id = R.id.btn_edit_picture;
      MaterialButton btnEditPicture = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPicture == null) {
        break missingId;
      }

      id = R.id.iv_profile_pic;
      AvatarView ivProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePic == null) {
        break missingId;
      }

      id = R.id.tv_account_company;
      TextView tvAccountCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountCompany == null) {
        break missingId;
      }

      id = R.id.tv_account_email;
      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountEmail == null) {
        break missingId;
      }

      id = R.id.tv_account_name;
      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountName == null) {
        break missingId;
      }

      id = R.id.tv_profile_label;
      TextView tvProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileLabel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after all six lookups, so a missing child is reported before a
      // wrong root type would be.
      return new FragmentAccountViewBinding((LinearLayout) rootView, btnEditPicture, ivProfilePic,
          tvAccountCompany, tvAccountEmail, tvAccountName, tvProfileLabel);
    }
    // getResourceName converts the integer id left by the break into its full resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
