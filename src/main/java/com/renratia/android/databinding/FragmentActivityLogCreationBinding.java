/*
 * Gives typed access to the fragment_activity_log_creation layout, a LinearLayout root with one
 * required TextView, row_activity_log_edit_time. inflate builds the views from the layout, and
 * bind checks that the TextView exists before wrapping both.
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

public final class FragmentActivityLogCreationBinding implements ViewBinding {
  /**
   * The root passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView rowActivityLogEditTime;

  private FragmentActivityLogCreationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView rowActivityLogEditTime) {
    this.rootView = rootView;
    this.rowActivityLogEditTime = rowActivityLogEditTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogCreationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogCreationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here makes inflate return the layout root, not parent. Attaching is then done
    // by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_log_creation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogCreationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // With a single lookup, a break can only report row_activity_log_edit_time as the missing id.
    missingId: {
      id = R.id.row_activity_log_edit_time;
      TextView rowActivityLogEditTime = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogEditTime == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException.
      return new FragmentActivityLogCreationBinding((LinearLayout) rootView,
          rowActivityLogEditTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
