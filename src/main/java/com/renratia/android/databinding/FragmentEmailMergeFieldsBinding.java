/*
 * Ties the fragment_email_merge_fields layout to a LinearLayout root holding a section list and an
 * AutoSuggestSearchView. inflate builds the tree and passes it to bind. bind checks both ids in
 * order and throws NullPointerException naming the first one absent. Only a complete pair reaches
 * the private constructor.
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

import com.renratia.android.R;
import com.renratia.android.ui.views.AutoSuggestSearchView;

public final class FragmentEmailMergeFieldsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mergeFieldsSectionRv;

  @NonNull
  public final AutoSuggestSearchView searchEt;

  private FragmentEmailMergeFieldsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView mergeFieldsSectionRv, @NonNull AutoSuggestSearchView searchEt) {
    this.rootView = rootView;
    this.mergeFieldsSectionRv = mergeFieldsSectionRv;
    this.searchEt = searchEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailMergeFieldsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailMergeFieldsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The manual addView runs only for a true attachToParent,
    // which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_email_merge_fields, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailMergeFieldsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, keeping its id for the error.
    int id;
    missingId: {
      // merge_fields_section_rv is checked first; if it and search_et are both missing, the
      // message names merge_fields_section_rv.
      id = R.id.merge_fields_section_rv;
      RecyclerView mergeFieldsSectionRv = ViewBindings.findChildViewById(rootView, id);
      if (mergeFieldsSectionRv == null) {
        break missingId;
      }

      id = R.id.search_et;
      AutoSuggestSearchView searchEt = ViewBindings.findChildViewById(rootView, id);
      if (searchEt == null) {
        break missingId;
      }

      // Needs a LinearLayout root, else ClassCastException.
      return new FragmentEmailMergeFieldsBinding((LinearLayout) rootView, mergeFieldsSectionRv,
          searchEt);
    }
    // Only a break gets here, with id holding the failed lookup's resource id, which is turned
    // into its package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
