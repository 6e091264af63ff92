/*
 * Holds a direct reference to the single text view of the show-more row under a FrameLayout root.
 * With only one child to check, bind tests it inline and throws right away if it is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEmailOpenImpressionShowMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView emailOpenImpressionShowMoreTv;

  private RowEmailOpenImpressionShowMoreBinding(@NonNull FrameLayout rootView,
      @NonNull TextView emailOpenImpressionShowMoreTv) {
    this.rootView = rootView;
    this.emailOpenImpressionShowMoreTv = emailOpenImpressionShowMoreTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailOpenImpressionShowMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailOpenImpressionShowMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.row_email_open_impression_show_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailOpenImpressionShowMoreBinding bind(@NonNull View rootView) {
    int id = R.id.email_open_impression_show_more_tv;
    TextView emailOpenImpressionShowMoreTv = ViewBindings.findChildViewById(rootView, id);
    if (emailOpenImpressionShowMoreTv == null) {
      // The exception message carries the view's resource name rather than its numeric id.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the layout's root is not a FrameLayout.
    return new RowEmailOpenImpressionShowMoreBinding((FrameLayout) rootView,
        emailOpenImpressionShowMoreTv);
  }
}
