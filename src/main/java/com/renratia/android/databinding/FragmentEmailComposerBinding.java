/*
 * Connects the fragment_email_composer layout to typed fields for a recipients editor, the sender
 * image, subject and body rich editors, an attachments list and a nested toolbar binding. bind
 * fetches eight children under a ConstraintLayout root in a fixed order and wraps the
 * rich_text_toolbar view with ViewRichTextToolbarBinding.bind. It hands everything to the private
 * constructor, and the first missing id ends the search with NullPointerException. inflate feeds a
 * freshly inflated tree to bind, optionally adding it to a parent first.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.renratia.android.R;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView;

import jp.wasabeef.richeditor.RichEditor;

public final class FragmentEmailComposerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so whatever widget class carries the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EmailRecipientsEditorView emailRecipientsEditorView;

  @NonNull
  public final ProfileImageView emailSenderProfileImage;

  @NonNull
  public final LinearLayout emailSubjectLayout;

  /**
   * etBody and etSubject share the RichEditor type; they differ only in the id each was found by,
   * et_body or et_subject.
   */
  @NonNull
  public final RichEditor etBody;

  @NonNull
  public final RichEditor etSubject;

  /**
   * Nested binding built from the view with id rich_text_toolbar, not the raw view itself.
   */
  @NonNull
  public final ViewRichTextToolbarBinding richTextToolbar;

  @NonNull
  public final RecyclerView rvAttachments;

  private FragmentEmailComposerBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull EmailRecipientsEditorView emailRecipientsEditorView,
      @NonNull ProfileImageView emailSenderProfileImage,
      @NonNull LinearLayout emailSubjectLayout, @NonNull RichEditor etBody,
      @NonNull RichEditor etSubject, @NonNull ViewRichTextToolbarBinding richTextToolbar,
      @NonNull RecyclerView rvAttachments) {
    this.rootView = rootView;
    this.divider = divider;
    this.emailRecipientsEditorView = emailRecipientsEditorView;
    this.emailSenderProfileImage = emailSenderProfileImage;
    this.emailSubjectLayout = emailSubjectLayout;
    this.etBody = etBody;
    this.etSubject = etSubject;
    this.richTextToolbar = richTextToolbar;
    this.rvAttachments = rvAttachments;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmailComposerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): detached root, no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailComposerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so root is the layout's own root. Attaching happens below and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_email_composer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailComposerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing required view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.divider;
      // Only presence is checked here; the View type places no demand on the divider's class.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_recipients_editor_view;
      EmailRecipientsEditorView emailRecipientsEditorView = ViewBindings.findChildViewById(rootView, id);
      if (emailRecipientsEditorView == null) {
        break missingId;
      }

      id = R.id.email_sender_profile_image;
      ProfileImageView emailSenderProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (emailSenderProfileImage == null) {
        break missingId;
      }

      id = R.id.email_subject_layout;
      LinearLayout emailSubjectLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailSubjectLayout == null) {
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

      id = R.id.rich_text_toolbar;
      View richTextToolbar = ViewBindings.findChildViewById(rootView, id);
      if (richTextToolbar == null) {
        break missingId;
      }
      // Wrapped before rv_attachments is looked up. If the toolbar's bind throws, that exception
      // surfaces even when rv_attachments is also missing.
      ViewRichTextToolbarBinding binding_richTextToolbar = ViewRichTextToolbarBinding.bind(richTextToolbar);

      id = R.id.rv_attachments;
      RecyclerView rvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (rvAttachments == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException after every
      // lookup passed.
      return new FragmentEmailComposerBinding((ConstraintLayout) rootView, divider,
          emailRecipientsEditorView, emailSenderProfileImage, emailSubjectLayout, etBody, etSubject,
          binding_richTextToolbar, rvAttachments);
    }
    // Example: with et_body and rv_attachments both absent, id is R.id.et_body at the break, so
    // only et_body is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
