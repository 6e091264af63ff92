package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

/**
 * A view binding class for the layout file("row_entity_field_display_address.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldDisplayAddressBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final ConstraintLayout rootView;
  
  //contains views with IDs to be binded
  @NonNull
  public final MapView entityDetailMap;

  /**
   * The same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rowEntityFieldContainer;

  /**
   * A child bound by its own id, separate from the MainTextInput field below.
   */
  @NonNull
  public final TextInputEditText rowEntityFieldEt;

  @NonNull
  public final ImageView rowEntityFieldIv;

  /**
   * Typed as MainTextInput, so the view with this id must be that class or a subclass.
   */
  @NonNull
  public final MainTextInput rowEntityFieldTil;
  
  //private constructor to force us to use the static methods provided
  private RowEntityFieldDisplayAddressBinding(@NonNull ConstraintLayout rootView,
      @NonNull MapView entityDetailMap, @NonNull ConstraintLayout rowEntityFieldContainer,
      @NonNull TextInputEditText rowEntityFieldEt, @NonNull ImageView rowEntityFieldIv,
      @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.entityDetailMap = entityDetailMap;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldEt = rowEntityFieldEt;
    this.rowEntityFieldIv = rowEntityFieldIv;
    this.rowEntityFieldTil = rowEntityFieldTil;
  }
  
  /**
   * Returns the root view of the layout
   */

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
  
  /**
   * Convenience call that inflates the layout without a parent
   */
  @NonNull
  public static RowEntityFieldDisplayAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no LayoutParams from a parent until it is added to one.
    return inflate(inflater, null, false);
  }

  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldDisplayAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate() return the layout's ConstraintLayout. parent is passed only to build
    // matching LayoutParams.
    View root = inflater.inflate(R.layout.row_entity_field_display_address, parent, false);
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
  public static RowEntityFieldDisplayAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The MapView is looked up first, so if several views are missing, only this one is
      // reported.
      id = R.id.entity_detail_map;
      MapView entityDetailMap = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailMap == null) {
        break missingId;
      }

      // The root itself is not reached by findChildViewById, so it is cast. Throws
      // ClassCastException unless the root is a ConstraintLayout.
      ConstraintLayout rowEntityFieldContainer = (ConstraintLayout) rootView;

      // Each id is assigned before its search so the exception names the view actually missing.
      id = R.id.row_entity_field_et;
      TextInputEditText rowEntityFieldEt = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldEt == null) {
        break missingId;
      }

      id = R.id.row_entity_field_iv;
      ImageView rowEntityFieldIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldIv == null) {
        break missingId;
      }

      id = R.id.row_entity_field_til;
      MainTextInput rowEntityFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldTil == null) {
        break missingId;
      }

      // rootView and rowEntityFieldContainer are passed as the same ConstraintLayout.
      return new RowEntityFieldDisplayAddressBinding((ConstraintLayout) rootView, entityDetailMap,
          rowEntityFieldContainer, rowEntityFieldEt, rowEntityFieldIv, rowEntityFieldTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException carrying the missing view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
