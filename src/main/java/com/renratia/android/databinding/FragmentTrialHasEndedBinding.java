/*
 * Gives typed access to the views of the fragment_trial_has_ended layout: a MaterialButton and
 * title, message and footer TextViews under a LinearLayout root. Both inflate overloads funnel
 * into bind, which looks up the four children in a fixed order and then calls the private
 * constructor. If any child is absent, bind throws a NullPointerException naming the first missing
 * resource, and no binding is returned.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;

public final class FragmentTrialHasEndedBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; it is the view that bind was given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  @NonNull
  public final TextView footerTv;

  @NonNull
  public final TextView messageTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Only bind calls this, and only after each of the four lookups has returned a view.
   */
  private FragmentTrialHasEndedBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull TextView footerTv, @NonNull TextView messageTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.footerTv = footerTv;
    this.messageTv = messageTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialHasEndedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout params are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialHasEndedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view by itself; the explicit addView does that when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_trial_has_ended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialHasEndedBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its resource name can be reported.
    int id;
    // Lookups go action_btn, footer_tv, message_tv, title_tv; if only title_tv is absent, the
    // first three succeed and the break leaves id at R.id.title_tv for the error message.
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.footer_tv;
      TextView footerTv = ViewBindings.findChildViewById(rootView, id);
      if (footerTv == null) {
        break missingId;
      }

      id = R.id.message_tv;
      TextView messageTv = ViewBindings.findChildViewById(rootView, id);
      if (messageTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a LinearLayout, and any other root type fails here
      // with a ClassCastException.
      return new FragmentTrialHasEndedBinding((LinearLayout) rootView, actionBtn, footerTv,
          messageTv, titleTv);
    }
    // Reached only through a break; getResourceName turns the stored ID into a readable name for
    // the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
