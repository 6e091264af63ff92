/*
 * Binds the view_feed_empty_state layout: a LinearLayout root with a nested LinearLayout and three
 * text views. inflate creates the tree, and bind resolves all four children by ID, failing fast
 * with the ID of the first absent one, so a binding exists only when the layout is complete.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewFeedEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout addSuggestedPeopleLayout;

  @NonNull
  public final TextView tvHi;

  @NonNull
  public final TextView tvImportContacts;

  @NonNull
  public final TextView tvSuggestedPeopleCount;

  private ViewFeedEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addSuggestedPeopleLayout, @NonNull TextView tvHi,
      @NonNull TextView tvImportContacts, @NonNull TextView tvSuggestedPeopleCount) {
    this.rootView = rootView;
    this.addSuggestedPeopleLayout = addSuggestedPeopleLayout;
    this.tvHi = tvHi;
    this.tvImportContacts = tvImportContacts;
    this.tvSuggestedPeopleCount = tvSuggestedPeopleCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFeedEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFeedEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater even when not attaching, which lets the root's layout
    // params be generated for it; addView below is the only place the view is attached.
    View root = inflater.inflate(R.layout.view_feed_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFeedEmptyStateBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, leave with its ID.
    int id;
    // Lookup order fixes which ID the error names: if tv_hi and tv_import_contacts are both
    // missing, the block exits at tv_hi and the later lookups never run.
    missingId: {
      id = R.id.add_suggested_people_layout;
      // findChildViewById is generic, so the type comes from this assignment; a view with this ID
      // that is not a LinearLayout throws ClassCastException rather than taking the missing-view
      // path.
      LinearLayout addSuggestedPeopleLayout = ViewBindings.findChildViewById(rootView, id);
      if (addSuggestedPeopleLayout == null) {
        break missingId;
      }

      id = R.id.tv_hi;
      TextView tvHi = ViewBindings.findChildViewById(rootView, id);
      if (tvHi == null) {
        break missingId;
      }

      id = R.id.tv_import_contacts;
      TextView tvImportContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvImportContacts == null) {
        break missingId;
      }

      id = R.id.tv_suggested_people_count;
      TextView tvSuggestedPeopleCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestedPeopleCount == null) {
        break missingId;
      }

      return new ViewFeedEmptyStateBinding((LinearLayout) rootView, addSuggestedPeopleLayout, tvHi,
          tvImportContacts, tvSuggestedPeopleCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
