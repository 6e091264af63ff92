/*
 * Holds typed references to the three children of a list-row layout, an image and two text views
 * under a ConstraintLayout root, so a row can be filled without searching the view tree each time.
 * inflate builds the view from its layout and passes it to bind. bind resolves the children in a
 * fixed order and returns the holder only when all three exist.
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

public final class ViewQuickbooksRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  private ViewQuickbooksRowItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvDate) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickbooksRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickbooksRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so the inflater can produce matching layout params; attaching is
    // done by the check below, and a true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_quickbooks_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickbooksRowItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, content, date, and the first null breaks out with id set to
    // that view's id, so only one missing view is reported even if several are absent.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // This runs only after all three children were found; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new ViewQuickbooksRowItemBinding((ConstraintLayout) rootView, ivIcon, tvContent,
          tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
