/*
 * Wraps the view tree inflated from the fragment_more_menu_container layout, giving typed access
 * to its LinearLayout root and one FragmentContainerView. Both inflate overloads end in bind,
 * which looks up the child by id and either builds the binding or throws, so a binding never holds
 * a null view.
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

public final class FragmentMoreMenuContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  private FragmentMoreMenuContainerBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMoreMenuContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMoreMenuContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach fixed at false lets the inflater build layout params suited to
    // parent without adding the root; the addView below attaches it only when asked, and needs a
    // non-null parent then.
    View root = inflater.inflate(R.layout.fragment_more_menu_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMoreMenuContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is assigned inside the call so that, if the break below is taken, id still names
      // the view that was not found.
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id = R.id.fragment_container);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here with
      // ClassCastException rather than with the missing-view exception.
      return new FragmentMoreMenuContainerBinding((LinearLayout) rootView, fragmentContainer);
    }
    // The message names the missing view as package:type/entry, e.g.
    // com.renratia.android:id/fragment_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
