/*
 * Binds the fragment_skip_trial layout so callers reach its views through typed fields. These are
 * a MaterialButton, two RadioButtons, a custom InitialsHeaderView and two TextViews, under a
 * LinearLayout root. Both inflate overloads end in bind, which resolves the six children in a
 * fixed order and constructs the binding only once all of them are found. The first child that is
 * absent stops the lookups, and bind throws a NullPointerException that carries that child's
 * resource name.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.InitialsHeaderView;

public final class FragmentSkipTrialBinding implements ViewBinding {
  /**
   * The root is the view passed to bind, and getRoot returns it for the fragment to hand to the
   * framework.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final RadioButton btnNoAnswer;

  @NonNull
  public final RadioButton btnYesAnswer;

  @NonNull
  public final InitialsHeaderView initialsHeader;

  @NonNull
  public final TextView tvInviteMore;

  @NonNull
  public final TextView tvSkipQuestion;

  /**
   * Private; bind calls it after every lookup has succeeded, so none of the public fields can be
   * null.
   */
  private FragmentSkipTrialBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull RadioButton btnNoAnswer,
      @NonNull RadioButton btnYesAnswer, @NonNull InitialsHeaderView initialsHeader,
      @NonNull TextView tvInviteMore, @NonNull TextView tvSkipQuestion) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnNoAnswer = btnNoAnswer;
    this.btnYesAnswer = btnYesAnswer;
    this.initialsHeader = initialsHeader;
    this.tvInviteMore = tvInviteMore;
    this.tvSkipQuestion = tvSkipQuestion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSkipTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that inflates without a parent, so the root receives no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSkipTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without being attached, and attaching is left to the explicit addView,
    // which runs only when attachToParent is true and then dereferences parent.
    View root = inflater.inflate(R.layout.fragment_skip_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSkipTrialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // id is reassigned before each lookup so that, after a break, it identifies the failing view;
    // with btn_continue and btn_no_answer present but btn_yes_answer absent, the error names
    // btn_yes_answer.
    missingId: {
      id = R.id.btn_continue;
      MaterialButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_no_answer;
      RadioButton btnNoAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnNoAnswer == null) {
        break missingId;
      }

      id = R.id.btn_yes_answer;
      RadioButton btnYesAnswer = ViewBindings.findChildViewById(rootView, id);
      if (btnYesAnswer == null) {
        break missingId;
      }

      id = R.id.initials_header;
      // The assignment casts the generic lookup result to InitialsHeaderView, so a view with this
      // ID but of another class throws a ClassCastException here.
      InitialsHeaderView initialsHeader = ViewBindings.findChildViewById(rootView, id);
      if (initialsHeader == null) {
        break missingId;
      }

      id = R.id.tv_invite_more;
      TextView tvInviteMore = ViewBindings.findChildViewById(rootView, id);
      if (tvInviteMore == null) {
        break missingId;
      }

      id = R.id.tv_skip_question;
      TextView tvSkipQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvSkipQuestion == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, which is the type this binding
      // declares for getRoot.
      return new FragmentSkipTrialBinding((LinearLayout) rootView, btnContinue, btnNoAnswer,
          btnYesAnswer, initialsHeader, tvInviteMore, tvSkipQuestion);
    }
    // getResourceName converts the int ID back into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
