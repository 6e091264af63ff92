/*
 * Binds the search result row that offers to create an item: a LinearLayout root, exposed both as
 * getRoot and as searchResultCreateItemContainer, with one title TextView. The inflate methods
 * inflate the layout and pass its root to bind, which finds the title or throws a
 * NullPointerException naming its ID.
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

public final class RowSearchResultCreateItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as getRoot returns.
   */
  @NonNull
  public final LinearLayout searchResultCreateItemContainer;

  @NonNull
  public final TextView searchResultCreateItemTitle;

  private RowSearchResultCreateItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchResultCreateItemContainer,
      @NonNull TextView searchResultCreateItemTitle) {
    this.rootView = rootView;
    this.searchResultCreateItemContainer = searchResultCreateItemContainer;
    this.searchResultCreateItemTitle = searchResultCreateItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchResultCreateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchResultCreateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true it must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.row_search_result_create_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchResultCreateItemBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up because findChildViewById searches only the root's
    // descendants. A root that is not a LinearLayout throws ClassCastException here, before any
    // lookup.
    LinearLayout searchResultCreateItemContainer = (LinearLayout) rootView;

    // With a single child to find, the check is inline and no labeled block is needed.
    int id = R.id.search_result_create_item_title;
    TextView searchResultCreateItemTitle = ViewBindings.findChildViewById(rootView, id);
    if (searchResultCreateItemTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed twice, once as the root and once as the container field.
    return new RowSearchResultCreateItemBinding((LinearLayout) rootView,
        searchResultCreateItemContainer, searchResultCreateItemTitle);
  }
}
