/*
 * Wraps the row_section_header layout, a LinearLayout holding two divider views and two text
 * views, in a holder of direct view references. Both inflate overloads end in bind, which finds
 * each required child by id and builds the holder, or throws NullPointerException naming the first
 * id it cannot find. The root and rootView fields hold the same LinearLayout.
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

public final class RowSectionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TextView countTv;

  /**
   * Not a separate child: bind casts rootView and passes that one reference for both rootView and
   * root.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final View topDivider;

  private RowSectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull View bottomDivider,
      @NonNull TextView countTv, @NonNull LinearLayout root, @NonNull TextView titleTv,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.countTv = countTv;
    this.root = root;
    this.titleTv = titleTv;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so parent only supplies layout params, then adds the view by
   * hand; attachToParent true therefore needs a non-null parent.
   */
  @NonNull
  public static RowSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowSectionHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup so a break reports the first missing view, e.g. "Missing
    // required view with ID: com.renratia.android:id/count_tv".
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only the
      // children of rootView; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      return new RowSectionHeaderBinding((LinearLayout) rootView, bottomDivider, countTv, root,
          titleTv, topDivider);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
