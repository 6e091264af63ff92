package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

/**
 * A view binding class for the layout file("row_entity_field_connect_field.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldConnectFieldBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final FrameLayout rootView;
  
  //contains views with IDs to be binded
  @NonNull
  public final ImageView rowEntityFieldChevronIv;

  /**
   * Both ImageViews are bound by separate ids, so each must exist in the layout.
   */
  @NonNull
  public final ImageView rowEntityFieldClearButton;

  /**
   * The same FrameLayout as rootView.
   */
  @NonNull
  public final FrameLayout rowEntityFieldContainer;

  @NonNull
  public final TextView tvField;

  @NonNull
  public final TextView tvHint;
  
  //private constructor to force us to use the static methods provided
  private RowEntityFieldConnectFieldBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView rowEntityFieldChevronIv, @NonNull ImageView rowEntityFieldClearButton,
      @NonNull FrameLayout rowEntityFieldContainer, @NonNull TextView tvField,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.rowEntityFieldChevronIv = rowEntityFieldChevronIv;
    this.rowEntityFieldClearButton = rowEntityFieldClearButton;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.tvField = tvField;
    this.tvHint = tvHint;
  }
  
  /**
   * Returns the root view of the layout
   */

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
  
  /**
   * Convenience call that inflates the layout without a parent
   */
  @NonNull
  public static RowEntityFieldConnectFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no LayoutParams are made from the root's layout_* attributes.
    return inflate(inflater, null, false);
  }

  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldConnectFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's FrameLayout. parent still shapes its LayoutParams.
    View root = inflater.inflate(R.layout.row_entity_field_connect_field, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * This is where the views from the layout are bound to the fields that we created
   */
  @NonNull
  public static RowEntityFieldConnectFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go in field order, and the first null one ends the block with id naming it.
      id = R.id.row_entity_field_chevron_iv;
      ImageView rowEntityFieldChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldChevronIv == null) {
        break missingId;
      }

      id = R.id.row_entity_field_clear_button;
      ImageView rowEntityFieldClearButton = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldClearButton == null) {
        break missingId;
      }

      // findChildViewById looks only below rootView, so the container, which is the root, is cast
      // instead. Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rowEntityFieldContainer = (FrameLayout) rootView;

      // id must be reassigned here. Otherwise a missing tvField would be reported under the clear
      // button's id.
      id = R.id.tv_field;
      TextView tvField = ViewBindings.findChildViewById(rootView, id);
      if (tvField == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // rootView and rowEntityFieldContainer go in as the same object.
      return new RowEntityFieldConnectFieldBinding((FrameLayout) rootView, rowEntityFieldChevronIv,
          rowEntityFieldClearButton, rowEntityFieldContainer, tvField, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a resource error.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
