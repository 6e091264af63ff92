/*
 * Gives typed access to the view_entity_secondary_container layout: a LinearLayout root with one
 * TextView child. Inflation passes the new root to bind. bind casts the root and looks up the
 * single text view, throwing with that ID's name if it is missing. The root is exposed both
 * through getRoot and through entityRowViewSecondaryDescriptionContainer.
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

public final class ViewEntitySecondaryContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind takes it from the root by a cast, not from a child lookup.
   */
  @NonNull
  public final LinearLayout entityRowViewSecondaryDescriptionContainer;

  @NonNull
  public final TextView entityRowViewSecondaryDescriptionTv;

  private ViewEntitySecondaryContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout entityRowViewSecondaryDescriptionContainer,
      @NonNull TextView entityRowViewSecondaryDescriptionTv) {
    this.rootView = rootView;
    this.entityRowViewSecondaryDescriptionContainer = entityRowViewSecondaryDescriptionContainer;
    this.entityRowViewSecondaryDescriptionTv = entityRowViewSecondaryDescriptionTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEntitySecondaryContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view tree; the caller must add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEntitySecondaryContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout parameters. addView below attaches the root when asked, and
    // needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.view_entity_secondary_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEntitySecondaryContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before the lookup, so a root that is not a LinearLayout fails with
      // ClassCastException first.
      LinearLayout entityRowViewSecondaryDescriptionContainer = (LinearLayout) rootView;

      // The only lookup, so it is the only ID the missing-view message can name.
      id = R.id.entity_row_view_secondary_description_tv;
      TextView entityRowViewSecondaryDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (entityRowViewSecondaryDescriptionTv == null) {
        break missingId;
      }

      return new ViewEntitySecondaryContainerBinding((LinearLayout) rootView,
          entityRowViewSecondaryDescriptionContainer, entityRowViewSecondaryDescriptionTv);
    }
    // Reached only through the break above; getResourceName turns the missing ID into readable
    // text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
