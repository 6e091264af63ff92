/*
 * Gives typed access to the view_email_recipients_editor layout. Its root is a ConstraintLayout
 * holding three ChipsAutoCompleteEditText editors, each paired with a FlexboxLayout, plus two
 * ImageViews, a TextView and a Barrier. Callers either inflate the layout, optionally attaching it
 * to a parent, or bind a view they already have. Both paths end in bind, which resolves every
 * child ID in turn and constructs the binding only when all are present. The root is reachable
 * both through getRoot and through the recipientsEditorRoot field, which refer to the same object.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.renratia.android.R;
import com.renratia.android.ui.views.chips.ChipsAutoCompleteEditText;

public final class ViewEmailRecipientsEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ChipsAutoCompleteEditText bccRecipients;

  @NonNull
  public final FlexboxLayout bccRecipientsChipsContainer;

  @NonNull
  public final ChipsAutoCompleteEditText ccRecipients;

  @NonNull
  public final FlexboxLayout ccRecipientsChipsContainer;

  @NonNull
  public final ImageView recipientsCollapseButton;

  @NonNull
  public final TextView recipientsCollapsedTv;

  /**
   * Not a separate child: bind fills it from the root by a cast rather than by a lookup, so it is
   * the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout recipientsEditorRoot;

  @NonNull
  public final ImageView recipientsExpandButton;

  @NonNull
  public final ChipsAutoCompleteEditText toRecipients;

  @NonNull
  public final FlexboxLayout toRecipientsChipsContainer;

  private ViewEmailRecipientsEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ChipsAutoCompleteEditText bccRecipients,
      @NonNull FlexboxLayout bccRecipientsChipsContainer,
      @NonNull ChipsAutoCompleteEditText ccRecipients,
      @NonNull FlexboxLayout ccRecipientsChipsContainer,
      @NonNull ImageView recipientsCollapseButton, @NonNull TextView recipientsCollapsedTv,
      @NonNull ConstraintLayout recipientsEditorRoot, @NonNull ImageView recipientsExpandButton,
      @NonNull ChipsAutoCompleteEditText toRecipients,
      @NonNull FlexboxLayout toRecipientsChipsContainer) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bccRecipients = bccRecipients;
    this.bccRecipientsChipsContainer = bccRecipientsChipsContainer;
    this.ccRecipients = ccRecipients;
    this.ccRecipientsChipsContainer = ccRecipientsChipsContainer;
    this.recipientsCollapseButton = recipientsCollapseButton;
    this.recipientsCollapsedTv = recipientsCollapsedTv;
    this.recipientsEditorRoot = recipientsEditorRoot;
    this.recipientsExpandButton = recipientsExpandButton;
    this.toRecipients = toRecipients;
    this.toRecipientsChipsContainer = toRecipientsChipsContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmailRecipientsEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach. The root gets no layout parameters from any
    // container, and the caller must add getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmailRecipientsEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater derive the root's layout parameters
    // from parent. Attaching is left to the flag check below. When attachToParent is true, parent
    // must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_email_recipients_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmailRecipientsEditorBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this block with its ID still in id. The code after the block
    // turns that ID into the exception message, so the first absent ID in lookup order is the one
    // reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bcc_recipients;
      ChipsAutoCompleteEditText bccRecipients = ViewBindings.findChildViewById(rootView, id);
      if (bccRecipients == null) {
        break missingId;
      }

      id = R.id.bcc_recipients_chips_container;
      FlexboxLayout bccRecipientsChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (bccRecipientsChipsContainer == null) {
        break missingId;
      }

      id = R.id.cc_recipients;
      ChipsAutoCompleteEditText ccRecipients = ViewBindings.findChildViewById(rootView, id);
      if (ccRecipients == null) {
        break missingId;
      }

      id = R.id.cc_recipients_chips_container;
      FlexboxLayout ccRecipientsChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (ccRecipientsChipsContainer == null) {
        break missingId;
      }

      id = R.id.recipients_collapse_button;
      ImageView recipientsCollapseButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientsCollapseButton == null) {
        break missingId;
      }

      id = R.id.recipients_collapsed_tv;
      TextView recipientsCollapsedTv = ViewBindings.findChildViewById(rootView, id);
      if (recipientsCollapsedTv == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches beneath rootView and never matches rootView
      // itself, so the root is taken by a cast. If rootView is not a ConstraintLayout, this throws
      // ClassCastException rather than the missing-view exception.
      ConstraintLayout recipientsEditorRoot = (ConstraintLayout) rootView;

      id = R.id.recipients_expand_button;
      ImageView recipientsExpandButton = ViewBindings.findChildViewById(rootView, id);
      if (recipientsExpandButton == null) {
        break missingId;
      }

      id = R.id.to_recipients;
      ChipsAutoCompleteEditText toRecipients = ViewBindings.findChildViewById(rootView, id);
      if (toRecipients == null) {
        break missingId;
      }

      id = R.id.to_recipients_chips_container;
      FlexboxLayout toRecipientsChipsContainer = ViewBindings.findChildViewById(rootView, id);
      if (toRecipientsChipsContainer == null) {
        break missingId;
      }

      // rootView is cast again for the private root field. This call runs only after all ten child
      // lookups succeeded.
      return new ViewEmailRecipientsEditorBinding((ConstraintLayout) rootView, barrier, bccRecipients, bccRecipientsChipsContainer, ccRecipients, ccRecipientsChipsContainer, recipientsCollapseButton, recipientsCollapsedTv, recipientsEditorRoot, recipientsExpandButton, toRecipients, toRecipientsChipsContainer);
    }
    // Reached only through a break; id then holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
