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
 * A view binding class for the layout file("row_entity_field_display_checkbox.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldDisplayCheckboxBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final LinearLayout rootView;
  
  //contains views with IDs to be binded

  @NonNull
  public final TextView rowEntityFieldCheckboxTv;

  /**
   * The same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rowEntityFieldContainer;

  /**
   * A separate child found by id.
   */
  @NonNull
  public final ImageView rowEntityFieldIv;
  
  //private constructor to force us to use the static methods provided
  private RowEntityFieldDisplayCheckboxBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowEntityFieldCheckboxTv, @NonNull LinearLayout rowEntityFieldContainer,
      @NonNull ImageView rowEntityFieldIv) {
    this.rootView = rootView;
    this.rowEntityFieldCheckboxTv = rowEntityFieldCheckboxTv;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldIv = rowEntityFieldIv;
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
  public static RowEntityFieldDisplayCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_* attributes yield no LayoutParams here.
    return inflate(inflater, null, false);
  }

  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldDisplayCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root LinearLayout. parent only shapes its
    // LayoutParams.
    View root = inflater.inflate(R.layout.row_entity_field_display_checkbox, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * This is where the views from the layout are bound to each field
   */
  @NonNull
  public static RowEntityFieldDisplayCheckboxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so the failure path names the view that was not found.
      id = R.id.row_entity_field_checkbox_tv;
      TextView rowEntityFieldCheckboxTv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldCheckboxTv == null) {
        break missingId;
      }

      // The root is not visible to findChildViewById, so it is reused by cast. A root of another
      // type throws ClassCastException.
      LinearLayout rowEntityFieldContainer = (LinearLayout) rootView;

      // id is reassigned here. Otherwise a missing image would be reported under the text view's
      // id.
      id = R.id.row_entity_field_iv;
      ImageView rowEntityFieldIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldIv == null) {
        break missingId;
      }

      // rootView and rowEntityFieldContainer are the same object.
      return new RowEntityFieldDisplayCheckboxBinding((LinearLayout) rootView,
          rowEntityFieldCheckboxTv, rowEntityFieldContainer, rowEntityFieldIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
