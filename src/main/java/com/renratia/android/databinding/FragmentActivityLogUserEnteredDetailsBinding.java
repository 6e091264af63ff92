/*
 * View binding for the fragment_activity_log_user_entered_details layout. inflate creates the
 * tree, and bind looks up the TextView and the DotProgressBar below the LinearLayout root. bind
 * returns a binding only when both are found and otherwise throws a NullPointerException naming
 * the missing id.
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
import com.renratia.android.ui.views.DotProgressBar;

public final class FragmentActivityLogUserEnteredDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView activityLogUserEnteredTv;

  @NonNull
  public final DotProgressBar dotProgressBar;

  private FragmentActivityLogUserEnteredDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView activityLogUserEnteredTv, @NonNull DotProgressBar dotProgressBar) {
    this.rootView = rootView;
    this.activityLogUserEnteredTv = activityLogUserEnteredTv;
    this.dotProgressBar = dotProgressBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogUserEnteredDetailsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogUserEnteredDetailsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root itself. The view is added
    // to parent afterwards only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_log_user_entered_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogUserEnteredDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The text view is checked before the progress bar. If both were missing, only
    // activity_log_user_entered_tv would be reported, because the block exits at the first miss.
    missingId: {
      id = R.id.activity_log_user_entered_tv;
      TextView activityLogUserEnteredTv = ViewBindings.findChildViewById(rootView, id);
      if (activityLogUserEnteredTv == null) {
        break missingId;
      }

      id = R.id.dot_progress_bar;
      // The result is assigned straight to DotProgressBar, so a view with this id but a different
      // class would fail with ClassCastException rather than the missing-view error.
      DotProgressBar dotProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (dotProgressBar == null) {
        break missingId;
      }

      // The root is cast, not searched for, because the lookup helper only looks below the root.
      return new FragmentActivityLogUserEnteredDetailsBinding((LinearLayout) rootView,
          activityLogUserEnteredTv, dotProgressBar);
    }
    // id still holds the lookup that failed, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
