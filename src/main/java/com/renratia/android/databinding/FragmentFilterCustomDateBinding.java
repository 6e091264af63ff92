/*
 * Binds the fragment_filter_custom_date layout's two TextInputEditText fields and its hint
 * TextView to final fields. inflate creates the tree and passes it to bind. bind looks the three
 * children up in order and either returns a fully filled instance or throws a NullPointerException
 * naming the first id it could not find, so no field is ever null.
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

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;

public final class FragmentFilterCustomDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText filterDateFromEt;

  @NonNull
  public final TextInputEditText filterDateToEt;

  @NonNull
  public final TextView tvHint;

  private FragmentFilterCustomDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText filterDateFromEt, @NonNull TextInputEditText filterDateToEt,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.filterDateFromEt = filterDateFromEt;
    this.filterDateToEt = filterDateToEt;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterCustomDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterCustomDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return this layout's root rather than the
    // parent, which bind needs. When attachToParent is true the root is added by hand, and parent
    // must then be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_custom_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterCustomDateBinding bind(@NonNull View rootView) {
    int id;
    // If filter_date_from_et is missing, the block exits at once with id still set to it, and the
    // later two views are never looked up.
    missingId: {
      id = R.id.filter_date_from_et;
      TextInputEditText filterDateFromEt = ViewBindings.findChildViewById(rootView, id);
      if (filterDateFromEt == null) {
        break missingId;
      }

      id = R.id.filter_date_to_et;
      TextInputEditText filterDateToEt = ViewBindings.findChildViewById(rootView, id);
      if (filterDateToEt == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new FragmentFilterCustomDateBinding((LinearLayout) rootView, filterDateFromEt,
          filterDateToEt, tvHint);
    }
    // getResourceName turns the int id back into a readable name; with the hint absent, the name
    // ends in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
