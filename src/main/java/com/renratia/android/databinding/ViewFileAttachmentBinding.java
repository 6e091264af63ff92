/*
 * Binds the view_file_attachment layout, a FrameLayout root holding one text view for the file
 * name; inflate creates the tree, and bind finds that child by ID, throwing if it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewFileAttachmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvFileName;

  private ViewFileAttachmentBinding(@NonNull FrameLayout rootView, @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFileAttachmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root whose XML layout params were not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFileAttachmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_file_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFileAttachmentBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, leave with its ID.
    int id;
    missingId: {
      id = R.id.tv_file_name;
      // The search covers only views below the root, so the root itself can never satisfy this ID.
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the child was
      // found.
      return new ViewFileAttachmentBinding((FrameLayout) rootView, tvFileName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
