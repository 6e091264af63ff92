/*
 * Binds the custom activity type row: an inflated layout whose root LinearLayout doubles as the
 * selector container, holding an icon ImageView and a name TextView. inflate delegates to bind,
 * which checks each required child in turn and throws a NullPointerException naming the first id
 * it cannot find.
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

/**
 * View binding for row_custom_activity_type_item.xml
 */
public final class RowCustomActivityTypeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself into this field rather than looking it up
   * by id.
   */
  @NonNull
  public final LinearLayout customActivityTypeSelectorContainer;

  @NonNull
  public final ImageView customActivityTypeSelectorIconIv;

  @NonNull
  public final TextView customActivityTypeSelectorNameTv;

  private RowCustomActivityTypeItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customActivityTypeSelectorContainer,
      @NonNull ImageView customActivityTypeSelectorIconIv,
      @NonNull TextView customActivityTypeSelectorNameTv) {
    this.rootView = rootView;
    this.customActivityTypeSelectorContainer = customActivityTypeSelectorContainer;
    this.customActivityTypeSelectorIconIv = customActivityTypeSelectorIconIv;
    this.customActivityTypeSelectorNameTv = customActivityTypeSelectorNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent, so the inflated root gets no layout params from a container
   * and is not attached.
   */
  @NonNull
  public static RowCustomActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomActivityTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_activity_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomActivityTypeItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container is the root, so no lookup can fail here; a root that is not a LinearLayout
      // throws ClassCastException instead of the missing-view error.
      LinearLayout customActivityTypeSelectorContainer = (LinearLayout) rootView;

      id = R.id.custom_activity_type_selector_icon_iv;
      ImageView customActivityTypeSelectorIconIv = ViewBindings.findChildViewById(rootView, id);
      if (customActivityTypeSelectorIconIv == null) {
        break missingId;
      }

      id = R.id.custom_activity_type_selector_name_tv;
      TextView customActivityTypeSelectorNameTv = ViewBindings.findChildViewById(rootView, id);
      if (customActivityTypeSelectorNameTv == null) {
        break missingId;
      }

      return new RowCustomActivityTypeItemBinding((LinearLayout) rootView,
          customActivityTypeSelectorContainer, customActivityTypeSelectorIconIv,
          customActivityTypeSelectorNameTv);
    }
    // Reached only by a break; getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
