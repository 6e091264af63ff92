/*
 * Binds row_task_content, a LinearLayout with a content text and a time text, where the root
 * itself also fills the content container field. bind looks up the content text first, then the
 * time text, and throws NullPointerException naming whichever is missing first.
 * RowTaskItemBinding.bind calls this on the view it finds under task_list_date_time_tv.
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

public final class RowTaskContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView taskContentTv;

  /**
   * The same LinearLayout as rootView and getRoot, not a separate child.
   */
  @NonNull
  public final LinearLayout taskRowViewContentContainer;

  @NonNull
  public final TextView taskTimeTv;

  private RowTaskContentBinding(@NonNull LinearLayout rootView, @NonNull TextView taskContentTv,
      @NonNull LinearLayout taskRowViewContentContainer, @NonNull TextView taskTimeTv) {
    this.rootView = rootView;
    this.taskContentTv = taskContentTv;
    this.taskRowViewContentContainer = taskRowViewContentContainer;
    this.taskTimeTv = taskTimeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params; attaching happens below and requires a non-null parent.
    View root = inflater.inflate(R.layout.row_task_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.task_content_tv;
      TextView taskContentTv = ViewBindings.findChildViewById(rootView, id);
      if (taskContentTv == null) {
        break missingId;
      }

      // Taken by cast since findChildViewById walks only children; it sits between the two
      // lookups, so a FrameLayout root holding both texts throws ClassCastException here, before
      // task_time_tv is checked.
      LinearLayout taskRowViewContentContainer = (LinearLayout) rootView;

      id = R.id.task_time_tv;
      TextView taskTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskTimeTv == null) {
        break missingId;
      }

      return new RowTaskContentBinding((LinearLayout) rootView, taskContentTv,
          taskRowViewContentContainer, taskTimeTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
