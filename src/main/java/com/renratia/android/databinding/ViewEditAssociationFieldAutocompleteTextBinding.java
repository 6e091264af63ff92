/*
 * Binds view_edit_association_field_autocomplete_text, a RelativeLayout row with title,
 * description and right-icon TextViews plus a ProfileImageView. inflate creates the row and passes
 * it to bind, which looks up the four children by ID in a fixed order. The first missing child
 * stops the lookup and raises a NullPointerException naming its resource, so a returned binding
 * has every field set.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class ViewEditAssociationFieldAutocompleteTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView autocompleteDescriptionText;

  /**
   * Typed as the app's ProfileImageView; the lookup result is cast to it on assignment, so a
   * different view type under this ID throws ClassCastException in bind.
   */
  @NonNull
  public final ProfileImageView autocompleteProfileImageView;

  @NonNull
  public final TextView autocompleteRightIcon;

  @NonNull
  public final TextView autocompleteTitleText;

  private ViewEditAssociationFieldAutocompleteTextBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView autocompleteDescriptionText,
      @NonNull ProfileImageView autocompleteProfileImageView,
      @NonNull TextView autocompleteRightIcon, @NonNull TextView autocompleteTitleText) {
    this.rootView = rootView;
    this.autocompleteDescriptionText = autocompleteDescriptionText;
    this.autocompleteProfileImageView = autocompleteProfileImageView;
    this.autocompleteRightIcon = autocompleteRightIcon;
    this.autocompleteTitleText = autocompleteTitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditAssociationFieldAutocompleteTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditAssociationFieldAutocompleteTextBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; when attachToParent is true it must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.view_edit_association_field_autocomplete_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditAssociationFieldAutocompleteTextBinding bind(@NonNull View rootView) {
    // Lookup order is description, profile image, right icon, title. If the description exists but
    // the profile image does not, id holds autocomplete_profile_image_view when the block is left,
    // and that name appears in the message.
    int id;
    missingId: {
      id = R.id.autocomplete_description_text;
      TextView autocompleteDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteDescriptionText == null) {
        break missingId;
      }

      // Because id is set before this call, a null result here reports the profile image ID, not
      // the description's.
      id = R.id.autocomplete_profile_image_view;
      ProfileImageView autocompleteProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteProfileImageView == null) {
        break missingId;
      }

      id = R.id.autocomplete_right_icon;
      TextView autocompleteRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteRightIcon == null) {
        break missingId;
      }

      id = R.id.autocomplete_title_text;
      TextView autocompleteTitleText = ViewBindings.findChildViewById(rootView, id);
      if (autocompleteTitleText == null) {
        break missingId;
      }

      // The RelativeLayout cast comes last, after all four children have been found.
      return new ViewEditAssociationFieldAutocompleteTextBinding((RelativeLayout) rootView,
          autocompleteDescriptionText, autocompleteProfileImageView, autocompleteRightIcon,
          autocompleteTitleText);
    }
    // Only reached through a break; id is the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
