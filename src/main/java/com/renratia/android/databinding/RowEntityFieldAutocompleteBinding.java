package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

/**
 * A view binding class for the layout file("row_entity_field_autocomplete.xml").
 * Instances of this class provide direct access to all the Views with ids
 * for quick access of the views without calling setContentView()/findViewById().
 */
public final class RowEntityFieldAutocompleteBinding implements ViewBinding {

  //this is the root view of our layout
  @NonNull
  private final FrameLayout rootView;

  //contains views with IDs to be binded
  @NonNull
  public final AutoCompleteTextView rowEntityFieldActv;

  /**
   * The same FrameLayout as rootView, not a separate child.
   */
  @NonNull
  public final FrameLayout rowEntityFieldContainer;

  @NonNull
  public final MainTextInput rowEntityFieldTil;

  //private constructor to force us to use the static methods provided
  private RowEntityFieldAutocompleteBinding(@NonNull FrameLayout rootView,
      @NonNull AutoCompleteTextView rowEntityFieldActv,
      @NonNull FrameLayout rowEntityFieldContainer, @NonNull MainTextInput rowEntityFieldTil) {
    this.rootView = rootView;
    this.rowEntityFieldActv = rowEntityFieldActv;
    this.rowEntityFieldContainer = rowEntityFieldContainer;
    this.rowEntityFieldTil = rowEntityFieldTil;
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
  public static RowEntityFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent LayoutParams until it is added somewhere.
    return inflate(inflater, null, false);
  }
  
  /**
   * our inflate() used in the convenience method called above
   * which we use to inflate the layout into the view binding
   */
  @NonNull
  public static RowEntityFieldAutocompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is done below, so root stays the
    // FrameLayout from the layout rather than parent.
    View root = inflater.inflate(R.layout.row_entity_field_autocomplete, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }
  
  /**
   * This is where the views from the layout are bound to the fields that we created
   */
  @NonNull
  public static RowEntityFieldAutocompleteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before the lookup so the exception below names this view if it is absent.
      id = R.id.row_entity_field_actv;
      AutoCompleteTextView rowEntityFieldActv = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldActv == null) {
        break missingId;
      }

      // findChildViewById only searches below rootView, so the container, being the root itself,
      // is taken by cast. Throws ClassCastException if the root is not a FrameLayout.
      FrameLayout rowEntityFieldContainer = (FrameLayout) rootView;

      id = R.id.row_entity_field_til;
      MainTextInput rowEntityFieldTil = ViewBindings.findChildViewById(rootView, id);
      if (rowEntityFieldTil == null) {
        break missingId;
      }

      // rootView and rowEntityFieldContainer are passed as the same object.
      return new RowEntityFieldAutocompleteBinding((FrameLayout) rootView, rowEntityFieldActv,
          rowEntityFieldContainer, rowEntityFieldTil);
    }
    // id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
