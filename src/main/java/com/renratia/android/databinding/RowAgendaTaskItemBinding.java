/*
 * Binds a row layout whose FrameLayout root holds a single required AnimatedCheckBox, and exposes
 * the root both through getRoot and as entityRowViewRoot. inflate builds the layout, attaches it
 * on request, and leaves the check and construction to bind.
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

public final class RowAgendaTaskItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as AnimatedCheckBox, so the view in the layout must be that class or a subclass, or
     * the cast in bind throws.
     */
    @NonNull
    public final AnimatedCheckBox agendaTaskCheckbox;

    @NonNull
    public final FrameLayout entityRowViewRoot;

    private RowAgendaTaskItemBinding(@NonNull FrameLayout rootView,
            @NonNull AnimatedCheckBox agendaTaskCheckbox, @NonNull FrameLayout entityRowViewRoot) {
        this.rootView = rootView;
        this.agendaTaskCheckbox = agendaTaskCheckbox;
        this.entityRowViewRoot = entityRowViewRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaTaskItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // bind needs the inflated root, not the parent. Passing true here would make inflate
        // return the parent instead.
        View root = inflater.inflate(R.layout.row_agenda_task_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaTaskItemBinding bind(@NonNull View rootView) {
        int id = R.id.agenda_task_checkbox;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            AnimatedCheckBox agendaTaskCheckbox = (AnimatedCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (agendaTaskCheckbox == null) {
                break missingId;
            }

            // Reached only when the checkbox exists. The root cast happens after that, so a
            // missing checkbox is reported first.
            FrameLayout entityRowViewRoot = (FrameLayout) rootView;

            return new RowAgendaTaskItemBinding((FrameLayout) rootView, agendaTaskCheckbox, entityRowViewRoot);
        }
        // Only agenda_task_checkbox can be missing here, since it is the single child that is
        // looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
