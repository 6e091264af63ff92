/*
 * Binds the row_saved_filter_item layout, a LinearLayout root with a title TextView, a description
 * TextView and a RadioButton, to a holder of typed references. inflate takes an optional parent,
 * so the row can get LayoutParams from a container without being attached. bind then resolves all
 * three children or throws.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowSavedFilterItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView savedFilterDescriptionTv;

  @NonNull
  public final RadioButton savedFilterRadioButton;

  @NonNull
  public final TextView savedFilterTitleTv;

  /**
   * Private, so instances come only from bind, after all three views were found.
   */
  private RowSavedFilterItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView savedFilterDescriptionTv,
      @NonNull RadioButton savedFilterRadioButton, @NonNull TextView savedFilterTitleTv) {
    this.rootView = rootView;
    this.savedFilterDescriptionTv = savedFilterDescriptionTv;
    this.savedFilterRadioButton = savedFilterRadioButton;
    this.savedFilterTitleTv = savedFilterTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSavedFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSavedFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_saved_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSavedFilterItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go description, radio button, title, and the first one missing stops the rest.
      // With only the title absent, both earlier lookups succeed and the exception names
      // saved_filter_title_tv.
      id = R.id.saved_filter_description_tv;
      TextView savedFilterDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (savedFilterDescriptionTv == null) {
        break missingId;
      }

      id = R.id.saved_filter_radio_button;
      // The view under saved_filter_radio_button must be a RadioButton; any other View type causes
      // a ClassCastException on this assignment.
      RadioButton savedFilterRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (savedFilterRadioButton == null) {
        break missingId;
      }

      id = R.id.saved_filter_title_tv;
      TextView savedFilterTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (savedFilterTitleTv == null) {
        break missingId;
      }

      return new RowSavedFilterItemBinding((LinearLayout) rootView, savedFilterDescriptionTv,
          savedFilterRadioButton, savedFilterTitleTv);
    }
    // Reached only through a break, so id holds the id of the failed lookup when its name is
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
