/*
 * Gives typed access to the icon and name views of the row_activity_log_type layout, whose root is
 * a LinearLayout. inflate builds the row and passes its root to bind. bind resolves both children
 * by id and throws a NullPointerException naming the first one absent. Only when both are found
 * does the private constructor store them.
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

public final class RowActivityLogTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView rowActivityLogTypeIcon;

  @NonNull
  public final TextView rowActivityLogTypeName;

  private RowActivityLogTypeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView rowActivityLogTypeIcon, @NonNull TextView rowActivityLogTypeName) {
    this.rootView = rootView;
    this.rowActivityLogTypeIcon = rowActivityLogTypeIcon;
    this.rowActivityLogTypeName = rowActivityLogTypeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowActivityLogTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowActivityLogTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToRoot false returns the row itself rather than the parent. This matters
    // because bind must receive the row's LinearLayout.
    View root = inflater.inflate(R.layout.row_activity_log_type, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowActivityLogTypeBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // The icon is checked before the name. A row missing both reports row_activity_log_type_icon,
    // because the first break ends the block.
    missingId: {
      id = R.id.row_activity_log_type_icon;
      ImageView rowActivityLogTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogTypeIcon == null) {
        break missingId;
      }

      id = R.id.row_activity_log_type_name;
      TextView rowActivityLogTypeName = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogTypeName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a LinearLayout; otherwise a ClassCastException is
      // thrown here.
      return new RowActivityLogTypeBinding((LinearLayout) rootView, rowActivityLogTypeIcon,
          rowActivityLogTypeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
