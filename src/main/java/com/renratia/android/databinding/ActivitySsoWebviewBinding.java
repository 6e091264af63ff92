/*
 * Turns the activity_sso_webview layout into typed view references. Either inflate method builds
 * the view tree and passes its root to bind, which looks up the WebView and the included toolbar
 * by id and stops at the first one that is absent. The resulting instance holds the root
 * ConstraintLayout and these children, and getRoot returns the view an activity would show as its
 * content.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivitySsoWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind fills both from one cast of the root.
   */
  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final WebView ssoWebview;

  /**
   * The included toolbar layout, wrapped in its own binding instead of being kept as a plain view.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  private ActivitySsoWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull WebView ssoWebview,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.ssoWebview = ssoWebview;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySsoWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsoWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, and bind
    // needs that root. Parent still supplies layout params, and the view is attached by hand
    // below. Passing true for attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sso_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsoWebviewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException instead of the missing-id error.
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.sso_webview;
      WebView ssoWebview = ViewBindings.findChildViewById(rootView, id);
      if (ssoWebview == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      return new ActivitySsoWebviewBinding((ConstraintLayout) rootView, activityRoot, ssoWebview,
          binding_toolbar);
    }
    // getResourceName gives the full name, for example "package:id/toolbar" when the toolbar is
    // absent. The message names only the first view not found, since later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
