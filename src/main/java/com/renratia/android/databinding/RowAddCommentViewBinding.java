/*
 * Binds the views of the row_add_comment_view layout: an avatar, a text entry widget, a send
 * button and a progress bar, plus the root. The inflate overloads create the tree and pass its
 * root to bind, which finds each child by id and keeps them in final fields. A missing child ends
 * binding with a NullPointerException naming that id.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.DotProgressBar;
import com.renratia.android.ui.views.TouchableConstraintLayout;
import com.renratia.android.ui.views.widgets.AutoSuggestMentionsView;
import com.renratia.android.ui.views.widgets.AvatarView;

/**
 * A view binding class for the row_add_comment_view.xml file.
 */
public final class RowAddCommentViewBinding implements ViewBinding {
    /**
     * Held as TouchableConstraintLayout; bind casts the given view to that type, so any other root
     * fails with ClassCastException.
     */
    private final TouchableConstraintLayout rootView;

    public final AvatarView addCommentAvatar;

    public final AutoSuggestMentionsView commentAddBodyEt;

    /**
     * Not a child: this is the root view itself, assigned without a lookup.
     */
    public final TouchableConstraintLayout commentAddContainer;

    public final MaterialButton commentSendButton;

    public final DotProgressBar sendProgressBar;

    /**
     * Private; reached only from bind, once every looked-up view is non-null.
     */
    private RowAddCommentViewBinding(TouchableConstraintLayout rootView, AvatarView addCommentAvatar,
                                     AutoSuggestMentionsView commentAddBodyEt, TouchableConstraintLayout commentAddContainer,
                                     MaterialButton commentSendButton, DotProgressBar sendProgressBar) {
        this.rootView = rootView;
        this.addCommentAvatar = addCommentAvatar;
        this.commentAddBodyEt = commentAddBodyEt;
        this.commentAddContainer = commentAddContainer;
        this.commentSendButton = commentSendButton;
        this.sendProgressBar = sendProgressBar;
    }

    @Override
    @NonNull
    public TouchableConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RowAddCommentViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passes false to the inflater so parent only supplies layout parameters; the root is added
     * afterwards only when attachToParent is true, which then needs a non-null parent.
     */
    @NonNull
    public static RowAddCommentViewBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.row_add_comment_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @SuppressWarnings("UnusedDeclaration")
    public static RowAddCommentViewBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so after a break the exception names the first
        // view not found.
        int id;
        missingId: {
            id = R.id.add_comment_avatar;
            AvatarView addCommentAvatar = ViewBindings.findChildViewById(rootView, id);
            if (addCommentAvatar == null) {
                break missingId;
            }

            id = R.id.comment_add_body_et;
            AutoSuggestMentionsView commentAddBodyEt = ViewBindings.findChildViewById(rootView, id);
            if (commentAddBodyEt == null) {
                break missingId;
            }

            // The container needs no null check because it is the root itself; if the root has
            // another type, this cast throws ClassCastException before the send button is looked
            // up.
            TouchableConstraintLayout commentAddContainer = (TouchableConstraintLayout) rootView;

            id = R.id.comment_send_button;
            MaterialButton commentSendButton = ViewBindings.findChildViewById(rootView, id);
            if (commentSendButton == null) {
                break missingId;
            }

            id = R.id.send_progress_bar;
            DotProgressBar sendProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (sendProgressBar == null) {
                break missingId;
            }

            return new RowAddCommentViewBinding((TouchableConstraintLayout) rootView, addCommentAvatar,
                    commentAddBodyEt, commentAddContainer, commentSendButton, sendProgressBar);
        }
        // Turns the failing id into its resource name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
