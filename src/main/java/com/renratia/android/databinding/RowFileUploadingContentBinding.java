/*
 * Binds the row shown for a file being uploaded: it inflates R.layout.row_file_uploading_content,
 * finds the content text, left description text, progress bar and cancel image by id, and keeps
 * them in final fields for callers. Both inflate overloads go through bind, and bind can also wrap
 * a view inflated elsewhere. The binding is built only when every required child is found, so
 * every field is non-null once construction succeeds. The root RelativeLayout is held twice, as
 * rootView and as fileUploadRowViewContentContainer.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowFileUploadingContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than searching for
   * a child, so it is present whenever the root is a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout fileUploadRowViewContentContainer;

  @NonNull
  public final TextView fileUploadRowViewContentTv;

  @NonNull
  public final TextView fileUploadRowViewLeftDescriptionTv;

  @NonNull
  public final ProgressBar fileUploadRowViewProgressBar;

  @NonNull
  public final ImageView rowFileUploadingCancelButton;

  private RowFileUploadingContentBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fileUploadRowViewContentContainer,
      @NonNull TextView fileUploadRowViewContentTv,
      @NonNull TextView fileUploadRowViewLeftDescriptionTv,
      @NonNull ProgressBar fileUploadRowViewProgressBar,
      @NonNull ImageView rowFileUploadingCancelButton) {
    this.rootView = rootView;
    this.fileUploadRowViewContentContainer = fileUploadRowViewContentContainer;
    this.fileUploadRowViewContentTv = fileUploadRowViewContentTv;
    this.fileUploadRowViewLeftDescriptionTv = fileUploadRowViewLeftDescriptionTv;
    this.fileUploadRowViewProgressBar = fileUploadRowViewProgressBar;
    this.rowFileUploadingCancelButton = rowFileUploadingCancelButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFileUploadingContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFileUploadingContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent but not attached, so the inflater builds layout
    // parameters from parent while the attaching stays in this method. Passing attachToParent as
    // true needs a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.row_file_uploading_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFileUploadingContentBinding bind(@NonNull View rootView) {
    // The first missing child view breaks out of the block and is reported by its id.
    RelativeLayout fileUploadRowViewContentContainer = (RelativeLayout) rootView;

    // id is written before each lookup, so after a break it names the view that was not found. For
    // example, a layout without the progress bar leaves id at
    // R.id.file_upload_row_view_progress_bar, and the message ends with that view's resource name.
    // The root cast above runs first, so a root of another type fails with ClassCastException
    // before any child is checked.
    int id;
    missingId: {
      id = R.id.file_upload_row_view_content_tv;
      TextView fileUploadRowViewContentTv = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRowViewContentTv == null) {
        break missingId;
      }

      id = R.id.file_upload_row_view_left_description_tv;
      TextView fileUploadRowViewLeftDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRowViewLeftDescriptionTv == null) {
        break missingId;
      }

      id = R.id.file_upload_row_view_progress_bar;
      ProgressBar fileUploadRowViewProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fileUploadRowViewProgressBar == null) {
        break missingId;
      }

      id = R.id.row_file_uploading_cancel_button;
      ImageView rowFileUploadingCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (rowFileUploadingCancelButton == null) {
        break missingId;
      }

      return new RowFileUploadingContentBinding((RelativeLayout) rootView,
          fileUploadRowViewContentContainer, fileUploadRowViewContentTv,
          fileUploadRowViewLeftDescriptionTv, fileUploadRowViewProgressBar,
          rowFileUploadingCancelButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
