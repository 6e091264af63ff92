/*
 * Binds the activity_contact_files layout: a LinearLayout root with one required
 * FragmentContainerView, files_fragment. inflate builds the tree and passes its root to bind. bind
 * casts the root and finds the container. It returns a binding holding both, or throws
 * NullPointerException naming files_fragment when that view is absent.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityContactFilesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by cast in bind.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final FragmentContainerView filesFragment;

  private ActivityContactFilesBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull FragmentContainerView filesFragment) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.filesFragment = filesFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not the parent, is handed to bind.
    View root = inflater.inflate(R.layout.activity_contact_files, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactFilesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.files_fragment;
      // Looked up among the root's descendants, so it must be nested under the root.
      FragmentContainerView filesFragment = ViewBindings.findChildViewById(rootView, id);
      if (filesFragment == null) {
        break missingId;
      }

      return new ActivityContactFilesBinding((LinearLayout) rootView, activityRoot, filesFragment);
    }
    // With one lookup, id is always R.id.files_fragment here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
