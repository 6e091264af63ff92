/*
 * Binds a name suggestion row, a ConstraintLayout root with a description text, a name text, a
 * ProfileImageView and an image view. It either inflates R.layout.row_full_name_suggestion or
 * wraps a view inflated elsewhere. The inflate overloads defer to bind, which searches the root's
 * descendants for each id in a fixed order. It builds the binding only when all four are present,
 * so every public field is non-null afterwards.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowFullNameSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView rowFullNameSuggestionDescriptionTv;

  @NonNull
  public final TextView rowFullNameSuggestionNameTv;

  @NonNull
  public final ProfileImageView rowFullNameSuggestionProfileImageView;

  @NonNull
  public final ImageView rowFullNameSuggestionViewEntityIv;

  private RowFullNameSuggestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView rowFullNameSuggestionDescriptionTv,
      @NonNull TextView rowFullNameSuggestionNameTv,
      @NonNull ProfileImageView rowFullNameSuggestionProfileImageView,
      @NonNull ImageView rowFullNameSuggestionViewEntityIv) {
    this.rootView = rootView;
    this.rowFullNameSuggestionDescriptionTv = rowFullNameSuggestionDescriptionTv;
    this.rowFullNameSuggestionNameTv = rowFullNameSuggestionNameTv;
    this.rowFullNameSuggestionProfileImageView = rowFullNameSuggestionProfileImageView;
    this.rowFullNameSuggestionViewEntityIv = rowFullNameSuggestionViewEntityIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFullNameSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFullNameSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so it gets layout parameters from
    // parent. Attaching is left to the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.row_full_name_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFullNameSuggestionBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its id.
    int id;
    // Lookups run description, name, profile image, then rowFullNameSuggestionViewEntityIv. With
    // only the description and name present, the checks reach the profile image, fail there, and
    // the exception names row_full_name_suggestion_profile_image_view.
    missingId: {
      id = R.id.row_full_name_suggestion_description_tv;
      TextView rowFullNameSuggestionDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (rowFullNameSuggestionDescriptionTv == null) {
        break missingId;
      }

      id = R.id.row_full_name_suggestion_name_tv;
      TextView rowFullNameSuggestionNameTv = ViewBindings.findChildViewById(rootView, id);
      if (rowFullNameSuggestionNameTv == null) {
        break missingId;
      }

      id = R.id.row_full_name_suggestion_profile_image_view;
      ProfileImageView rowFullNameSuggestionProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (rowFullNameSuggestionProfileImageView == null) {
        break missingId;
      }

      id = R.id.row_full_name_suggestion_view_entity_iv;
      ImageView rowFullNameSuggestionViewEntityIv = ViewBindings.findChildViewById(rootView, id);
      if (rowFullNameSuggestionViewEntityIv == null) {
        break missingId;
      }

      // Each child local has a declared type, so a view with a matching id but another class fails
      // with ClassCastException at its own lookup rather than here.
      return new RowFullNameSuggestionBinding((ConstraintLayout) rootView,
          rowFullNameSuggestionDescriptionTv, rowFullNameSuggestionNameTv,
          rowFullNameSuggestionProfileImageView, rowFullNameSuggestionViewEntityIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
