/*
 * Binds a layout whose LinearLayout root holds three required text views. inflate builds the
 * layout and hands the root to bind, which looks the views up one at a time and stops at the first
 * one that is absent. The resulting object does not change after construction, and its fields
 * point into the inflated hierarchy.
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

public final class RowAgendaItemContentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView agendaTimeTv;

    @NonNull
    public final TextView agendaTitleTv;

    @NonNull
    public final TextView agendaUpcomingTv;

    /**
     * Private, so every instance comes from bind after all three views have been found.
     */
    private RowAgendaItemContentBinding(@NonNull LinearLayout rootView, @NonNull TextView agendaTimeTv,
            @NonNull TextView agendaTitleTv, @NonNull TextView agendaUpcomingTv) {
        this.rootView = rootView;
        this.agendaTimeTv = agendaTimeTv;
        this.agendaTitleTv = agendaTitleTv;
        this.agendaUpcomingTv = agendaUpcomingTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is attached only when asked, and then to the given parent, which must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.row_agenda_item_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaItemContentBinding bind(@NonNull View rootView) {
        // Lookups run in a fixed order: time, title, then upcoming. id is reassigned before each
        // one so the error path can name whichever view was missing.
        int id = R.id.agenda_time_tv;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            TextView agendaTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaTimeTv == null) {
                break missingId;
            }

            id = R.id.agenda_title_tv;
            TextView agendaTitleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaTitleTv == null) {
                break missingId;
            }

            id = R.id.agenda_upcoming_tv;
            TextView agendaUpcomingTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaUpcomingTv == null) {
                break missingId;
            }

            // The LinearLayout cast comes last, after every lookup succeeds, so a wrong root type
            // shows up only when all three children exist.
            return new RowAgendaItemContentBinding((LinearLayout) rootView, agendaTimeTv, agendaTitleTv, agendaUpcomingTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
