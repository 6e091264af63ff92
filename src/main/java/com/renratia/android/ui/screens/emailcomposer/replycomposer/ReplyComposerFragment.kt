/*
 * Builds the reply screen for an existing email thread. The original email and an optional
 * prefilled draft come in as JSON arguments and seed the subject, body and recipient editors.
 * Recipients are prepared for both reply and reply-all, and the toolbar spinner swaps between the
 * two sets. The quoted original can be opened in a WebView with JavaScript on, where a
 * self-rescheduling handler task copies its edited HTML every second. On send, the edited body,
 * the quote and the recipients are joined into an EmailComposeModel and passed to the view model
 * if validation passes; initToolbar and initViews read previousEmailThread, so initializeData must
 * run before them.
 */
package com.renratia.android.ui.screens.emailcomposer.replycomposer

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.google.gson.Gson
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailComposeModel
import com.renratia.android.data.models.EmailContactModel
import com.renratia.android.data.models.EmailModel
import com.renratia.android.data.models.EmailRecipientModel
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.emailcomposer.EmailStuffFragment
import com.renratia.android.ui.views.ScrollableWebView
import com.renratia.android.ui.views.emailrecipients.EmailRecipientsEditorView
import com.renratia.android.utils.CustomActionBarUtil
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.WebViewUtil
import com.renratia.android.utils.analytics.trackEmailTemplateSelection
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.getDeviceHeightInPercentage

/**
 * Also listens for the recipients editor collapsing, so focus can move to the body editor.
 */
class ReplyComposerFragment : EmailStuffFragment(), EmailRecipientsEditorView.IOnCollapsedListener {

    /**
     * UI elements
     */
    override val layoutId : Int = R.layout.fragment_reply_composer
    private lateinit var toolbar : Toolbar
    private lateinit var contentWV: ScrollableWebView
    private lateinit var showMessageButton: TextView

    /**
     * Shared data/extracted info from Compose Screen or from arguments
     */
    private var previousEmailThread: EmailModel? = null                                                         // Email, that user is replying on
    /**
     * Parsed draft whose subject and body prefill the editors in onViewCreated; null when the
     * "emailReply" argument is absent.
     */
    private var emailModelToCompose: EmailComposeModel? = null                                                  // "reply" arguments
    /**
     * Initial mode from the arguments; it picks which recipient set is shown first and which
     * spinner item starts selected.
     */
    private var isReplyAll: Boolean = false                                                                     // Start in Reply All mode
    /**
     * Set only by showOriginalMessage; it makes sendEmail read the quote from the WebView and
     * makes didUserMakeAnyChanges report true.
     */
    private var isOriginalMessageVisible = false                                                                // True, if user hit show message button and saw it.
    /**
     * Derived from originalNonEditableMessageQuote in initViews and loaded into the WebView when
     * no edited copy exists yet.
     */
    private var originalEditableMessageQuote: String? = null
    /**
     * Built from the whole previous email and appended unchanged when the user sends without
     * opening the original message.
     */
    private var originalNonEditableMessageQuote: String? = null
    /**
     * Last outerHTML captured by the polling task, or the editable original when that read came
     * back blank.
     */
    private var editedMessageQuote: String? = null
    /**
     * These three lists hold the recipients of the mode that is not on screen;
     * onSpinnerItemSelected swaps them with the editor's current lists.
     */
    private var toRecipients: ArrayList<EmailSuggestionModel> = ArrayList()
    private var ccRecipients: ArrayList<EmailSuggestionModel> = ArrayList()
    private var bccRecipients: ArrayList<EmailSuggestionModel> = ArrayList()
    /**
     * Created on first use, which happens on the UI thread, so its runnables run on the main
     * looper.
     */
    private val uiHandler: Handler by lazy { Handler() }
    /**
     * Kept so the polling loop can cancel and re-post itself and so the view and fragment teardown
     * can stop it.
     */
    private var editedMessageQuoteFetchTask: Runnable? = null
    /**
     * 0 means reply and 1 means reply all; didUserMakeAnyChanges uses it to choose the comparison
     * mode.
     */
    private var selectedToolbarIndex : Int = 0


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pre-populate subject and message
        emailModelToCompose?.let {
            subjectRichEditor.html = it.subject
            bodyRichEditor.html = it.body
        }
        // Merge fields are requested for the entity held by the view model.
        viewModel?.getMergeFields(viewModel?.entityId, viewModel?.entityType)
    }


    override fun onDestroy() {
        // The pending poll is cancelled here again, and the collapse listener is cleared, so the
        // editor keeps no reference to this fragment.
        editedMessageQuoteFetchTask?.let {
            uiHandler.removeCallbacks(it)
        }
        editedMessageQuoteFetchTask = null
        recipientsEditorView.clearOnCollapsedListener()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // The polling task touches contentWV, so it must be stopped before the view goes away; a
        // null field also stops any in-flight callback from re-posting.
        editedMessageQuoteFetchTask?.let { uiHandler.removeCallbacks(it) }
        editedMessageQuoteFetchTask = null
        super.onDestroyView()
    }

    override fun bind(view: View) {
        super.bind(view)
        toolbar = view.findViewById(R.id.toolbar)
        showMessageButton = view.findViewById(R.id.reply_show_message_button)
        contentWV = view.findViewById(R.id.reply_original_message)
    }

    override fun initializeData() {
        arguments?.let {
            isReplyAll = it.getBoolean("isReplyAll", false)
            // The thread JSON goes through the app's entity-deserializing Gson, while the draft
            // below uses a plain Gson; a missing key gives a null string, which Gson parses to
            // null.
            previousEmailThread = PWApp.get().entityDeserializingGson.fromJson(it.getString("email"), EmailModel::class.java)
            emailModelToCompose = Gson().fromJson(it.getString("emailReply"), EmailComposeModel::class.java)
        }
    }

    override fun initToolbar() {
        val toolbarBuilder = CustomActionBarUtil.Builder()
        // Counts To and CC of the original. For example, 2 To and 1 CC give 3, so the single-reply
        // branch is skipped.
        val numRecipients = (previousEmailThread?.recipients?.size ?: 0) + (previousEmailThread?.ccRecipients?.size ?: 0)
        val senderEmail = previousEmailThread?.sender?.email
        val isCompanyUser = EmailUtil.isCompanyUser(senderEmail, Session.getCompanyUser())

        if (numRecipients == 1) {
            // Single recipient: plain reply only.
            toolbarBuilder.setTitle(getString(R.string.email_reply))
        }
        else {
            // Sender is a company user: reply all only.
            if (isCompanyUser) {
                // When the sender is a company user, only a fixed reply-all title is shown and
                // selectedToolbarIndex keeps its default.
                toolbarBuilder.setTitle(getString(R.string.email_reply_all_toolbar_dropdown))
            } else {
                val list = arrayListOf(getString(R.string.email_reply), getString(R.string.email_reply_all_toolbar_dropdown))
                val currentItem = if (isReplyAll) {
                    selectedToolbarIndex = REPLY_ALL_SPINNER_INDEX
                    list[REPLY_ALL_SPINNER_INDEX]
                }
                else {
                    selectedToolbarIndex = REPLY_SPINNER_INDEX
                    list[REPLY_SPINNER_INDEX]
                }
                // Spinner positions match REPLY_SPINNER_INDEX and REPLY_ALL_SPINNER_INDEX because
                // of the order in which the list was built.
                toolbarBuilder.setSpinner(list, currentItem) { i -> onSpinnerItemSelected(i) }
            }
        }

        toolbarBuilder.setHomeIcon(CustomActionBarUtil.ActionBarHomeIconType.CLOSE)
            .buildToolbar(activity as AppCompatActivity, toolbar)
    }

    override fun initViews() {
        super.initViews()

        recipientsEditorView.expand()
        recipientsEditorView.onCollapsedListener = this
        // The body editor gets at least 40% of the device height, or 200 when there is no context.
        bodyRichEditor.minimumHeight = context?.getDeviceHeightInPercentage(40f) ?: 200

        // Show original message logic
        showMessageButton.setOnClickListener {
            showOriginalMessage()
            // The button is hidden after its first click, so this handler can open the original
            // message only once.
            showMessageButton.visibility = View.GONE
        }

        // Initialize reply data
        previousEmailThread?.let {
            // initializeRecipients may move items between the model's own lists, so this call
            // changes previousEmailThread.
            initializeRecipients(it.sender, it.recipients, it.ccRecipients)
        }
        originalNonEditableMessageQuote = previousEmailThread?.let { EmailUtil.buildEmailReplyQuoteNonEditable(it) }
        // The editable quote is derived from the non-editable one, so both are null when there is
        // no previous email.
        originalEditableMessageQuote = originalNonEditableMessageQuote?.let { EmailUtil.buildEmailReplyQuoteEditable(it) }
    }

    override fun trackEmailTemplateSelection() {
        // The template choice is tracked as a contact entity when the first original recipient has
        // a contactId.
        val isPrivate = previousEmailThread?.recipients?.get(0)?.contactId != null
        analyticsTracker.trackEmailTemplateSelection(if (isPrivate) EntityType.CONTACT else null)
    }

    override fun onCollapsed() {
        bodyRichEditor.requestFocus()
    }

    override fun sendEmail() {
        KeyboardUtil.hideKeyboard(activity)
        // An opened quote may hold user edits, so it is read back from the WebView asynchronously;
        // otherwise the prebuilt quote is used right away.
        if (isOriginalMessageVisible) {
            fetchEditedMessageQuote()
        }
        else {
            onFullReplyHTMLReceived(originalNonEditableMessageQuote ?: "")
        }
    }

    override fun didUserMakeAnyChanges(): Boolean {
        val isReplyAll = selectedToolbarIndex == REPLY_ALL_SPINNER_INDEX
        // isStateChanged gets the mode implied by the spinner, and having opened the original
        // message counts as a change by itself.
        return (EmailUtil.isStateChanged(previousEmailThread,
            recipientsEditorView,
            subjectRichEditor.html,
            bodyRichEditor.html,
            isReplyAll)
            || isOriginalMessageVisible)
    }


    // ++++++++++++++++++++++ PRIVATE methods +++++++++++++++++++++++++++++
    /**
     * Sends message to a server.
     * <b>Note:</b> fullReplyHTML has the following structure:
     *
     * input: <p>my message</p><p><br></p>, full reply html (w/wo my edits)
     * structure:
        <div class="ltr">
            <p>my message</p>
            <p><br></p>
        </div>
        <br>
        <div class="gmail_quote">
            <div dir="ltr" class="gmail_attr">
                On Mon, Oct 23, 2017 at 1:46 PM, Jane Doe <jane.doe@mail.example> wrote:<br>
            </div>
            <!-- Original message --->
        </div>
        <br>
     */
    private fun onFullReplyHTMLReceived(fullReplyHTML: String) {

        // Merge-field tags are stripped from the subject HTML before it is reduced to text.
        var editedSubject = subjectRichEditor.getText(subjectRichEditor.removeMergeFieldTag(subjectRichEditor.html))
        // Inline image ids are updated first, then merge-field tags are removed, then the body
        // fragment is extracted.
        var editedBody = bodyRichEditor.getBody(
            bodyRichEditor
                .removeMergeFieldTag(bodyRichEditor.updateInlineImageIds(bodyRichEditor.html)))

        editedBody = String.format("<div class=\"ltr\">%s</div>", editedBody)
        // Example: a body of "<p>Hi</p>" and a quote Q give <div
        // class="ltr"><p>Hi</p></div><br>Q<br>.
        editedBody += ("<br>" + fullReplyHTML + "<br>")

        // Finally send the email
        val toRecipients = recipientsEditorView.toRecipients
        val ccRecipients = recipientsEditorView.ccRecipients
        var bccRecipients = recipientsEditorView.bccRecipients
        // Company BCC alias is always added, if there is one
        bccRecipients = bccRecipients + Session.getCompanyUser()?.bccAlias?.let { listOf(it) }.orEmpty()

        // correspondenceId is the previous thread's id, rendered with toString.
        val emailToCompose = EmailComposeModel(subject           = editedSubject,
                                               body              = editedBody,
                                               correspondenceId  = previousEmailThread?.id.toString(),
                                               bccList           = bccRecipients,
                                               ccList            = ccRecipients,
                                               toList            = toRecipients,
                                               isReply           = true)

        // Validate message before sending it to the server.
        if (validate(emailToCompose)) {
            // validate comes from the base fragment, and nothing is sent when it returns false.
            viewModel?.sendEmail(emailToCompose)
        }
    }

    /**
     * Query DOM and extracts body of the reply/fullreply, which is inside the WebView's `content` element
     */
    private fun fetchEditedMessageQuote() {
        // Only the inner HTML of the content element is taken. evaluateJavascript returns a
        // JSON-encoded string, which decodeHTML turns back into markup.
        contentWV.evaluateJavascript("(function(){return document.getElementById('content').innerHTML})()") {
            val messageQuote = WebViewUtil.decodeHTML(it)
            onFullReplyHTMLReceived(messageQuote)
        }
    }

    /**
     * Changes UI properly when user changes between reply/fullreply mode
     */
    fun onSpinnerItemSelected(index: Int): Boolean {
        // Use working copy of recipients.
        val to = ArrayList<EmailSuggestionModel>()
                .plus(toRecipients)
        // With the copy of toRecipients above, these copies keep the hidden mode's lists before
        // the fields are cleared and refilled.
        val cc = ArrayList<EmailSuggestionModel>()
                .plus(ccRecipients)
        val bcc = ArrayList<EmailSuggestionModel>()
                .plus(bccRecipients)

        // Remember current state.
        toRecipients.clear()
        ccRecipients.clear()
        bccRecipients.clear()
        val recipientsView = recipientsEditorView
        // What the editor shows now becomes the hidden set. For example, in reply mode the editor
        // shows [A], and the fields hold [A,B,C] plus CC [D]; picking reply-all stores [A] and
        // shows [A,B,C] with CC [D].
        storeRecipients(recipientsView.toRecipientSuggestions,
            recipientsView.ccRecipientSuggestions,
            recipientsView.bccRecipientSuggestions)
        // Populate UI
        recipientsEditorView.setRecipients(to, cc, bcc)
        // Save index
        selectedToolbarIndex = index
        // Returning true reports the selection as handled to the toolbar builder's callback.
        return true
    }

    /**
     * Updates to/cc/bcc lists to reflect recipient groups for the current action.
     */
    private fun storeRecipients(to: List<EmailSuggestionModel>?,
                                cc: List<EmailSuggestionModel>?,
                                bcc: List<EmailSuggestionModel>?) {

        // This only appends, so callers must start with empty fields, and null lists are skipped.
        to?.let { toRecipients.addAll(it) }
        cc?.let { ccRecipients.addAll(it) }
        bcc?.let { bccRecipients.addAll(it) }

    }

    /**
     * Builds list of to/cc/bcc recipients.
     * This method's output differs from what is displayed in the compose screen for reply, because it contains
     * all recipients for reply/replyAll modes. and we use any of these groups as a starting point for spinner interaction
     */
    private fun initializeRecipients(sender:               EmailContactModel?,
                                     previousRecipients:   MutableList<EmailRecipientModel>,
                                     previousCcRecipients: MutableList<EmailRecipientModel>) {
        // If there are no direct recipients:
        //  1. move the cc recipients to the to recipients
        //  2. leave cc recipients empty
        if (previousRecipients.isEmpty()) {
            // With no direct recipients, the CC list takes their place, and the email model's own
            // lists are changed.
            previousRecipients.addAll(previousCcRecipients)
            previousCcRecipients.clear()
        }
        // Convert to UI data models
        val allRecipients = EmailUtil.convertEmailRecipientsToSuggestions(
            EmailUtil.buildReplyRecipientsList(sender, previousRecipients, true))
        val toRecipients = EmailUtil.convertEmailRecipientsToSuggestions(
            EmailUtil.buildReplyRecipientsList(sender, previousRecipients, false))
        val ccRecipients = EmailUtil.convertEmailRecipientsToSuggestions(
            EmailUtil.getRecipientListWithoutCompanyUser(previousCcRecipients, Session.getCompanyUser()))
        // Remember email domain
        val emailDomain = EmailUtil.parseEmailDomain(toRecipients[0].emailAddress)
        recipientsEditorView.emailDomain = emailDomain
        // Reply-all shows all recipients plus CC and keeps the plain list hidden. Plain reply
        // shows the plain list and keeps all recipients plus CC hidden, while BCC always starts
        // empty.
        if (isReplyAll) {
            recipientsEditorView.setRecipients(allRecipients, ccRecipients, emptyList())
            storeRecipients(toRecipients, null, null)
        }
        else { // initial state set to "reply"
            recipientsEditorView.setRecipients(toRecipients, emptyList(), emptyList())
            storeRecipients(allRecipients, ccRecipients, null)
        }
    }

    private fun showOriginalMessage() {
        isOriginalMessageVisible = true
        // JavaScript must be on for the evaluateJavascript reads that follow, and scrollbars are
        // turned off on the WebView itself.
        contentWV.settings.useWideViewPort = false
        contentWV.settings.javaScriptEnabled = true
        contentWV.isVerticalScrollBarEnabled = false
        contentWV.isHorizontalScrollBarEnabled = false
        // Polling starts only after the page finishes loading, so the content element exists when
        // it is first queried.
        contentWV.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                runPeriodicGetEditedQuoteTask()
            }
        }

        // An edited copy is preferred when one was captured; otherwise the editable original is
        // loaded, or an empty page if both are null.
        val quote = if (!editedMessageQuote.isNullOrBlank()) editedMessageQuote else originalEditableMessageQuote
        contentWV.loadDataWithBaseURL(null, quote ?: "", "text/html", "UTF-8", null)
    }

    /**
     * Start task querying WebView document for the `div` block with id `content`, repeated every
     * WEB_VIEW_CONTENT_FETCH_INTERVAL ms
     */
    private fun runPeriodicGetEditedQuoteTask() {
        val task = Runnable {
            contentWV.evaluateJavascript("(function(){return document.getElementById('content').outerHTML})()") {
                // Unlike the send path, this stores outerHTML without decoding it, and a blank
                // result falls back to the editable original.
                editedMessageQuote = if (!it.isNullOrBlank()) {
                    it
                }
                else {
                    originalEditableMessageQuote
                }
                // The task re-posts itself through the field, so once teardown sets the field to
                // null the loop stops after the current callback.
                editedMessageQuoteFetchTask?.let {
                    uiHandler.removeCallbacks(it)
                    uiHandler.postDelayed(it, WEB_VIEW_CONTENT_FETCH_INTERVAL)
                }
            }
        }
        // Any earlier loop is cancelled first, so a second onPageFinished does not start two loops
        // at once.
        editedMessageQuoteFetchTask?.let { uiHandler.removeCallbacks(it) }
        editedMessageQuoteFetchTask = task
        uiHandler.post(task)
    }

    /**
     * Class methods
     */
    companion object {
        private const val REPLY_SPINNER_INDEX = 0
        private const val REPLY_ALL_SPINNER_INDEX = 1

        /**
         * Delay in milliseconds between reads of the WebView content.
         */
        private const val WEB_VIEW_CONTENT_FETCH_INTERVAL = 1000L

        fun newInstance(emailModelJson: String?, emailReplyJson: String?, isReplyAll: Boolean): ReplyComposerFragment {
            val args = Bundle()
            // These keys must match the ones read in initializeData.
            args.putString("email", emailModelJson)
            args.putString("emailReply", emailReplyJson)
            args.putBoolean("isReplyAll", isReplyAll)

            val fragment = ReplyComposerFragment()
            fragment.arguments = args

            return fragment
        }
    }
}
