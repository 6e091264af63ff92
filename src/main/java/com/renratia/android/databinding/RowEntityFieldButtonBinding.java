package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

/**
 * A view binding class for the layout file("row_entity_field_button.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldButtonBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final LinearLayout rootView;
  
  //contains views with IDs to be binded
  @NonNull
  public final MaterialButton entityFieldButton;

  /**
   * The same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout rowEntityFieldContainer;
  
  //private constructor to force us to use the static methods provided
  private RowEntityFieldButtonBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton entityFieldButton,
      @NonNull LinearLayout rowEntityFieldContainer) {
    this.rootView = rootView;
    this.entityFieldButton = entityFieldButton;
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
  public static RowEntityFieldButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_* attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value as the layout's root, which bind() needs. parent only shapes
    // the LayoutParams.
    View root = inflater.inflate(R.layout.row_entity_field_button, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * This is where the views from the layout are bound to the fields that we created
   */
  @NonNull
  public static RowEntityFieldButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is the only view looked up by id, so it is the only one that can trigger the
      // exception.
      id = R.id.entity_field_button;
      MaterialButton entityFieldButton = ViewBindings.findChildViewById(rootView, id);
      if (entityFieldButton == null) {
        break missingId;
      }

      // The root is not searched by findChildViewById, so it is reused by cast. A root of another
      // type throws ClassCastException.
      LinearLayout rowEntityFieldContainer = (LinearLayout) rootView;

      return new RowEntityFieldButtonBinding((LinearLayout) rootView, entityFieldButton,
          rowEntityFieldContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
