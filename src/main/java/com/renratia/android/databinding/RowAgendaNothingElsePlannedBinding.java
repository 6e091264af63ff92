/*
 * Binds a row layout with a LinearLayout root that holds one required ImageView and one required
 * TextView. inflate creates the layout, optionally attaches it, and passes the root to bind. bind
 * checks the image first and the text second before building the binding.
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

public final class RowAgendaNothingElsePlannedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Looked up first in bind. If it is absent, the error names agenda_emoji_iv even when the text
     * view is also missing.
     */
    @NonNull
    public final ImageView agendaEmojiIv;

    @NonNull
    public final TextView agendaEmptySlotTimeTv;

    private RowAgendaNothingElsePlannedBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView agendaEmojiIv, @NonNull TextView agendaEmptySlotTimeTv) {
        this.rootView = rootView;
        this.agendaEmojiIv = agendaEmojiIv;
        this.agendaEmptySlotTimeTv = agendaEmptySlotTimeTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAgendaNothingElsePlannedBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached and without parent layout params. Use the three-argument form
        // to get params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowAgendaNothingElsePlannedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_agenda_nothing_else_planned, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowAgendaNothingElsePlannedBinding bind(@NonNull View rootView) {
        int id = R.id.agenda_emoji_iv;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            ImageView agendaEmojiIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (agendaEmojiIv == null) {
                break missingId;
            }

            // Reassigned here so that any failure from this point on reports the text view's
            // resource name instead of the image's.
            id = R.id.agenda_empty_slot_time_tv;
            TextView agendaEmptySlotTimeTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (agendaEmptySlotTimeTv == null) {
                break missingId;
            }

            return new RowAgendaNothingElsePlannedBinding((LinearLayout) rootView, agendaEmojiIv, agendaEmptySlotTimeTv);
        }
        // getResourceName turns the numeric id into its full package-qualified name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
