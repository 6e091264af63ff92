/*
 * Builds, edits and sends an email about one entity, sharing the activity-scoped
 * EmailComposerControllerViewModel with the rest of the composer. Arguments packed by newInstance
 * are read in onViewCreated to seed the TO recipient and to request templates and merge fields
 * from the view model. observe routes the view model's LiveData to handlers that show picker
 * buttons, insert merge fields or templates into the focused field, refresh attachments and append
 * Drive links. Sending builds an EmailComposeModel from the merge-field handlers, validates it
 * locally, hands it to the view model, and emailSentEvent then finishes the activity or shows a
 * failure.
 */
package com.renratia.android.ui.screens.emailcomposer.emaileditor

import android.app.Activity
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.emailcomposer.EmailComposerControllerViewModel
import com.renratia.android.ui.screens.emailcomposer.EmailMergeFieldsHandler
import com.renratia.android.ui.views.FABMenuView
import com.renratia.android.ui.views.ProfileImageView
import com.renratia.android.ui.views.dialogs.ProgressDialog
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.analytics.trackEmailAttachmentsInsertion
import com.renratia.android.utils.analytics.trackEmailTemplateSelection
import com.renratia.android.utils.constants.AppConstants.EmailComposerValidationStatus.*
import com.renratia.android.utils.constants.EmailRecipientCategory
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.extensions.getDeviceHeightInPercentage
import java.math.BigInteger

class EmailEditorFragment : BaseFragment<EmailComposerControllerViewModel>() {

	companion object {
		/**
		 * Bundle keys written by newInstance and read back by getBundleArgs; both sides must use
		 * the same constants.
		 */
		private const val EXTRA_ENTITY_ID = "extra-entity-id"
		private const val EXTRA_ENTITY_TYPE = "extra-entity-type"
		private const val EXTRA_ENTITY_NAME = "extra-entity-name"
		private const val EXTRA_EMAIL = "extra-email"
		private const val EXTRA_EMAIL_TYPE = "extra-email-type"


		/**
		 * A null entityTypeValue is stored as -1, which getBundleArgs treats as no entity type;
		 * the entity id stays a string here and is parsed into a BigInteger later.
		 */
		fun newInstance(entityId: String?, entityTypeValue: Int?, entityDisplayName: String?,
						emailAddress: String?, emailType: String?): EmailEditorFragment {
			val args = Bundle().apply {
				putString(EXTRA_ENTITY_ID, entityId)
				putInt(EXTRA_ENTITY_TYPE, entityTypeValue ?: -1)
				putString(EXTRA_ENTITY_NAME, entityDisplayName)
				putString(EXTRA_EMAIL, emailAddress)
				putString(EXTRA_EMAIL_TYPE, emailType)
			}
			return EmailEditorFragment().apply {
				arguments = args
			}
		}
	}


	/**
	 * Scoped to the hosting activity, so it is shared with other fragments that use the same
	 * activity; if the fragment is detached on first access, lazy caches null for good.
	 */
	override val viewModel: EmailComposerControllerViewModel? by lazy {
		activity?.run {
			ViewModelProvider(this)[EmailComposerControllerViewModel::class.java]
		}
	}

	override val layoutId: Int = R.layout.fragment_email_editor

	/**
	 * Assigned by casting the inflated root view, so a layout whose root is not a ConstraintLayout
	 * throws ClassCastException.
	 */
	private var root: ConstraintLayout? = null
	private lateinit var recipientsEditorView: EmailRecipientsEditorView
	private lateinit var profileImageView: ProfileImageView
	private lateinit var subjectEditText: EditText
	private lateinit var bodyLayout: ScrollView
	private lateinit var bodyEditText: EditText
	private lateinit var attachmentsRV: RecyclerView
	/**
	 * Stays null when initAttachmentsRecyclerView finds no context, and then onNewAttachmentAdded
	 * does nothing.
	 */
	private var attachmentsAdapter: EmailAttachmentsRecyclerAdapter? = null
	private lateinit var fab: FABMenuView
	private lateinit var mergeFieldsButton: MaterialButton
	private lateinit var emailTemplatesButton: MaterialButton

	/**
	 * Filled by getBundleArgs; each stays null when its argument is absent, and entityId also
	 * stays null when the id is blank or not numeric.
	 */
	private var entityId: BigInteger? = null
	private var entityType: EntityType? = null
	private var entityDisplayName: String? = null
	private var emailAddress: String? = null
	private var emailType: String? = null

	/**
	 * One handler per EditText, created in initViews; they insert merge fields and later supply
	 * the final text for createEmailComposeModel.
	 */
	private var subjectMergeFieldsHandler: EmailMergeFieldsHandler? = null
	private var bodyMergeFieldsHandler: EmailMergeFieldsHandler? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		setHasOptionsMenu(true)

		PWApp.get(context).activityBus.register(this)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		root = view as ConstraintLayout

		// Touches the lateinit attachmentsRV, so bind must already have run or this throws.
		initAttachmentsRecyclerView()

		// Must come before setupRecipients and getMergeFields, because both read the entity fields
		// it fills.
		getBundleArgs()
		setupProfileImage()
		setupRecipients()

		// Results come back through the mergeFields and emailTemplates LiveData registered in
		// observe.
		viewModel?.getEmailTemplates()
		viewModel?.getMergeFields(entityId?.toString(), entityType)

		// Once the focus listener from initViews is attached, this focus also shows the FAB.
		subjectEditText.requestFocus()
	}

	override fun bind(view: View) {
		recipientsEditorView = view.findViewById(R.id.email_recipients_editor_view)
		profileImageView = view.findViewById(R.id.email_sender_profile_image)
		subjectEditText = view.findViewById(R.id.row_subject_text)
		bodyLayout = view.findViewById(R.id.email_body_layout)
		bodyEditText = view.findViewById(R.id.email_body_et)
		attachmentsRV = view.findViewById(R.id.email_attachments_rv)
		fab = view.findViewById(R.id.fab)
		mergeFieldsButton = view.findViewById(R.id.merge_fields_button)
		emailTemplatesButton = view.findViewById(R.id.email_templates_button)
	}

	override fun initViews() {
		// The FAB shows only while the subject or body has focus, because its actions insert into
		// whichever of them is focused.
		subjectEditText.setOnFocusChangeListener { _, hasFocus ->
			ViewUtil.setVisibility(fab, hasFocus)
		}

		// Half the device height in pixels, for example 1000 on a 2000 px screen; 200 is used when
		// there is no context.
		val bodyMinimumHeight = 50F // percentage
		bodyEditText.minimumHeight = context?.getDeviceHeightInPercentage(bodyMinimumHeight) ?: 200
		bodyEditText.setOnFocusChangeListener { _, hasFocus ->
			ViewUtil.setVisibility(fab, hasFocus)
		}

		val actionButtons = arrayOf(
				mergeFieldsButton,
				emailTemplatesButton
		)
		fab.setActions(actionButtons.toList())

		// Sets the starting visibility, because the focus listeners fire only when focus changes.
		val isVisible = bodyEditText.hasFocus() || subjectEditText.hasFocus()
		ViewUtil.setVisibility(fab, isVisible)

		mergeFieldsButton.setOnClickListener {
			fab.closeActionsMenu()
			viewModel?.openMergeFieldsPicker()
		}

		emailTemplatesButton.setOnClickListener {
			fab.closeActionsMenu()
			viewModel?.openEmailTemplatesPicker()
		}

		subjectMergeFieldsHandler = EmailMergeFieldsHandler(subjectEditText)
		bodyMergeFieldsHandler = EmailMergeFieldsHandler(bodyEditText)
	}

	private fun initAttachmentsRecyclerView() {
		val ctx = context ?: return

		// Deleting only asks the view model; the shortened list returns through the attachments
		// LiveData into onNewAttachmentAdded.
		attachmentsAdapter = EmailAttachmentsRecyclerAdapter {
			viewModel?.deleteAttachment(it)
		}
		attachmentsRV.adapter = attachmentsAdapter
		attachmentsRV.layoutManager = CustomLinearLayoutManager(ctx)
	}

	override fun observe() {
		super.observe()

		// All observers are tied to viewLifecycleOwner. State streams use Observer, and the insert
		// and sent streams use EventObserver.
		viewModel?.run {
			mergeFields.observe(viewLifecycleOwner, Observer { onEmailMergeFieldsFetched(it) })
			emailTemplates.observe(viewLifecycleOwner, Observer { onEmailTemplatesFetched(it) })
			insertMergeFieldEvent.observe(viewLifecycleOwner, EventObserver { onMergeFieldSelected(it) })
			insertEmailTemplateEvent.observe(viewLifecycleOwner, EventObserver { onEmailTemplateSelected(it) })
			attachments.observe(viewLifecycleOwner, Observer { onNewAttachmentAdded(it) })
			driveFile.observe(viewLifecycleOwner, Observer { onDriveFileAttached(it) })
			showBlockingLoaderEvent.observe(viewLifecycleOwner, Observer { showLoadingDialog(it) })
			emailSentEvent.observe(viewLifecycleOwner, EventObserver { onEmailSent(it) })
		}
	}

	/**
	 * If successfully sent, track success, if not, show failure message.
	 */
	internal fun onEmailSent(success: Boolean) {
		if (success) {
			// Attachments are read from the view model at the moment of success for analytics, and
			// null counts as an empty list.
			val attachments = viewModel?.attachments?.value
			analyticsTracker.trackEmailAttachmentsInsertion(attachments ?: emptyList())
			activity?.run {
				// RESULT_OK tells the launching screen the email went out before the activity
				// closes.
				setResult(Activity.RESULT_OK)
				finish()
			}
		} else {
			PWApp.showSnackbar(getString(R.string.email_composer_sending_failure))
		}
	}

	/**
	 * [mergeFields] fetched, so merge fields picker is ready now
	 */
	internal fun onEmailMergeFieldsFetched(mergeFields: List<EmailMergeFieldModel>) {
		// display or hide button *MERGE FIELDS*
		ViewUtil.setInvisible(mergeFieldsButton, mergeFields.isNotEmpty())
	}

	/**
	 * [mergeField] selected from the picker, display it in editor [EditText]
	 */
	internal fun onMergeFieldSelected(mergeField: EmailMergeFieldModel) {
		// Focus picks the target field; if neither field is focused, the merge field is dropped.
		val isSubjectFocused = subjectEditText.hasFocus()
		val isBodyFocused = bodyEditText.hasFocus()

		if (!isSubjectFocused && !isBodyFocused) {
			return
		}

		val editText = if (isSubjectFocused) subjectEditText else bodyEditText
		// selectionStart and selectionEnd return -1 when there is no selection; clamping turns
		// that into 0, so the field is inserted at the start.
		val startPos = (editText.selectionStart).coerceAtLeast(0)
		val endPos = (editText.selectionEnd).coerceAtLeast(0)

		// Subject calls pass true as the first flag and body calls pass false; these calls pass
		// false as the second flag, while replaceMergeFields passes true.
		if (isSubjectFocused) {
			subjectMergeFieldsHandler?.insertMergeField(mergeField, startPos, endPos, true, false)
		} else {
			bodyMergeFieldsHandler?.insertMergeField(mergeField, startPos, endPos, false, false)
		}
	}

	/**
	 * [emailTemplates] fetched, so email templates picker is ready
	 */
	internal fun onEmailTemplatesFetched(emailTemplates: List<EmailTemplateModel>) {
		ViewUtil.setInvisible(emailTemplatesButton, emailTemplates.isNotEmpty())
	}

	/**
	 * [emailTemplate] selected from the picker, display it in editor [EditText].
	 */
	internal fun onEmailTemplateSelected(emailTemplate: EmailTemplateModel) {
		// Each call replaces the whole field, and a null subject or body clears that field.
		setupEmailTemplate(emailTemplate.subject ?: "", subjectEditText)
		setupEmailTemplate(emailTemplate.body ?: "", bodyEditText)
		analyticsTracker.trackEmailTemplateSelection(entityType)
	}

	/**
	 * For display in editor purposes => replaces "<%= merge.field %>" to "%{merge.field}"
	 * and converts it to {@link Spanned}
	 */
	private fun setupEmailTemplate(text: String, editText: EditText) {
		// Converts ERB tags, for example "<%= contact.name %>" becomes "%{contact.name}", and
		// Html.fromHtml then turns the markup into styled text so tags are not shown.
		val textWithErbMergeFieldsReplaced = text.replace("<%= ", "%{").replace(" %>", "}")
		val spanned = Html.fromHtml(textWithErbMergeFieldsReplaced, Html.FROM_HTML_MODE_COMPACT)
		editText.setText(spanned)

		// Must run after setText, because it searches the text now in the field.
		replaceMergeFields(editText)
	}

	/**
	 * Find merge fields, then replace them in user composing editor
	 * according to the fetched merge fields list
	 */
	private fun replaceMergeFields(editText: EditText) {
		// The non-greedy group makes "%{a} and %{b}" yield two matches instead of one spanning
		// both.
		val pattern = "%\\{(.*?)\\}"
		val mergeFieldReplacements = Regex(pattern).findAll(editText.text.toString())
				.map { it.value }
				.toList()

		for (replacement in mergeFieldReplacements) {
			// Takes the text between the first "{" and the first "}", then keeps the part before
			// the first space; "%{contact.name x}" gives "contact.name".
			val mergeFieldName = replacement.substring(replacement.indexOf("{") + 1, replacement.indexOf("}"))
					.split(" ")[0]

			// Names not in the fetched list stay as plain text; if merge fields have not loaded
			// yet, no placeholder is replaced.
			val mergeField = viewModel?.mergeFields?.value?.firstOrNull {
				it.name == mergeFieldName
			} ?: continue

			// The text is read again on every pass because each insertion can change its length.
			// indexOf finds the first remaining copy, so duplicate placeholders are replaced one
			// after another.
			val startPosition = editText.text.toString().indexOf(replacement)
			val endPosition = startPosition + replacement.length

			// The else branch returns from the whole method rather than skipping one match.
			when (editText) {
				subjectEditText -> subjectMergeFieldsHandler?.insertMergeField(mergeField, startPosition, endPosition, true, true)
				bodyEditText -> bodyMergeFieldsHandler?.insertMergeField(mergeField, startPosition, endPosition, false, true)
				else -> return
			}
		}
	}

	internal fun onNewAttachmentAdded(attachments: List<EmailAttachmentModel>) {
		// The adapter gets the full current list each time, not only the new item.
		attachmentsAdapter?.updateAttachments(attachments)
	}

	internal fun onDriveFileAttached(fileMeta: Pair<String, String>) {
		// Focuses the body so the FAB and later merge-field insertions follow the link's field.
		// The pair's first value is the shown name and the second is the link.
		bodyEditText.requestFocus()
		// link and file name are escaped before being embedded as HTML
		val htmlWithATag = "<p><a href=\"${TextUtils.htmlEncode(fileMeta.second)}\">${TextUtils.htmlEncode(fileMeta.first)}</a></p>"
		val spanned = Html.fromHtml(htmlWithATag, Html.FROM_HTML_MODE_COMPACT)

		// The space separates the link from existing text, and appending keeps the body already
		// typed.
		bodyEditText.append(" ")
		bodyEditText.append(spanned)
	}

	private fun getBundleArgs() {
		// Without arguments, all entity fields stay null.
		val args = arguments ?: return

		// BigInteger throws on non-numeric input; the error is logged as a warning, entityId stays
		// null, and the remaining arguments are still read.
		try {
			val entityIdExtra = args.getString(EXTRA_ENTITY_ID)

			if (!entityIdExtra.isNullOrBlank()) {
				entityId = BigInteger(entityIdExtra)
			}
		} catch (e: Exception) {
			LogUtil.log(LogUtil.LogLevel.Warning, e.message)
		}

		// -1 is the same sentinel newInstance writes for a missing type.
		val entityTypeExtra = args.getInt(EXTRA_ENTITY_TYPE, -1)
		if (entityTypeExtra != -1) {
			entityType = EntityType.fromValue(entityTypeExtra)
		}
		entityDisplayName = args.getString(EXTRA_ENTITY_NAME)
		emailAddress = args.getString(EXTRA_EMAIL)
		emailType = args.getString(EXTRA_EMAIL_TYPE)
	}

	private fun setupProfileImage() {
		val companyUser = Session.getCompanyUser() ?: return
		profileImageView.showEntity(companyUser)
	}

	private fun setupRecipients() {
		// The recipient domain comes from the entity's address, and TO is seeded with one
		// recipient built from the arguments while CC and BCC start empty.
		recipientsEditorView.emailDomain = EmailUtil.parseEmailDomain(emailAddress)
		recipientsEditorView.setRecipients(listOf(createRecipientModel()), emptyList(), emptyList())
	}

	override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
		inflater.inflate(R.menu.menu_email_composer, menu)
		super.onCreateOptionsMenu(menu, inflater)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Each case runs its action and then falls through to the superclass result.
			android.R.id.home -> closeEditor()
			R.id.email_composer_attach -> viewModel?.attachNewFile()
			R.id.email_composer_send -> sendEmail()
		}

		return super.onOptionsItemSelected(item)
	}

	private fun closeEditor() {
		val activity = activity ?: return

		// Unsaved changes show a discard dialog instead of closing; otherwise the keyboard is
		// hidden before the transition finish.
		if (didUserMakeAnyChanges()) {
			val screenName = getString(R.string.entity_type_display_email)
			DialogUtil.showDiscardActivityLogDialog(activity, screenName)
		} else {
			KeyboardUtil.hideKeyboard(activity)
			activity.finishAfterTransition()
		}
	}

	/**
	 * Returns true at the first change found; attachments are checked only when recipients,
	 * subject and body are unchanged.
	 */
	private fun didUserMakeAnyChanges(): Boolean {
		// 1. check if user changed any recipient, subject or body
		val isStateChanged = EmailUtil.isStateChanged(
				emailAddress, recipientsEditorView,
				subjectEditText.text.toString(), bodyEditText.text.toString()
		)

		if (isStateChanged) {
			return true
		}

		// 2. check if user got any attachment
		val attachments = viewModel?.attachments?.value
		return !attachments.isNullOrEmpty()
	}

	private fun sendEmail() {
		// The keyboard is hidden first; a subject or body validation failure opens it again on
		// that field.
		KeyboardUtil.hideKeyboard(activity)

		val emailComposeModel = createEmailComposeModel()
		if (validate(emailComposeModel)) {
			viewModel?.sendEmail(emailComposeModel)
		}
	}

	/**
	 * validation step before compose email and send it successfully.
	 * Also, when something is invalid => focus field, show alert and return false
	 */
	private fun validate(emailComposeModel: EmailComposeModel): Boolean {
		// Every failing status shows a snackbar, and all except NO_CONNECTION also move focus to
		// the faulty field. Only VALID returns true, so only then does sendEmail reach the view
		// model.
		val validationStatus = EmailUtil.validate(emailComposeModel)
		when (validationStatus) {
			// Recipients
			NO_RECIPIENTS -> {
				PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_validation_failed), 0)
				recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.TO)
			}
			INVALID_TO_RECIPIENT -> {
				PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_data_validation_failed), 0)
				recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.TO)
			}
			INVALID_CC_RECIPIENT -> {
				PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_data_validation_failed), 0)
				recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.CC)
			}
			INVALID_BCC_RECIPIENT -> {
				PWApp.showSnackbar(activity, getString(R.string.email_composer_recipient_data_validation_failed), 0)
				recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.BCC)
			}

			// Subject
			SUBJECT_IS_BLANK -> {
				PWApp.showSnackbar(activity, getString(R.string.email_composer_subject_validation_failed), 0)
				subjectEditText.requestFocus()
				KeyboardUtil.showKeyboard(subjectEditText, activity)
			}

			// Message
			MESSAGE_IS_BLANK -> {
				PWApp.showSnackbar(activity, getString(R.string.email_composer_message_validation_failed), 0)
				bodyEditText.requestFocus()
				KeyboardUtil.showKeyboard(bodyEditText, activity)
			}

			NO_CONNECTION -> {
				PWApp.showSnackbar(getString(R.string.error_network_connection))
			}

			VALID -> {
				return true
			}
		}

		return false
	}

	private fun createRecipientModel(): EmailSuggestionModel {
		return EmailSuggestionModel(
				entityType,
				entityId,
				entityDisplayName,
				emailAddress,
				emailType
		)
	}

	private fun createEmailComposeModel(): EmailComposeModel {
		// Text comes from the merge-field handlers rather than directly from the EditTexts, and a
		// missing subject handler yields an empty subject.
		val subjectFinalText = subjectMergeFieldsHandler?.geFinalText() ?: ""
		// Body newlines become HTML breaks plus a trailing one, so "Hi\nBye" is sent as
		// "Hi<br>Bye<br>".
		val bodyFinalText = bodyMergeFieldsHandler?.geFinalText()
				?.replace("\n", "<br>") + "<br>"

		val toRecipients = recipientsEditorView.toRecipients
		val ccRecipients = recipientsEditorView.ccRecipients
		// the user's bcc alias is appended to the bcc recipients
		val bccRecipients = recipientsEditorView.bccRecipients +
				(Session.getCompanyUser()?.bccAlias?.let { listOf(it) } ?: emptyList())

		return EmailComposeModel(
				toRecipients = toRecipients,
				ccRecipients = ccRecipients,
				bccRecipient = bccRecipients,
				subject = subjectFinalText,
				message = bodyFinalText
		)
	}

	internal fun showLoadingDialog(show: Boolean) {
		// A dialog already shown is reused and only its message is updated; a new one is created
		// only when none is found under the tag.
		if (show) {
			val message = getString(R.string.email_composer_sending)

			getProgressDialog()?.run {
				setMessage(message)
			} ?: activity?.run {
				ProgressDialog.newInstance(message).show(supportFragmentManager,
						"emailAttachmentProgressDialog")
			}
		} else {
			// Hiding dismisses whichever dialog is registered under the shared tag.
			getProgressDialog()?.dismiss()
		}
	}

	/**
	 * The tag must match the one used in showLoadingDialog, or an existing dialog is not found and
	 * is never dismissed.
	 */
	private fun getProgressDialog(): ProgressDialog? {
		return activity?.supportFragmentManager
				?.findFragmentByTag("emailAttachmentProgressDialog") as ProgressDialog?
	}
}
