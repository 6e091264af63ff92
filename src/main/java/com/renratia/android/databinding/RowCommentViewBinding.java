/*
 * Binds the row_comment_view layout: avatar, content widget, more button, time and user name
 * views, plus the root as the container. bind finds each child by id in a fixed order and builds
 * the instance only when all are found; otherwise it throws a NullPointerException naming the
 * first missing id. The inflate overloads produce a root and delegate to bind.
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
import com.renratia.android.ui.views.widgets.AutoSuggestMentionsView;
import com.renratia.android.ui.views.widgets.AvatarView;

/**
 * A view binding class for the row_comment_view.xml file.
 */
public final class RowCommentViewBinding implements ViewBinding {
    /**
     * Same object as commentContainer; bind passes the root into both slots.
     */
    private final ConstraintLayout rootView;

    public final AvatarView commentAvatar;

    public final ConstraintLayout commentContainer;

    /**
     * The layout must declare an AutoSuggestMentionsView at this id, or the assignment in bind
     * fails with ClassCastException.
     */
    public final AutoSuggestMentionsView commentContentTv;

    public final ImageView commentMoreButtonIv;

    public final TextView commentTimeTv;

    public final TextView commentUserNameTv;

    /**
     * Private; bind is the only caller, after all lookups have succeeded.
     */
    private RowCommentViewBinding(ConstraintLayout rootView, AvatarView commentAvatar,
                                  ConstraintLayout commentContainer, AutoSuggestMentionsView commentContentTv,
                                  ImageView commentMoreButtonIv, TextView commentTimeTv,
                                  TextView commentUserNameTv) {
        this.rootView = rootView;
        this.commentAvatar = commentAvatar;
        this.commentContainer = commentContainer;
        this.commentContentTv = commentContentTv;
        this.commentMoreButtonIv = commentMoreButtonIv;
        this.commentTimeTv = commentTimeTv;
        this.commentUserNameTv = commentUserNameTv;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached with no parent, leaving the caller to add the root to a container.
     */
    @NonNull
    public static RowCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches; the explicit addView below runs only when attachToParent is
     * true and requires parent to be non-null.
     */
    @NonNull
    public static RowCommentViewBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static RowCommentViewBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the throw after the block reports exactly which view was
        // absent.
        int id;
        missingId: {
            id = R.id.comment_avatar;
            AvatarView commentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (commentAvatar == null) {
                break missingId;
            }

            // The container is the root cast to ConstraintLayout, done between the avatar and
            // content lookups; a root of another type throws ClassCastException here.
            ConstraintLayout commentContainer = (ConstraintLayout) rootView;

            id = R.id.comment_content_tv;
            AutoSuggestMentionsView commentContentTv = ViewBindings.findChildViewById(rootView, id);
            if (commentContentTv == null) {
                break missingId;
            }

            id = R.id.comment_more_button_iv;
            ImageView commentMoreButtonIv = ViewBindings.findChildViewById(rootView, id);
            if (commentMoreButtonIv == null) {
                break missingId;
            }

            id = R.id.comment_time_tv;
            TextView commentTimeTv = ViewBindings.findChildViewById(rootView, id);
            if (commentTimeTv == null) {
                break missingId;
            }

            id = R.id.comment_user_name_tv;
            TextView commentUserNameTv = ViewBindings.findChildViewById(rootView, id);
            if (commentUserNameTv == null) {
                break missingId;
            }

            return new RowCommentViewBinding((ConstraintLayout) rootView, commentAvatar,
                    commentContainer, commentContentTv, commentMoreButtonIv, commentTimeTv,
                    commentUserNameTv);
        }
        // Reached only by a break; getResourceName converts the recorded id into a readable name
        // for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
