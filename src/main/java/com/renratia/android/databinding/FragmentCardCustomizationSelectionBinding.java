/*
 * Binds the fragment_card_customization_selection view tree, which has a LinearLayout root, to a
 * done button, a RecyclerView and an AutoSuggestSearchView. inflate builds the tree and calls
 * bind. bind looks up the three children by id in order and throws on the first one not found;
 * otherwise it wraps them together with the root.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentCardCustomizationSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final RecyclerView rvFields;

  @NonNull
  public final AutoSuggestSearchView searchView;

  private FragmentCardCustomizationSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull RecyclerView rvFields,
      @NonNull AutoSuggestSearchView searchView) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.rvFields = rvFields;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardCustomizationSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardCustomizationSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_customization_selection, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardCustomizationSelectionBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below with its id.
    int id;
    // Lookups run button, then list, then search view; for example, if both rv_fields and
    // search_view are missing, id stops at R.id.rv_fields and only that name is reported.
    missingId: {
      id = R.id.btn_done;
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.rv_fields;
      RecyclerView rvFields = ViewBindings.findChildViewById(rootView, id);
      if (rvFields == null) {
        break missingId;
      }

      id = R.id.search_view;
      AutoSuggestSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentCardCustomizationSelectionBinding((LinearLayout) rootView, btnDone,
          rvFields, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
