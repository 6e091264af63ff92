/*
 * Inflates or binds the header layout for a calendar event activity log entry and holds typed
 * references to its avatar, four text views and an icon image. Callers either use one of the
 * inflate overloads, which both end in bind, or call bind directly on a view tree that is already
 * inflated. bind looks up every child by id in a fixed order and calls the private constructor
 * only after all six are found, so every public field of a returned binding is non-null. The
 * fields are final and never reassigned.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.AvatarView;

public final class ViewCalendarEventActivityLogHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AvatarView calendarEventActivityLogDetailsAvatar;

  @NonNull
  public final TextView calendarEventActivityLogDetailsDateTv;

  @NonNull
  public final TextView calendarEventActivityLogDetailsMoreRecipientsTv;

  @NonNull
  public final TextView calendarEventActivityLogDetailsRecipientsTv;

  @NonNull
  public final TextView calendarEventActivityLogDetailsTitleTv;

  @NonNull
  public final ImageView calendarEventActivityLogFieldViewIconIv;

  /**
   * Private, so bind is the only way to create an instance, and its null checks run before any
   * field is set.
   */
  private ViewCalendarEventActivityLogHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AvatarView calendarEventActivityLogDetailsAvatar,
      @NonNull TextView calendarEventActivityLogDetailsDateTv,
      @NonNull TextView calendarEventActivityLogDetailsMoreRecipientsTv,
      @NonNull TextView calendarEventActivityLogDetailsRecipientsTv,
      @NonNull TextView calendarEventActivityLogDetailsTitleTv,
      @NonNull ImageView calendarEventActivityLogFieldViewIconIv) {
    this.rootView = rootView;
    this.calendarEventActivityLogDetailsAvatar = calendarEventActivityLogDetailsAvatar;
    this.calendarEventActivityLogDetailsDateTv = calendarEventActivityLogDetailsDateTv;
    this.calendarEventActivityLogDetailsMoreRecipientsTv = calendarEventActivityLogDetailsMoreRecipientsTv;
    this.calendarEventActivityLogDetailsRecipientsTv = calendarEventActivityLogDetailsRecipientsTv;
    this.calendarEventActivityLogDetailsTitleTv = calendarEventActivityLogDetailsTitleTv;
    this.calendarEventActivityLogFieldViewIconIv = calendarEventActivityLogFieldViewIconIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCalendarEventActivityLogHeaderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCalendarEventActivityLogHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is passed only so the inflater can build
    // layout params for the root. Attaching is done by hand below because inflate with true
    // returns the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.view_calendar_event_activity_log_header, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCalendarEventActivityLogHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it still names the view that was
    // not found.
    int id;
    // A failed lookup breaks out of this labeled block to the error path. A full match returns
    // from inside it, so the code after the block runs only when a view is missing.
    missingId: {
      id = R.id.calendar_event_activity_log_details_avatar;
      // findChildViewById searches the children of rootView. Its generic result is cast on
      // assignment, so a view with this id but a different class throws a ClassCastException.
      AvatarView calendarEventActivityLogDetailsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityLogDetailsAvatar == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_log_details_date_tv;
      TextView calendarEventActivityLogDetailsDateTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityLogDetailsDateTv == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_log_details_more_recipients_tv;
      TextView calendarEventActivityLogDetailsMoreRecipientsTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityLogDetailsMoreRecipientsTv == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_log_details_recipients_tv;
      TextView calendarEventActivityLogDetailsRecipientsTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityLogDetailsRecipientsTv == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_log_details_title_tv;
      TextView calendarEventActivityLogDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityLogDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_log_field_view_icon_iv;
      ImageView calendarEventActivityLogFieldViewIconIv = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityLogFieldViewIconIv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a tree whose root is another type throws
      // a ClassCastException.
      return new ViewCalendarEventActivityLogHeaderBinding((ConstraintLayout) rootView,
          calendarEventActivityLogDetailsAvatar, calendarEventActivityLogDetailsDateTv,
          calendarEventActivityLogDetailsMoreRecipientsTv,
          calendarEventActivityLogDetailsRecipientsTv, calendarEventActivityLogDetailsTitleTv,
          calendarEventActivityLogFieldViewIconIv);
    }
    // For example, if the date view is absent, id still holds
    // R.id.calendar_event_activity_log_details_date_tv. getResourceName turns it into a string of
    // the form package:id/calendar_event_activity_log_details_date_tv, which is added to the
    // message. This local does not clash with the label of the same name, because Java keeps
    // labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
