/*
 * Lets the user reply to an existing email thread: it builds the recipients, subject, body and a
 * quoted copy of the earlier message, then hands the finished email to the view model for sending.
 * onCreate binds the views and subscribes to the view model's streams. It then reads the thread
 * and an optional draft from the intent, and either restores saved state or fills the editors from
 * the thread. Reply and reply-all each have a recipient set: one is shown in the recipients editor
 * and the other is cached in the three recipient lists, and the toolbar spinner swaps them. When
 * the user opens the quote, it is loaded into a JavaScript-enabled WebView, and a repeating
 * handler task copies its contents into editedMessageQuote so edits survive recreation. On send,
 * the body text and the quote HTML are joined, validated and passed to the view model, whose
 * events drive the loading dialog and close the screen.
 */
package com.renratia.android.ui.screens.emailcomposer

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.text.Html
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailAttachmentModel
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.emailcomposer.emaileditor.EmailAttachmentsRecyclerAdapter
import com.renratia.android.ui.views.FABMenuView
import com.renratia.android.ui.views.ScrollableWebView
import com.renratia.android.ui.views.dialogs.ProgressDialog
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.EventObserver
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LogUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.WebViewUtil
import com.renratia.android.utils.analytics.trackEmailAttachmentsInsertion
import com.renratia.android.utils.analytics.trackEmailTemplateSelection
import com.renratia.android.utils.constants.AppConstants
import com.renratia.android.utils.constants.EmailRecipientCategory
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.dialog.DialogUtil
import com.renratia.android.utils.extensions.getDeviceHeightInPercentage

/**
 * Implements the collapsed listener so that closing the recipients editor moves the caret into the
 * body.
 */
class EmailReplyActivity : EmailStuffActivity(), EmailRecipientsEditorView.IOnCollapsedListener {

    override val layoutId = R.layout.activity_email_reply

    private lateinit var toolbar: Toolbar
    private lateinit var recipientsEditorView: EmailRecipientsEditorView
    private lateinit var subjectEt: EditText
    private lateinit var bodyEt: EditText
    private lateinit var showMessageButton: TextView
    private lateinit var contentWV: ScrollableWebView
    private lateinit var attachmentsRV: RecyclerView
    private lateinit var fab: FABMenuView
    private lateinit var mergeFieldsButton: MaterialButton
    private lateinit var emailTemplatesButton: MaterialButton

    /**
     * Read from the intent; it picks which recipient set is shown first and which spinner entry
     * starts selected.
     */
    private var isReplyAll = false

    /**
     * The thread being replied to, deserialized from the intent; recipients, quote, toolbar title
     * and merge-field lookup all derive from it.
     */
    private var previousEmailThread: EmailModel? = null
    /**
     * Optional draft whose subject and body prefill the editors on a fresh start.
     */
    private var emailModelToCompose: EmailComposeModel? = null

    private var attachmentsAdapter: EmailAttachmentsRecyclerAdapter? = null
    private var isShowMessageVisible = true
    /**
     * Set once the quote is shown; it also counts as a user change when deciding whether to
     * confirm discarding.
     */
    private var isOriginalMessageVisible = false
    /**
     * Index of the chosen spinner entry, 0 for reply and 1 for reply-all; it stays 0 when no
     * spinner is built.
     */
    private var selectedToolbarIndex = 0

    /**
     * Quote HTML sent when the quote was never opened; the editable variant is built from this
     * one.
     */
    private var originalNonEditableMessageQuote: String? = null
    private var originalEditableMessageQuote: String? = null
    /**
     * Latest HTML read back from the WebView; it is preferred over the editable original when the
     * quote is reloaded.
     */
    private var editedMessageQuote: String? = null
    /**
     * The polling task; clearing it ends the repost cycle in runPeriodicGetEditedQuoteTask.
     */
    private var editedMessageQuoteFetchTask: Runnable? = null

    /**
     * These hold the recipient set that is not currently shown, so that switching reply mode can
     * swap it in.
     */
    private var toRecipients: ArrayList<EmailSuggestionModel> = ArrayList()
    private var ccRecipients: ArrayList<EmailSuggestionModel> = ArrayList()
    private var bccRecipients: ArrayList<EmailSuggestionModel> = ArrayList()

    /**
     * Created lazily on first use from the main thread, so posted tasks run on the UI thread.
     */
    private val uiHandler: Handler by lazy { Handler() }

    /**
     * Null until initViews; calls made through them before then do nothing.
     */
    private var subjectMergeFieldsHandler: EmailMergeFieldsHandler? = null
    private var bodyMergeFieldsHandler: EmailMergeFieldsHandler? = null

    // region Initialization
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: views must be bound before anything touches them, and the intent must be
        // read before initializeUI and initializeToolbar use the thread and isReplyAll.
        bind()
        observe()
        getIntentData()

        // getSavedState returns Unit, which is not null, so initializeUI runs only on a fresh
        // start and never after a restore.
        savedInstanceState?.run { getSavedState(savedInstanceState) } ?: initializeUI()

        initializeToolbar()
        initViews()
        initAttachmentsRecyclerView()
        initializeOriginalMessageQuote()
        initializeShowMessageButton()

        viewModel?.getEmailTemplates()

        // Merge fields are requested for the first recipient; the entity type is CONTACT only when
        // that recipient has a contactId, otherwise both arguments are null.
        previousEmailThread?.recipients?.get(0).let { recipient ->
            viewModel?.getMergeFields(recipient?.contactId?.toString(), if (recipient?.contactId != null) EntityType.CONTACT else null)
        }
    }

    private fun bind() {
        toolbar = findViewById(R.id.toolbar)
        recipientsEditorView = findViewById(R.id.email_recipients_editor_view)
        subjectEt = findViewById(R.id.reply_subject_et)
        bodyEt = findViewById(R.id.reply_message_et)
        showMessageButton = findViewById(R.id.reply_show_message_button)
        contentWV = findViewById(R.id.reply_original_message)
        attachmentsRV = findViewById(R.id.email_attachments_rv)
        fab = findViewById(R.id.fab)
        mergeFieldsButton = findViewById(R.id.merge_fields_button)
        emailTemplatesButton = findViewById(R.id.email_templates_button)
    }

    override fun observe() {
        super.observe()

        viewModel?.apply {
            // LiveData observers receive each latest value, while the EventObserver ones handle
            // one-shot events.
            attachments.observe(this@EmailReplyActivity, Observer(::onNewAttachmentAdded))
            mergeFields.observe(this@EmailReplyActivity, Observer(::onEmailMergeFieldsFetched))
            emailTemplates.observe(this@EmailReplyActivity, Observer(::onEmailTemplatesFetched))
            insertMergeFieldEvent.observe(this@EmailReplyActivity, EventObserver(::onMergeFieldSelected))
            insertEmailTemplateEvent.observe(this@EmailReplyActivity, EventObserver(::onEmailTemplateSelected))
            showBlockingLoaderEvent.observe(this@EmailReplyActivity, Observer(::showLoadingDialog))
            emailSentEvent.observe(this@EmailReplyActivity, EventObserver(::onEmailReplySent))
            driveFile.observe(this@EmailReplyActivity, Observer(::onDriveFileAttached))
        }
    }

    /**
     * On success it records the attachments that were sent, returns RESULT_OK to the caller and
     * closes; on failure it only shows a snackbar, and the screen stays open for a retry.
     */
    private fun onEmailReplySent(success: Boolean) {
        if (success) {
            analyticsTracker.trackEmailAttachmentsInsertion(viewModel?.attachments?.value ?: emptyList())
            setResult(Activity.RESULT_OK)
            finish()
        } else {
            PWApp.showSnackbar(getString(R.string.email_composer_sending_failure))
        }
    }

    /**
     * The pair's first value is the link text and its second is the URL; they become an HTML
     * anchor appended after a space at the end of the body.
     */
    private fun onDriveFileAttached(fileMeta: Pair<String, String>) {
        bodyEt.requestFocus()

        fileMeta.run {
            val html = Html.fromHtml("<p><a href=\"$second\">$first</a></p>", Html.FROM_HTML_MODE_COMPACT)
            bodyEt.append(" ")
            bodyEt.append(html)
        }
    }

    private fun onNewAttachmentAdded(attachments: List<EmailAttachmentModel>) {
        attachmentsAdapter?.updateAttachments(attachments)
    }

    private fun onEmailMergeFieldsFetched(mergeFields: List<EmailMergeFieldModel>) {
        // Passes whether any merge fields exist, so the button's visibility follows the fetched
        // list.
        ViewUtil.setInvisible(mergeFieldsButton, mergeFields.isNotEmpty())
    }

    private fun onMergeFieldSelected(mergeField: EmailMergeFieldModel) {
        // Only a focused subject or body can receive a merge field; with neither focused, the
        // selection is dropped.
        val editText = when {
            subjectEt.hasFocus() -> subjectEt
            bodyEt.hasFocus() -> bodyEt
            else -> return
        }
        // selectionStart and selectionEnd can be -1 when there is no selection, so both are
        // clamped to 0; for example, -1 and -1 become an insertion at the start.
        val start = editText.selectionStart.coerceAtLeast(0)
        val end = editText.selectionEnd.coerceAtLeast(0)

        when {
            // The third argument is true only for the subject; the fourth is false for a user pick
            // and true when replaceMergeFields converts template placeholders.
            subjectEt.hasFocus() -> subjectMergeFieldsHandler?.insertMergeField(mergeField, start, end, true, false)
            bodyEt.hasFocus() -> bodyMergeFieldsHandler?.insertMergeField(mergeField, start, end, false, false)
        }
    }

    private fun onEmailTemplatesFetched(emailTemplates: List<EmailTemplateModel>) {
        ViewUtil.setInvisible(emailTemplatesButton, emailTemplates.isNotEmpty())
    }

    private fun onEmailTemplateSelected(emailTemplate: EmailTemplateModel) {
        // A missing template subject or body becomes empty text, which clears that field.
        setupEmailTemplate(emailTemplate.subject ?: "", subjectEt)
        setupEmailTemplate(emailTemplate.body ?: "", bodyEt)

        // Tracks CONTACT only when the first recipient of the thread has a contactId.
        analyticsTracker.trackEmailTemplateSelection(if (previousEmailThread?.recipients?.get(0)?.contactId == null) null else EntityType.CONTACT)
    }

    private fun setupEmailTemplate(text: String, editText: EditText) {
        // Template placeholders are rewritten into the %{...} form that replaceMergeFields scans
        // for; for example, "<%= first_name %>" becomes "%{first_name}".
        val formatedText = text.replace("<%= ", "%{").replace(" %>", "}")
        editText.setText(Html.fromHtml(formatedText, Html.FROM_HTML_MODE_COMPACT))
        replaceMergeFields(editText)
    }

    private fun replaceMergeFields(editText: EditText) {
        // The lazy quantifier makes each placeholder a separate match; "Hi %{a}, %{b}" yields
        // "%{a}" and "%{b}" instead of one match spanning both.
        val regex = "%\\{(.*?)\\}".toRegex()

        regex.findAll(editText.text.toString()).map {
            it.value
        }.toList()
                .forEach {
                    // The name is the text between the braces, and only its first space-separated
                    // word is compared, so "%{first_name extra}" looks up "first_name".
                    // Placeholders with no loaded merge field of that name are left as plain text.
                    it.substring(it.indexOf("{") + 1, it.indexOf("}"))
                            .let { mergeFieldName ->
                                viewModel?.mergeFields?.value
                                        ?.find { mergeField ->
                                            mergeField.name == mergeFieldName.split(" ")[0]
                                        }?.let { mergeField ->
                                            val start = editText.text.toString().indexOf(it)
                                            // The start is searched in the field's current text on
                                            // each pass, so with duplicate placeholders it finds
                                            // the first occurrence still present.
                                            val end = start + it.length
                                            // The else branch is a non-local return that ends the
                                            // whole method, because forEach, let and find are
                                            // inline.
                                            when (editText) {
                                                subjectEt -> subjectMergeFieldsHandler?.insertMergeField(mergeField, start, end, true, true)
                                                bodyEt -> bodyMergeFieldsHandler?.insertMergeField(mergeField, start, end, false, true)
                                                else -> return
                                            }
                                        }
                            }
                }
    }

    private fun getIntentData() {
        try {
            // "isReplyAll" is also written back into the intent by onSaveInstanceState, so a
            // recreated screen reads the mode the user last chose.
            intent.getBooleanExtra("isReplyAll", false).let { isReplyAll = it }
            intent.getStringExtra("email").let {
                // The thread uses the app's entity Gson, while the draft at "emailReply" uses a
                // plain Gson instance.
                previousEmailThread = PWApp.get().getEntityDeserializingGson().fromJson(it, EmailModel::class.java)
            }
            intent.getStringExtra("emailReply")?.let {
                emailModelToCompose = Gson().fromJson(it, EmailComposeModel::class.java)
            }
        } catch (e: Exception) {
            // An exception stops the remaining reads, so later fields keep their defaults; it is
            // logged as a warning rather than closing the screen.
            LogUtil.log(LogUtil.LogLevel.Warning, e.message)
        }
    }

    private fun getSavedState(savedInstanceState: Bundle) {
        // Missing booleans read as false, and missing recipient lists leave the current empty
        // lists in place.
        editedMessageQuote = savedInstanceState.getString(EDITED_MESSAGE_QUOTE_KEY)

        savedInstanceState.getBoolean(IS_SHOW_MESSAGE_VISIBLE_KEY).let {
            isShowMessageVisible = it
        }
        savedInstanceState.getBoolean(IS_ORIGINAL_MESSAGE_VISIBLE_KEY).let {
            isOriginalMessageVisible = it
        }
        savedInstanceState.getParcelableArrayList<EmailSuggestionModel>(TO_SUGGESTIONS_KEY)?.let {
            toRecipients = it
        }
        savedInstanceState.getParcelableArrayList<EmailSuggestionModel>(CC_SUGGESTIONS_KEY)?.let {
            ccRecipients = it
        }
        savedInstanceState.getParcelableArrayList<EmailSuggestionModel>(BCC_SUGGESTIONS_KEY)?.let {
            bccRecipients = it
        }
    }

    private fun initializeUI() {
        previousEmailThread?.run {
            // Only a fresh start derives recipients from the thread; a restore takes the cached
            // lists from the bundle.
            initializeRecipients(sender, recipients, ccRecipients)
        }

        recipientsEditorView.expand()
        recipientsEditorView.setOnCollapsedListener(this)

        emailModelToCompose?.run {
            subjectEt.setText(subject)
            bodyEt.setText(body)
        }
    }

    override fun onDestroy() {
        // Removing the callback and clearing the field stops the polling; a JavaScript result that
        // is still pending finds the field null and does not repost.
        editedMessageQuoteFetchTask?.run { uiHandler.removeCallbacks(this) }
        editedMessageQuoteFetchTask = null
        recipientsEditorView.clearOnCollapsedListener()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The mode is stored in the intent rather than the bundle, because getIntentData reads it
        // before initializeToolbar picks the spinner entry.
        intent.putExtra("isReplyAll", selectedToolbarIndex == REPLY_ALL_SPINNER_INDEX)
        // Saves the button's actual visibility, which becomes false once the quote has been
        // opened.
        outState.putBoolean(IS_SHOW_MESSAGE_VISIBLE_KEY, ViewUtil.isVisible(showMessageButton))
        outState.putParcelableArrayList(TO_SUGGESTIONS_KEY, toRecipients)
        outState.putParcelableArrayList(CC_SUGGESTIONS_KEY, ccRecipients)
        outState.putParcelableArrayList(BCC_SUGGESTIONS_KEY, bccRecipients)
        outState.putBoolean(IS_ORIGINAL_MESSAGE_VISIBLE_KEY, isOriginalMessageVisible)

        outState.putString(EDITED_MESSAGE_QUOTE_KEY, editedMessageQuote)
    }

    override fun onCollapsed() {
        bodyEt.requestFocus()
        // Places the caret after the last character of the body.
        bodyEt.setSelection(bodyEt.length())
    }

    override fun onBackPressed() {
        KeyboardUtil.hideKeyboard(this)

        // Back and the toolbar home button both ask for confirmation when anything changed; only
        // the way they close differs.
        if (didUserMakeAnyChanges()) {
            DialogUtil.showDiscardActivityLogDialog(this, getString(R.string.entity_type_display_email))
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_email_composer, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onHomeMenuItemPressed()
            R.id.email_composer_attach -> selectFileToUpload()
            R.id.email_composer_send -> onSendEmailPressed()
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun onHomeMenuItemPressed() {
        KeyboardUtil.hideKeyboard(this)

        if (didUserMakeAnyChanges()) {
            DialogUtil.showDiscardActivityLogDialog(this, getString(R.string.entity_type_display_email))
        } else {
            finishAfterTransition()
        }
    }

    private fun onSendEmailPressed() {
        KeyboardUtil.hideKeyboard(this)

        val subject = subjectEt.text.toString()
        // Used as the parent id so the reply joins the thread.
        val parentId = previousEmailThread?.id.toString()
        val bccList = recipientsEditorView.getBccRecipients()

        // Add the company user's bcc alias, if set, to the bcc list
        Session.getCompanyUser()?.bccAlias?.let { bccList.add(it) }

        val ccList = recipientsEditorView.getCcRecipients()
        val toList = recipientsEditorView.getToRecipients()

        // The body starts empty and is filled in onFullReplyHTMLReceived once the quote HTML is
        // known.
        val emailToSend = EmailComposeModel("", subject, "", "text/html", parentId, bccList, ccList, toList, true, arrayListOf())

        // A shown quote may have been edited, so its HTML is read back from the WebView
        // asynchronously; otherwise the non-editable quote built from the thread is used directly.
        if (isOriginalMessageVisible) {
            fetchEditedMessageQuote(emailToSend, false)
        } else {
            onFullReplyHTMLReceived(emailToSend, originalNonEditableMessageQuote ?: "")
        }
    }

    private fun fetchEditedMessageQuote(emailModel: EmailComposeModel, includeParentTag: Boolean) {
        // evaluateJavascript returns a JSON-encoded string, so decodeHTML turns it back into
        // markup; includeParentTag chooses between outerHTML and innerHTML of the element with id
        // 'content'.
        contentWV.evaluateJavascript(if (includeParentTag) "(function(){return document.getElementById('content').outerHTML})()" else "(function(){return document.getElementById('content').innerHTML})()") {
            onFullReplyHTMLReceived(emailModel, WebViewUtil.decodeHTML(it))
        }
    }

    private fun onFullReplyHTMLReceived(emailModel: EmailComposeModel, htmlBody: String?) {
        // Prefers the merge-field handler's final text over the raw field text, and turns newlines
        // into <br>. For example, "Hi\nThanks" becomes <div class="ltr">Hi<br>Thanks</div>,
        // followed by <br>, the quote and <br>.
        val replyInsert = String.format("<div class=\"ltr\">%s</div>", (bodyMergeFieldsHandler?.geFinalText() ?: bodyEt.text.toString()).replace("\n", "<br>"))
        emailModel.body = replyInsert + "<br>" + htmlBody + "<br>"

        // validate shows its own feedback, so a failed check just skips sending.
        if (validate(emailModel)) {
            viewModel?.sendEmail(emailModel)
        }
    }

    private fun initViews() {
        // Falls back to 200 when the 40% height cannot be computed.
        bodyEt.minimumHeight = getDeviceHeightInPercentage(40f) ?: 200

        // The action button shows only while the subject or body has focus, since its actions
        // insert into the focused field.
        bodyEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            ViewUtil.setVisibility(fab, hasFocus)
        }
        subjectEt.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            ViewUtil.setVisibility(fab, hasFocus)
        }

        // Both buttons close the menu before opening a picker; the picks come back through the
        // insert events observed in observe.
        fab.setActions(listOf(mergeFieldsButton, emailTemplatesButton))
        ViewUtil.setVisibility(fab, bodyEt.hasFocus() || subjectEt.hasFocus())

        mergeFieldsButton.setOnClickListener { fab.closeActionsMenu(); viewModel?.openMergeFieldsPicker() }
        emailTemplatesButton.setOnClickListener { fab.closeActionsMenu(); viewModel?.openEmailTemplatesPicker() }

        // Re-shows the quote after recreation when it was open before.
        if (isOriginalMessageVisible) {
            showOriginalMessage()
        }

        subjectMergeFieldsHandler = EmailMergeFieldsHandler(subjectEt)
        bodyMergeFieldsHandler = EmailMergeFieldsHandler(bodyEt)
    }

    private fun initAttachmentsRecyclerView() {
        // Deleting only informs the view model; the adapter is refreshed when the attachments
        // LiveData emits.
        attachmentsAdapter = EmailAttachmentsRecyclerAdapter {
            viewModel?.deleteAttachment(it)
        }

        attachmentsRV.adapter = attachmentsAdapter
        attachmentsRV.layoutManager = CustomLinearLayoutManager(this)
    }

    private fun initializeOriginalMessageQuote() {
        // Both quotes stay null when there is no thread, and sending then falls back to an empty
        // quote.
        originalNonEditableMessageQuote = previousEmailThread?.let { EmailUtil.buildEmailReplyQuoteNonEditable(it) }
        originalEditableMessageQuote = originalNonEditableMessageQuote?.let { EmailUtil.buildEmailReplyQuoteEditable(it) }
    }

    private fun initializeShowMessageButton() {
        ViewUtil.setVisibility(showMessageButton, isShowMessageVisible)

        // Opening the quote is one-way: the button hides itself and stays hidden.
        showMessageButton.setOnClickListener {
            ViewUtil.setVisibility(showMessageButton, false)
            showOriginalMessage()
        }
    }

    private fun initializeToolbar() {
        val customActionBarUtil = CustomActionBarUtil.Builder()
        customActionBarUtil.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)

        val toEmailRecipientNumber = previousEmailThread?.recipients?.size ?: 0
        val ccEmailRecipientNumber = previousEmailThread?.ccRecipients?.size ?: 0
        val recipientNumber = toEmailRecipientNumber + ccEmailRecipientNumber
        val isSenderCompanyUser = EmailUtil.isCompanyUser(previousEmailThread?.sender?.email, Session.getCompanyUser())

        // A single recipient in to plus cc gives a fixed reply title, and a sender who is the
        // company user gives a fixed reply-all title. Otherwise a spinner offers both; for
        // example, one to and one cc recipient give 2 and a spinner when the sender is someone
        // else.
        when {
            recipientNumber == 1 -> customActionBarUtil.setTitle(getString(R.string.email_reply))
            isSenderCompanyUser -> customActionBarUtil.setTitle(getString(R.string.email_reply_all_toolbar_dropdown))
            else -> {
                ArrayList<String>().apply {
                    add(getString(R.string.email_reply))
                    add(getString(R.string.email_reply_all_toolbar_dropdown))

                    val startingText: String

                    // The entry order above must match REPLY_SPINNER_INDEX and
                    // REPLY_ALL_SPINNER_INDEX.
                    if (isReplyAll) {
                        selectedToolbarIndex = REPLY_ALL_SPINNER_INDEX
                        startingText = this[REPLY_ALL_SPINNER_INDEX]
                    } else {
                        selectedToolbarIndex = REPLY_SPINNER_INDEX
                        startingText = this[REPLY_SPINNER_INDEX]
                    }

                    customActionBarUtil.setSpinner(this, startingText, this@EmailReplyActivity::onSpinnerItemSelected)
                }
            }
        }

        customActionBarUtil.buildToolbar(this, toolbar)
    }

    /**
     * Swaps the cached recipient set with the one in the editor, whatever position is passed;
     * switching twice restores the first set along with any edits made meanwhile.
     */
    private fun onSpinnerItemSelected(position: Int): Boolean {
        // Copies are taken first because the cached lists are cleared and refilled below.
        val toSuggestions = ArrayList<EmailSuggestionModel>()
        toSuggestions.addAll(toRecipients)
        val ccSuggestions = ArrayList<EmailSuggestionModel>()
        ccSuggestions.addAll(ccRecipients)
        val bccSuggestions = ArrayList<EmailSuggestionModel>()
        bccSuggestions.addAll(bccRecipients)

        // Current recipients as suggestions
        val toRecipientSuggestions = recipientsEditorView.getToRecipientSuggestions()
        val ccRecipientSuggestions = recipientsEditorView.getCcRecipientSuggestions()
        val bccRecipientSuggestions = recipientsEditorView.getBccRecipientSuggestions()

        // Cache current recipients in place of the ones being restored
        toRecipients.clear()
        ccRecipients.clear()
        bccRecipients.clear()
        storeRecipients(toRecipientSuggestions, ccRecipientSuggestions, bccRecipientSuggestions)

        // Set saved recipients to view to match the switch.
        recipientsEditorView.setRecipients(toSuggestions, ccSuggestions, bccSuggestions)

        // Reflect that we've switched value for onSaveInstanceState.
        selectedToolbarIndex = position

        return true
    }

    private fun storeRecipients(to: List<EmailSuggestionModel>?, cc: List<EmailSuggestionModel>?, bcc: List<EmailSuggestionModel>?) {
        // Appends without clearing, so callers clear first when replacing; null lists are skipped.
        to?.let { this.toRecipients.addAll(it) }
        cc?.let { this.ccRecipients.addAll(it) }
        bcc?.let { this.bccRecipients.addAll(it) }
    }

    private fun initializeRecipients(sender: EmailContactModel?, toRecipients: MutableList<EmailRecipientModel>, ccRecipients: MutableList<EmailRecipientModel>) {
        // When the thread has no to recipients, its cc recipients are moved into to, mutating the
        // thread's own lists.
        if (toRecipients.isEmpty()) {
            toRecipients.addAll(ccRecipients)
            ccRecipients.clear()
        }

        // The last argument to buildReplyRecipientsList selects the reply-all set when true and
        // the reply-only set when false.
        val replyAllToRecipients = EmailUtil.convertEmailRecipientsToSuggestions(EmailUtil.buildReplyRecipientsList(sender, toRecipients, true))
        val replyGoesToRecipients = EmailUtil.convertEmailRecipientsToSuggestions(EmailUtil.buildReplyRecipientsList(sender, toRecipients, false))
        val ccRecipientList = EmailUtil.convertEmailRecipientsToSuggestions(EmailUtil.getRecipientListWithoutCompanyUser(ccRecipients, Session.getCompanyUser()))

        // Pass the email domain of the first reply recipient to the editor view
        val emailDomain = EmailUtil.parseEmailDomain(replyGoesToRecipients[0].emailAddress)
        recipientsEditorView.setEmailDomain(emailDomain)

        // Reply-all shows the full to list with cc and caches the reply-only list; reply shows the
        // reply-only list and caches the full list with cc. Bcc always starts empty.
        if (isReplyAll) {
            recipientsEditorView.setRecipients(replyAllToRecipients, ccRecipientList, emptyList())
            storeRecipients(replyGoesToRecipients, null, null)
        } else {
            recipientsEditorView.setRecipients(replyGoesToRecipients, emptyList(), emptyList())
            storeRecipients(replyAllToRecipients, ccRecipientList, null)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun showOriginalMessage() {
        // Setting the flag here makes didUserMakeAnyChanges report a change even before any edit.
        isOriginalMessageVisible = true

        contentWV.apply {
            settings.useWideViewPort = false
            // JavaScript is needed for the evaluateJavascript reads of the quote content.
            settings.javaScriptEnabled = true
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false

            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Polling starts only after the page loads, so the 'content' element exists
                    // when it is first read.
                    runPeriodicGetEditedQuoteTask()
                }
            }

            // A restored edited quote wins over the original, keeping edits across recreation.
            val quoteString = if (editedMessageQuote.isNullOrBlank()) {
                originalEditableMessageQuote
            } else {
                editedMessageQuote
            }

            loadDataWithBaseURL(null, quoteString ?: "", "text/html", "UTF-8", null)
        }
    }

    private fun runPeriodicGetEditedQuoteTask() {
        Runnable {
            contentWV.evaluateJavascript("(function(){return document.getElementById('content').outerHTML})()") {
                // A blank result falls back to the editable original. The next run is posted only
                // from inside this callback, so runs are spaced 1000 ms after each result arrives
                // and stop once the task field is null.
                editedMessageQuote = if (it.isNullOrBlank()) originalEditableMessageQuote else WebViewUtil.decodeHTML(it)
                editedMessageQuoteFetchTask?.run { uiHandler.postDelayed(this, WEB_VIEW_CONTENT_FETCH_INTERVAL) }
            }
        }.let {
            editedMessageQuoteFetchTask = it
            uiHandler.post(it)
        }
    }

    private fun didUserMakeAnyChanges(): Boolean {
        val isReplyAll = selectedToolbarIndex == REPLY_ALL_SPINNER_INDEX
        val subjectText = subjectEt.text.toString()
        val bodyText = bodyEt.text.toString()
        // Any difference from the thread's initial state, or an opened quote, counts as a change
        // worth confirming.
        val isStateChanged = EmailUtil.isStateChanged(previousEmailThread, recipientsEditorView, subjectText, bodyText, isReplyAll)
        val isUserEditedHistory = isOriginalMessageVisible
        return (isStateChanged || isUserEditedHistory)
    }

    private fun validate(emailModel: EmailComposeModel): Boolean {
        // Each failure shows a message and focuses the field at fault; only VALID returns true,
        // and an unhandled status returns false without feedback.
        when (EmailUtil.validate(emailModel)) {
            AppConstants.EmailComposerValidationStatus.NO_RECIPIENTS -> {
                PWApp.showSnackbar(this, getString(R.string.email_composer_recipient_validation_failed), 0)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.TO)
            }
            AppConstants.EmailComposerValidationStatus.INVALID_TO_RECIPIENT -> {
                PWApp.showSnackbar(this, getString(R.string.email_composer_recipient_data_validation_failed), 0)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.TO)
            }
            AppConstants.EmailComposerValidationStatus.INVALID_CC_RECIPIENT -> {
                PWApp.showSnackbar(this, getString(R.string.email_composer_recipient_data_validation_failed), 0)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.CC)
            }
            AppConstants.EmailComposerValidationStatus.INVALID_BCC_RECIPIENT -> {
                PWApp.showSnackbar(this, getString(R.string.email_composer_recipient_data_validation_failed), 0)
                recipientsEditorView.requestRecipientFocus(EmailRecipientCategory.BCC)
            }
            AppConstants.EmailComposerValidationStatus.SUBJECT_IS_BLANK -> {
                PWApp.showSnackbar(this, getString(R.string.email_composer_subject_validation_failed), 0)
                subjectEt.requestFocus()
                KeyboardUtil.showKeyboard(subjectEt, this)
            }
            AppConstants.EmailComposerValidationStatus.MESSAGE_IS_BLANK -> {
                PWApp.showSnackbar(this, getString(R.string.email_composer_message_validation_failed), 0)
                bodyEt.requestFocus()
                KeyboardUtil.showKeyboard(bodyEt, this)
            }
            AppConstants.EmailComposerValidationStatus.NO_CONNECTION -> {
                PWApp.showSnackbar(getString(R.string.error_network_connection))
            }
            AppConstants.EmailComposerValidationStatus.VALID -> return true
            else -> Unit
        }
        return false
    }

    private fun showLoadingDialog(show: Boolean) {
        if (show) {
            getString(R.string.email_composer_sending).let { message ->
                getProgressDialog()?.run { setMessage(message) } ?: ProgressDialog.newInstance(message).show(supportFragmentManager, "emailAttachmentProgressDialog")
            }
        } else {
            getProgressDialog()?.dismiss()
        }
    }

    private fun getProgressDialog(): ProgressDialog? {
        // The tag must match the one used when the dialog is shown.
        return supportFragmentManager.findFragmentByTag("emailAttachmentProgressDialog") as ProgressDialog?
    }

    companion object {
        /**
         * Milliseconds between reads of the quote's HTML from the WebView.
         */
        private const val WEB_VIEW_CONTENT_FETCH_INTERVAL = 1000L

        private const val TO_SUGGESTIONS_KEY = "toSuggestions"
        private const val CC_SUGGESTIONS_KEY = "ccSuggestions"
        private const val BCC_SUGGESTIONS_KEY = "bccSuggestions"
        private const val IS_SHOW_MESSAGE_VISIBLE_KEY = "isShowMessageVisible"
        private const val IS_ORIGINAL_MESSAGE_VISIBLE_KEY = "isOriginalMessageVisible"
        private const val EDITED_MESSAGE_QUOTE_KEY = "editedMessageQuote"

        /**
         * Positions in the spinner list built in initializeToolbar.
         */
        private const val REPLY_ALL_SPINNER_INDEX = 1
        private const val REPLY_SPINNER_INDEX = 0
    }
}
