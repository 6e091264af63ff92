/*
 * Binds the quick action layout: a LinearLayout root with an image view and a text view. bind
 * finds the two children by ID and stores the root both as the private rootView and as the public
 * quickActionLayout, so the two fields always refer to one view. inflate builds the tree and hands
 * its root to bind.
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

public final class ViewQuickActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView quickActionIv;

  @NonNull
  public final LinearLayout quickActionLayout;

  @NonNull
  public final TextView quickActionTv;

  private ViewQuickActionBinding(@NonNull LinearLayout rootView, @NonNull ImageView quickActionIv,
      @NonNull LinearLayout quickActionLayout, @NonNull TextView quickActionTv) {
    this.rootView = rootView;
    this.quickActionIv = quickActionIv;
    this.quickActionLayout = quickActionLayout;
    this.quickActionTv = quickActionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewQuickActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewQuickActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false makes inflate return this LinearLayout, not parent; attachToParent true then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_quick_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewQuickActionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.quick_action_iv;
      ImageView quickActionIv = ViewBindings.findChildViewById(rootView, id);
      if (quickActionIv == null) {
        break missingId;
      }

      // Taken by cast rather than by ID lookup, between the two searches, so a root that is not a
      // LinearLayout throws ClassCastException before quick_action_tv is checked.
      LinearLayout quickActionLayout = (LinearLayout) rootView;

      id = R.id.quick_action_tv;
      TextView quickActionTv = ViewBindings.findChildViewById(rootView, id);
      if (quickActionTv == null) {
        break missingId;
      }

      return new ViewQuickActionBinding((LinearLayout) rootView, quickActionIv, quickActionLayout,
          quickActionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
