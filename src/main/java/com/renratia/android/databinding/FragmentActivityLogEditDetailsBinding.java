/*
 * Wraps the fragment_activity_log_edit_details layout, whose LinearLayout root must contain a
 * TextView with id row_activity_log_edit_time. FragmentActivityLogCreationBinding uses the same id
 * and field name, but this class inflates its own layout resource.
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

public final class FragmentActivityLogEditDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Resolved by id in bind, so it is non-null in any instance.
   */
  @NonNull
  public final TextView rowActivityLogEditTime;

  private FragmentActivityLogEditDetailsBinding(@NonNull LinearLayout rootView,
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
  public static FragmentActivityLogEditDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogEditDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root because attach is false. A caller asking to attach must pass a
    // non-null parent, which receives the view through addView.
    View root = inflater.inflate(R.layout.fragment_activity_log_edit_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogEditDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // If the TextView is absent, the break skips the constructor and the exception names
    // row_activity_log_edit_time.
    missingId: {
      id = R.id.row_activity_log_edit_time;
      TextView rowActivityLogEditTime = ViewBindings.findChildViewById(rootView, id);
      if (rowActivityLogEditTime == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new FragmentActivityLogEditDetailsBinding((LinearLayout) rootView,
          rowActivityLogEditTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
