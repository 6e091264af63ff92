/*
 * Binds the fragment_settings_account layout, exposing three TextViews under a LinearLayout root.
 * bind resolves the three by id in the order company, email, name and passes them with the cast
 * root to the private constructor, so each public field is set once and is non-null. Both inflate
 * overloads route through bind.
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

import com.renratia.android.R;

public final class FragmentSettingsAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three TextView fields are final and filled only through bind, so code holding a binding
   * can read them without null checks.
   */
  @NonNull
  public final TextView tvAccountCompany;

  @NonNull
  public final TextView tvAccountEmail;

  @NonNull
  public final TextView tvAccountName;

  private FragmentSettingsAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvAccountCompany, @NonNull TextView tvAccountEmail,
      @NonNull TextView tvAccountName) {
    this.rootView = rootView;
    this.tvAccountCompany = tvAccountCompany;
    this.tvAccountEmail = tvAccountEmail;
    this.tvAccountName = tvAccountName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null because
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAccountBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is overwritten before each lookup; with company and email found but name missing, id
      // ends as the tv_account_name id and the message reads "Missing required view with ID:
      // com.renratia.android:id/tv_account_name".
      TextView tvAccountCompany = ViewBindings.findChildViewById(rootView, id = R.id.tv_account_company);
      if (tvAccountCompany == null) {
        break missingId;
      }

      TextView tvAccountEmail = ViewBindings.findChildViewById(rootView, id = R.id.tv_account_email);
      if (tvAccountEmail == null) {
        break missingId;
      }

      TextView tvAccountName = ViewBindings.findChildViewById(rootView, id = R.id.tv_account_name);
      if (tvAccountName == null) {
        break missingId;
      }

      return new FragmentSettingsAccountBinding((LinearLayout) rootView, tvAccountCompany,
          tvAccountEmail, tvAccountName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
