/*
 * Binds row_task_item: a FrameLayout root with an AnimatedCheckBox and an included task content
 * view wrapped as a RowTaskContentBinding. bind casts the root first, then finds the included view
 * and binds it with RowTaskContentBinding.bind, and finally finds the checkbox. The first missing
 * id along that path, including ids inside the included layout, ends in NullPointerException.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AnimatedCheckBox;

public final class RowTaskItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout entityRowViewRoot;

  /**
   * Nested holder; its text views are reached as taskListDateTimeTv.taskContentTv and
   * taskListDateTimeTv.taskTimeTv.
   */
  @NonNull
  public final RowTaskContentBinding taskListDateTimeTv;

  @NonNull
  public final AnimatedCheckBox taskListViewCheckbox;

  private RowTaskItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout entityRowViewRoot, @NonNull RowTaskContentBinding taskListDateTimeTv,
      @NonNull AnimatedCheckBox taskListViewCheckbox) {
    this.rootView = rootView;
    this.entityRowViewRoot = entityRowViewRoot;
    this.taskListDateTimeTv = taskListDateTimeTv;
    this.taskListViewCheckbox = taskListViewCheckbox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RowTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.row_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RowTaskItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a FrameLayout throws ClassCastException
      // before ids are checked.
      FrameLayout entityRowViewRoot = (FrameLayout) rootView;

      id = R.id.task_list_date_time_tv;
      View taskListDateTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (taskListDateTimeTv == null) {
        break missingId;
      }
      // For example, if the included layout lacks task_time_tv, RowTaskContentBinding.bind throws
      // naming that id and the checkbox lookup below never runs; the included view must also be a
      // LinearLayout.
      RowTaskContentBinding binding_taskListDateTimeTv = RowTaskContentBinding.bind(taskListDateTimeTv);

      id = R.id.task_list_view_checkbox;
      AnimatedCheckBox taskListViewCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (taskListViewCheckbox == null) {
        break missingId;
      }

      return new RowTaskItemBinding((FrameLayout) rootView, entityRowViewRoot,
          binding_taskListDateTimeTv, taskListViewCheckbox);
    }
    // Only lookups made in this method reach here; errors from the nested bind have already left
    // as their own exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
