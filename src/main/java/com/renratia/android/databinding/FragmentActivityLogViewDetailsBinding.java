/*
 * Wraps the view tree inflated from fragment_activity_log_view_details, whose root must be a
 * MotionLayout, and exposes each required child as a typed final field. Callers either go through
 * inflate, which always finishes by calling bind, or pass an already inflated root straight to
 * bind. bind looks up every child by id in a fixed order and hands the five included sub-layouts
 * to their own binding types. It constructs the object only once every lookup has succeeded. The
 * first missing id stops the sequence and is reported in a NullPointerException, so later ids are
 * never checked.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.renratia.android.R;

public final class FragmentActivityLogViewDetailsBinding implements ViewBinding {
  /**
   * This is the same object as the public root field, and getRoot returns this one.
   */
  @NonNull
  private final MotionLayout rootView;

  /**
   * Holds the binding object of the included header sub-layout, not the View itself, so the
   * sub-view is reached through that binding.
   */
  @NonNull
  public final ViewActivityLogHeaderBinding activityHeaderContainer;

  @NonNull
  public final FrameLayout activityLogDetailsContainer;

  @NonNull
  public final ConstraintLayout addCommentContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout bodyContainer;

  @NonNull
  public final ViewCalendarEventActivityLogHeaderBinding calendarEventActivityHeaderContainer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayout commentsContainer;

  @NonNull
  public final RecyclerView commentsRv;

  @NonNull
  public final FrameLayout dragView;

  @NonNull
  public final ViewEmailActivityLogHeaderBinding emailActivityHeaderContainer;

  @NonNull
  public final ViewActivityLogEmailDetailsBinding emailDetailsView;

  @NonNull
  public final FrameLayout headerContainer;

  /**
   * Refers to the same MotionLayout as rootView, because bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  public final MotionLayout root;

  @NonNull
  public final TextView tvAddComment;

  @NonNull
  public final ViewActivityLogUserEnteredDetailsBinding userEnteredDetailsView;

  @NonNull
  public final FrameLayout viewTopFloatingButtons;

  /**
   * Private, so instances only come from bind, which has already made sure every argument was
   * found; the constructor itself only stores references and does no checks.
   */
  private FragmentActivityLogViewDetailsBinding(@NonNull MotionLayout rootView,
      @NonNull ViewActivityLogHeaderBinding activityHeaderContainer,
      @NonNull FrameLayout activityLogDetailsContainer,
      @NonNull ConstraintLayout addCommentContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull FrameLayout bodyContainer,
      @NonNull ViewCalendarEventActivityLogHeaderBinding calendarEventActivityHeaderContainer,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayout commentsContainer,
      @NonNull RecyclerView commentsRv, @NonNull FrameLayout dragView,
      @NonNull ViewEmailActivityLogHeaderBinding emailActivityHeaderContainer,
      @NonNull ViewActivityLogEmailDetailsBinding emailDetailsView,
      @NonNull FrameLayout headerContainer, @NonNull MotionLayout root, @NonNull TextView tvAddComment,
      @NonNull ViewActivityLogUserEnteredDetailsBinding userEnteredDetailsView,
      @NonNull FrameLayout viewTopFloatingButtons) {
    this.rootView = rootView;
    this.activityHeaderContainer = activityHeaderContainer;
    this.activityLogDetailsContainer = activityLogDetailsContainer;
    this.addCommentContainer = addCommentContainer;
    this.appBarLayout = appBarLayout;
    this.bodyContainer = bodyContainer;
    this.calendarEventActivityHeaderContainer = calendarEventActivityHeaderContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.commentsContainer = commentsContainer;
    this.commentsRv = commentsRv;
    this.dragView = dragView;
    this.emailActivityHeaderContainer = emailActivityHeaderContainer;
    this.emailDetailsView = emailDetailsView;
    this.headerContainer = headerContainer;
    this.root = root;
    this.tvAddComment = tvAddComment;
    this.userEnteredDetailsView = userEnteredDetailsView;
    this.viewTopFloatingButtons = viewTopFloatingButtons;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view; attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_activity_log_view_details, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child still throws even though the view is
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogViewDetailsBinding bind(@NonNull View rootView) {
    // Any missing required child breaks out to the exception below with its id.
    int id;
    // Each step stores the id before its lookup, so when a break leaves this block, id still names
    // the child that was not found.
    missingId: {
      id = R.id.activity_header_container;
      // findChildViewById searches the views beneath rootView, so an id set on the root itself
      // would not match here.
      View activityHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityHeaderContainer == null) {
        break missingId;
      }
      // The found view is handed to its own binding type right away, so that bind runs before any
      // later lookup in this method.
      ViewActivityLogHeaderBinding binding_activityHeaderContainer = ViewActivityLogHeaderBinding.bind(activityHeaderContainer);

      id = R.id.activity_log_details_container;
      FrameLayout activityLogDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityLogDetailsContainer == null) {
        break missingId;
      }

      id = R.id.add_comment_container;
      ConstraintLayout addCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (addCommentContainer == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.body_container;
      FrameLayout bodyContainer = ViewBindings.findChildViewById(rootView, id);
      if (bodyContainer == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_header_container;
      View calendarEventActivityHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityHeaderContainer == null) {
        break missingId;
      }
      ViewCalendarEventActivityLogHeaderBinding binding_calendarEventActivityHeaderContainer = ViewCalendarEventActivityLogHeaderBinding.bind(calendarEventActivityHeaderContainer);

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.comments_container;
      LinearLayout commentsContainer = ViewBindings.findChildViewById(rootView, id);
      if (commentsContainer == null) {
        break missingId;
      }

      id = R.id.comments_rv;
      RecyclerView commentsRv = ViewBindings.findChildViewById(rootView, id);
      if (commentsRv == null) {
        break missingId;
      }

      id = R.id.drag_view;
      FrameLayout dragView = ViewBindings.findChildViewById(rootView, id);
      if (dragView == null) {
        break missingId;
      }

      id = R.id.email_activity_header_container;
      View emailActivityHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityHeaderContainer == null) {
        break missingId;
      }
      ViewEmailActivityLogHeaderBinding binding_emailActivityHeaderContainer = ViewEmailActivityLogHeaderBinding.bind(emailActivityHeaderContainer);

      id = R.id.email_details_view;
      View emailDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (emailDetailsView == null) {
        break missingId;
      }
      ViewActivityLogEmailDetailsBinding binding_emailDetailsView = ViewActivityLogEmailDetailsBinding.bind(emailDetailsView);

      id = R.id.header_container;
      FrameLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a MotionLayout throws
      // ClassCastException before tv_add_comment and the remaining ids are searched.
      MotionLayout root = (MotionLayout) rootView;

      id = R.id.tv_add_comment;
      TextView tvAddComment = ViewBindings.findChildViewById(rootView, id);
      if (tvAddComment == null) {
        break missingId;
      }

      id = R.id.user_entered_details_view;
      View userEnteredDetailsView = ViewBindings.findChildViewById(rootView, id);
      if (userEnteredDetailsView == null) {
        break missingId;
      }
      ViewActivityLogUserEnteredDetailsBinding binding_userEnteredDetailsView = ViewActivityLogUserEnteredDetailsBinding.bind(userEnteredDetailsView);

      id = R.id.view_top_floating_buttons;
      FrameLayout viewTopFloatingButtons = ViewBindings.findChildViewById(rootView, id);
      if (viewTopFloatingButtons == null) {
        break missingId;
      }

      // This is reached only when every lookup returned non-null; rootView is cast again for the
      // private field, so it matches root.
      return new FragmentActivityLogViewDetailsBinding((MotionLayout) rootView,
          binding_activityHeaderContainer, activityLogDetailsContainer, addCommentContainer,
          appBarLayout, bodyContainer, binding_calendarEventActivityHeaderContainer, collapsingToolbar,
          commentsContainer, commentsRv, dragView, binding_emailActivityHeaderContainer,
          binding_emailDetailsView, headerContainer, root, tvAddComment, binding_userEnteredDetailsView,
          viewTopFloatingButtons);
    }
    // Example: if comments_rv is absent, the break leaves id equal to R.id.comments_rv, and
    // getResourceName returns its full name ending in id/comments_rv, which is appended to the
    // message below.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown as a NullPointerException, so callers catching other exception types
    // will not see a missing-view failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
