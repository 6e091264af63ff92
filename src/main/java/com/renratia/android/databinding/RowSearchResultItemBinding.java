/*
 * Binds a search result row: a LinearLayout root, also exposed as searchResultContainer, with an
 * ImageView and a title TextView among its descendants. The inflate methods inflate the layout and
 * pass its root to bind. bind looks up the image first and then the title, and throws a
 * NullPointerException naming the first ID not found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowSearchResultItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as getRoot.
   */
  @NonNull
  public final LinearLayout searchResultContainer;

  @NonNull
  public final ImageView searchResultImage;

  @NonNull
  public final TextView searchResultTitle;

  private RowSearchResultItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout searchResultContainer, @NonNull ImageView searchResultImage,
      @NonNull TextView searchResultTitle) {
    this.rootView = rootView;
    this.searchResultContainer = searchResultContainer;
    this.searchResultImage = searchResultImage;
    this.searchResultTitle = searchResultTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView after inflation, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.row_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSearchResultItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its resource name.
    int id;
    missingId: {
      // The root is cast instead of looked up because findChildViewById never returns the root
      // itself. A root of another type throws ClassCastException before the child lookups run.
      LinearLayout searchResultContainer = (LinearLayout) rootView;

      // The image is checked first, so a layout missing both children reports search_result_image.
      id = R.id.search_result_image;
      ImageView searchResultImage = ViewBindings.findChildViewById(rootView, id);
      if (searchResultImage == null) {
        break missingId;
      }

      id = R.id.search_result_title;
      TextView searchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchResultTitle == null) {
        break missingId;
      }

      return new RowSearchResultItemBinding((LinearLayout) rootView, searchResultContainer,
          searchResultImage, searchResultTitle);
    }
    // id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
