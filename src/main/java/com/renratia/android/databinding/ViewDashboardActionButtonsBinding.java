/*
 * Binds the view_dashboard_action_buttons layout: a LinearLayout root holding two TextViews that
 * are looked up by ID. inflate creates the layout and hands it to bind, which resolves each child
 * in turn and fails with the resource name of the first one it cannot find.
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

public final class ViewDashboardActionButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind casts the root once and stores it here.
   */
  @NonNull
  public final LinearLayout actionButtonLl;

  @NonNull
  public final TextView firstActionButtonTv;

  @NonNull
  public final TextView secondActionButtonTv;

  private ViewDashboardActionButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonLl, @NonNull TextView firstActionButtonTv,
      @NonNull TextView secondActionButtonTv) {
    this.rootView = rootView;
    this.actionButtonLl = actionButtonLl;
    this.firstActionButtonTv = firstActionButtonTv;
    this.secondActionButtonTv = secondActionButtonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the root receives its layout parameters; attaching happens below,
    // and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_dashboard_action_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardActionButtonsBinding bind(@NonNull View rootView) {
    LinearLayout actionButtonLl = (LinearLayout) rootView;

    // id always holds the ID of the most recent lookup, so when a lookup returns null and the
    // block is left, the message below names exactly that view. For example, a missing
    // second_action_button_tv reports its own resource name, not the first button's.
    int id;
    missingId: {
      id = R.id.first_action_button_tv;
      TextView firstActionButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (firstActionButtonTv == null) {
        break missingId;
      }

      id = R.id.second_action_button_tv;
      TextView secondActionButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (secondActionButtonTv == null) {
        break missingId;
      }

      return new ViewDashboardActionButtonsBinding((LinearLayout) rootView, actionButtonLl,
          firstActionButtonTv, secondActionButtonTv);
    }
    // Reached only through a break, never after a successful return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
