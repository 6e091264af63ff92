/*
 * Binds the activity_agenda_attendee_list layout: a LinearLayout root with one required
 * RecyclerView. inflate creates the tree and passes its root to bind. bind casts the root, looks
 * up entities_simple_list, and either returns a binding holding both views or throws
 * NullPointerException naming that id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class ActivityAgendaAttendeeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by cast in bind.
   */
  @NonNull
  public final LinearLayout activityRoot;

  @NonNull
  public final RecyclerView entitiesSimpleList;

  private ActivityAgendaAttendeeListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityRoot, @NonNull RecyclerView entitiesSimpleList) {
    this.rootView = rootView;
    this.activityRoot = activityRoot;
    this.entitiesSimpleList = entitiesSimpleList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgendaAttendeeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgendaAttendeeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root, not the parent, reaches bind. Attaching is done
    // by addView below.
    View root = inflater.inflate(R.layout.activity_agenda_attendee_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgendaAttendeeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Throws ClassCastException if the layout's root is not a LinearLayout.
      LinearLayout activityRoot = (LinearLayout) rootView;

      id = R.id.entities_simple_list;
      // findChildViewById looks only below the root, so the list must be a descendant of it.
      RecyclerView entitiesSimpleList = ViewBindings.findChildViewById(rootView, id);
      if (entitiesSimpleList == null) {
        break missingId;
      }

      return new ActivityAgendaAttendeeListBinding((LinearLayout) rootView, activityRoot,
          entitiesSimpleList);
    }
    // id is always R.id.entities_simple_list here, the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
