/*
 * Wraps the feed_entity_type_grid layout, a LinearLayout with a title and a GridView, in a binding
 * with typed fields. Both inflate overloads end in bind, which resolves both children by id and
 * throws naming the first one it cannot find.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class FeedEntityTypeGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView feedBottomSheetGrid;

  @NonNull
  public final TextView feedBottomSheetTitle;

  private FeedEntityTypeGridBinding(@NonNull LinearLayout rootView,
      @NonNull GridView feedBottomSheetGrid, @NonNull TextView feedBottomSheetTitle) {
    this.rootView = rootView;
    this.feedBottomSheetGrid = feedBottomSheetGrid;
    this.feedBottomSheetTitle = feedBottomSheetTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedEntityTypeGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedEntityTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root only when attach is false, so attaching happens afterwards
    // through addView. parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.feed_entity_type_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedEntityTypeGridBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Lookups run grid first, then title. A null result leaves the block with id still set to the
    // missing view and skips construction.
    missingId: {
      id = R.id.feed_bottom_sheet_grid;
      GridView feedBottomSheetGrid = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomSheetGrid == null) {
        break missingId;
      }

      id = R.id.feed_bottom_sheet_title;
      TextView feedBottomSheetTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedBottomSheetTitle == null) {
        break missingId;
      }

      return new FeedEntityTypeGridBinding((LinearLayout) rootView, feedBottomSheetGrid,
          feedBottomSheetTitle);
    }
    // getResourceName turns the numeric id into its full resource name, e.g.
    // com.renratia.android:id/feed_bottom_sheet_title, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
