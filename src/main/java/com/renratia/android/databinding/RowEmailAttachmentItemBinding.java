/*
 * Binds the email attachment item row: a LinearLayout root holding a delete button image, an error
 * image, an inner attachment layout, a name label, an AnimationView progress indicator and a
 * FrameLayout status area. inflate builds the view tree and passes it to bind. bind checks the six
 * children one by one, in the order the fields are declared, and builds the binding only when none
 * is missing. A missing child stops the checks at once, and the NullPointerException names that
 * child's id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimationView;

/**
 * View binding for row_email_attachment_item.xml
 */
public final class RowEmailAttachmentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is found by id in bind beneath rootView, so none of them is the root object
   * itself.
   */
  @NonNull
  public final ImageView attachmentDeleteBtn;

  @NonNull
  public final ImageView attachmentErrorIv;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final TextView attachmentNameTv;

  @NonNull
  public final AnimationView dotProgressBar;

  @NonNull
  public final FrameLayout statusLayout;

  private RowEmailAttachmentItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView attachmentDeleteBtn, @NonNull ImageView attachmentErrorIv,
      @NonNull LinearLayout attachmentLayout, @NonNull TextView attachmentNameTv,
      @NonNull AnimationView dotProgressBar, @NonNull FrameLayout statusLayout) {
    this.rootView = rootView;
    this.attachmentDeleteBtn = attachmentDeleteBtn;
    this.attachmentErrorIv = attachmentErrorIv;
    this.attachmentLayout = attachmentLayout;
    this.attachmentNameTv = attachmentNameTv;
    this.dotProgressBar = dotProgressBar;
    this.statusLayout = statusLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailAttachmentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params from it while attaching stays off. The
   * root is added only when attachToParent is true, and that call needs a non-null parent.
   */
  @NonNull
  public static RowEmailAttachmentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_email_attachment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailAttachmentItemBinding bind(@NonNull View rootView) {
    // Set before each of the six lookups. On a break it holds the id of the child that was not
    // found, e.g. R.id.attachment_name_tv when only the name label is missing.
    int id;
    missingId: {
      id = R.id.attachment_delete_btn;
      ImageView attachmentDeleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (attachmentDeleteBtn == null) {
        break missingId;
      }

      id = R.id.attachment_error_iv;
      ImageView attachmentErrorIv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentErrorIv == null) {
        break missingId;
      }

      id = R.id.attachment_layout;
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
        break missingId;
      }

      id = R.id.attachment_name_tv;
      TextView attachmentNameTv = ViewBindings.findChildViewById(rootView, id);
      if (attachmentNameTv == null) {
        break missingId;
      }

      id = R.id.dot_progress_bar;
      AnimationView dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      id = R.id.status_layout;
      FrameLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      // All six children were found, so each NonNull field gets a real view.
      return new RowEmailAttachmentItemBinding((LinearLayout) rootView, attachmentDeleteBtn,
          attachmentErrorIv, attachmentLayout, attachmentNameTv, dotProgressBar, statusLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
