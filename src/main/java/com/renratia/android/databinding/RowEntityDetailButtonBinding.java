/*
 * Binds the row_entity_detail_button layout, a LinearLayout root with one MaterialButton, to typed
 * fields. inflate builds the tree and passes its root to bind. bind checks for the button and
 * returns a binding whose rootView and enityDetailViewRoot refer to the same LinearLayout.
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

public final class RowEntityDetailButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enityDetailViewRoot;

  @NonNull
  public final MaterialButton entityDetailButton;

  private RowEntityDetailButtonBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enityDetailViewRoot, @NonNull MaterialButton entityDetailButton) {
    this.rootView = rootView;
    this.enityDetailViewRoot = enityDetailViewRoot;
    this.entityDetailButton = entityDetailButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowEntityDetailButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the row and supplies layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowEntityDetailButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attachToParent true needs a non-null parent
    // or addView throws.
    View root = inflater.inflate(R.layout.row_entity_detail_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowEntityDetailButtonBinding bind(@NonNull View rootView) {
    // The root view itself doubles as the detail view root
    LinearLayout enityDetailViewRoot = (LinearLayout) rootView;

    // With a single required child, a missing button throws immediately, and the message carries
    // entity_detail_button's full resource name.
    int id = R.id.entity_detail_button;
    MaterialButton entityDetailButton = ViewBindings.findChildViewById(rootView, id);
    if (entityDetailButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast needs a LinearLayout root, the same condition the earlier cast to
    // enityDetailViewRoot already enforced.
    return new RowEntityDetailButtonBinding((LinearLayout) rootView, enityDetailViewRoot,
        entityDetailButton);
  }
}
