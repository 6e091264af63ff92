/*
 * Holds direct references to the views of the collapsed open-count row: a RecyclerView, a
 * description text view and separate expand and collapse image buttons under a ConstraintLayout
 * root. bind checks the four children in order, reuses the root as the linearLayout field, and
 * throws naming the first missing id; both inflate overloads funnel into it.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowEmailOpenCountCollapsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView emailViewEmailOpenImpressionRv;

  /**
   * Holds the root view itself, the same ConstraintLayout instance that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final ImageView openCountCollapseButton;

  @NonNull
  public final TextView openCountDescriptionTv;

  @NonNull
  public final ImageView openCountExpandButton;

  private RowEmailOpenCountCollapsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView emailViewEmailOpenImpressionRv,
      @NonNull ConstraintLayout linearLayout, @NonNull ImageView openCountCollapseButton,
      @NonNull TextView openCountDescriptionTv, @NonNull ImageView openCountExpandButton) {
    this.rootView = rootView;
    this.emailViewEmailOpenImpressionRv = emailViewEmailOpenImpressionRv;
    this.linearLayout = linearLayout;
    this.openCountCollapseButton = openCountCollapseButton;
    this.openCountDescriptionTv = openCountDescriptionTv;
    this.openCountExpandButton = openCountExpandButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEmailOpenCountCollapsedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEmailOpenCountCollapsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added to parent by hand below,
    // so a true flag requires a non-null parent.
    View root = inflater.inflate(R.layout.row_email_open_count_collapsed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEmailOpenCountCollapsedBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks here with id still holding that view's id, which the message below
    // reports; earlier checks win, so only the first missing view is named.
    missingId: {
      id = R.id.email_view_email_open_impression_rv;
      RecyclerView emailViewEmailOpenImpressionRv = ViewBindings.findChildViewById(rootView, id);
      if (emailViewEmailOpenImpressionRv == null) {
        break missingId;
      }

      // Taken from the root without a lookup; this cast and the one in the constructor call throw
      // ClassCastException for any root that is not a ConstraintLayout.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.open_count_collapse_button;
      ImageView openCountCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (openCountCollapseButton == null) {
        break missingId;
      }

      id = R.id.open_count_description_tv;
      TextView openCountDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (openCountDescriptionTv == null) {
        break missingId;
      }

      id = R.id.open_count_expand_button;
      ImageView openCountExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (openCountExpandButton == null) {
        break missingId;
      }

      return new RowEmailOpenCountCollapsedBinding((ConstraintLayout) rootView,
          emailViewEmailOpenImpressionRv, linearLayout, openCountCollapseButton,
          openCountDescriptionTv, openCountExpandButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
