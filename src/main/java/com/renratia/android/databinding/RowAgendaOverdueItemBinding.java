/*
 * Binds a row layout whose LinearLayout root holds one ImageView and two TextViews, and exposes
 * that root a second time under its own field. inflate creates and optionally attaches the layout.
 * bind then checks the image, the subtitle and the title in that order and throws on the first one
 * missing.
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

public final class RowAgendaOverdueItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView agendaOverdueImageView;

    /**
     * Not looked up: bind takes the root itself, so this field and getRoot return the same view.
     */
    @NonNull
    public final LinearLayout agendaOverdueRowViewRoot;

    @NonNull
    public final TextView agendaOverdueSubtitle;

    @NonNull
    public final TextView agendaOverdueTitle;

    private RowAgendaOverdueItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView agendaOverdueImageView,
            @NonNull LinearLayout agendaOverdueRowViewRoot, @NonNull TextView agendaOverdueSubtitle,
            @NonNull TextView agendaOverdueTitle) {
        this.rootView = rootView;
        this.agendaOverdueImageView = agendaOverdueImageView;
        this.agendaOverdueRowViewRoot = agendaOverdueRowViewRoot;
        this.agendaOverdueSubtitle = agendaOverdueSubtitle;
        this.agendaOverdueTitle = agendaOverdueTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaOverdueItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaOverdueItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with false so that inflate returns the row root rather than the parent, which
        // keeps bind receiving the row's own root.
        View root = inflater.inflate(R.layout.row_agenda_overdue_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaOverdueItemBinding bind(@NonNull View rootView) {
        int id = R.id.agenda_overdue_imageView;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            ImageView agendaOverdueImageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (agendaOverdueImageView == null) {
                break missingId;
            }

            // This cast sits between lookups. A root that is not a LinearLayout throws
            // ClassCastException only after the image view was found, and before the text views
            // are checked.
            LinearLayout agendaOverdueRowViewRoot = (LinearLayout) rootView;

            // The subtitle is checked before the title, so if both are missing the message names
            // agenda_overdue_subtitle.
            id = R.id.agenda_overdue_subtitle;
            TextView agendaOverdueSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaOverdueSubtitle == null) {
                break missingId;
            }

            id = R.id.agenda_overdue_title;
            TextView agendaOverdueTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaOverdueTitle == null) {
                break missingId;
            }

            // All four views are known to be non-null at this point, which the @NonNull fields
            // rely on.
            return new RowAgendaOverdueItemBinding((LinearLayout) rootView, agendaOverdueImageView,
                    agendaOverdueRowViewRoot, agendaOverdueSubtitle, agendaOverdueTitle);
        }
        // The resource name is looked up only on failure, so a successful bind does no string
        // work.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
