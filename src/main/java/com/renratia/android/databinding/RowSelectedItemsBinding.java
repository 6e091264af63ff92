/*
 * Holds direct references to the row_selected_items layout: its HorizontalScrollView root and the
 * ChipGroup with id selected_items_chip_group. inflate creates the tree and passes it to bind,
 * which fetches that one child and builds the holder.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.renratia.android.R;

public final class RowSelectedItemsBinding implements ViewBinding {
  @NonNull
  private final HorizontalScrollView rootView;

  @NonNull
  public final ChipGroup selectedItemsChipGroup;

  private RowSelectedItemsBinding(@NonNull HorizontalScrollView rootView,
      @NonNull ChipGroup selectedItemsChipGroup) {
    this.rootView = rootView;
    this.selectedItemsChipGroup = selectedItemsChipGroup;
  }

  @Override
  @NonNull
  public HorizontalScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSelectedItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowSelectedItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so parent lends only layout params; the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.row_selected_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSelectedItemsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, the block either returns at the constructor or breaks with id equal to
    // selected_items_chip_group, so any exception message names that id.
    missingId: {
      id = R.id.selected_items_chip_group;
      ChipGroup selectedItemsChipGroup = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemsChipGroup == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a HorizontalScrollView, even though the chip
      // group was found.
      return new RowSelectedItemsBinding((HorizontalScrollView) rootView, selectedItemsChipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
