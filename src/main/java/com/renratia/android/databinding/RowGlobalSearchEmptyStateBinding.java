/*
 * Binds the global search empty-state row, a LinearLayout holding one text view, either by
 * inflating R.layout.row_global_search_empty_state or by wrapping an existing view. Both inflate
 * overloads end in bind, so the text field is set whenever a binding is returned.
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

public final class RowGlobalSearchEmptyStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView globalSearchEmptyText;

  private RowGlobalSearchEmptyStateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView globalSearchEmptyText) {
    this.rootView = rootView;
    this.globalSearchEmptyText = globalSearchEmptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGlobalSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGlobalSearchEmptyStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with parent but attached separately, so layout parameters come from
    // parent. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.row_global_search_empty_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGlobalSearchEmptyStateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.global_search_empty_text;
      TextView globalSearchEmptyText = ViewBindings.findChildViewById(rootView, id);
      if (globalSearchEmptyText == null) {
        break missingId;
      }

      // Reached only when the text view exists. If it is missing, the message names
      // global_search_empty_text, the single id checked.
      return new RowGlobalSearchEmptyStateBinding((LinearLayout) rootView, globalSearchEmptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
