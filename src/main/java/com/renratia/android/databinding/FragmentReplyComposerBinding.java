/*
 * Binds the fragment_reply_composer layout, whose ConstraintLayout root holds a recipients editor,
 * two RichEditor fields, a ScrollableWebView, a text button, an attachments RecyclerView, a
 * ScrollView and a toolbar. bind looks up eight children in a fixed order. Seven are kept as
 * views, while the toolbar is found as a plain View and wrapped in its own
 * ViewRichTextToolbarBinding, so its inner views are reached through richTextToolbar. inflate
 * always routes through bind, and a missing child aborts the whole binding with an exception
 * naming its ID.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ScrollableWebView;
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView;

import jp.wasabeef.richeditor.RichEditor;

public final class FragmentReplyComposerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmailRecipientsEditorView emailRecipientsEditorView;

  @NonNull
  public final RichEditor etBody;

  @NonNull
  public final RichEditor etSubject;

  @NonNull
  public final ScrollableWebView replyOriginalMessage;

  @NonNull
  public final TextView replyShowMessageButton;

  /**
   * A nested binding built from the rich_text_toolbar view, not the view itself; callers reach the
   * toolbar's children through this object.
   */
  @NonNull
  public final ViewRichTextToolbarBinding richTextToolbar;

  @NonNull
  public final RecyclerView rvAttachments;

  @NonNull
  public final ScrollView scrollView;

  private FragmentReplyComposerBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmailRecipientsEditorView emailRecipientsEditorView, @NonNull RichEditor etBody,
      @NonNull RichEditor etSubject, @NonNull ScrollableWebView replyOriginalMessage,
      @NonNull TextView replyShowMessageButton, @NonNull ViewRichTextToolbarBinding richTextToolbar,
      @NonNull RecyclerView rvAttachments, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.emailRecipientsEditorView = emailRecipientsEditorView;
    this.etBody = etBody;
    this.etSubject = etSubject;
    this.replyOriginalMessage = replyOriginalMessage;
    this.replyShowMessageButton = replyShowMessageButton;
    this.richTextToolbar = richTextToolbar;
    this.rvAttachments = rvAttachments;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReplyComposerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the root gets layout params from parent, then adds it by hand
   * when attachToParent is true; in that case parent must be non-null.
   */
  @NonNull
  public static FragmentReplyComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_reply_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReplyComposerBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // The eight lookups run in field order, and the first null jumps past the return to the throw
    // below. If both et_subject and scroll_view are missing, the message names et_subject.
    missingId: {
      id = R.id.email_recipients_editor_view;
      EmailRecipientsEditorView emailRecipientsEditorView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientsEditorView == null) {
        break missingId;
      }

      id = R.id.et_body;
      RichEditor etBody = ViewBindings.findChildViewById(rootView, id);
      if (etBody == null) {
        break missingId;
      }

      id = R.id.et_subject;
      RichEditor etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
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

      id = R.id.rich_text_toolbar;
      // Looked up as a plain View because only the nested binding needs its type. The nested bind
      // runs at once, before rv_attachments and scroll_view are checked.
      View richTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (richTextToolbar == null) {
        break missingId;
      }
      ViewRichTextToolbarBinding binding_richTextToolbar = ViewRichTextToolbarBinding.bind(richTextToolbar);

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException
      // here.
      return new FragmentReplyComposerBinding((ConstraintLayout) rootView,
          emailRecipientsEditorView, etBody, etSubject, replyOriginalMessage, replyShowMessageButton,
          binding_richTextToolbar, rvAttachments, scrollView);
    }
    // id holds the ID of the lookup that failed, turned into its package:id/name form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
