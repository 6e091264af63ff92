/*
 * Fills the shared composer screen for an email to one preselected recipient. It shows the
 * signed-in user's profile image, seeds the To field from the view model, and asks for the merge
 * fields of that entity. On send, the editors' HTML is cleaned into a subject and body and the
 * recipients are collected; the result goes to the view model only after validation passes.
 */
package com.renratia.android.ui.screens.emailcomposer.emailcomposer

import android.os.Bundle
import android.view.View

import com.renratia.android.R
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.emailcomposer.EmailStuffFragment
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.analytics.trackEmailTemplateSelection
import com.renratia.android.utils.extensions.getDeviceHeightInPercentage

class EmailComposerFragment : EmailStuffFragment() {

    override val layoutId = R.layout.fragment_email_composer

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupProfileImage()
        setupRecipients()
        viewModel?.getMergeFields(viewModel?.entityId, viewModel?.entityType)
    }

    override fun bind(view: View) {
        super.bind(view)
        profileImageView = view.findViewById(R.id.email_sender_profile_image)
    }

    override fun initViews() {
        super.initViews()
        // The body editor is at least the height the extension reports for 50 percent of the
        // device, or 200 when the fragment has no context.
        bodyRichEditor.minimumHeight = context?.getDeviceHeightInPercentage(50.0.toFloat()) ?: 200
    }

    override fun trackEmailTemplateSelection() {
        analyticsTracker.trackEmailTemplateSelection(viewModel?.entityType)
    }

    private fun setupProfileImage() {
        Session.companyUser?.let {
            profileImageView.showEntity(it)
        }
    }

    private fun setupRecipients() {
        recipientsEditorView.emailDomain = EmailUtil.parseEmailDomain(viewModel?.emailAddress)
        // The preselected contact is the only To recipient, and CC and BCC start empty.
        val recipientsList = listOf(createRecipientModel())
        recipientsEditorView.setRecipients(recipientsList, emptyList(), emptyList())
    }

    override fun sendEmail() {
        KeyboardUtil.hideKeyboard(activity)
        val emailComposeModel = createEmailComposeModel()

        if (validate(emailComposeModel)) {
            viewModel?.sendEmail(emailComposeModel)
        }
    }

    override fun didUserMakeAnyChanges(): Boolean {
        return EmailUtil.isStateChanged(viewModel?.emailAddress,
                recipientsEditorView,
                subjectRichEditor.html,
                bodyRichEditor.html)
                || !viewModel?.attachments?.value.isNullOrEmpty()
    }

    private fun createRecipientModel(): EmailSuggestionModel {
        // entityId is stored as a string and converted back into a BigInteger for the suggestion
        // model.
        return EmailSuggestionModel(StringUtil.getBigInteger(viewModel?.entityId), viewModel?.entityType,
                viewModel?.entityName, viewModel?.emailAddress, viewModel?.emailType)
    }

    private fun createEmailComposeModel(): EmailComposeModel {
        val subject = subjectRichEditor.getText(subjectRichEditor.removeMergeFieldTag(subjectRichEditor.html))
        // Inline image ids are updated before merge field tags are stripped, and the subject goes
        // through the same tag removal before getText.
        val body = bodyRichEditor.getBody(bodyRichEditor.removeMergeFieldTag(
                bodyRichEditor.updateInlineImageIds(bodyRichEditor.html)))

        val toRecipients = recipientsEditorView.toRecipients
        val ccRecipients = recipientsEditorView.ccRecipients
        var bccRecipients = recipientsEditorView.bccRecipients

        // When the user has a BCC alias, it is added to the BCC list, so two chosen BCC recipients
        // become three; with no alias, the list is unchanged.
        val aliasAddress = Session.companyUser?.bccAlias?.let { listOf(it) } ?: emptyList()
        bccRecipients += aliasAddress

        return EmailComposeModel(subject = subject, body = body, ccList = ccRecipients,
                toList = toRecipients, bccList = bccRecipients)
    }

    /**
     * Assigned in bind, so bind must run before setupProfileImage reads it.
     */
    private lateinit var profileImageView: ProfileImageView

    companion object {
        fun newInstance(): EmailComposerFragment {
            return EmailComposerFragment()
        }
    }
}
