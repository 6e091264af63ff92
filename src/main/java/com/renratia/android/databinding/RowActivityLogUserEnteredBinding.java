/*
 * Holds direct references to the views of one inflated activity-log row, so callers reach them
 * without repeated id lookups. The two inflate overloads build the view tree from the
 * row_activity_log_user_entered layout and pass its root to bind. bind finds each required child
 * by id, stops at the first one missing, and otherwise stores them all in final public fields.
 * Callers either inflate a fresh row or bind an existing view, then read the fields; an instance
 * keeps no other state.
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
import com.renratia.android.ui.views.widgets.AvatarView;

/**
 * A view binding class for the row_activity_log_user_entered.xml file.
 */
public final class RowActivityLogUserEnteredBinding implements ViewBinding {
    /**
     * Root of the row, and the same object as activityLogFieldContainer, since bind passes the
     * cast root into both constructor slots.
     */
    private final ConstraintLayout rootView;

    public final ConstraintLayout activityLogFieldContainer;

    public final TextView activityLogFieldViewContentTv;

    public final ImageView activityLogFieldViewIconIv;

    public final TextView activityLogFieldViewSubjectTv;

    public final TextView activityLogFieldViewTimeTv;

    public final TextView activityLogFieldViewViewCommentsTv;

    /**
     * The avatar must exist under the root like the text and icon views; a layout without it fails
     * binding.
     */
    public final AvatarView rowActivityLogViewInfoAvatar;

    /**
     * Private, so instances come only from bind, which has already checked that every looked-up
     * view is non-null.
     */
    private RowActivityLogUserEnteredBinding(ConstraintLayout rootView,
                                             ConstraintLayout activityLogFieldContainer,
                                             TextView activityLogFieldViewContentTv,
                                             ImageView activityLogFieldViewIconIv,
                                             TextView activityLogFieldViewSubjectTv,
                                             TextView activityLogFieldViewTimeTv,
                                             TextView activityLogFieldViewViewCommentsTv,
                                             AvatarView rowActivityLogViewInfoAvatar) {
        this.rootView = rootView;
        this.activityLogFieldContainer = activityLogFieldContainer;
        this.activityLogFieldViewContentTv = activityLogFieldViewContentTv;
        this.activityLogFieldViewIconIv = activityLogFieldViewIconIv;
        this.activityLogFieldViewSubjectTv = activityLogFieldViewSubjectTv;
        this.activityLogFieldViewTimeTv = activityLogFieldViewTimeTv;
        this.activityLogFieldViewViewCommentsTv = activityLogFieldViewViewCommentsTv;
        this.rowActivityLogViewInfoAvatar = rowActivityLogViewInfoAvatar;
    }

    /**
     * Returns the view given to bind, or the root that inflate created.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * parent until a caller adds it somewhere.
     */
    @NonNull
    public static RowActivityLogUserEnteredBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so parent only supplies layout parameters and the
     * add happens in the step below; when attachToParent is true, parent must be non-null or
     * addView throws a NullPointerException.
     */
    @NonNull
    public static RowActivityLogUserEnteredBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_activity_log_user_entered, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Casts the root to ConstraintLayout, so any other root type throws ClassCastException, then
     * looks up the six required children in a fixed order.
     */
    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static RowActivityLogUserEnteredBinding bind(@NonNull View rootView) {
        ConstraintLayout rootView_ = (ConstraintLayout) rootView;
        // id is set before each lookup, so after a break it still names the first missing view;
        // for example, if the content and icon views exist but the subject view does not, id is
        // the subject id when the block exits.
        int id;
        // Each failed lookup breaks out of this labelled block instead of returning, sending every
        // failure to the single throw below.
        missingId: {
            id = R.id.activity_log_field_view_content_tv;
            TextView activityLogFieldViewContentTv = ViewBindings.findChildViewById(rootView, id);
            if (activityLogFieldViewContentTv == null) {
                break missingId;
            }

            id = R.id.activity_log_field_view_icon_iv;
            ImageView activityLogFieldViewIconIv = ViewBindings.findChildViewById(rootView, id);
            if (activityLogFieldViewIconIv == null) {
                break missingId;
            }

            id = R.id.activity_log_field_view_subject_tv;
            TextView activityLogFieldViewSubjectTv = ViewBindings.findChildViewById(rootView, id);
            if (activityLogFieldViewSubjectTv == null) {
                break missingId;
            }

            id = R.id.activity_log_field_view_time_tv;
            TextView activityLogFieldViewTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (activityLogFieldViewTimeTv == null) {
                break missingId;
            }

            id = R.id.activity_log_field_view_view_comments_tv;
            TextView activityLogFieldViewViewCommentsTv = ViewBindings.findChildViewById(rootView, id);
            if (activityLogFieldViewViewCommentsTv == null) {
                break missingId;
            }

            id = R.id.row_activity_log_view_info_avatar;
            AvatarView rowActivityLogViewInfoAvatar = ViewBindings.findChildViewById(rootView, id);
            if (rowActivityLogViewInfoAvatar == null) {
                break missingId;
            }

            // The first two arguments are the same root view, so rootView and
            // activityLogFieldContainer refer to one object.
            return new RowActivityLogUserEnteredBinding((ConstraintLayout) rootView, rootView_,
                    activityLogFieldViewContentTv, activityLogFieldViewIconIv,
                    activityLogFieldViewSubjectTv, activityLogFieldViewTimeTv,
                    activityLogFieldViewViewCommentsTv, rowActivityLogViewInfoAvatar);
        }
        // Reached only after a break; the resource name of the missing id goes into the exception
        // message so the failure points at the layout entry.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
