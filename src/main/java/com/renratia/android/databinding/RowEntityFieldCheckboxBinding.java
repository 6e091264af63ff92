package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

/**
 * A view binding class for the layout file("row_entity_field_checkbox.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldCheckboxBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final LinearLayout rootView;
  
  //contains views with IDs to be binded
  @NonNull
  public final CheckBox rowEntityFieldCheckbox;

  /**
   * Separate from the CheckBox, so the label and the box are distinct views.
   */
  @NonNull
  public final TextView rowEntityFieldCheckboxTv;

  /**
   * The same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rowEntityFieldContainer;
  
  //private constructor to force us to use the static methods provided
  private RowEntityFieldCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox rowEntityFieldCheckbox, @NonNull TextView rowEntityFieldCheckboxTv,
      @NonNull LinearLayout rowEntityFieldContainer) {
    this.rootView = rootView;
    this.rowEntityFieldCheckbox = rowEntityFieldCheckbox;
    this.rowEntityFieldCheckboxTv = rowEntityFieldCheckboxTv;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
  }
  
  /**
   * Returns the root view of the layout
   */

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
  
  /**
   * Convenience call that inflates the layout without a parent
   */
  @NonNull
  public static RowEntityFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // The root keeps no LayoutParams until a caller adds it to a parent.
    return inflate(inflater, null, false);
  }

  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to build LayoutParams. With false, root is the inflated LinearLayout,
    // not parent.
    View root = inflater.inflate(R.layout.row_entity_field_checkbox, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * This is where the views from the layout are bound to the fields that we created
   */
  @NonNull
  public static RowEntityFieldCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Assigning id before each search lets the failure path report the first view that was not
      // found.
      id = R.id.row_entity_field_checkbox;
      CheckBox rowEntityFieldCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldCheckbox == null) {
        break missingId;
      }

      id = R.id.row_entity_field_checkbox_tv;
      TextView rowEntityFieldCheckboxTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldCheckboxTv == null) {
        break missingId;
      }

      // The root is not found by a child search, so it is cast. Throws ClassCastException if it is
      // not a LinearLayout.
      LinearLayout rowEntityFieldContainer = (LinearLayout) rootView;

      return new RowEntityFieldCheckboxBinding((LinearLayout) rootView, rowEntityFieldCheckbox,
          rowEntityFieldCheckboxTv, rowEntityFieldContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
