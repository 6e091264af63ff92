/*
 * Binds a row layout whose FrameLayout root carries a single required ImageView. inflate builds
 * the layout and passes its root to bind, which checks for the image view and then exposes the
 * root twice, through getRoot and as entityRowViewRoot.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;

public final class RowAgendaItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView agendaIv;

    /**
     * Same object as rootView, so callers that want the root under this name get it without a
     * lookup.
     */
    @NonNull
    public final FrameLayout entityRowViewRoot;

    private RowAgendaItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView agendaIv,
            @NonNull FrameLayout entityRowViewRoot) {
        this.rootView = rootView;
        this.agendaIv = agendaIv;
        this.entityRowViewRoot = entityRowViewRoot;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with false and adding the view afterwards gives the root the parent's layout
        // params in both cases. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.row_agenda_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaItemBinding bind(@NonNull View rootView) {
        int id = R.id.agenda_iv;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            ImageView agendaIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (agendaIv == null) {
                break missingId;
            }

            // This cast comes after the image lookup, so a missing agenda_iv is reported before a
            // wrong root type is noticed.
            FrameLayout entityRowViewRoot = (FrameLayout) rootView;

            return new RowAgendaItemBinding((FrameLayout) rootView, agendaIv, entityRowViewRoot);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
