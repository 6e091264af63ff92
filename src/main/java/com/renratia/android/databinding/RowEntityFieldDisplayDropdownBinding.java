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

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

/**
 * A view binding class for the layout file("row_entity_field_display_dropdown.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldDisplayDropdownBinding implements ViewBinding {
  
  //this is the root view of our layout
  @NonNull
  private final ConstraintLayout rootView;
  
  //contains views with IDs to be binded
  @NonNull
  public final ImageView rowEntityFieldChevronIv;

  /**
   * The same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout rowEntityFieldContainer;

  /**
   * The edit text is bound by its own id, separate from the MainTextInput that follows.
   */
  @NonNull
  public final TextInputEditText rowEntityFieldEt;

  /**
   * A different view from rowEntityFieldChevronIv, though both are ImageViews.
   */
  @NonNull
  public final ImageView rowEntityFieldIv;

  /**
   * The view with this id must be a MainTextInput or a subclass.
   */
  @NonNull
  public final MainTextInput rowEntityFieldTil;
  
  
  //private constructor to force us to use the static methods provided
  private RowEntityFieldDisplayDropdownBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView rowEntityFieldChevronIv,
      @NonNull ConstraintLayout rowEntityFieldContainer,
      @NonNull TextInputEditText rowEntityFieldEt,
      @NonNull ImageView rowEntityFieldIv,
      @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.rowEntityFieldChevronIv = rowEntityFieldChevronIv;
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
    // Always the ConstraintLayout bind() received.
    return rootView;
  }
  
  /**
   * Convenience call that inflates the layout without a parent
   */
  @NonNull
  public static RowEntityFieldDisplayDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent LayoutParams until a caller adds it somewhere.
    return inflate(inflater, null, false);
  }
  
  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldDisplayDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the layout's ConstraintLayout rather than parent. parent is passed only
    // for LayoutParams.
    View root = inflater.inflate(R.layout.row_entity_field_display_dropdown, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * This is where the views from the layout are bound to each field
   */
  @NonNull
  public static RowEntityFieldDisplayDropdownBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, and the first missing one ends the block with id still naming
      // it.
      id = R.id.row_entity_field_chevron_iv;
      ImageView rowEntityFieldChevronIv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldChevronIv == null) {
        break missingId;
      }
  
      // findChildViewById searches only below rootView, so the root, which is the container, is
      // cast. Throws ClassCastException unless it is a ConstraintLayout.
      ConstraintLayout rowEntityFieldContainer = (ConstraintLayout) rootView;
  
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
  
      // rootView and rowEntityFieldContainer are passed as the same object.
      return new RowEntityFieldDisplayDropdownBinding((ConstraintLayout) rootView,
          rowEntityFieldChevronIv, rowEntityFieldContainer, rowEntityFieldEt, rowEntityFieldIv,
          rowEntityFieldTil);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers catching it must expect that
    // type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
