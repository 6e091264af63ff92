/*
 * Binds a row layout whose LinearLayout root holds an ImageView, two TextViews and a
 * ProfileImageView. inflate creates the layout, optionally attaches it, and passes the root to
 * bind. bind checks the four children in a fixed order and throws on the first one absent; only
 * after that is the root cast and the object built.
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
import com.renratia.android.ui.views.ProfileImageView;

public final class RowContactFilesCountBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView actionBtn;

    @NonNull
    public final TextView descriptionTv;

    /**
     * Typed as ProfileImageView, so the layout must use that class or a subclass for this id, or
     * the cast in bind throws ClassCastException.
     */
    @NonNull
    public final ProfileImageView personIv;

    @NonNull
    public final TextView titleTv;

    private RowContactFilesCountBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView actionBtn, @NonNull TextView descriptionTv,
            @NonNull ProfileImageView personIv, @NonNull TextView titleTv) {
        this.rootView = rootView;
        this.actionBtn = actionBtn;
        this.descriptionTv = descriptionTv;
        this.personIv = personIv;
        this.titleTv = titleTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowContactFilesCountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RowContactFilesCountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the row root. With true, inflate would hand
        // back the parent, and bind would be given the parent instead of the row.
        View root = inflater.inflate(R.layout.row_contact_files_count, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RowContactFilesCountBinding bind(@NonNull View rootView) {
        // The check order is action, description, person, title, so when several views are missing
        // the message names the earliest of these.
        int id = R.id.action_btn;
        // A missing child view leaves the block and reports the id last looked up.
        missingId: {
            ImageView actionBtn = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (actionBtn == null) {
                break missingId;
            }

            id = R.id.description_tv;
            TextView descriptionTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descriptionTv == null) {
                break missingId;
            }

            id = R.id.person_iv;
            ProfileImageView personIv = (ProfileImageView) ViewBindings.findChildViewById(rootView, id);
            if (personIv == null) {
                break missingId;
            }

            id = R.id.title_tv;
            TextView titleTv = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleTv == null) {
                break missingId;
            }

            // Reached only after all four lookups returned non-null, which the @NonNull fields
            // rely on.
            return new RowContactFilesCountBinding((LinearLayout) rootView, actionBtn, descriptionTv,
                    personIv, titleTv);
        }
        // id here is the one whose lookup failed, turned into a package-qualified resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
