/*
 * Connects the activity_paywall layout to typed fields: inflate builds the tree, and bind finds
 * the footer image and the paywall fragment container under a ConstraintLayout root, storing them
 * in an immutable holder. getRoot exposes the root, and bind throws if either child is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityPaywallBinding implements ViewBinding {
  /**
   * Same object as activityRoot, taken from the one root cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout activityRoot;

  @NonNull
  public final ImageView footerIv;

  @NonNull
  public final FragmentContainerView paywallFragmentContainer;

  private ActivityPaywallBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activityRoot, @NonNull ImageView footerIv,
      @NonNull FragmentContainerView paywallFragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.footerIv = footerIv;
    this.paywallFragmentContainer = paywallFragmentContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout parameters during inflation; addView attaches when the flag is
   * true, which needs a non-null parent or it throws NullPointerException.
   */
  @NonNull
  public static ActivityPaywallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_paywall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaywallBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    // The root cast comes first, so a non-ConstraintLayout root throws ClassCastException before
    // any lookup; footer_iv is checked before paywall_fragment_container, so with both absent
    // footer_iv is reported.
    missingId: {
      ConstraintLayout activityRoot = (ConstraintLayout) rootView;

      id = R.id.footer_iv;
      ImageView footerIv = ViewBindings.findChildViewById(rootView, id);
      if (footerIv == null) {
        break missingId;
      }

      id = R.id.paywall_fragment_container;
      FragmentContainerView paywallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paywallFragmentContainer == null) {
        break missingId;
      }

      return new ActivityPaywallBinding((ConstraintLayout) rootView, activityRoot, footerIv,
          paywallFragmentContainer);
    }
    // Converts the failing id to its package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
