/*
 * Binds the pipeline card layout, whose root is a ConstraintLayout, to nineteen typed child views:
 * four LinearLayout containers, a FrameLayout, two separator views, an AvatarView, an image and
 * ten text views. inflate builds the view tree and always passes its root to bind. bind resolves
 * every child by ID, fails on the first one absent, and only then calls the private constructor.
 * Callers therefore get either a binding whose fields are all non-null or an exception, and
 * getRoot returns the same view that was passed to bind.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewPipelineCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; typed as ConstraintLayout because bind casts the
   * root to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout dateOwnerContainer;

  @NonNull
  public final TextView dealTitleTv;

  @NonNull
  public final AvatarView ivOwner;

  @NonNull
  public final ImageView ivTasksShortcutIcon;

  @NonNull
  public final LinearLayout lowerContainer;

  @NonNull
  public final View lowerRowSeparator;

  @NonNull
  public final FrameLayout noOwnerLayout;

  @NonNull
  public final LinearLayout tasksShortcutContainer;

  @NonNull
  public final TextView tvCloseDate;

  @NonNull
  public final TextView tvFirstField;

  @NonNull
  public final TextView tvFourthField;

  @NonNull
  public final TextView tvHighValue;

  @NonNull
  public final TextView tvSecondField;

  @NonNull
  public final TextView tvSlipping;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTasksCount;

  @NonNull
  public final TextView tvThirdField;

  @NonNull
  public final LinearLayout upperContainer;

  @NonNull
  public final View upperRowSeparator;

  /**
   * Private, so instances come only from bind, which passes each argument after its null check;
   * the parameter order must match the call at the end of bind.
   */
  private ViewPipelineCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout dateOwnerContainer, @NonNull TextView dealTitleTv,
      @NonNull AvatarView ivOwner, @NonNull ImageView ivTasksShortcutIcon,
      @NonNull LinearLayout lowerContainer, @NonNull View lowerRowSeparator,
      @NonNull FrameLayout noOwnerLayout, @NonNull LinearLayout tasksShortcutContainer,
      @NonNull TextView tvCloseDate, @NonNull TextView tvFirstField, @NonNull TextView tvFourthField,
      @NonNull TextView tvHighValue, @NonNull TextView tvSecondField, @NonNull TextView tvSlipping,
      @NonNull TextView tvStatus, @NonNull TextView tvTasksCount, @NonNull TextView tvThirdField,
      @NonNull LinearLayout upperContainer, @NonNull View upperRowSeparator) {
    this.rootView = rootView;
    this.dateOwnerContainer = dateOwnerContainer;
    this.dealTitleTv = dealTitleTv;
    this.ivOwner = ivOwner;
    this.ivTasksShortcutIcon = ivTasksShortcutIcon;
    this.lowerContainer = lowerContainer;
    this.lowerRowSeparator = lowerRowSeparator;
    this.noOwnerLayout = noOwnerLayout;
    this.tasksShortcutContainer = tasksShortcutContainer;
    this.tvCloseDate = tvCloseDate;
    this.tvFirstField = tvFirstField;
    this.tvFourthField = tvFourthField;
    this.tvHighValue = tvHighValue;
    this.tvSecondField = tvSecondField;
    this.tvSlipping = tvSlipping;
    this.tvStatus = tvStatus;
    this.tvTasksCount = tvTasksCount;
    this.tvThirdField = tvThirdField;
    this.upperContainer = upperContainer;
    this.upperRowSeparator = upperRowSeparator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPipelineCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root
    // comes back without them until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPipelineCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes inflate return the card's own ConstraintLayout rather than
    // parent, which bind needs to cast. A given parent still supplies layout params, and
    // attachToParent true needs a non-null parent because addView is called on it directly.
    View root = inflater.inflate(R.layout.view_pipeline_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPipelineCardBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the ID that was not found. The
    // message then reads like "Missing required view with ID:
    // com.renratia.android:id/tv_status".
    int id;
    missingId: {
      // Lookups run in alphabetical ID order, and the first null stops the sequence, so a layout
      // missing several IDs reports only the earliest one, for example date_owner_container ahead
      // of tv_status.
      id = R.id.date_owner_container;
      LinearLayout dateOwnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateOwnerContainer == null) {
        break missingId;
      }

      id = R.id.deal_title_tv;
      TextView dealTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (dealTitleTv == null) {
        break missingId;
      }

      id = R.id.iv_owner;
      // findChildViewById is generic, so the declared type here sets the cast: a view with this ID
      // that is not an AvatarView fails with ClassCastException rather than a null.
      AvatarView ivOwner = ViewBindings.findChildViewById(rootView, id);
      if (ivOwner == null) {
        break missingId;
      }

      id = R.id.iv_tasks_shortcut_icon;
      ImageView ivTasksShortcutIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTasksShortcutIcon == null) {
        break missingId;
      }

      id = R.id.lower_container;
      LinearLayout lowerContainer = ViewBindings.findChildViewById(rootView, id);
      if (lowerContainer == null) {
        break missingId;
      }

      id = R.id.lower_row_separator;
      // Declared as a plain View, so any widget class carrying this ID satisfies the check; only
      // its absence fails.
      View lowerRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lowerRowSeparator == null) {
        break missingId;
      }

      id = R.id.no_owner_layout;
      FrameLayout noOwnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noOwnerLayout == null) {
        break missingId;
      }

      id = R.id.tasks_shortcut_container;
      LinearLayout tasksShortcutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tasksShortcutContainer == null) {
        break missingId;
      }

      id = R.id.tv_close_date;
      TextView tvCloseDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDate == null) {
        break missingId;
      }

      id = R.id.tv_first_field;
      TextView tvFirstField = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstField == null) {
        break missingId;
      }

      id = R.id.tv_fourth_field;
      TextView tvFourthField = ViewBindings.findChildViewById(rootView, id);
      if (tvFourthField == null) {
        break missingId;
      }

      id = R.id.tv_high_value;
      TextView tvHighValue = ViewBindings.findChildViewById(rootView, id);
      if (tvHighValue == null) {
        break missingId;
      }

      id = R.id.tv_second_field;
      TextView tvSecondField = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondField == null) {
        break missingId;
      }

      id = R.id.tv_slipping;
      TextView tvSlipping = ViewBindings.findChildViewById(rootView, id);
      if (tvSlipping == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tasks_count;
      TextView tvTasksCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTasksCount == null) {
        break missingId;
      }

      id = R.id.tv_third_field;
      TextView tvThirdField = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdField == null) {
        break missingId;
      }

      id = R.id.upper_container;
      LinearLayout upperContainer = ViewBindings.findChildViewById(rootView, id);
      if (upperContainer == null) {
        break missingId;
      }

      id = R.id.upper_row_separator;
      View upperRowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (upperRowSeparator == null) {
        break missingId;
      }

      // The root itself is not looked up by ID but cast, so a root of another type throws
      // ClassCastException here even after all nineteen children were found.
      return new ViewPipelineCardBinding((ConstraintLayout) rootView, dateOwnerContainer,
          dealTitleTv, ivOwner, ivTasksShortcutIcon, lowerContainer, lowerRowSeparator,
          noOwnerLayout, tasksShortcutContainer, tvCloseDate, tvFirstField, tvFourthField,
          tvHighValue, tvSecondField, tvSlipping, tvStatus, tvTasksCount, tvThirdField,
          upperContainer, upperRowSeparator);
    }
    // Reached only through a break, so no partially filled binding is ever built; a complete
    // lookup always returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
