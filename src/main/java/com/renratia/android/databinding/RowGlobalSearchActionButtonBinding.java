/*
 * Binds a global search action button row: the LinearLayout root serves as the button container
 * and holds one text view found by id. inflate loads R.layout.row_global_search_action_button and
 * hands the root to bind. bind throws NullPointerException naming action_button_tv when that text
 * view is absent.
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

public final class RowGlobalSearchActionButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same LinearLayout as rootView, so any listener or property set through one is
   * seen through the other.
   */
  @NonNull
  public final LinearLayout actionButtonLl;

  @NonNull
  public final TextView actionButtonTv;

  private RowGlobalSearchActionButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout actionButtonLl, @NonNull TextView actionButtonTv) {
    this.rootView = rootView;
    this.actionButtonLl = actionButtonLl;
    this.actionButtonTv = actionButtonTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowGlobalSearchActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowGlobalSearchActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_global_search_action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowGlobalSearchActionButtonBinding bind(@NonNull View rootView) {
    // The root view doubles as the action button container.
    LinearLayout actionButtonLl = (LinearLayout) rootView;

    // Only one lookup follows, so a failed bind always names action_button_tv. The root cast above
    // runs first and rejects a root that is not a LinearLayout with ClassCastException.
    int id;
    missingId: {
      id = R.id.action_button_tv;
      TextView actionButtonTv = ViewBindings.findChildViewById(rootView, id);
      if (actionButtonTv == null) {
        break missingId;
      }

      return new RowGlobalSearchActionButtonBinding((LinearLayout) rootView, actionButtonLl,
          actionButtonTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
