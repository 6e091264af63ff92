/*
 * Binds the fragment_trial_extension layout: an ImageView, a MaterialButton and three TextViews
 * under a LinearLayout root. Both inflate overloads create the tree and pass it to bind, which
 * looks up the five children by id in a fixed order and either returns a fully populated binding
 * or throws. The public fields are final and set only through the private constructor, so they
 * stay non-null for the binding's life.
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

public final class FragmentTrialExtensionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final MaterialButton extendTrialBtn;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final TextView titleTv;

  private FragmentTrialExtensionBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView backBtn, @NonNull TextView descriptionTv,
      @NonNull MaterialButton extendTrialBtn, @NonNull TextView headerTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.descriptionTv = descriptionTv;
    this.extendTrialBtn = extendTrialBtn;
    this.headerTv = headerTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrialExtensionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrialExtensionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params from parent without adding it;
    // the addView below then attaches it, which fails if parent is null.
    View root = inflater.inflate(R.layout.fragment_trial_extension, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrialExtensionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookup order is back_btn, description_tv, extend_trial_btn, header_tv, title_tv; the first
      // one missing is the one reported, because id keeps its last value when the block is left by
      // break.
      ImageView backBtn = ViewBindings.findChildViewById(rootView, id = R.id.back_btn);
      if (backBtn == null) {
        break missingId;
      }

      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id = R.id.description_tv);
      if (descriptionTv == null) {
        break missingId;
      }

      // The lookup result is cast to the variable's type at assignment, so a view with this id
      // that is not a MaterialButton fails with ClassCastException, not the missing-view error.
      MaterialButton extendTrialBtn = ViewBindings.findChildViewById(rootView, id = R.id.extend_trial_btn);
      if (extendTrialBtn == null) {
        break missingId;
      }

      TextView headerTv = ViewBindings.findChildViewById(rootView, id = R.id.header_tv);
      if (headerTv == null) {
        break missingId;
      }

      TextView titleTv = ViewBindings.findChildViewById(rootView, id = R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      return new FragmentTrialExtensionBinding((LinearLayout) rootView, backBtn, descriptionTv,
          extendTrialBtn, headerTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
