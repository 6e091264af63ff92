/*
 * Connects the ten protected view fields of EmailRecipientsEditorView to views found by id under a
 * source view, and clears them again on unbind. ButterKnife.bind(target, source), as called in the
 * editor's initialize, reaches the two-argument constructor. The string passed with each id names
 * the field in the error raised when a view is missing or has the wrong type.
 */
package com.renratia.android.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.renratia.android.R;
import com.renratia.android.ui.views.widgets.ChipsAutoCompleteEditText;

public class EmailRecipientsEditorView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind detects that the bindings were already
   * cleared.
   */
  private EmailRecipientsEditorView target;

  public EmailRecipientsEditorView_ViewBinding(EmailRecipientsEditorView target) {
    // Uses the target view itself as the root to search.
    this(target, target);
  }

  public EmailRecipientsEditorView_ViewBinding(EmailRecipientsEditorView target, View source) {
    this.target = target;

    // Lookups happen immediately, so a layout missing any of these ids fails during binding
    // instead of on first use.
    target.mRootContainer = Utils.findRequiredViewAsType(source, R.id.recipients_editor_root, "field 'mRootContainer'", ConstraintLayout.class);
    target.mExpandButton = Utils.findRequiredViewAsType(source, R.id.recipients_expand_button, "field 'mExpandButton'", ImageView.class);
    target.mCollapseButton = Utils.findRequiredViewAsType(source, R.id.recipients_collapse_button, "field 'mCollapseButton'", ImageView.class);
    target.mAllRecipientsTv = Utils.findRequiredViewAsType(source, R.id.recipients_collapsed_tv, "field 'mAllRecipientsTv'", TextView.class);
    target.mToRecipientsChipsContainer = Utils.findRequiredViewAsType(source, R.id.to_recipients_chips_container, "field 'mToRecipientsChipsContainer'", FlexboxLayout.class);
    target.mToRecipients = Utils.findRequiredViewAsType(source, R.id.to_recipients, "field 'mToRecipients'", ChipsAutoCompleteEditText.class);
    target.mCcRecipientsChipsContainer = Utils.findRequiredViewAsType(source, R.id.cc_recipients_chips_container, "field 'mCcRecipientsChipsContainer'", FlexboxLayout.class);
    target.mCcRecipients = Utils.findRequiredViewAsType(source, R.id.cc_recipients, "field 'mCcRecipients'", ChipsAutoCompleteEditText.class);
    target.mBccRecipientsChipsContainer = Utils.findRequiredViewAsType(source, R.id.bcc_recipients_chips_container, "field 'mBccRecipientsChipsContainer'", FlexboxLayout.class);
    target.mBccRecipients = Utils.findRequiredViewAsType(source, R.id.bcc_recipients, "field 'mBccRecipients'", ChipsAutoCompleteEditText.class);
  }

  @Override
  public void unbind() {
    EmailRecipientsEditorView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the target's references to the bound views, so the target must not
    // use them afterwards.
    target.mRootContainer = null;
    target.mExpandButton = null;
    target.mCollapseButton = null;
    target.mAllRecipientsTv = null;
    target.mToRecipientsChipsContainer = null;
    target.mToRecipients = null;
    target.mCcRecipientsChipsContainer = null;
    target.mCcRecipients = null;
    target.mBccRecipientsChipsContainer = null;
    target.mBccRecipients = null;
  }
}
