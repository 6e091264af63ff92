/*
 * Gives typed access to the icon and the text of the grid_item_entity_type layout, whose root is a
 * LinearLayout. inflate produces the view tree and bind finds the two children by id. If either is
 * absent, bind throws a NullPointerException naming the first one missing. Otherwise the private
 * constructor stores both children alongside the root.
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

public final class GridItemEntityTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView gridItemEntityTypeIcon;

  @NonNull
  public final TextView gridItemEntityTypeText;

  /**
   * Receives views that bind has already checked, so none of the three can be null here.
   */
  private GridItemEntityTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView gridItemEntityTypeIcon, @NonNull TextView gridItemEntityTypeText) {
    this.rootView = rootView;
    this.gridItemEntityTypeIcon = gridItemEntityTypeIcon;
    this.gridItemEntityTypeText = gridItemEntityTypeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemEntityTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemEntityTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets it set the item's layout params, while the addView
    // below does any attaching. This keeps root as the inflated LinearLayout.
    View root = inflater.inflate(R.layout.grid_item_entity_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemEntityTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Lookups run icon first, then text. If both are missing, only the icon's id is reported,
    // because the first break ends the block.
    missingId: {
      id = R.id.grid_item_entity_type_icon;
      ImageView gridItemEntityTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (gridItemEntityTypeIcon == null) {
        break missingId;
      }

      id = R.id.grid_item_entity_type_text;
      TextView gridItemEntityTypeText = ViewBindings.findChildViewById(rootView, id);
      if (gridItemEntityTypeText == null) {
        break missingId;
      }

      // Assumes a LinearLayout root; any other root type throws a ClassCastException here.
      return new GridItemEntityTypeBinding((LinearLayout) rootView, gridItemEntityTypeIcon,
          gridItemEntityTypeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
