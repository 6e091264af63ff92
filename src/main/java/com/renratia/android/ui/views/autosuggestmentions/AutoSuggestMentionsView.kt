/*
 * Hosts a mentions-aware text editor and shows matching company users in a popup list while the
 * user types. The editor's tokenizer hands query tokens to `onQueryReceived`. For explicit tokens,
 * that method fetches suggestions on a coroutine scope that exists only between
 * `onAttachedToWindow` and `onDetachedFromWindow`, then passes them to the list adapter and shows
 * the popup above or below the editor. `lastQueryToken` is shared by the request and its result,
 * so only the newest query's results are shown, and `keyboardHeight` is kept current by a global
 * layout listener so the popup avoids the keyboard. A picked suggestion is inserted as a bold
 * mention followed by a space, and `formattedMentionsText` later rewrites each mention into its
 * formatted form.
 */
package com.renratia.android.ui.views.autosuggestmentions

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.linkedin.android.spyglass.mentions.MentionSpanConfig
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsVisibilityManager
import com.linkedin.android.spyglass.tokenization.QueryToken
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizer
import com.linkedin.android.spyglass.tokenization.impl.WordTokenizerConfig
import com.linkedin.android.spyglass.tokenization.interfaces.QueryTokenReceiver
import com.linkedin.android.spyglass.ui.MentionsEditText
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.Resource
import com.renratia.android.data.models.ActivityLogEntityModel
import com.renratia.android.data.models.CalendarEventModel
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.interfaces.IMentionable
import com.renratia.android.data.repositories.SuggestionsRepository
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.ui.screens.userinvites.UserInviteFlow
import com.renratia.android.ui.screens.userinvites.UserInvitesActivity
import com.renratia.android.ui.views.SnackbarBuilder
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.LocaleUtils
import com.renratia.android.utils.MentionUtils
import com.renratia.android.utils.constants.ActivityLogType
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.extensions.toPx
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration

import java.math.BigInteger
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * Acts as both the query receiver and the suggestion visibility manager for its own editor, so the
 * editor drives every suggestion request and every popup show or hide through this class.
 */
class AutoSuggestMentionsView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet?,
    private val defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), QueryTokenReceiver,
    SuggestionsVisibilityManager {

    /**
     * Built once from the XML attributes, and reused when saved text is parsed back into mention
     * spans.
     */
    private lateinit var mentionSpanConfig: MentionSpanConfig

    /**
     * Inflated without a parent and never added to this layout; it becomes the content view of
     * each suggestions popup.
     */
    private lateinit var mentionsRootView: View

    private lateinit var mentionsRecyclerView: RecyclerView

    lateinit var mentionsTextEditor: MentionsEditText

    @Inject
    lateinit var suggestionsRepository: SuggestionsRepository

    private lateinit var mentionsRecyclerAdapter: AutoSuggestMentionsRecyclerAdapter

    /**
     * Null whenever no popup exists; `dismissPopup` resets it, so a non-null value always refers
     * to the latest popup.
     */
    private var suggestionsPopup: PopupWindow? = null
    private var sourceEntityId: BigInteger? = null
    private var sourceEntityType: EntityType? = null

    /**
     * Null before attach and after detach, so a query arriving then launches no request at all.
     */
    private var scope: CoroutineScope? = null

    /**
     * Holds the latest token by identity, so a request can tell whether a newer query replaced it
     * while it was waiting.
     */
    private var lastQueryToken: QueryToken? = null

    private lateinit var recyclerLayoutManager: CustomLinearLayoutManager

    // bypass fetching mentions suggestions against search, use provided suggestions
    private var skipQuery: Boolean = false

    // Estimated on-screen keyboard height in pixels
    private var keyboardHeight: Int = 0

    /**
     * Kept so the same listener instance can be removed on detach.
     */
    private var keyboardLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Plain text of the editor, with mention spans dropped but mention names kept.
     */
    val parsedText get() = mentionsTextEditor.text.toString()

    val hasMentions get() = mentionsTextEditor.mentionsText.mentionSpans.isNotEmpty()

    init {
        // Injection runs before inflation, so `suggestionsRepository` is set before any query can
        // arrive.
        PWApp.get().inject(this)
        // Skips inflation and editor setup in the layout preview, so the `lateinit` views stay
        // unset there.
        if (!isInEditMode) {
            val rootView = LayoutInflater.from(context).inflate(R.layout.view_rich_editor, this, true)
            bind(rootView)
            initMentionTextEditor()
            initRecyclerView()
        }
    }

    /**
     * Each mention's primary text is replaced by its formatted text, in text order. All offsets
     * refer to the trimmed string.
     */
    val formattedMentionsText: String get() {
        // Strip leading and trailing whitespaces
        var stringBuilder = StringBuilder(mentionsTextEditor.text.toString().trim())
        // Moves forward through the trimmed text, so each mention is searched only after the
        // previous match and repeated names map to successive spans.
        var searchFrom = 0
        val mentionsText = mentionsTextEditor.mentionsText
        // Spans are ordered by their start in the editor text, which makes the search order match
        // text order.
        mentionsText.mentionSpans.sortedBy { mentionsText.getSpanStart(it) }.forEach { mentionSpan ->
            val mentionSuggestion = (mentionSpan.mention as IMentionable)
            val formattedSuggestion = mentionSuggestion.getSuggestibleFormattedText()
            val primarySuggestion = mentionSuggestion.getSuggestiblePrimaryText()
            
            // Finds the next occurrence of the plain name; `-1` leaves `searchFrom` unchanged and
            // skips the replacement.
            val foundAt = stringBuilder.indexOf(primarySuggestion, searchFrom)
            if (foundAt >= 0) searchFrom = foundAt + primarySuggestion.length
            
            // After a match, `foundAt` is always below `searchFrom` as long as the name is
            // non-empty, so the range check rejects only a miss.
            if (foundAt in 0..<searchFrom && formattedSuggestion!!.isNotEmpty() && primarySuggestion.isNotEmpty()) {
                stringBuilder = stringBuilder.replace(
                    foundAt,
                    foundAt + primarySuggestion.length,
                    formattedSuggestion
                )
                // Shifts the cursor by the size change. For example, with "Ann" (3 chars) found at
                // 3, `searchFrom` becomes 6; a formatted text of 8 chars adds 5, giving 11, which
                // is just past the replacement.
                searchFrom +=
                    formattedSuggestion.length - primarySuggestion.length
            }
        }
        return stringBuilder.toString()
    }

    private fun bind(rootView: View) {
        mentionsTextEditor = rootView.findViewById(R.id.rich_text_editor)
        val inflater =
            rootView.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // A null parent means this view gets no layout params from this layout; the popup supplies
        // its own size.
        mentionsRootView = inflater.inflate(R.layout.view_mentions_list, null)
        mentionsRecyclerView = mentionsRootView.findViewById(R.id.auto_suggestions_list)
    }

    private fun initMentionTextEditor() {
        // Must run before `initialize`, because `parseMentionsAndUpdate` reads
        // `mentionSpanConfig`.
        mentionSpanConfig = parseMentionSpanConfigFromAttributes()
        mentionsTextEditor.setMentionSpanConfig(mentionSpanConfig)
        // `THRESHOLD` and `MAX_NUM_KEYWORDS` (both 2) decide when the typed text counts as a query
        // token.
        val tokenizer = WordTokenizer(
            WordTokenizerConfig.Builder()
                .setThreshold(THRESHOLD)
                .setMaxNumKeywords(MAX_NUM_KEYWORDS)
                .build()
        )
        mentionsTextEditor.setTokenizer(tokenizer)
        // Registers this view as both visibility manager and query receiver, which routes tokens
        // to `onQueryReceived` and show or hide calls to `displaySuggestions`.
        mentionsTextEditor.setSuggestionsVisibilityManager(this)
        mentionsTextEditor.setQueryTokenReceiver(this)

        mentionsTextEditor.setAvoidPrefixOnTap(true)

        // Keep parent views from intercepting touches on the editor
        mentionsTextEditor.setOnTouchListener { view, _ ->
            view.performClick()
            view.parent.requestDisallowInterceptTouchEvent(true)
            // Returning false lets the editor still handle the touch itself, for cursor placement
            // and the keyboard.
            false
        }
        // Prevent input field from getting focus on page load
        mentionsTextEditor.clearFocus()

    }

    private fun initRecyclerView() {
        mentionsRecyclerAdapter = AutoSuggestMentionsRecyclerAdapter(::onMentionSuggestionClicked, ::onNewInviteClicked)
        recyclerLayoutManager = CustomLinearLayoutManager(context)
        recyclerLayoutManager.isSmoothScrollbarEnabled = true
        mentionsRecyclerView.layoutManager = recyclerLayoutManager
        mentionsRecyclerView.adapter = mentionsRecyclerAdapter
        mentionsRecyclerView.addItemDecoration(StickyRecyclerHeadersDecoration(mentionsRecyclerAdapter))
    }

    /**
     * Fills in missing dates first, inserts the mention, then hides the popup and empties the list
     * so a later query starts from a clean adapter.
     */
    internal fun onMentionSuggestionClicked(suggestionUser: CompanyUserModel) {
        // Verify set user properties
        validateMentionUser(suggestionUser)
        applyInsertion(suggestionUser)
        // Dismiss popup
        displaySuggestions(false)
        // Reset ViewModels list
        mentionsRecyclerAdapter.clearViewModels()
    }

    internal fun onNewInviteClicked() {
        UserInvitesActivity.start(context, UserInviteFlow.FROM_AUTO_SUGGESTION_VIEW)
    }

    /**
     * Measures space above and below the editor on screen, subtracting the estimated keyboard from
     * the space below, and places the popup in one of the two spaces.
     */
    private fun setRecyclerViewPosition() {
        val location = IntArray(2)
        mentionsTextEditor.getLocationOnScreen(location)

        val screenHeight = context.resources.displayMetrics.heightPixels
        val editTextBottom = location[1] + mentionsTextEditor.height

        // Adjust space calculations for keyboard
        val spaceBelow = screenHeight - editTextBottom - keyboardHeight
        val spaceAbove = location[1]
        val popupHeight = calculatePopupHeight()
        val margin = context.toPx(16f).toInt()

        // Shows the popup below when it fits there, or when it fits on neither side but below has
        // more room. For example, with a 2000 px screen, an editor spanning 1100 to 1200, an 800
        // px keyboard, a 676 px popup and a 32 px margin: below gives 168 px and above gives 1068
        // px, so the popup goes above.
        val showByBelow = spaceBelow - margin >= popupHeight || 
                         (spaceAbove - margin < popupHeight && spaceBelow - margin > spaceAbove - margin)

        val xPos = location[0]

        if (showByBelow) {
            // Position below the input, keeping the popup within the bottom margin
            val topPosition = (editTextBottom + context.toPx(8f).toInt())

            suggestionsPopup?.showAtLocation(
                mentionsTextEditor,
                Gravity.START or Gravity.TOP,
                xPos,
                minOf(topPosition, screenHeight - popupHeight - margin)
            )
        } else {
            // Position the popup above the edit text with some padding
            val topPosition = location[1] - popupHeight - context.toPx(8f).toInt()

            suggestionsPopup?.showAtLocation(
                mentionsTextEditor,
                Gravity.START or Gravity.TOP,
                xPos,
                maxOf(topPosition, margin)
            )
        }
    }

    /**
     * Height is 72 dp per adapter item, capped at 4.7 items. At 2 px per dp, 3 items give 432 px
     * and 10 items give 144 × 4.7 = 676 px.
     */
    private fun calculatePopupHeight(): Int {
        val itemHeight = context.toPx(72f).toInt()
        val totalItems = mentionsRecyclerAdapter.itemCount
        // Show up to 4 full items and part of a fifth
        val visibleItems = minOf(totalItems.toFloat(), 4.7f)
        return (itemHeight * visibleItems).toInt()
    }

    /**
     * Gives the list a fixed height equal to the value used for positioning, so the placement math
     * matches the drawn size.
     */
    private fun setRecyclerViewHeight() {
        val params = mentionsRecyclerView.layoutParams
        params.height = calculatePopupHeight()
        mentionsRecyclerView.layoutParams = params
    }

    /**
     * Configures the mentionTextColor, mentionTextBackgroundColor, and selectedMentionTextColor
     * attributes using the RichEditorView styleable
     */
    private fun parseMentionSpanConfigFromAttributes(): MentionSpanConfig {
        val builder = MentionSpanConfig.Builder()

        // Without attributes the builder's own default colors are kept.
        if (attrs != null) {
            val a = context.theme.obtainStyledAttributes(
                attrs, com.linkedin.android.spyglass.R.styleable.RichEditorView, defStyleAttr, 0
            )

            builder.setMentionTextColor(a.getColor(com.linkedin.android.spyglass.R.styleable.RichEditorView_mentionTextColor, -0x1))
            builder.setMentionTextBackgroundColor(
                a.getColor(com.linkedin.android.spyglass.R.styleable.RichEditorView_mentionTextBackgroundColor, -0x1)
            )
            builder.setSelectedMentionTextColor(
                a.getColor(com.linkedin.android.spyglass.R.styleable.RichEditorView_selectedMentionTextColor, -0x1)
            )

            // The typed array must be recycled after the reads and before it goes out of scope.
            a.recycle()
        }

        return builder.build()
    }

    // For activity logs, we convert html into regular text
    fun initialize(activityLogModel: ActivityLogEntityModel) {
        // For meetings the text comes from the target calendar event's description, which assumes
        // the target entity is a `CalendarEventModel`.
        var bodyText =
            if (activityLogModel.activityLogType == ActivityLogType.MEETING) (activityLogModel.targetEntity as CalendarEventModel).description else activityLogModel.text
        if (!bodyText.isNullOrBlank()) {
            // Newlines become `<br>` first because HTML parsing treats raw newlines as whitespace,
            // so line breaks would be lost.
            bodyText = Html.fromHtml(
                "\n".toRegex().replace(bodyText, "<br>")
            ).toString()
        }
        initialize(
            activityLogModel.sourceEntityId,
            activityLogModel.sourceEntityType,
            bodyText,
            activityLogModel.hint,
            -1
        )
        // Opens the keyboard after `OPEN_KEYBOARD_DELAY` ms (100) instead of at once, posted on
        // the editor's queue.
        mentionsTextEditor.postDelayed({
            KeyboardUtil.showKeyboard(context, mentionsTextEditor)
        }, OPEN_KEYBOARD_DELAY.toLong())
    }

    /**
     * Sets the entity that later suggestion requests are scoped to, so it should run before the
     * user starts typing mentions.
     */
    fun initialize(
        sourceEntityId: BigInteger?,
        sourceEntityType: EntityType?,
        bodyText: String?,
        hintText: String?,
        maxLines: Int
    ) {
        this.sourceEntityId = sourceEntityId
        this.sourceEntityType = sourceEntityType
        mentionsTextEditor.setText(bodyText)
        if (maxLines > 0) {
            mentionsTextEditor.setMaxLines(maxLines)
        }
        // Replaces the plain text just set with a version whose mention markup is parsed into
        // spans; null body text clears the editor.
        parseMentionsAndUpdate(bodyText)
        mentionsTextEditor.hint = hintText
        mentionsTextEditor.isEnabled = true
        // Move the cursor to the end
        mentionsTextEditor.setSelection(mentionsTextEditor.getText().length)
    }

    /**
     * Records the token, starts an async fetch only for explicit tokens when no skip is pending,
     * and otherwise hides the popup. It always returns the single `BUCKET` name right away.
     */
    override fun onQueryReceived(queryToken: QueryToken): List<String> {
        lastQueryToken = queryToken
        var buckets = listOf(BUCKET)
        // Lowercased with the app's locale before use as the search string.
        val fullQueryString = queryToken.keywords.lowercase(LocaleUtils.getLocale(context))
        if (queryToken.isExplicit && !skipQuery) {
            scope?.launch(Dispatchers.Main) {
                val resources =
                    suggestionsRepository.suggestWithVisibility(
                        sourceEntityId,
                        sourceEntityType,
                        fullQueryString
                    )
                // Drops the result if another token arrived during the request, so late responses
                // cannot overwrite newer suggestions.
                if (lastQueryToken !== queryToken) return@launch
                if (resources is Resource.Success) {
                    val visibleEntities =
                        resources.data?.visibleDocuments ?: listOf()
                    val notVisibleEntities =
                        resources.data?.notVisibleDocuments
                            ?: listOf()
                    loadSuggestions(
                        fullQueryString,
                        visibleEntities,
                        notVisibleEntities
                    )
                } else if (resources is Resource.Error) {
                    // On error, the same path runs with an empty query and empty lists, so the
                    // previous results are replaced.
                    loadSuggestions("", emptyList(), emptyList())
                }
            }
        } else {
            displaySuggestions(false)
        }
        // Reset on every call, so a skip requested by `insertMention` affects only the next query.
        skipQuery = false
        return buckets
    }

    private fun loadSuggestions(
        query: String,
        visibleEntities: List<CompanyUserModel>,
        notVisibleEntities: List<CompanyUserModel>
    ) {
        // Checked again at delivery time because the token stored in `lastQueryToken` may have
        // changed since the request started.
        val shouldDisplaySuggestions = lastQueryToken != null && lastQueryToken!!.isExplicit
        if (shouldDisplaySuggestions) {
            mentionsRecyclerAdapter.setSuggestions(visibleEntities, notVisibleEntities, query)
        }
        displaySuggestions(shouldDisplaySuggestions)
    }

    fun handleError(activity: Activity) {
        val snackbarBuilder = SnackbarBuilder(activity)
        // The action reopens the keyboard on the editor so the user can correct the note.
        snackbarBuilder.build(context.getString(R.string.activity_log_note_validation_failed), Snackbar.LENGTH_LONG)?.setAction(context.getString(R.string.common_edit)) {
            KeyboardUtil.showKeyboard(context, mentionsTextEditor)
        }?.show()
    }

    override fun displaySuggestions(display: Boolean) {
        // dismissPopup must be called regardless of 'display' boolean
        // so that any previous popup is dismissed and reset
        dismissPopup()
        if (display) {
            showSuggestionsPopup()
        }
    }

    /**
     * Creates a new popup every time; `displaySuggestions` always dismisses the old one first.
     */
    private fun showSuggestionsPopup() {
        // Detach the suggestions view from any previous parent before reusing it
        val parent = mentionsRootView.parent as? ViewGroup
        if (parent != null) {
            parent.removeView(mentionsRootView)
        }
        suggestionsPopup = PopupWindow(
            /* contentView = */ mentionsRootView,
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
        )
        
        suggestionsPopup!!.isOutsideTouchable = true
        
        // Transparent background for the popup window
        suggestionsPopup?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // The list height is set before positioning because `setRecyclerViewPosition` assumes the
        // same height from `calculatePopupHeight`.
        setRecyclerViewHeight()
        // Show the popup below or above the edit text
        setRecyclerViewPosition()
    }

    /**
     * Clearing the reference makes `isDisplayingSuggestions` return false until a new popup is
     * shown.
     */
    private fun dismissPopup() {
        if (suggestionsPopup != null) {
            if (suggestionsPopup!!.isShowing) {
                suggestionsPopup!!.dismiss()
            }
            suggestionsPopup = null
        }
    }

    override fun isDisplayingSuggestions(): Boolean = suggestionsPopup?.isShowing ?: false

    /**
     * Uses `mentionSpanConfig` to turn stored mention markup into spans and writes the result into
     * the editor; null input sets null text.
     */
    private fun parseMentionsAndUpdate(bodyText: String?): String {
        val editableMentionsText =
            if (bodyText != null) MentionUtils.parseMentions(
                bodyText,
                mentionSpanConfig,
                false
            ) else null
        // setting the bodyText to spanned  parsed text
        mentionsTextEditor.setText(editableMentionsText)
        return editableMentionsText.toString()
    }

    // Verify properties for CompanyUser object
    private fun validateMentionUser(suggestionUser: CompanyUserModel?): CompanyUserModel? {
        // Only null fields are filled, using a single clock reading, so existing values are kept
        // and all filled fields agree.
        suggestionUser?.let { user ->
            val date = Calendar.getInstance()
            date.time = Date()

            if (user.createdDate == null) {
                user.createdDate = date.time.toString()
            }

            if (user.createdTimestamp == null) {
                // The timestamp is the millisecond clock multiplied by 1000.
                user.createdTimestamp = date.timeInMillis * 1000
            }

            if (user.updatedDate == null) {
                user.updatedDate = date.time.toString()
            }

            if (user.updatedTimestamp == null) {
                user.updatedTimestamp = date.timeInMillis * 1000
            }
        }

        return suggestionUser
    }

    fun setMentionsViewEnabled(enabled: Boolean) {
        mentionsTextEditor.isEnabled = enabled
    }

    /**
     *
     * @param companyUser
     * @param shouldSkip Tells auto suggest engine to not invoke onQueryResults after inserting text.
     *                  Useful if auto suggest engine is desired to be shutdown
     */
    fun insertMention(companyUser: CompanyUserModel, shouldSkip: Boolean) {
        this.skipQuery = shouldSkip
        insertMentionPrefix()
        applyInsertion(companyUser)

    }

    /**
     * Inserts the mention, adds a trailing space, then swaps the name for a bold copy. If the name
     * "Ann" ends at 6 and the caret sits at 7 after the space, the range 3 to 6 is replaced.
     */
    private fun applyInsertion(mentionableCompanyUserSuggestion: CompanyUserModel) {
        val mentionName = mentionableCompanyUserSuggestion.suggestiblePrimaryText
        // styling text to appear bold
        val spannable = SpannableStringBuilder(mentionName)
        spannable.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            mentionName.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        mentionsTextEditor.insertMention(mentionableCompanyUserSuggestion)
        // Insert space after inserting mention
        mentionsTextEditor.text!!.insert(mentionsTextEditor.selectionStart, " ")
        /* mentionName.length plus one for the space inserted after mention */
        val mentionNameStart = mentionsTextEditor.selectionStart - mentionName.length - 1
        val mentionNameEnd = mentionsTextEditor.selectionStart - 1
        // Spans the mention text.
        mentionsTextEditor.text!!.replace(mentionNameStart, mentionNameEnd, spannable)
    }

    fun insertMentionPrefix() {
        val currentText = mentionsTextEditor.text?.toString()
        // A leading space keeps "@" from joining the previous word; empty or blank text gets none.
        val precedingSpace = if (currentText.isNullOrBlank()) "" else " "
        mentionsTextEditor.text!!.insert(
            mentionsTextEditor.selectionStart,
            "$precedingSpace$MENTION_ICON_TEXT"
        )
        // Goes through this view's `requestFocus` override, which passes focus on to the editor.
        requestFocus()
    }

    companion object {
        private const val BUCKET = "company-suggestions"
        private const val MENTION_ICON_TEXT = "@"
        private const val OPEN_KEYBOARD_DELAY = 100
        private const val THRESHOLD = 2
        private const val MAX_NUM_KEYWORDS = 2
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // `SupervisorJob` keeps one failed suggestion request from cancelling the scope for later
        // ones.
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
        setupKeyboardHeightDetection()
    }

    private fun setupKeyboardHeightDetection() {
        // Initial estimate of keyboard height (about 1/3 of screen)
        keyboardHeight = context.resources.displayMetrics.heightPixels / 3
        // Runs on every layout pass and moves the popup only when the estimate changes while the
        // popup is showing.
        keyboardLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            val newHeight = estimateKeyboardHeight()
            if (newHeight != keyboardHeight) {
                keyboardHeight = newHeight
                // Reposition popup if it's visible
                if (isDisplayingSuggestions()) {
                    setRecyclerViewPosition()
                }
            }
        }
        viewTreeObserver.addOnGlobalLayoutListener(keyboardLayoutListener)
    }

    /**
     * Treats the gap below the editor as keyboard height only when the editor's bottom is past 80%
     * of the screen. For a 2000 px screen with the bottom at 1700 (above 1600), it returns 300;
     * with the bottom at 1500, it returns 0.
     */
    private fun estimateKeyboardHeight(): Int {
        val screenHeight = context.resources.displayMetrics.heightPixels
        val location = IntArray(2)
        mentionsTextEditor.getLocationOnScreen(location)
        val editTextBottom = location[1] + mentionsTextEditor.height

        // If the edit text bottom is lower than 80% of screen height,
        // we can assume the keyboard is visible
        return if (editTextBottom > screenHeight * 0.8f) {
            // Keyboard is likely visible
            maxOf(screenHeight - editTextBottom, 0)
        } else {
            // Keyboard is likely hidden
            0
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling stops pending suggestion requests, so no result reaches a detached view.
        scope?.cancel()
        scope = null
        keyboardLayoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        keyboardLayoutListener = null
        // Dismissed on detach so no popup stays attached to the window after the view leaves it.
        dismissPopup()
    }

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        // Forwards focus to the inner editor, so callers focusing this layout get a focused text
        // field.
        mentionsTextEditor.requestFocus()
        return super.requestFocus(direction, previouslyFocusedRect)
    }

    fun setMaxLines(lines: Int) {
        mentionsTextEditor.setMaxLines(lines)
    }

    // used to reset mentions from outside of the view
    fun clear() {
        // Clears the editor's text and with it every mention span it holds.
        mentionsTextEditor.getText().clear()
    }

    fun isEmpty(): Boolean {
        return mentionsTextEditor.text == null || mentionsTextEditor.text!!.isEmpty()

    }
}
