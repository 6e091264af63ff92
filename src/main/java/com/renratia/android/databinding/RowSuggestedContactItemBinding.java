/*
 * Binds the row_suggested_contact_item layout: a LinearLayout row with a profile image, title,
 * subtitle and description texts, a close image, a content container and an included add button.
 * inflate creates the tree, and bind gathers each child by id in a fixed order. The add button's
 * view is handed to ButtonAddToContactsBinding.bind, so the row exposes it as a nested holder
 * rather than a bare View. A missing id stops the walk with a NullPointerException naming that id.
 * entityRowViewRoot and getRoot share the root LinearLayout.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;

public final class RowSuggestedContactItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and passes it for both.
   */
  @NonNull
  public final LinearLayout entityRowViewRoot;

  /**
   * A nested holder built from the view with id suggested_contact_add_button, not a View itself.
   */
  @NonNull
  public final ButtonAddToContactsBinding suggestedContactAddButton;

  @NonNull
  public final ImageView suggestedContactCloseButton;

  @NonNull
  public final LinearLayout suggestedContactContentContainer;

  @NonNull
  public final TextView suggestedContactDescription;

  @NonNull
  public final ProfileImageView suggestedContactProfileImageView;

  @NonNull
  public final TextView suggestedContactSubtitle;

  @NonNull
  public final TextView suggestedContactTitle;

  private RowSuggestedContactItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout entityRowViewRoot,
      @NonNull ButtonAddToContactsBinding suggestedContactAddButton,
      @NonNull ImageView suggestedContactCloseButton,
      @NonNull LinearLayout suggestedContactContentContainer,
      @NonNull TextView suggestedContactDescription,
      @NonNull ProfileImageView suggestedContactProfileImageView,
      @NonNull TextView suggestedContactSubtitle, @NonNull TextView suggestedContactTitle) {
    this.rootView = rootView;
    this.entityRowViewRoot = entityRowViewRoot;
    this.suggestedContactAddButton = suggestedContactAddButton;
    this.suggestedContactCloseButton = suggestedContactCloseButton;
    this.suggestedContactContentContainer = suggestedContactContentContainer;
    this.suggestedContactDescription = suggestedContactDescription;
    this.suggestedContactProfileImageView = suggestedContactProfileImageView;
    this.suggestedContactSubtitle = suggestedContactSubtitle;
    this.suggestedContactTitle = suggestedContactTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSuggestedContactItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSuggestedContactItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; attaching happens below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.row_suggested_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSuggestedContactItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any missing-id check.
      LinearLayout entityRowViewRoot = (LinearLayout) rootView;

      id = R.id.suggested_contact_add_button;
      // Typed as a plain View because only the included layout's own holder is kept; the next step
      // wraps it.
      View suggestedContactAddButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactAddButton == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so an exception from ButtonAddToContactsBinding.bind
      // leaves this method at once, before the close button, container and text views are checked.
      ButtonAddToContactsBinding binding_suggestedContactAddButton = ButtonAddToContactsBinding.bind(suggestedContactAddButton);

      id = R.id.suggested_contact_close_button;
      ImageView suggestedContactCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactCloseButton == null) {
        break missingId;
      }

      id = R.id.suggested_contact_content_container;
      LinearLayout suggestedContactContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactContentContainer == null) {
        break missingId;
      }

      id = R.id.suggested_contact_description;
      TextView suggestedContactDescription = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactDescription == null) {
        break missingId;
      }

      id = R.id.suggested_contact_profile_image_view;
      // findChildViewById returns whatever view carries this id, and the assignment casts it, so a
      // view of another class here throws ClassCastException.
      ProfileImageView suggestedContactProfileImageView = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactProfileImageView == null) {
        break missingId;
      }

      id = R.id.suggested_contact_subtitle;
      TextView suggestedContactSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactSubtitle == null) {
        break missingId;
      }

      id = R.id.suggested_contact_title;
      TextView suggestedContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (suggestedContactTitle == null) {
        break missingId;
      }

      return new RowSuggestedContactItemBinding((LinearLayout) rootView, entityRowViewRoot,
          binding_suggestedContactAddButton, suggestedContactCloseButton,
          suggestedContactContentContainer, suggestedContactDescription,
          suggestedContactProfileImageView, suggestedContactSubtitle, suggestedContactTitle);
    }
    // id holds the last id tried in this method; exceptions thrown by the nested bind never get
    // here, since they throw rather than break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
