/*
 * Binds the fragment_contact_import_alert layout, whose root is a MaterialCardView. inflate
 * creates the tree and passes it to bind. bind resolves the get-started view into its nested
 * binding, finds a header FrameLayout and a text view, then builds one instance with final fields.
 * The lookups run in field order and stop at the first absent id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.renratia.android.R;

public final class FragmentContactImportAlertBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Nested binding created in bind from the view at get_started_layout; reach that view's children
   * through it.
   */
  @NonNull
  public final ViewContactImportGetStartedBinding getStartedLayout;

  @NonNull
  public final FrameLayout headerLayout;

  @NonNull
  public final TextView notNowTv;

  private FragmentContactImportAlertBinding(@NonNull MaterialCardView rootView,
      @NonNull ViewContactImportGetStartedBinding getStartedLayout,
      @NonNull FrameLayout headerLayout, @NonNull TextView notNowTv) {
    this.rootView = rootView;
    this.getStartedLayout = getStartedLayout;
    this.headerLayout = headerLayout;
    this.notNowTv = notNowTv;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactImportAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactImportAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it is used here for layout params; attaching happens below, so both
    // paths return through bind.
    View root = inflater.inflate(R.layout.fragment_contact_import_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactImportAlertBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.get_started_layout;
      View getStartedLayout = ViewBindings.findChildViewById(rootView, id);
      if (getStartedLayout == null) {
        break missingId;
      }
      // Built before header_layout is looked up. If get_started_layout exists but header_layout
      // does not, this nested binding is created and then discarded when the exception is thrown.
      ViewContactImportGetStartedBinding binding_getStartedLayout = ViewContactImportGetStartedBinding.bind(getStartedLayout);

      id = R.id.header_layout;
      FrameLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.not_now_tv;
      TextView notNowTv = ViewBindings.findChildViewById(rootView, id);
      if (notNowTv == null) {
        break missingId;
      }

      // The cast to MaterialCardView matches getRoot's return type; any other root class fails
      // here with ClassCastException.
      return new FragmentContactImportAlertBinding((MaterialCardView) rootView,
          binding_getStartedLayout, headerLayout, notNowTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
