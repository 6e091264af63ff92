/*
 * Inflates the row_file_info layout and binds its five TextViews under a LinearLayout root. bind
 * tries each id in declaration order. At the first one missing, it stops and throws a
 * NullPointerException carrying that id's resource name.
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

import com.renratia.android.R;

public final class RowFileInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView fileDateAddedTv;

  @NonNull
  public final TextView fileLastUsedTv;

  @NonNull
  public final TextView fileLocationTv;

  @NonNull
  public final TextView fileSizeTv;

  @NonNull
  public final TextView fileTypeTv;

  private RowFileInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView fileDateAddedTv,
      @NonNull TextView fileLastUsedTv, @NonNull TextView fileLocationTv,
      @NonNull TextView fileSizeTv, @NonNull TextView fileTypeTv) {
    this.rootView = rootView;
    this.fileDateAddedTv = fileDateAddedTv;
    this.fileLastUsedTv = fileLastUsedTv;
    this.fileLocationTv = fileLocationTv;
    this.fileSizeTv = fileSizeTv;
    this.fileTypeTv = fileTypeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFileInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFileInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here. Attaching, if asked for, happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.row_file_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFileInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any break out of this block skips the constructor and goes to the throw, with id still set
    // to the lookup that failed.
    missingId: {
      id = R.id.file_date_added_tv;
      TextView fileDateAddedTv = ViewBindings.findChildViewById(rootView, id);
      if (fileDateAddedTv == null) {
        break missingId;
      }

      id = R.id.file_last_used_tv;
      TextView fileLastUsedTv = ViewBindings.findChildViewById(rootView, id);
      if (fileLastUsedTv == null) {
        break missingId;
      }

      id = R.id.file_location_tv;
      TextView fileLocationTv = ViewBindings.findChildViewById(rootView, id);
      if (fileLocationTv == null) {
        break missingId;
      }

      id = R.id.file_size_tv;
      TextView fileSizeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileSizeTv == null) {
        break missingId;
      }

      // This is the last check. Reaching it means the first four ids resolved, so a failure here
      // reports file_type_tv.
      id = R.id.file_type_tv;
      TextView fileTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (fileTypeTv == null) {
        break missingId;
      }

      // The root is not checked against an id, only cast. A root that is not a LinearLayout throws
      // ClassCastException instead of the missing-view error.
      return new RowFileInfoBinding((LinearLayout) rootView, fileDateAddedTv, fileLastUsedTv,
          fileLocationTv, fileSizeTv, fileTypeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
