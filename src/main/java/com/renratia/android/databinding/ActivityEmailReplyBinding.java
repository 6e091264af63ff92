/*
 * Binds the email reply layout to typed fields: a ConstraintLayout root, exposed again as
 * coordinatorLayout, plus ten required children. The children are a recycler view, a recipients
 * editor view, two material buttons, a FABMenuView with a LinearLayout, two edit texts, a
 * ScrollableWebView and a text view. inflate builds the tree and hands its root to bind. bind
 * checks each child in a fixed order and throws on the first missing one, so a returned instance
 * has no null views.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.FABMenuView;
import com.renratia.android.ui.views.ScrollableWebView;
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView;

public final class ActivityEmailReplyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout coordinatorLayout;

  @NonNull
  public final RecyclerView emailAttachmentsRv;

  @NonNull
  public final EmailRecipientsEditorView emailRecipientsEditorView;

  @NonNull
  public final MaterialButton emailTemplatesButton;

  @NonNull
  public final FABMenuView fab;

  @NonNull
  public final LinearLayout fabMenuLayout;

  @NonNull
  public final MaterialButton mergeFieldsButton;

  @NonNull
  public final EditText replyMessageEt;

  @NonNull
  public final ScrollableWebView replyOriginalMessage;

  @NonNull
  public final TextView replyShowMessageButton;

  @NonNull
  public final EditText replySubjectEt;

  private ActivityEmailReplyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout coordinatorLayout, @NonNull RecyclerView emailAttachmentsRv,
      @NonNull EmailRecipientsEditorView emailRecipientsEditorView,
      @NonNull MaterialButton emailTemplatesButton, @NonNull FABMenuView fab,
      @NonNull LinearLayout fabMenuLayout, @NonNull MaterialButton mergeFieldsButton,
      @NonNull EditText replyMessageEt, @NonNull ScrollableWebView replyOriginalMessage,
      @NonNull TextView replyShowMessageButton, @NonNull EditText replySubjectEt) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.emailAttachmentsRv = emailAttachmentsRv;
    this.emailRecipientsEditorView = emailRecipientsEditorView;
    this.emailTemplatesButton = emailTemplatesButton;
    this.fab = fab;
    this.fabMenuLayout = fabMenuLayout;
    this.mergeFieldsButton = mergeFieldsButton;
    this.replyMessageEt = replyMessageEt;
    this.replyOriginalMessage = replyOriginalMessage;
    this.replyShowMessageButton = replyShowMessageButton;
    this.replySubjectEt = replySubjectEt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmailReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmailReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so bind always receives the layout's own root; when attachment is
    // requested, addView does it and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_email_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEmailReplyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // The root doubles as coordinatorLayout, which is why there is no lookup for it; a root of
      // any other type fails this cast with ClassCastException.
      ConstraintLayout coordinatorLayout = (ConstraintLayout) rootView;

      // Lookups run in field order, and each failure breaks out with id holding the failing view's
      // id; if both fab and replySubjectEt are absent, the error names fab because it is checked
      // first.
      id = R.id.email_attachments_rv;
      RecyclerView emailAttachmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentsRv == null) {
        break missingId;
      }

      id = R.id.email_recipients_editor_view;
      EmailRecipientsEditorView emailRecipientsEditorView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientsEditorView == null) {
        break missingId;
      }

      id = R.id.email_templates_button;
      MaterialButton emailTemplatesButton = ViewBindings.findChildViewById(rootView, id);
      if (emailTemplatesButton == null) {
        break missingId;
      }

      id = R.id.fab;
      // fab is typed as FABMenuView, so a view of another class found under this id fails with
      // ClassCastException on assignment.
      FABMenuView fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fab_menu_layout;
      LinearLayout fabMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (fabMenuLayout == null) {
        break missingId;
      }

      id = R.id.merge_fields_button;
      MaterialButton mergeFieldsButton = ViewBindings.findChildViewById(rootView, id);
      if (mergeFieldsButton == null) {
        break missingId;
      }

      id = R.id.reply_message_et;
      EditText replyMessageEt = ViewBindings.findChildViewById(rootView, id);
      if (replyMessageEt == null) {
        break missingId;
      }

      id = R.id.reply_original_message;
      ScrollableWebView replyOriginalMessage = ViewBindings.findChildViewById(rootView, id);
      if (replyOriginalMessage == null) {
        break missingId;
      }

      id = R.id.reply_show_message_button;
      TextView replyShowMessageButton = ViewBindings.findChildViewById(rootView, id);
      if (replyShowMessageButton == null) {
        break missingId;
      }

      id = R.id.reply_subject_et;
      EditText replySubjectEt = ViewBindings.findChildViewById(rootView, id);
      if (replySubjectEt == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeeded, so every view passed here is non-null.
      return new ActivityEmailReplyBinding((ConstraintLayout) rootView, coordinatorLayout,
          emailAttachmentsRv, emailRecipientsEditorView, emailTemplatesButton, fab, fabMenuLayout,
          mergeFieldsButton, replyMessageEt, replyOriginalMessage, replyShowMessageButton,
          replySubjectEt);
    }
    // getResourceName turns the saved numeric id into its resource name for the message, and
    // throws Resources.NotFoundException itself if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
