/*
 * Gives typed access to the fragment_filter_number_range layout: one MainTextInput and two
 * TextInputEditText fields. The inflate overloads build the view tree and delegate to bind. bind
 * resolves each child by id in declaration order and builds the instance only when all three
 * exist. Otherwise it throws a NullPointerException carrying the resource name of the missing id.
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

import com.google.android.material.textfield.TextInputEditText;
import com.renratia.android.R;
import com.renratia.android.ui.views.MainTextInput;

public final class FragmentFilterNumberRangeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MainTextInput entityDetailContentTil;

  @NonNull
  public final TextInputEditText filterNumberFromEt;

  @NonNull
  public final TextInputEditText filterNumberToEt;

  private FragmentFilterNumberRangeBinding(@NonNull LinearLayout rootView,
      @NonNull MainTextInput entityDetailContentTil,
      @NonNull TextInputEditText filterNumberFromEt,
      @NonNull TextInputEditText filterNumberToEt) {
    this.rootView = rootView;
    this.entityDetailContentTil = entityDetailContentTil;
    this.filterNumberFromEt = filterNumberFromEt;
    this.filterNumberToEt = filterNumberToEt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterNumberRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterNumberRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout root, not parent. When
    // attaching is asked for, it happens through addView right after and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_filter_number_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterNumberRangeBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw with id naming the absent view. If only
    // filter_number_to_et is missing, the first two are found and the error names
    // filter_number_to_et.
    missingId: {
      id = R.id.entity_detail_content_til;
      MainTextInput entityDetailContentTil = ViewBindings.findChildViewById(rootView, id);
      if (entityDetailContentTil == null) {
        break missingId;
      }

      id = R.id.filter_number_from_et;
      TextInputEditText filterNumberFromEt = ViewBindings.findChildViewById(rootView, id);
      if (filterNumberFromEt == null) {
        break missingId;
      }

      id = R.id.filter_number_to_et;
      TextInputEditText filterNumberToEt = ViewBindings.findChildViewById(rootView, id);
      if (filterNumberToEt == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout and throws ClassCastException otherwise.
      return new FragmentFilterNumberRangeBinding((LinearLayout) rootView, entityDetailContentTil,
          filterNumberFromEt, filterNumberToEt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
