/*
 * Inflates the row_file_item layout and binds its text, image and root views into one holder. bind
 * resolves the five children by id in field order, taking the root by cast between them, and
 * throws naming the first missing id. Only after that does the private constructor run.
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

public final class RowFileItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView fileIcon;

  @NonNull
  public final ImageView infoBtn;

  @NonNull
  public final TextView removeBtnTv;

  /**
   * The same object as rootView, so this is a second name for one view. It is unrelated to the
   * local variable root in inflate.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleTv;

  private RowFileItemBinding(@NonNull LinearLayout rootView, @NonNull TextView descriptionTv,
      @NonNull ImageView fileIcon, @NonNull ImageView infoBtn, @NonNull TextView removeBtnTv,
      @NonNull LinearLayout root, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descriptionTv = descriptionTv;
    this.fileIcon = fileIcon;
    this.infoBtn = infoBtn;
    this.removeBtnTv = removeBtnTv;
    this.root = root;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This local is the freshly inflated tree. It stays unattached unless attachToParent asks for
    // addView, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.row_file_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_tv;
      // A null here or at any later lookup breaks to the throw, with id naming the view that was
      // not found.
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.file_icon;
      ImageView fileIcon = ViewBindings.findChildViewById(rootView, id);
      if (fileIcon == null) {
        break missingId;
      }

      id = R.id.info_btn;
      ImageView infoBtn = ViewBindings.findChildViewById(rootView, id);
      if (infoBtn == null) {
        break missingId;
      }

      id = R.id.remove_btn_tv;
      TextView removeBtnTv = ViewBindings.findChildViewById(rootView, id);
      if (removeBtnTv == null) {
        break missingId;
      }

      // Taken by cast because findChildViewById looks only below rootView and cannot return the
      // root itself.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      return new RowFileItemBinding((LinearLayout) rootView, descriptionTv, fileIcon, infoBtn,
          removeBtnTv, root, titleTv);
    }
    // Example: a row layout lacking info_btn passes the description and icon checks, breaks with
    // id equal to R.id.info_btn, and the message ends with that id's package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
