/*
 * Inflates the row_entity_loading layout and exposes four image views plus its RelativeLayout
 * root, which doubles as entityRowViewContentContainer. bind checks content_description,
 * content_title, left_box_icon and left_circular_icon in that order. The first one that is absent
 * stops the bind with an exception naming it.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEntityLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView contentDescription;

  @NonNull
  public final ImageView contentTitle;

  @NonNull
  public final RelativeLayout entityRowViewContentContainer;

  @NonNull
  public final ImageView leftBoxIcon;

  @NonNull
  public final ImageView leftCircularIcon;

  private RowEntityLoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView contentDescription, @NonNull ImageView contentTitle,
      @NonNull RelativeLayout entityRowViewContentContainer, @NonNull ImageView leftBoxIcon,
      @NonNull ImageView leftCircularIcon) {
    this.rootView = rootView;
    this.contentDescription = contentDescription;
    this.contentTitle = contentTitle;
    this.entityRowViewContentContainer = entityRowViewContentContainer;
    this.leftBoxIcon = leftBoxIcon;
    this.leftCircularIcon = leftCircularIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates to the three-argument overload with a null parent and no attach, so the result
   * stands alone until a caller adds getRoot to a container.
   */
  @NonNull
  public static RowEntityLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent. The explicit
    // addView then needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.row_entity_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content_description;
      ImageView contentDescription = ViewBindings.findChildViewById(rootView, id);
      if (contentDescription == null) {
        break missingId;
      }

      id = R.id.content_title;
      ImageView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      // The container is the bound root itself, cast rather than found, because findChildViewById
      // only searches below rootView.
      RelativeLayout entityRowViewContentContainer = (RelativeLayout) rootView;

      id = R.id.left_box_icon;
      ImageView leftBoxIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftBoxIcon == null) {
        break missingId;
      }

      id = R.id.left_circular_icon;
      ImageView leftCircularIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftCircularIcon == null) {
        // Example: a layout holding every view except left_circular_icon passes three checks, then
        // breaks here with id equal to R.id.left_circular_icon.
        break missingId;
      }

      return new RowEntityLoadingBinding((RelativeLayout) rootView, contentDescription, contentTitle,
          entityRowViewContentContainer, leftBoxIcon, leftCircularIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
