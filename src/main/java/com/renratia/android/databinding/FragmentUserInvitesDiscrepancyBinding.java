/*
 * Binds the fragment_user_invites_discrepancy layout, a LinearLayout root with an initials header,
 * two text views, a footer image and one button, to typed fields. inflate builds the tree and
 * passes its root to bind. bind checks the five children in turn and throws a NullPointerException
 * naming the first missing id. Only a full match reaches the private constructor.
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

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.InitialsHeaderView;

public final class FragmentUserInvitesDiscrepancyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAction;

  /**
   * Held as the app's own header view type. A layout entry of another class at this id fails the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final InitialsHeaderView initialsHeader;

  @NonNull
  public final ImageView ivFooter;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMessage;

  private FragmentUserInvitesDiscrepancyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnAction, @NonNull InitialsHeaderView initialsHeader,
      @NonNull ImageView ivFooter, @NonNull TextView tvHeader, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.initialsHeader = initialsHeader;
    this.ivFooter = ivFooter;
    this.tvHeader = tvHeader;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserInvitesDiscrepancyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserInvitesDiscrepancyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only shapes the layout params here. The explicit addView below
    // does any attaching, and bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_user_invites_discrepancy, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserInvitesDiscrepancyBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id and is reported if that view is missing.
    int id;
    // Any break skips the constructor call and falls through to the throw, with id naming the
    // missing child. For example, in a layout lacking iv_footer, the first two lookups succeed and
    // the error reports iv_footer.
    missingId: {
      id = R.id.btn_action;
      MaterialButton btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.initials_header;
      InitialsHeaderView initialsHeader = ViewBindings.findChildViewById(rootView, id);
      if (initialsHeader == null) {
        break missingId;
      }

      id = R.id.iv_footer;
      ImageView ivFooter = ViewBindings.findChildViewById(rootView, id);
      if (ivFooter == null) {
        break missingId;
      }

      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The LinearLayout cast throws a ClassCastException if the layout's root element is another
      // type.
      return new FragmentUserInvitesDiscrepancyBinding((LinearLayout) rootView, btnAction,
          initialsHeader, ivFooter, tvHeader, tvMessage);
    }
    // Resolves the resource name so the failure message identifies the view rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
