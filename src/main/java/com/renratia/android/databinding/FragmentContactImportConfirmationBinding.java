/*
 * Binds the fragment_contact_import_confirmation layout. inflate builds the LinearLayout-rooted
 * tree, and bind fetches a text view and a MaterialButton by id. If either is absent, bind throws
 * NullPointerException naming the first one missing. The resulting fields are final, so one
 * binding serves one inflated tree.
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

public final class FragmentContactImportConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstElementTv;

  @NonNull
  public final MaterialButton startBtn;

  /**
   * Only bind calls this, after both lookups have returned non-null views.
   */
  private FragmentContactImportConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firstElementTv, @NonNull MaterialButton startBtn) {
    this.rootView = rootView;
    this.firstElementTv = firstElementTv;
    this.startBtn = startBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactImportConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactImportConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Calling with attachToParent true and a null parent fails at addView with
    // NullPointerException; the one-argument inflate avoids this by passing false.
    View root = inflater.inflate(R.layout.fragment_contact_import_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportConfirmationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.first_element_tv;
      TextView firstElementTv = ViewBindings.findChildViewById(rootView, id);
      if (firstElementTv == null) {
        break missingId;
      }

      // Reached only when first_element_tv exists, so a layout missing both views reports
      // first_element_tv, not start_btn.
      id = R.id.start_btn;
      MaterialButton startBtn = ViewBindings.findChildViewById(rootView, id);
      if (startBtn == null) {
        break missingId;
      }

      return new FragmentContactImportConfirmationBinding((LinearLayout) rootView, firstElementTv,
          startBtn);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
