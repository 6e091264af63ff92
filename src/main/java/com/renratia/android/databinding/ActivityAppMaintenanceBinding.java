/*
 * Binds the activity_app_maintenance layout: a FrameLayout root containing one required WebView.
 * inflate builds the tree and forwards its root to bind. bind casts the root, finds
 * wv_maintenance, and returns a binding holding both. If the WebView is absent, it throws
 * NullPointerException with that id's resource name.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityAppMaintenanceBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same view object as rootView, taken by cast in bind.
   */
  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final WebView wvMaintenance;

  private ActivityAppMaintenanceBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot, @NonNull WebView wvMaintenance) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.wvMaintenance = wvMaintenance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppMaintenanceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAppMaintenanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the FrameLayout root is returned for bind. The parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.activity_app_maintenance, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true is not allowed here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppMaintenanceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // A root of any other type fails with ClassCastException before the WebView lookup.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.wv_maintenance;
      // The search covers descendants of the root, so the WebView must not be the root itself.
      WebView wvMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (wvMaintenance == null) {
        break missingId;
      }

      return new ActivityAppMaintenanceBinding((FrameLayout) rootView, activityRoot, wvMaintenance);
    }
    // id can only be R.id.wv_maintenance at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
