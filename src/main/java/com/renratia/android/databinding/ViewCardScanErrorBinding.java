/*
 * Inflates or binds the card scan error layout and exposes its image, title, scan button and
 * manual-entry view. The inflate overloads delegate to bind, which checks the four ids in a fixed
 * order and builds the binding only when all are present. If any is missing, it throws a
 * NullPointerException naming that id, so a returned binding has no null fields.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class ViewCardScanErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEnterManually;

  @NonNull
  public final MaterialButton btnScan;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  private ViewCardScanErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnEnterManually, @NonNull MaterialButton btnScan,
      @NonNull ImageView ivImage, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnEnterManually = btnEnterManually;
    this.btnScan = btnScan;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardScanErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardScanErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout root. The optional
    // attach happens below.
    View root = inflater.inflate(R.layout.view_card_scan_error, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardScanErrorBinding bind(@NonNull View rootView) {
    // Only the first missing view is reported. If both btn_scan and tv_title were absent, the
    // block breaks at btn_scan and the message names only that id.
    int id;
    missingId: {
      id = R.id.btn_enter_manually;
      // Declared as a TextView, so any TextView subclass carrying this id binds without error.
      TextView btnEnterManually = ViewBindings.findChildViewById(rootView, id);
      if (btnEnterManually == null) {
        break missingId;
      }

      id = R.id.btn_scan;
      // Must be a MaterialButton or a subclass; a plain Button with this id throws a
      // ClassCastException on assignment.
      MaterialButton btnScan = ViewBindings.findChildViewById(rootView, id);
      if (btnScan == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout.
      return new ViewCardScanErrorBinding((ConstraintLayout) rootView, btnEnterManually, btnScan,
          ivImage, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
