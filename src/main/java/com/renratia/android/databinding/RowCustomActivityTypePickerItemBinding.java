/*
 * Binds the activity type picker item: a RelativeLayout root that is also exposed as the selector
 * container, plus an icon, a name label and a RadioButton. The static inflate overloads build the
 * view tree and hand it to bind. bind resolves the three children in order and builds the binding
 * only when all are present; otherwise it throws a NullPointerException carrying the missing
 * resource name. The fields are final, so a binding stays tied to one view tree.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

/**
 * View binding for row_custom_activity_type_picker_item.xml
 */
public final class RowCustomActivityTypePickerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout as rootView; both getRoot and this field return one object.
   */
  @NonNull
  public final RelativeLayout customActivityTypeSelectorContainer;

  @NonNull
  public final ImageView customActivityTypeSelectorIconIv;

  @NonNull
  public final TextView customActivityTypeSelectorNameTv;

  @NonNull
  public final RadioButton customActivityTypeSelectorRadioButton;

  private RowCustomActivityTypePickerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout customActivityTypeSelectorContainer,
      @NonNull ImageView customActivityTypeSelectorIconIv,
      @NonNull TextView customActivityTypeSelectorNameTv,
      @NonNull RadioButton customActivityTypeSelectorRadioButton) {
    this.rootView = rootView;
    this.customActivityTypeSelectorContainer = customActivityTypeSelectorContainer;
    this.customActivityTypeSelectorIconIv = customActivityTypeSelectorIconIv;
    this.customActivityTypeSelectorNameTv = customActivityTypeSelectorNameTv;
    this.customActivityTypeSelectorRadioButton = customActivityTypeSelectorRadioButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowCustomActivityTypePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowCustomActivityTypePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_custom_activity_type_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowCustomActivityTypePickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root without an id lookup, so it can never trigger the missing-view path.
      RelativeLayout customActivityTypeSelectorContainer = (RelativeLayout) rootView;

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

      // Checked last. If, say, the icon and the radio button are both missing, the icon's id is
      // the one reported, because the first break wins.
      id = R.id.custom_activity_type_selector_radio_button;
      RadioButton customActivityTypeSelectorRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (customActivityTypeSelectorRadioButton == null) {
        break missingId;
      }

      return new RowCustomActivityTypePickerItemBinding((RelativeLayout) rootView,
          customActivityTypeSelectorContainer, customActivityTypeSelectorIconIv,
          customActivityTypeSelectorNameTv, customActivityTypeSelectorRadioButton);
    }
    // id here is the last value assigned before the break, so the message names exactly the lookup
    // that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
