/*
 * Binds a related-entity row, a LinearLayout that is both the root and the container and holds an
 * image and a text view. inflate builds the view and calls bind. bind casts the root to get the
 * container, then finds the image and the text children in that order, and throws with the first
 * missing id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ViewRelatedEntityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a nested child; it and rootView are the same object.
   */
  @NonNull
  public final LinearLayout taskRelatedEntityContainer;

  @NonNull
  public final ImageView taskRelatedEntityIv;

  @NonNull
  public final TextView taskRelatedEntityTv;

  private ViewRelatedEntityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout taskRelatedEntityContainer, @NonNull ImageView taskRelatedEntityIv,
      @NonNull TextView taskRelatedEntityTv) {
    this.rootView = rootView;
    this.taskRelatedEntityContainer = taskRelatedEntityContainer;
    this.taskRelatedEntityIv = taskRelatedEntityIv;
    this.taskRelatedEntityTv = taskRelatedEntityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRelatedEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRelatedEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params because the inflater is told not to attach; a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_related_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRelatedEntityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a root of any other type throws ClassCastException
      // instead of reaching the missing-view message.
      LinearLayout taskRelatedEntityContainer = (LinearLayout) rootView;

      id = R.id.task_related_entity_iv;
      ImageView taskRelatedEntityIv = ViewBindings.findChildViewById(rootView, id);
      if (taskRelatedEntityIv == null) {
        break missingId;
      }

      id = R.id.task_related_entity_tv;
      TextView taskRelatedEntityTv = ViewBindings.findChildViewById(rootView, id);
      if (taskRelatedEntityTv == null) {
        break missingId;
      }

      return new ViewRelatedEntityBinding((LinearLayout) rootView, taskRelatedEntityContainer,
          taskRelatedEntityIv, taskRelatedEntityTv);
    }
    // For example, when the image is present but task_related_entity_tv is not, id holds that text
    // view's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
