/*
 * Binds the fragment_email_editor layout, a ConstraintLayout root, to twelve required children: a
 * recipients editor, a sender image, a subject row and field, a body EditText inside a ScrollView,
 * an attachments list, template and merge-field buttons, a FABMenuView with a menu layout, and a
 * plain divider View. Both inflate overloads end in bind, which resolves the twelve ids in a fixed
 * order and either returns a binding holding all of them or throws a NullPointerException naming
 * the first id it could not find. Fields are final and set once in the private constructor.
 */
package com.renratia.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.renratia.android.R;
import com.renratia.android.ui.views.FABMenuView;
import com.renratia.android.ui.views.ProfileImageView;
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView;

public final class FragmentEmailEditorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the divider id satisfies bind.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView emailAttachmentsRv;

  /**
   * Body text field; emailBodyLayout is the ScrollView, and bind checks the two by separate
   * lookups, not by deriving one from the other.
   */
  @NonNull
  public final EditText emailBodyEt;

  @NonNull
  public final ScrollView emailBodyLayout;

  @NonNull
  public final EmailRecipientsEditorView emailRecipientsEditorView;

  @NonNull
  public final ProfileImageView emailSenderProfileImage;

  @NonNull
  public final LinearLayout emailSubjectLayout;

  @NonNull
  public final MaterialButton emailTemplatesButton;

  /**
   * fab and fabMenuLayout are found independently; bind does not check that one contains the
   * other.
   */
  @NonNull
  public final FABMenuView fab;

  @NonNull
  public final LinearLayout fabMenuLayout;

  @NonNull
  public final MaterialButton mergeFieldsButton;

  @NonNull
  public final EditText rowSubjectText;

  private FragmentEmailEditorBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull RecyclerView emailAttachmentsRv, @NonNull EditText emailBodyEt,
      @NonNull ScrollView emailBodyLayout,
      @NonNull EmailRecipientsEditorView emailRecipientsEditorView,
      @NonNull ProfileImageView emailSenderProfileImage,
      @NonNull LinearLayout emailSubjectLayout, @NonNull MaterialButton emailTemplatesButton,
      @NonNull FABMenuView fab, @NonNull LinearLayout fabMenuLayout,
      @NonNull MaterialButton mergeFieldsButton, @NonNull EditText rowSubjectText) {
    this.rootView = rootView;
    this.divider = divider;
    this.emailAttachmentsRv = emailAttachmentsRv;
    this.emailBodyEt = emailBodyEt;
    this.emailBodyLayout = emailBodyLayout;
    this.emailRecipientsEditorView = emailRecipientsEditorView;
    this.emailSenderProfileImage = emailSenderProfileImage;
    this.emailSubjectLayout = emailSubjectLayout;
    this.emailTemplatesButton = emailTemplatesButton;
    this.fab = fab;
    this.fabMenuLayout = fabMenuLayout;
    this.mergeFieldsButton = mergeFieldsButton;
    this.rowSubjectText = rowSubjectText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no container, the root gets no layout params from a parent and is not attached.
   */
  @NonNull
  public static FragmentEmailEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmailEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; when attachToParent is true it must be non-null, since
    // addView is called on it next.
    View root = inflater.inflate(R.layout.fragment_email_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmailEditorBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // divider is looked up first, so a layout lacking it reports divider even if later views are
      // also missing.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_attachments_rv;
      RecyclerView emailAttachmentsRv = ViewBindings.findChildViewById(rootView, id);
      if (emailAttachmentsRv == null) {
        break missingId;
      }

      id = R.id.email_body_et;
      EditText emailBodyEt = ViewBindings.findChildViewById(rootView, id);
      if (emailBodyEt == null) {
        break missingId;
      }

      id = R.id.email_body_layout;
      ScrollView emailBodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailBodyLayout == null) {
        break missingId;
      }

      id = R.id.email_recipients_editor_view;
      // Custom view types such as this one, ProfileImageView and FABMenuView get the lookup result
      // by a cast on assignment; a matching id on a different class throws ClassCastException here
      // instead of the missing-view exception.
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

      id = R.id.email_templates_button;
      MaterialButton emailTemplatesButton = ViewBindings.findChildViewById(rootView, id);
      if (emailTemplatesButton == null) {
        break missingId;
      }

      id = R.id.fab;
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

      // Last lookup; reaching the constructor below means all twelve ids resolved.
      id = R.id.row_subject_text;
      EditText rowSubjectText = ViewBindings.findChildViewById(rootView, id);
      if (rowSubjectText == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after every child was found, so a wrong root type with
      // missing children reports the missing id, not a ClassCastException.
      return new FragmentEmailEditorBinding((ConstraintLayout) rootView, divider,
          emailAttachmentsRv, emailBodyEt, emailBodyLayout, emailRecipientsEditorView,
          emailSenderProfileImage, emailSubjectLayout, emailTemplatesButton, fab, fabMenuLayout,
          mergeFieldsButton, rowSubjectText);
    }
    // For example, with merge_fields_button absent but all earlier views present, id is
    // merge_fields_button at the break and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
