/*
 * Binds the fragment_contact_import_progress layout: a LinearLayout root with an action button, a
 * container and text view pair for duplicates and another for failures, and a ProgressSeekerView.
 * inflate produces the view tree and passes its root to bind. bind resolves six children by id and
 * builds a holder of final references. A missing child aborts binding with a NullPointerException
 * naming its id.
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
import com.renratia.android.ui.views.ProgressSeekerView;

public final class FragmentContactImportProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionBtn;

  /**
   * duplicatesContainer and duplicatesTv are looked up separately, so both ids must be present in
   * the layout; the same holds for the failures pair.
   */
  @NonNull
  public final LinearLayout duplicatesContainer;

  @NonNull
  public final TextView duplicatesTv;

  @NonNull
  public final LinearLayout failuresContainer;

  @NonNull
  public final TextView failuresTv;

  @NonNull
  public final ProgressSeekerView importProgressView;

  private FragmentContactImportProgressBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton actionBtn, @NonNull LinearLayout duplicatesContainer,
      @NonNull TextView duplicatesTv, @NonNull LinearLayout failuresContainer,
      @NonNull TextView failuresTv, @NonNull ProgressSeekerView importProgressView) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.duplicatesContainer = duplicatesContainer;
    this.duplicatesTv = duplicatesTv;
    this.failuresContainer = failuresContainer;
    this.failuresTv = failuresTv;
    this.importProgressView = importProgressView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactImportProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned root is detached and the attach
    // branch below is not taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactImportProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which is
    // the view bind needs to cast to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_contact_import_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportProgressBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets a failed lookup jump to the error code below with one break instead
    // of repeating the throw.
    missingId: {
      id = R.id.action_btn;
      MaterialButton actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.duplicates_container;
      LinearLayout duplicatesContainer = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesContainer == null) {
        break missingId;
      }

      id = R.id.duplicates_tv;
      TextView duplicatesTv = ViewBindings.findChildViewById(rootView, id);
      if (duplicatesTv == null) {
        break missingId;
      }

      id = R.id.failures_container;
      LinearLayout failuresContainer = ViewBindings.findChildViewById(rootView, id);
      if (failuresContainer == null) {
        break missingId;
      }

      id = R.id.failures_tv;
      TextView failuresTv = ViewBindings.findChildViewById(rootView, id);
      if (failuresTv == null) {
        break missingId;
      }

      id = R.id.import_progress_view;
      ProgressSeekerView importProgressView = ViewBindings.findChildViewById(rootView, id);
      if (importProgressView == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; all six lookups have succeeded by
      // this point.
      return new FragmentContactImportProgressBinding((LinearLayout) rootView, actionBtn,
          duplicatesContainer, duplicatesTv, failuresContainer, failuresTv, importProgressView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that catch other exception types will not
    // intercept a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
