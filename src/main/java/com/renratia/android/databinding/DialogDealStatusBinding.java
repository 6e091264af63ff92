/*
 * Gives typed access to the deal status dialog: a text field, a container for a loss reason, and a
 * Spinner, all under a LinearLayout root. The inflate overloads create the tree from
 * R.layout.dialog_deal_status and delegate to bind. bind looks up the three children in a fixed
 * order and builds the binding only when all of them exist; otherwise it throws naming the first
 * missing one.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;

public final class DialogDealStatusBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText dialogDealStatusContentEt;

  @NonNull
  public final LinearLayout dialogDealStatusLossReasonContainer;

  @NonNull
  public final Spinner dialogDealStatusSpinner;

  private DialogDealStatusBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText dialogDealStatusContentEt,
      @NonNull LinearLayout dialogDealStatusLossReasonContainer,
      @NonNull Spinner dialogDealStatusSpinner) {
    this.rootView = rootView;
    this.dialogDealStatusContentEt = dialogDealStatusContentEt;
    this.dialogDealStatusLossReasonContainer = dialogDealStatusLossReasonContainer;
    this.dialogDealStatusSpinner = dialogDealStatusSpinner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDealStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDealStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below, after inflation, so that bind always receives the
    // inflated root itself rather than the parent. A null parent combined with attachToParent set
    // to true throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_deal_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDealStatusBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Order matters for the error message. For example, if the text field is found but the loss
      // reason container is missing, id stays at dialog_deal_status_loss_reason_container, the
      // spinner is never looked up, and that name is reported.
      id = R.id.dialog_deal_status_content_et;
      TextInputEditText dialogDealStatusContentEt = ViewBindings.findChildViewById(rootView, id);
      if (dialogDealStatusContentEt == null) {
        break missingId;
      }

      id = R.id.dialog_deal_status_loss_reason_container;
      // If the view with this id is not a LinearLayout, the generic assignment throws
      // ClassCastException rather than returning null.
      LinearLayout dialogDealStatusLossReasonContainer = ViewBindings.findChildViewById(rootView, id);
      if (dialogDealStatusLossReasonContainer == null) {
        break missingId;
      }

      id = R.id.dialog_deal_status_spinner;
      Spinner dialogDealStatusSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dialogDealStatusSpinner == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogDealStatusBinding((LinearLayout) rootView, dialogDealStatusContentEt,
          dialogDealStatusLossReasonContainer, dialogDealStatusSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
