/*
 * Inflates the row_entity_search_result_item layout and binds its avatar and two text views under
 * a ConstraintLayout root. inflate hands the fresh tree to bind. bind resolves the children one by
 * one and either builds the holder or throws, naming the first id not found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class RowEntitySearchResultItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView entitySearchResultAvatar;

  @NonNull
  public final TextView entitySearchResultDescription;

  @NonNull
  public final TextView entitySearchResultTitle;

  private RowEntitySearchResultItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView entitySearchResultAvatar,
      @NonNull TextView entitySearchResultDescription,
      @NonNull TextView entitySearchResultTitle) {
    this.rootView = rootView;
    this.entitySearchResultAvatar = entitySearchResultAvatar;
    this.entitySearchResultDescription = entitySearchResultDescription;
    this.entitySearchResultTitle = entitySearchResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntitySearchResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent fails at addView. Otherwise parent only shapes the
   * root's layout params.
   */
  @NonNull
  public static RowEntitySearchResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_entity_search_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntitySearchResultItemBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup breaks out, the throw below reports that
    // exact id.
    missingId: {
      id = R.id.entity_search_result_avatar;
      AvatarView entitySearchResultAvatar = ViewBindings.findChildViewById(rootView, id);
      if (entitySearchResultAvatar == null) {
        break missingId;
      }

      id = R.id.entity_search_result_description;
      TextView entitySearchResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (entitySearchResultDescription == null) {
        break missingId;
      }

      // Example: if description and title were both missing, the break at the description check
      // fires first and the title id is never tried.
      id = R.id.entity_search_result_title;
      TextView entitySearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (entitySearchResultTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException after all three lookups succeed.
      return new RowEntitySearchResultItemBinding((ConstraintLayout) rootView, entitySearchResultAvatar,
          entitySearchResultDescription, entitySearchResultTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
