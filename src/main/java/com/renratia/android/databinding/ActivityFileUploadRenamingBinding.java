/*
 * Binds the activity_file_upload_renaming layout, rooted in a CoordinatorLayout, to typed
 * references for a filename TextInputEditText, a MainTextInput, two ImageViews, a MaterialCardView
 * and an included toolbar. The inflate overloads build the tree and delegate to bind. bind looks
 * up six children in a fixed order and stops at the first one absent, throwing
 * NullPointerException with its resource name. The toolbar child is not stored as a view but
 * passed to ToolbarBinding.bind, and that nested binding becomes the toolbar field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class ActivityFileUploadRenamingBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CoordinatorLayout activityRoot;

  @NonNull
  public final TextInputEditText fileUploadRenamingFilename;

  @NonNull
  public final MainTextInput fileUploadRenamingFilenameTil;

  @NonNull
  public final ImageView fileUploadRenamingIcon;

  @NonNull
  public final ImageView fileUploadRenamingImagePreview;

  @NonNull
  public final MaterialCardView fileUploadRenamingImagePreviewCard;

  /**
   * Holds a nested binding rather than a view, built from the child with id toolbar.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivityFileUploadRenamingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout activityRoot,
      @NonNull TextInputEditText fileUploadRenamingFilename,
      @NonNull MainTextInput fileUploadRenamingFilenameTil,
      @NonNull ImageView fileUploadRenamingIcon,
      @NonNull ImageView fileUploadRenamingImagePreview,
      @NonNull MaterialCardView fileUploadRenamingImagePreviewCard,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.fileUploadRenamingFilename = fileUploadRenamingFilename;
    this.fileUploadRenamingFilenameTil = fileUploadRenamingFilenameTil;
    this.fileUploadRenamingIcon = fileUploadRenamingIcon;
    this.fileUploadRenamingImagePreview = fileUploadRenamingImagePreview;
    this.fileUploadRenamingImagePreviewCard = fileUploadRenamingImagePreviewCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileUploadRenamingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left unattached and its XML layout_ attributes have no
    // container to turn them into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileUploadRenamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_upload_renaming, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFileUploadRenamingBinding bind(@NonNull View rootView) {
    // activityRoot is rootView cast to CoordinatorLayout; any other root type throws
    // ClassCastException.
    CoordinatorLayout activityRoot = (CoordinatorLayout) rootView;

    // A missing view breaks out with its id, which the error below reports.
    int id;
    missingId: {
      // The order of these six lookups decides which id the error reports: if the filename field
      // and the toolbar are both missing, only file_upload_renaming_filename is named.
      id = R.id.file_upload_renaming_filename;
      TextInputEditText fileUploadRenamingFilename = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRenamingFilename == null) {
        break missingId;
      }

      id = R.id.file_upload_renaming_filename_til;
      MainTextInput fileUploadRenamingFilenameTil = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRenamingFilenameTil == null) {
        break missingId;
      }

      id = R.id.file_upload_renaming_icon;
      ImageView fileUploadRenamingIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRenamingIcon == null) {
        break missingId;
      }

      id = R.id.file_upload_renaming_image_preview;
      ImageView fileUploadRenamingImagePreview = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRenamingImagePreview == null) {
        break missingId;
      }

      id = R.id.file_upload_renaming_image_preview_card;
      MaterialCardView fileUploadRenamingImagePreviewCard = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRenamingImagePreviewCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Runs only after the toolbar view was found, so ToolbarBinding.bind always receives a
      // non-null view.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      // Reached only when all six lookups succeeded.
      return new ActivityFileUploadRenamingBinding((CoordinatorLayout) rootView, activityRoot,
          fileUploadRenamingFilename, fileUploadRenamingFilenameTil, fileUploadRenamingIcon,
          fileUploadRenamingImagePreview, fileUploadRenamingImagePreviewCard, binding_toolbar);
    }
    // id holds the lookup that broke out, so the message names that view.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
