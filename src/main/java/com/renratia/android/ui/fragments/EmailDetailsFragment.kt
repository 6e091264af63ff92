/*
 * Shows one email in detail: it resolves the email model, renders it through a view holder, lists
 * its attachments as tappable rows and offers a quick-reply box. delegate builds two
 * activity-scoped view models, and the email one is created by a factory seeded from a JSON
 * argument or from the activity log's target entity. observe reacts to each loaded email by
 * binding views, adding attachment rows, wiring the reply view and, when allowed, requesting
 * tracker details, which come back through impressions. An attachment tap either previews its
 * external URL or downloads it off the main thread into the cache directory under a progress
 * dialog. The unsent reply text is saved in onSaveInstanceState and restored in onViewCreated.
 */
package com.renratia.android.ui.fragments

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProviders
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.FileDocumentModel
import com.renratia.android.data.repositories.EmailRepository
import com.renratia.android.data.repositories.FilesRepository
import com.renratia.android.session.Session
import com.renratia.android.ui.adapters.util.setOnClickListener
import com.renratia.android.ui.views.dialogs.ProgressDialog
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.activitylog.viewholders.EmailAttachmentViewHolder
import com.renratia.android.ui.viewholders.EmailDetailsViewHolder
import com.renratia.android.ui.screens.activitylog.viewModels.EmailAttachmentViewModel
import com.renratia.android.ui.viewmodels.EmailDetailsViewModel
import com.renratia.android.ui.viewmodels.EmailViewModel
import com.renratia.android.ui.viewmodels.controllers.ActivityLogDetailsControllerViewModel
import com.renratia.android.ui.viewmodels.controllers.EmailDetailsControllerViewModel
import com.renratia.android.ui.views.emailquickreply.EmailQuickReplyView
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.FileUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.watcher.SimpleTextWatcher
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmailDetailsFragment : BaseFragment<ActivityLogDetailsControllerViewModel>() {

    // region Dependencies

    internal lateinit var emailViewModel: EmailDetailsControllerViewModel

    @Inject
    lateinit var jsonConverter: Gson

    @Inject
    lateinit var emailRepository: EmailRepository

    @Inject
    lateinit var fileRepository: FilesRepository

    // endregion

    // region Views

    private lateinit var attachmentsContainer: LinearLayout
    private lateinit var quickReplyView: EmailQuickReplyView
    private lateinit var emailDetailsViewHolder: EmailDetailsViewHolder

    /**
     * Parent of every attachment download coroutine; as a SupervisorJob one failed download does
     * not cancel the others, and cancelling only its children in onDestroyView keeps the job
     * usable for a later view.
     */
    private val downloadJob = SupervisorJob()

    // endregion

    // region Delegates

    override val layoutId: Int = R.layout.fragment_email_details

    /**
     * Shared with the host activity; createViewModelFactory reads its activityLog when there are
     * no arguments, and the reply text watcher writes hasPendingChanges into it.
     */
    override lateinit var viewModel: ActivityLogDetailsControllerViewModel

    // endregion

    override fun bind(view: View) {
        attachmentsContainer = view.findViewById(R.id.email_attachment_container)
        quickReplyView = view.findViewById(R.id.email_quick_reply_view)

        emailDetailsViewHolder = EmailDetailsViewHolder(view)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no saved state, or no stored draft, the body starts as an empty string; the email
        // may still be null here, which keeps the reply view hidden until the observer runs.
        initializeEmailReplyView(emailViewModel.email.value, savedInstanceState?.getString(ARG_EMAIL_BODY, "") ?: "")
    }

    override fun onDestroyView() {
        // Stops pending downloads before the view goes away so their callbacks do not touch
        // dismissed views.
        downloadJob.cancelChildren()
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the unsent reply so onViewCreated can refill the composer after recreation.
        outState.putString(ARG_EMAIL_BODY, quickReplyView.bodyText)
    }

    override fun initViews() { }

    override fun observe() {
        super.observe()

        // Emissions are ignored until isEmailLoaded is true, so views are bound only from a fully
        // loaded email.
        emailViewModel
            .email
            .observe(viewLifecycleOwner) { email ->
                if (emailViewModel.isEmailLoaded) {
                    activity?.let {
                        emailDetailsViewHolder.bind(EmailDetailsViewModel(it, email))
                    }

                    addAttachments(email.attachments)
                    updateEmailReplyView(email)

                    // Tracker details are requested only when the session may see email tracking
                    // and this email is tracked; the answer arrives through the impressions
                    // observer below.
                    if (PWApp.get().visibilityUtil.canAccessEmailTracking() && EmailUtil.isEmailTracked(email)) {
                        emailViewModel.loadEmailTrackerDetails(email)
                    }
                }
            }

        emailViewModel
            .error
            .observe(viewLifecycleOwner) { showError ->
                if (showError) {
                    LogUtil.log(LogUtil.LogLevel.Error, "Email was not loaded due to an error")

                    // Shown only when the error value is true; the retry action asks the email
                    // view model to refresh.
                    activity?.let {
                        SnackbarBuilder(it)
                            .build(getString(R.string.error_something_went_wrong))
                            ?.setAction(getString(R.string.retry)) { emailViewModel.refresh() }
                            ?.show()
                    }
                }
            }

        emailViewModel
            .impressions
            .observe(viewLifecycleOwner) { impressions ->
                emailDetailsViewHolder.updateEmailTracking(impressions)
            }
    }

    override fun delegate() {
        activity?.run {
            // The activity's own controller is fetched first because createViewModelFactory,
            // called on the next line, may read its activityLog.
            viewModel = ViewModelProviders.of(this).get(ActivityLogDetailsControllerViewModel::class.java)
            this@EmailDetailsFragment.emailViewModel = ViewModelProviders.of(this, createViewModelFactory()).get(EmailDetailsControllerViewModel::class.java)
        }
    }

    private fun createViewModelFactory(): EmailDetailsControllerViewModel.Factory {
        val email =
            if (arguments != null) {
                val emailJson = arguments?.getString(ARG_EMAIL) ?: ""
                jsonConverter.fromJson(emailJson, EmailModel::class.java)
            } else {
                // Without arguments the email is the shared activity log's target entity, which
                // must be an EmailModel or the cast throws.
                viewModel.activityLog.value?.targetEntity as EmailModel
            }

        return EmailDetailsControllerViewModel.Factory(email, emailRepository)
    }

    private fun initializeEmailReplyView(email: EmailModel?, replyBodyText: String) {
        // A null email, or one the current company user may not reply to, hides the reply view.
        val canReply = email != null && EmailUtil.canReply(email, Session.getCompanyUser())
        quickReplyView.isVisible = canReply
        quickReplyView.bodyText = replyBodyText

        // A non-empty restored draft reopens the composer so the user sees the text they were
        // writing.
        if (quickReplyView.bodyText.isNotEmpty()) {
            quickReplyView.showQuickReplyComposer()
        }
    }

    private fun updateEmailReplyView(email: EmailModel) {
        // Handlers are wired only when the user can reply to the loaded email.
        quickReplyView.isVisible = EmailUtil.canReply(email, Session.getCompanyUser())
        if (quickReplyView.isVisible) {
            // After every edit, copies isReplying into the shared controller's hasPendingChanges.
            val textWatcher =
                object : SimpleTextWatcher() {
                    override fun afterTextChanged(s: Editable) {
                        viewModel.hasPendingChanges = quickReplyView.isReplying
                    }
                }

            context?.let {
                val eventHandler =
                    object : EmailViewModel.EventHandler {
                        override fun onFullViewClicked(emailComposeModel: EmailComposeModel, isReplyAll: Boolean) {
                            // Opens the full composer with the current draft and reply-all flag;
                            // the activity!! call assumes the fragment is still attached when the
                            // click arrives.
                            IntentRouter
                                .buildEmailReplyActivity(email, emailComposeModel, isReplyAll)
                                .startActivity(activity!!)
                        }

                        override fun onSendClicked(emailComposeModel: EmailComposeModel) {
                            activity?.let {
                                // Only VALID sends the email, sets RESULT_OK and finishes the host
                                // activity, yielding an empty message so no snackbar shows; the
                                // three invalid-recipient statuses share one string, and any other
                                // status maps to empty and stays silent.
                                val status = EmailUtil.validate(emailComposeModel)
                                val message =
                                    when (status) {
                                        AppConstants.EmailComposerValidationStatus.VALID -> {
                                            emailViewModel.sendEmail(emailComposeModel)
                                            it.setResult(Activity.RESULT_OK)
                                            it.finish()
                                            ""
                                        }
                                        AppConstants.EmailComposerValidationStatus.NO_RECIPIENTS -> it.getString(R.string.email_composer_recipient_validation_failed)
                                        AppConstants.EmailComposerValidationStatus.INVALID_TO_RECIPIENT -> it.getString(R.string.email_composer_recipient_data_validation_failed)
                                        AppConstants.EmailComposerValidationStatus.INVALID_CC_RECIPIENT -> it.getString(R.string.email_composer_recipient_data_validation_failed)
                                        AppConstants.EmailComposerValidationStatus.INVALID_BCC_RECIPIENT -> it.getString(R.string.email_composer_recipient_data_validation_failed)
                                        AppConstants.EmailComposerValidationStatus.SUBJECT_IS_BLANK -> it.getString(R.string.email_composer_subject_validation_failed)
                                        AppConstants.EmailComposerValidationStatus.MESSAGE_IS_BLANK -> it.getString(R.string.email_composer_message_validation_failed)
                                        AppConstants.EmailComposerValidationStatus.NO_CONNECTION -> it.getString(R.string.error_network_connection)
                                        else -> ""
                                    }

                                if (message.isNotBlank()) {
                                    SnackbarBuilder(it)
                                        .build(message)
                                        ?.show()
                                }
                            }
                        }
                    }

                quickReplyView.configureView(textWatcher, EmailViewModel(it, email, eventHandler))
            }
        }
    }

    private fun addAttachments(attachments: List<FileDocumentModel>?) {
        // Nothing is added when the fragment is detached.
        val activity = activity ?: return

        attachments?.forEach { attachment ->
            val itemView = LayoutInflater.from(activity).inflate(R.layout.row_email_attachment, attachmentsContainer, false)
            val viewHolder = EmailAttachmentViewHolder(itemView)
            viewHolder.bind(EmailAttachmentViewModel(attachment))
            viewHolder.setOnClickListener {
                onAttachmentClicked(attachment)
            }

            attachmentsContainer.addView(viewHolder.itemView)
        }
    }

    private fun onAttachmentClicked(attachment: FileDocumentModel) {
        // URL-previewable attachments open directly; all others are first downloaded to a local
        // file.
        if (attachment.canPreviewExternalUrl()) {
            activity?.run {
                IntentRouter
                    .buildFilePreview(attachment)
                    .startActivity(this)
            }
        } else {
            // A display name that reduces to an unusable file name shows an error and skips the
            // download.
            val fileName = attachmentFileName(attachment.displayName)
            if (fileName == null) {
                activity?.let {
                    SnackbarBuilder(it)
                        .build(it.getString(R.string.error_something_went_wrong))
                        ?.show()
                }
                return
            }
            // The path is the cache directory string joined directly with the reduced file name.
            val filePath = FileUtil.getCachedFileDirectory(requireContext()) + fileName
            showProgressDialog()
            // Runs on Main under downloadJob so the UI steps after the download stay on the main
            // thread and stop with the view; only the download switches to IO.
            CoroutineScope(Dispatchers.Main + downloadJob).launch {
                val result = withContext(Dispatchers.IO) { fileRepository.downloadFile(attachment, filePath) }

                // Any result other than Resource.Success closes the dialog and offers a retry that
                // reruns this whole method.
                if (result is Resource.Success) {
                    dismissProgressDialog()

                    activity?.run {
                        IntentRouter
                            .buildFilePreview(this, File(filePath))
                            .startActivity(this)
                    }
                } else {
                    dismissProgressDialog()

                    activity?.let {
                        SnackbarBuilder(it)
                            .build(it.getString(R.string.error_something_went_wrong))
                            ?.setAction(it.getString(R.string.retry)) { onAttachmentClicked(attachment) }
                            ?.show()
                    }
                }
            }
        }
    }

    private fun attachmentFileName(displayName: String?): String? {
        // Keeps only the last path segment, so "a/b.pdf" gives "b.pdf"; a null name turns into the
        // text "null" through toString.
        val name = File(displayName.toString()).name
        // Empty, "." and ".." are rejected, so ".." or "dir/" return null.
        return name.takeIf { it.isNotEmpty() && it != "." && it != ".." }
    }

    private fun showProgressDialog() {
        val message = getString(R.string.files_loading)

        // An already shown dialog is reused with the new message; only when none is found is a new
        // one shown under the shared tag.
        getProgressDialog()?.run {
            this.message = message
        }
                ?: activity?.run {
                    ProgressDialog
                        .newInstance(message)
                        .show(supportFragmentManager, "emailAttachmentProgressDialog")
                }
    }

    private fun dismissProgressDialog() {
        getProgressDialog()?.dismiss()
    }

    private fun getProgressDialog(): ProgressDialog? {
        // Looks the dialog up by the same tag used in showProgressDialog, so the dialog found is
        // the one shown for attachment downloads.
        return activity
            ?.supportFragmentManager
            ?.run { findFragmentByTag("emailAttachmentProgressDialog") as ProgressDialog? }
    }

    companion object {
        /**
         * Argument key for the email as JSON, parsed with Gson in createViewModelFactory.
         */
        private const val ARG_EMAIL = "email"
        /**
         * Saved-state key for the quick-reply draft.
         */
        private const val ARG_EMAIL_BODY = "emailBody"
    }
}
