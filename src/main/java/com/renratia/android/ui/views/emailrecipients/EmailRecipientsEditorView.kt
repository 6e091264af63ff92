/*
 * A compound view for editing To, Cc and Bcc email recipients as chips, with a one-line summary
 * shown while collapsed. The init block inflates the layout, binds the child views and builds one
 * chip delegate per field. It then wires autocomplete for each field and starts collapsed. The
 * delegates hold the chips, so the recipient getters, the summary text and the saved state all
 * read from them. The expanded state is never stored in a field: it is read back from the
 * visibility of the containers, which only updateExpandedState sets.
 */
package com.renratia.android.ui.views.emailrecipients

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.flexbox.FlexboxLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailSuggestionModel
import com.renratia.android.ui.views.chips.ChipView
import com.renratia.android.ui.views.chips.ChipViewFactory
import com.renratia.android.ui.views.chips.ChipViewFactory.ChipType
import com.renratia.android.ui.views.chips.ChipsAutoCompleteEditText
import com.renratia.android.ui.views.chips.EmailSuggestionChipsViewDelegate
import com.renratia.android.utils.EmailUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.ViewUtil
import com.renratia.android.utils.constants.EmailRecipientCategory

class EmailRecipientsEditorView(context: Context?, attrs: AttributeSet?): LinearLayout(context, attrs) {

    /**
     * COLLAPSED shows only the summary text, TO_EXPANDED shows the To chips only, and ALL_EXPANDED
     * shows To, Cc and Bcc together with the collapse button.
     */
    enum class ExpandedState {
        COLLAPSED,
        TO_EXPANDED,
        ALL_EXPANDED
    }
    
    /**
     * Called only from the collapse button. A collapse caused by losing focus or by restoring
     * state does not notify it.
     */
    interface IOnCollapsedListener {
        fun onCollapsed()
    }

    lateinit private var root: ConstraintLayout
    lateinit private var expandButton: ImageView
    lateinit private var collapseButton: ImageView
    lateinit private var recipientsTV: TextView
    lateinit private var toRecipientsChipsContainer: FlexboxLayout
    lateinit private var toRecipientsChipsET: ChipsAutoCompleteEditText
    lateinit private var ccRecipientsChipsContainer: FlexboxLayout
    lateinit private var ccRecipientsChipsET: ChipsAutoCompleteEditText
    lateinit private var bccRecipientsChipsContainer: FlexboxLayout
    lateinit private var bccRecipientsChipsET: ChipsAutoCompleteEditText
    /**
     * Read each time a suggestion query runs, so a change affects the next query. It is also saved
     * and restored with the view state.
     */
    var emailDomain: String? = ""
    var onCollapsedListener: IOnCollapsedListener? = null

    /**
     * Each delegate owns the chips of one field, and its suggestions list is what the getters, the
     * summary and the saved state report.
     */
    private val toRecipientChipsDelegate: EmailSuggestionChipsViewDelegate
    private val ccRecipientChipsDelegate: EmailSuggestionChipsViewDelegate
    private val bccRecipientChipsDelegate: EmailSuggestionChipsViewDelegate

    /**
     * bind must run before the delegates are built, because they take the lateinit containers. The
     * delegates must exist before initializeChipsAutoComplete captures them. The final collapse
     * fills the summary, which shows the email_to string because no chips exist yet.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.view_email_recipients_editor, this, true)
        bind(rootView)
        toRecipientChipsDelegate = EmailSuggestionChipsViewDelegate(toRecipientsChipsContainer)
        ccRecipientChipsDelegate = EmailSuggestionChipsViewDelegate(ccRecipientsChipsContainer)
        bccRecipientChipsDelegate = EmailSuggestionChipsViewDelegate(bccRecipientsChipsContainer)

        initializeAllRecipientsText()
        initializeExpandedStateButtons()
        initializeChipsAutoComplete(toRecipientsChipsET, toRecipientsChipsContainer, toRecipientChipsDelegate)
        initializeChipsAutoComplete(ccRecipientsChipsET, ccRecipientsChipsContainer, ccRecipientChipsDelegate)
        initializeChipsAutoComplete(bccRecipientsChipsET, bccRecipientsChipsContainer, bccRecipientChipsDelegate)

        updateExpandedState(ExpandedState.COLLAPSED)
    }

    /**
     * Cc is checked first because its container is visible only in ALL_EXPANDED. Bcc is not
     * checked because updateExpandedState always gives it the same visibility as Cc.
     */
    private val currentExpandedState: ExpandedState
        get() {
            val ccExpanded = ViewUtil.isVisible(ccRecipientsChipsContainer)
            val toExpanded = ViewUtil.isVisible(toRecipientsChipsContainer)

            return if (ccExpanded) {
                ExpandedState.ALL_EXPANDED
            } else if (toExpanded) {
                ExpandedState.TO_EXPANDED
            } else {
                ExpandedState.COLLAPSED
            }
        }

    private fun bind(view: View) {
        root = view.findViewById(R.id.recipients_editor_root)
        expandButton = view.findViewById(R.id.recipients_expand_button)
        collapseButton = view.findViewById(R.id.recipients_collapse_button)
        recipientsTV = view.findViewById(R.id.recipients_collapsed_tv)
        toRecipientsChipsContainer = view.findViewById(R.id.to_recipients_chips_container)
        toRecipientsChipsET = view.findViewById(R.id.to_recipients)
        ccRecipientsChipsContainer = view.findViewById(R.id.cc_recipients_chips_container)
        ccRecipientsChipsET = view.findViewById(R.id.cc_recipients)
        bccRecipientsChipsContainer = view.findViewById(R.id.bcc_recipients_chips_container)
        bccRecipientsChipsET = view.findViewById(R.id.bcc_recipients)
    }

    /**
     * Opens all three fields and focuses To, but unlike requestRecipientFocus it does not ask for
     * the keyboard.
     */
    fun expand() {
        updateExpandedState(ExpandedState.ALL_EXPANDED)
        toRecipientsChipsET.requestFocus()
    }

    /**
     * A null category, or any category other than CC or BCC, focuses the To field.
     */
    fun requestRecipientFocus(recipientCategory: EmailRecipientCategory?) {
        updateExpandedState(ExpandedState.ALL_EXPANDED)
        val chipView = when(recipientCategory){
            EmailRecipientCategory.CC -> ccRecipientsChipsET
            EmailRecipientCategory.BCC -> bccRecipientsChipsET
            else -> toRecipientsChipsET
        }
        chipView.requestFocus()
        KeyboardUtil.showKeyboard(chipView.context, chipView)
    }

    /**
     * Replaces every field's chips. The summary is refreshed even while expanded, so it is already
     * current at the next collapse.
     */
    fun setRecipients(toRecipients: List<EmailSuggestionModel>, ccRecipients: List<EmailSuggestionModel>, bccRecipients: List<EmailSuggestionModel>) {
        setRecipientsInternal(toRecipientChipsDelegate, toRecipients)
        setRecipientsInternal(ccRecipientChipsDelegate, ccRecipients)
        setRecipientsInternal(bccRecipientChipsDelegate, bccRecipients)
        updateAllRecipientsText()
    }

    private fun setRecipientsInternal(delegate: EmailSuggestionChipsViewDelegate, recipients: List<EmailSuggestionModel>) {
        // Clearing first keeps repeated calls, such as a state restore, from adding the same chips
        // twice.
        delegate.removeAllChips()
        for (recipient in recipients) {
            createChipFromEmailSuggestion(delegate, recipient)
        }
    }

    //region getters & setters
    val toRecipients: List<String>
        get() {
            // Converts the To chip models to plain address strings through EmailUtil. The Cc and
            // Bcc getters below work the same way.
            val suggestions = toRecipientChipsDelegate.suggestions
            return EmailUtil.getEmailRecipientSuggestionsAsEmails(suggestions)
        }
    val ccRecipients: List<String>
        get() {
            val suggestions = ccRecipientChipsDelegate.suggestions
            return EmailUtil.getEmailRecipientSuggestionsAsEmails(suggestions)
        }
    val bccRecipients: List<String>
        get() {
            val suggestions = bccRecipientChipsDelegate.suggestions
            return EmailUtil.getEmailRecipientSuggestionsAsEmails(suggestions)
        }
    /**
     * Returns the raw models, including names, in the form setRecipients accepts.
     */
    val toRecipientSuggestions: List<EmailSuggestionModel>
        get() = toRecipientChipsDelegate.suggestions
    val ccRecipientSuggestions: List<EmailSuggestionModel>
        get() = ccRecipientChipsDelegate.suggestions
    val bccRecipientSuggestions: List<EmailSuggestionModel>
        get() = bccRecipientChipsDelegate.suggestions

    fun clearOnCollapsedListener() {
        this.onCollapsedListener = null
    }
//endregion

    private fun updateAllRecipientsText() {
        // Gather the recipients into one list.
        val toEmails = toRecipientChipsDelegate.suggestions
        val ccEmails = ccRecipientChipsDelegate.suggestions
        val bccEmails = bccRecipientChipsDelegate.suggestions
        val recipients = mutableListOf<EmailSuggestionModel>()
        recipients.addAll(toEmails)
        recipients.addAll(ccEmails)
        recipients.addAll(bccEmails)

        // If there are no recipients, default to "to".
        val recipientStringBuilder = StringBuilder()
        // Entries appear in To, Cc, Bcc order, each shown by name if the name is not blank and by
        // address otherwise. For example, To [Ann, a@x] plus a Cc with no name and address b@y
        // gives "Ann, b@y".
        for (emailSuggestion in recipients) {
            if (recipientStringBuilder.isNotEmpty()) {
                recipientStringBuilder.append(", ")
            }
            val name = emailSuggestion.name
            if (!name.isNullOrBlank()) {
                recipientStringBuilder.append(name)
            } else {
                recipientStringBuilder.append(emailSuggestion.emailAddress)
            }
        }
        // Falls back to the email_to string when there are no recipients, or when the entries
        // produced only whitespace.
        if (recipientStringBuilder.isBlank()) {
            recipientsTV.text = context.getString(R.string.email_to)
        } else {
            recipientsTV.text = recipientStringBuilder.toString()
        }
    }

    /**
     * Bcc always follows Cc. The expand button shows in every state except ALL_EXPANDED, so it is
     * still offered in TO_EXPANDED. The root is clickable only when collapsed, so taps while
     * expanded do not re-run the root's click handler.
     */
    private fun updateExpandedState(state: ExpandedState) {
        val collapsed = state == ExpandedState.COLLAPSED
        val toVisible = state == ExpandedState.TO_EXPANDED || state == ExpandedState.ALL_EXPANDED
        val ccVisible = state == ExpandedState.ALL_EXPANDED

        // Rebuilt on each collapse so the summary includes chips added while editing.
        if (collapsed) {
            updateAllRecipientsText()
        }
        ViewUtil.setVisibility(recipientsTV, collapsed)
        ViewUtil.setVisibility(toRecipientsChipsContainer, toVisible)
        ViewUtil.setVisibility(ccRecipientsChipsContainer, ccVisible)
        ViewUtil.setVisibility(bccRecipientsChipsContainer, ccVisible)
        ViewUtil.setVisibility(expandButton, !ccVisible)
        ViewUtil.setVisibility(collapseButton, ccVisible)
        root.isClickable = collapsed
    }

    private fun initializeAllRecipientsText() {
        recipientsTV.text = ""
        // Opens only the To field when Cc and Bcc have no chips. Otherwise it opens all three, so
        // existing Cc or Bcc recipients are not hidden.
        root.setOnClickListener {
            if(ccRecipientChipsDelegate.suggestions.isEmpty() && bccRecipientChipsDelegate.suggestions.isEmpty()){
                updateExpandedState(ExpandedState.TO_EXPANDED)
            } else {
                updateExpandedState(ExpandedState.ALL_EXPANDED)
            }

            toRecipientsChipsET.requestFocus()
        }
    }

    private fun initializeExpandedStateButtons() {
        // Jumps straight to ALL_EXPANDED without moving focus.
        expandButton.setOnClickListener { updateExpandedState(ExpandedState.ALL_EXPANDED) }
        collapseButton.setOnClickListener {
            // The state is updated before the listener runs, so the listener sees the view already
            // collapsed.
            updateExpandedState(ExpandedState.COLLAPSED)
            onCollapsedListener?.onCollapsed()
        }
    }

    /**
     * Called once per field. chipsContainer identifies the field, and every listener built here
     * closes over this field's delegate and edit text.
     */
    private fun initializeChipsAutoComplete(chipsAutoComplete: ChipsAutoCompleteEditText, chipsContainer: FlexboxLayout, chipDelegate: EmailSuggestionChipsViewDelegate) {
        val emailSuggestionsAdapter = EmailSuggestionsAutocompleteAdapter(context) {
            // The query passes the current emailDomain and the addresses already chipped in this
            // field only. Both are read when the lambda runs, not when it is created.
            PWApp.get().networkDataAccessor
                    .suggestEmailRecipients(emailDomain, EmailUtil.getEmailRecipientSuggestionsAsEmails(chipDelegate.suggestions), it, 5)
        }
        val autoCompleteTokenizer = MultiAutoCompleteTextView.CommaTokenizer()
        val autoCompleteListener = object: ChipsAutoCompleteEditText.IChipAutoCompleteListener {
            override fun addChip(email: String) {
                createChipFromEmailAddress(chipDelegate, email)
            }

            override fun removeChip() {
                // True only for the To field, and passed on to removeLastChip.
                val deletePrecedingTo = chipsContainer == toRecipientsChipsContainer
                chipDelegate.removeLastChip(deletePrecedingTo)
            }
        }
        val onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val emailSuggestion = emailSuggestionsAdapter.getItem(position)
            // The adapter may return null for a position. The typed text is cleared either way.
            if(emailSuggestion != null){
                createChipFromEmailSuggestion(chipDelegate, emailSuggestion)
            }
            chipsAutoComplete.setText("")
        }
        // Runs on both gaining and losing focus, since the focus flag is ignored. Leftover text
        // becomes a chip even if it is not a valid address; it then gets an error chip.
        val onFocusChangeListener = OnFocusChangeListener { _, _ ->
            // Add a chip with any remaining text.
            val remainingText = chipsAutoComplete.text.toString()
            if (remainingText.isNotBlank()) {
                createChipFromEmailAddress(chipDelegate, remainingText)
                chipsAutoComplete.setText("")
            }

            // If no field is focused anymore, collapse.
            if (!areAnyFieldsFocused()) {
                updateExpandedState(ExpandedState.COLLAPSED)
            }
        }

        // A comma ends a token both for the CommaTokenizer and for chip creation.
        val chipCreationTokens = mutableListOf(',')
        chipsAutoComplete.threshold = 1 // Start searching after the first character.
        chipsAutoComplete.onFocusChangeListener = onFocusChangeListener
        chipsAutoComplete.onItemClickListener = onItemClickListener
        chipsAutoComplete.setTokenizer(autoCompleteTokenizer)
        chipsAutoComplete.addChipCreationTokens(chipCreationTokens)
        chipsAutoComplete.setAdapter(emailSuggestionsAdapter)
        chipsAutoComplete.setChipAutoCompleteListener(autoCompleteListener)
        chipsAutoComplete.setDropDownBackgroundResource(R.color.grape_0)
        // Posted so it runs after the current construction pass. The dropdown is anchored under
        // the chips container at full width, and shifted left by the list item padding, since the
        // offset is negated.
        chipsAutoComplete.post {
            chipsAutoComplete.dropDownAnchor = chipsContainer.id
            chipsAutoComplete.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT
            chipsAutoComplete.dropDownHorizontalOffset = -1 * ViewUtil.getListPreferredItemPaddingLeft()
        }
    }

    private fun areAnyFieldsFocused(): Boolean {
        return toRecipientsChipsET.hasFocus() || ccRecipientsChipsET.hasFocus() || bccRecipientsChipsET.hasFocus()
    }

    private fun createChipFromEmailAddress(chipDelegate: EmailSuggestionChipsViewDelegate, email: String) {
        createChipFromEmailSuggestion(chipDelegate, EmailSuggestionModel(email.trim{ it <= ' ' }))
    }

    private fun createChipFromEmailSuggestion(chipDelegate: EmailSuggestionChipsViewDelegate, emailSuggestion: EmailSuggestionModel) {
        // Invalid addresses are still added, as error chips, so the user can see and remove them.
        val chipView: ChipView = if (EmailUtil.isValidEmail(emailSuggestion.emailAddress)) {
            ChipViewFactory.build(ChipType.EMAIL_CHIP_GREY, context)
        } else {
            ChipViewFactory.build(ChipType.ERROR_CHIP, context)
        }
        chipDelegate.addChip(context, emailSuggestion, chipView)
    }

    //region view state
    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        // The expanded state is read from the current visibility at save time. The delegates'
        // lists are stored as they are.
        return SavedState(superState, emailDomain, currentExpandedState, toRecipientChipsDelegate.suggestions, ccRecipientChipsDelegate.suggestions, bccRecipientChipsDelegate.suggestions)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state !is SavedState) {
            super.onRestoreInstanceState(state)
        } else {
            super.onRestoreInstanceState(state.superState)
            emailDomain = state.emailDomain
            // emailDomain is restored before the chips. The expanded state is applied last so it
            // overrides the layout, and a saved COLLAPSED state rebuilds the summary.
            setRecipients(state.toRecipients, state.ccRecipients, state.bccRecipients)
            updateExpandedState(state.expandedState)
        }
    }

    /**
     * The field order in writeToParcel must match the order the Parcel constructor reads: domain,
     * state name, To, Cc, Bcc.
     */
    class SavedState : BaseSavedState {
        val emailDomain: String?
        val expandedState: ExpandedState
        val toRecipients: List<EmailSuggestionModel>
        val ccRecipients: List<EmailSuggestionModel>
        val bccRecipients: List<EmailSuggestionModel>

        constructor(superState: Parcelable?,
                    emailDomain: String?,
                    expandedState: ExpandedState,
                    toRecipients: List<EmailSuggestionModel>,
                    ccRecipients: List<EmailSuggestionModel>,
                    bccRecipients: List<EmailSuggestionModel>): super(superState) {
            this.emailDomain = emailDomain
            this.expandedState = expandedState
            this.toRecipients = toRecipients
            this.ccRecipients = ccRecipients
            this.bccRecipients = bccRecipients
        }

        constructor(parcel: Parcel): super(parcel) {
            emailDomain = parcel.readString()
            // The state is stored by enum name. A name that matches no constant makes valueOf
            // throw IllegalArgumentException.
            expandedState = ExpandedState.valueOf(parcel.readString()!!)
            // writeTypedList wrote a non-null list for each field, so createTypedArrayList returns
            // a list here.
            toRecipients = parcel.createTypedArrayList(EmailSuggestionModel.CREATOR)!!
            ccRecipients = parcel.createTypedArrayList(EmailSuggestionModel.CREATOR)!!
            bccRecipients = parcel.createTypedArrayList(EmailSuggestionModel.CREATOR)!!
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeString(emailDomain)
            out.writeString(expandedState.name)
            out.writeTypedList(toRecipients)
            out.writeTypedList(ccRecipients)
            out.writeTypedList(bccRecipients)
        }

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)

                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
    //endregion
}
