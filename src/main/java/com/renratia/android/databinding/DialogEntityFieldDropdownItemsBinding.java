/*
 * Wraps a layout whose root is the RecyclerView itself, which is used for the dropdown items of an
 * entity field. That single view is both the root and the exposed list field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.renratia.android.R;

public final class DialogEntityFieldDropdownItemsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView dialogEntityFieldDropdownItems;

  private DialogEntityFieldDropdownItemsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView dialogEntityFieldDropdownItems) {
    this.rootView = rootView;
    this.dialogEntityFieldDropdownItems = dialogEntityFieldDropdownItems;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEntityFieldDropdownItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEntityFieldDropdownItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation; it gets the view through addView
    // when attachToParent is true, which fails if parent is null.
    View root = inflater.inflate(R.layout.dialog_entity_field_dropdown_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEntityFieldDropdownItemsBinding bind(@NonNull View rootView) {
    // No id lookup would catch a null root, and casting null succeeds. This check stops a binding
    // with null fields from being created.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The list field is the root itself, so dialogEntityFieldDropdownItems == getRoot(). A root
    // that is not a RecyclerView throws ClassCastException here.
    RecyclerView dialogEntityFieldDropdownItems = (RecyclerView) rootView;

    return new DialogEntityFieldDropdownItemsBinding((RecyclerView) rootView,
        dialogEntityFieldDropdownItems);
  }
}
