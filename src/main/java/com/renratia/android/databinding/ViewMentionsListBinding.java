/*
 * Binds the view_mentions_list layout. inflate builds the tree, and bind finds the one required
 * RecyclerView under the FrameLayout root and stores both for callers. A missing list makes bind
 * throw a NullPointerException naming its id rather than return.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewMentionsListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView autoSuggestionsList;

  private ViewMentionsListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView autoSuggestionsList) {
    this.rootView = rootView;
    this.autoSuggestionsList = autoSuggestionsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMentionsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMentionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout parameters; the optional attach happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mentions_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMentionsListBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, the break leaves id set to auto_suggestions_list. The code after the block turns
    // it into a resource name for the error message.
    missingId: {
      id = R.id.auto_suggestions_list;
      RecyclerView autoSuggestionsList = ViewBindings.findChildViewById(rootView, id);
      if (autoSuggestionsList == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the root is not a FrameLayout.
      return new ViewMentionsListBinding((FrameLayout) rootView, autoSuggestionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
