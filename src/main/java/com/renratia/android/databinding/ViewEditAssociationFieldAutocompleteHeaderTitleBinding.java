/*
 * Binds view_edit_association_field_autocomplete_header_title, a layout made of one TextView. bind
 * exposes that root twice, through getRoot and as autocompleteHeaderTitle, and inflate creates the
 * layout before calling bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class ViewEditAssociationFieldAutocompleteHeaderTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same TextView as rootView; setting text through either one changes the single view.
   */
  @NonNull
  public final TextView autocompleteHeaderTitle;

  private ViewEditAssociationFieldAutocompleteHeaderTitleBinding(@NonNull TextView rootView,
      @NonNull TextView autocompleteHeaderTitle) {
    this.rootView = rootView;
    this.autocompleteHeaderTitle = autocompleteHeaderTitle;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditAssociationFieldAutocompleteHeaderTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditAssociationFieldAutocompleteHeaderTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so parent only supplies layout parameters; addView below
    // attaches when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_edit_association_field_autocomplete_header_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditAssociationFieldAutocompleteHeaderTitleBinding bind(
      @NonNull View rootView) {
    // Nothing else in bind would reject a null root before the casts, so the check is explicit.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView autocompleteHeaderTitle = (TextView) rootView;

    return new ViewEditAssociationFieldAutocompleteHeaderTitleBinding((TextView) rootView,
        autocompleteHeaderTitle);
  }
}
