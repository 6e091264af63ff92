/*
 * View binding for the fragment_activity_log_details layout. inflate creates the tree and bind
 * resolves six required children in a fixed order. Three of them are included layouts, a generic
 * header, a calendar-event header and an email header, and each is wrapped in its own binding. The
 * others are the tab strip, the ViewPager2 and a header FrameLayout. The first child that cannot
 * be found aborts with a NullPointerException naming its id, so a returned binding never has a
 * null field.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.renratia.android.R;

public final class FragmentActivityLogDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewActivityLogHeaderBinding activityHeaderContainer;

  @NonNull
  public final TabLayout activityLogDetailsTabLayout;

  @NonNull
  public final ViewPager2 activityLogDetailsViewPager;

  @NonNull
  public final FrameLayout activityLogHeader;

  @NonNull
  public final ViewCalendarEventActivityLogHeaderBinding calendarEventActivityHeaderContainer;

  @NonNull
  public final ViewEmailActivityLogHeaderBinding emailActivityHeaderContainer;

  private FragmentActivityLogDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewActivityLogHeaderBinding activityHeaderContainer,
      @NonNull TabLayout activityLogDetailsTabLayout,
      @NonNull ViewPager2 activityLogDetailsViewPager, @NonNull FrameLayout activityLogHeader,
      @NonNull ViewCalendarEventActivityLogHeaderBinding calendarEventActivityHeaderContainer,
      @NonNull ViewEmailActivityLogHeaderBinding emailActivityHeaderContainer) {
    this.rootView = rootView;
    this.activityHeaderContainer = activityHeaderContainer;
    this.activityLogDetailsTabLayout = activityLogDetailsTabLayout;
    this.activityLogDetailsViewPager = activityLogDetailsViewPager;
    this.activityLogHeader = activityLogHeader;
    this.calendarEventActivityHeaderContainer = calendarEventActivityHeaderContainer;
    this.emailActivityHeaderContainer = emailActivityHeaderContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivityLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivityLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects.
    // Attaching happens afterwards, and only if asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activity_log_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityLogDetailsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in field order, and the id is set before each one. If the tab layout were
    // absent, the header container would already be found and bound, the block would exit with
    // activity_log_details_tab_layout, and that name would go into the exception.
    missingId: {
      id = R.id.activity_header_container;
      View activityHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (activityHeaderContainer == null) {
        break missingId;
      }
      // Binding the included header right after it is found means a missing view inside it throws
      // from that nested bind, before the later siblings are checked.
      ViewActivityLogHeaderBinding binding_activityHeaderContainer = ViewActivityLogHeaderBinding.bind(activityHeaderContainer);

      id = R.id.activity_log_details_tab_layout;
      TabLayout activityLogDetailsTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (activityLogDetailsTabLayout == null) {
        break missingId;
      }

      id = R.id.activity_log_details_view_pager;
      ViewPager2 activityLogDetailsViewPager = ViewBindings.findChildViewById(rootView, id);
      if (activityLogDetailsViewPager == null) {
        break missingId;
      }

      id = R.id.activity_log_header;
      FrameLayout activityLogHeader = ViewBindings.findChildViewById(rootView, id);
      if (activityLogHeader == null) {
        break missingId;
      }

      id = R.id.calendar_event_activity_header_container;
      View calendarEventActivityHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (calendarEventActivityHeaderContainer == null) {
        break missingId;
      }
      // The calendar-event header is bound the same way, so its internal views are validated as
      // part of this call.
      ViewCalendarEventActivityLogHeaderBinding binding_calendarEventActivityHeaderContainer = ViewCalendarEventActivityLogHeaderBinding.bind(calendarEventActivityHeaderContainer);

      id = R.id.email_activity_header_container;
      View emailActivityHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailActivityHeaderContainer == null) {
        break missingId;
      }
      // The email header's nested bind is the last check. Reaching the constructor means all six
      // lookups and all three nested binds succeeded.
      ViewEmailActivityLogHeaderBinding binding_emailActivityHeaderContainer = ViewEmailActivityLogHeaderBinding.bind(emailActivityHeaderContainer);

      // The root is cast to ConstraintLayout here. It is not one of the looked-up children, and a
      // different root type throws ClassCastException.
      return new FragmentActivityLogDetailsBinding((ConstraintLayout) rootView,
          binding_activityHeaderContainer, activityLogDetailsTabLayout, activityLogDetailsViewPager,
          activityLogHeader, binding_calendarEventActivityHeaderContainer,
          binding_emailActivityHeaderContainer);
    }
    // Reached only through a break, so id holds the first missing view, and getResourceName
    // renders it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
