/*
 * Binds the fragment_account_edit layout, whose root is a LinearLayout, to a save button and two
 * MainTextInput fields. Both inflate overloads end in bind, which checks the three ids in order
 * and either returns a binding over them or throws a NullPointerException naming the first id not
 * found.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class FragmentAccountEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final MainTextInput tilCompanyName;

  @NonNull
  public final MainTextInput tilName;

  private FragmentAccountEditBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull MainTextInput tilCompanyName,
      @NonNull MainTextInput tilName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.tilCompanyName = tilCompanyName;
    this.tilName = tilName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAccountEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by the next step, so parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_account_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAccountEditBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The lookup result is cast to MainTextInput on assignment, so a view with this id but
      // another class throws ClassCastException rather than the missing-view exception.
      id = R.id.til_company_name;
      MainTextInput tilCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tilCompanyName == null) {
        break missingId;
      }

      id = R.id.til_name;
      MainTextInput tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      // The root cast runs only after all three children were found; a root that is not a
      // LinearLayout then throws ClassCastException.
      return new FragmentAccountEditBinding((LinearLayout) rootView, btnSave, tilCompanyName,
          tilName);
    }
    // For example, with btn_save present but til_company_name absent, the break leaves id at
    // til_company_name and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
