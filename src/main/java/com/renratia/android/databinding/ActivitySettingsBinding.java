/*
 * Connects the activity_settings layout to typed fields: inflate builds the tree, and bind finds
 * the settings fragment container under a FrameLayout root, returning an immutable holder with
 * root and container. A layout without that container makes bind throw.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Same object as activityRoot; bind casts the one root for both.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityRoot;

  @NonNull
  public final FragmentContainerView settingsFragmentContainer;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityRoot, @NonNull FragmentContainerView settingsFragmentContainer) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.settingsFragmentContainer = settingsFragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent provides layout parameters, but attachment is left to addView, which runs only when
   * asked and needs a non-null parent.
   */
  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Required views are looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Casting first means a non-FrameLayout root throws ClassCastException before the lookup.
      FrameLayout activityRoot = (FrameLayout) rootView;

      id = R.id.settings_fragment_container;
      // The generic lookup is cast to FragmentContainerView on assignment, so a view of another
      // class under this id throws ClassCastException.
      FragmentContainerView settingsFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (settingsFragmentContainer == null) {
        break missingId;
      }

      return new ActivitySettingsBinding((FrameLayout) rootView, activityRoot,
          settingsFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
