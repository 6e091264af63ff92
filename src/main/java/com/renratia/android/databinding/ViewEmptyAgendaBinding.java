/*
 * Gives typed access to the view_empty_agenda layout: a LinearLayout root with two TextView
 * children. Both inflate overloads create the layout and pass its root to bind. bind checks that
 * both text views exist and throws, naming the first missing ID, if either is absent.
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

public final class ViewEmptyAgendaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView agendaEmptySubtitle;

  @NonNull
  public final TextView agendaEmptyTitle;

  /**
   * The root LinearLayout itself, the same object getRoot returns, obtained by a cast in bind.
   */
  @NonNull
  public final LinearLayout agendaEmptyViewRoot;

  private ViewEmptyAgendaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView agendaEmptySubtitle, @NonNull TextView agendaEmptyTitle,
      @NonNull LinearLayout agendaEmptyViewRoot) {
    this.rootView = rootView;
    this.agendaEmptySubtitle = agendaEmptySubtitle;
    this.agendaEmptyTitle = agendaEmptyTitle;
    this.agendaEmptyViewRoot = agendaEmptyViewRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyAgendaBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must place getRoot in a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyAgendaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only the layout parameters here; attaching happens below and only when
    // asked. attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_empty_agenda, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyAgendaBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.agenda_empty_subtitle;
      TextView agendaEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (agendaEmptySubtitle == null) {
        break missingId;
      }

      id = R.id.agenda_empty_title;
      TextView agendaEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (agendaEmptyTitle == null) {
        break missingId;
      }

      // The root is not a child, so it is cast rather than found. A root of another type throws
      // ClassCastException.
      LinearLayout agendaEmptyViewRoot = (LinearLayout) rootView;

      return new ViewEmptyAgendaBinding((LinearLayout) rootView, agendaEmptySubtitle,
          agendaEmptyTitle, agendaEmptyViewRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
