/*
 * Binds the fragment_user_not_exist layout, whose root is a MaterialCardView containing a
 * MaterialButton and a TextView, into a holder of typed references. getRoot returns the card
 * itself, which is the view callers add or display, while the button and text fields reach inside
 * it. bind requires both children and throws when either is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class FragmentUserNotExistBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * The view with id btn_ok must be a MaterialButton or a subclass. Otherwise the assignment in
   * bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton btnOk;

  @NonNull
  public final TextView descriptionTv;

  private FragmentUserNotExistBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnOk, @NonNull TextView descriptionTv) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.descriptionTv = descriptionTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserNotExistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserNotExistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_not_exist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserNotExistBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      MaterialButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      // Casting to MaterialCardView here means a layout whose root is another type fails with
      // ClassCastException even after both children were found.
      return new FragmentUserNotExistBinding((MaterialCardView) rootView, btnOk, descriptionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
