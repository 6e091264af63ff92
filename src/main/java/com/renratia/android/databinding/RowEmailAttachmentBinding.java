/*
 * Binds the email attachment row, exposing a ConstraintLayout root with a description TextView, an
 * icon ImageView and a size TextView. All creation goes through bind: the inflate overloads
 * inflate the row layout and then bind it. bind returns a binding only after finding every child,
 * otherwise throwing a NullPointerException with the missing resource name.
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

/**
 * View binding for row_email_attachment.xml
 */
public final class RowEmailAttachmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView emailAttachmentDescriptionTv;

  @NonNull
  public final ImageView emailAttachmentIconIv;

  @NonNull
  public final TextView emailAttachmentSizeTv;

  private RowEmailAttachmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView emailAttachmentDescriptionTv, @NonNull ImageView emailAttachmentIconIv,
      @NonNull TextView emailAttachmentSizeTv) {
    this.rootView = rootView;
    this.emailAttachmentDescriptionTv = emailAttachmentDescriptionTv;
    this.emailAttachmentIconIv = emailAttachmentIconIv;
    this.emailAttachmentSizeTv = emailAttachmentSizeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflate(inflater, null, false): no parent layout params and no attaching.
   */
  @NonNull
  public static RowEmailAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_email_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailAttachmentBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it is the id that was not found, which
    // the code after the block reports.
    int id;
    missingId: {
      id = R.id.email_attachment_description_tv;
      TextView emailAttachmentDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentDescriptionTv == null) {
        break missingId;
      }

      id = R.id.email_attachment_icon_iv;
      ImageView emailAttachmentIconIv = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentIconIv == null) {
        break missingId;
      }

      id = R.id.email_attachment_size_tv;
      TextView emailAttachmentSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentSizeTv == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views, which is what lets every
      // field be marked NonNull.
      return new RowEmailAttachmentBinding((ConstraintLayout) rootView,
          emailAttachmentDescriptionTv, emailAttachmentIconIv, emailAttachmentSizeTv);
    }
    // getResourceName gives the package-qualified name of the id, so the message shows the
    // resource name rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
