/*
 * Builds a search bar from an inflated layout around an EditText, with a left icon, a right icon
 * container, a progress indicator, a clear-or-mic button, two dividers and an avatar. Every text
 * change goes through onQueryTextChange, which refreshes the clear button and forwards the text to
 * the caller's query listener. A submit happens only through setQuery with submit set to true. The
 * class implements SearchView.OnQueryTextListener itself so it can sit between the EditText and
 * the caller's listener. bind must run before initViews, because initViews uses the lateinit
 * fields that bind fills.
 */
package com.renratia.android.ui.views

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.SearchView
import com.renratia.android.R
import com.renratia.android.ui.screens.account.AccountActivity
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.watcher.SimpleTextWatcher

class AutoSuggestSearchView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet), SearchView.OnQueryTextListener {

    /**
     * This field is public so callers can reach the EditText directly.
     */
    lateinit var searchView: EditText
    private lateinit var leftIconIV: ImageView
    private lateinit var rightIconContainer: LinearLayout
    private lateinit var progressBar: AnimationView
    private lateinit var clearButton: ImageView
    private lateinit var topDivider: View
    private lateinit var bottomDivider: View
    private lateinit var avatarView: AvatarView

    /**
     * startSearch and completeSearch change the progress bar only while this is true, and it
     * starts false.
     */
    private var progressBarEnabled: Boolean = false
    private var onQueryTextListener: SearchView.OnQueryTextListener? = null
    private var onQueryFocusChangedListener: OnFocusChangeListener? = null
    private var onVoiceSearchClickListener: OnClickListener? = null
    private var voiceSearchEnabled: Boolean = false
    /**
     * This holds the input type from the layout, so setSearchViewClickable(false) can restore it
     * after TYPE_NULL was set.
     */
    private var searchInputType: Int = InputType.TYPE_CLASS_TEXT

    init {
        // Inflating with attachToRoot true returns this FrameLayout itself, so bind searches the
        // whole view.
        LayoutInflater.from(context).inflate(R.layout.view_auto_suggest_search, this, true).run {
            bind(this)
            initViews()
        }
    }

    private fun bind(rootLayout: View) {
        searchView = rootLayout.findViewById(R.id.et_search)
        searchInputType = searchView.inputType
        leftIconIV = rootLayout.findViewById(R.id.iv_left_icon)
        rightIconContainer = rootLayout.findViewById(R.id.right_icon_container)
        progressBar = rootLayout.findViewById(R.id.progress_bar)
        clearButton = rootLayout.findViewById(R.id.btn_clear)
        topDivider = rootLayout.findViewById(R.id.top_divider)
        bottomDivider = rootLayout.findViewById(R.id.bottom_divider)
        avatarView = rootLayout.findViewById(R.id.iv_avatar)
    }

    private fun initViews() {
        // This fires for typed text and also for setText in setQuery, so clearing the field also
        // refreshes the icon and notifies the listener.
        searchView.addTextChangedListener(object : SimpleTextWatcher() {
            override fun afterTextChanged(s: Editable) {
                onQueryTextChange(s.toString())
            }
        })

        // Returning false lets the EditText still carry out its default editor action; no submit
        // is sent from here.
        searchView.setOnEditorActionListener { view, _, _ ->
            KeyboardUtil.hideKeyboard(view.context, view)
            false
        }

        // This internal listener stays fixed, so the caller's listener can be swapped later
        // without touching the EditText.
        searchView.onFocusChangeListener = OnFocusChangeListener { view, hasFocus ->
            onQueryFocusChangedListener?.onFocusChange(view, hasFocus)
        }

        leftIconIV.setOnClickListener {
            searchView.requestFocus()
            KeyboardUtil.showKeyboard(searchView.context, searchView)
        }

        setLeftIconVisible(true)
        setProgressBarEnabled(false)
        updateClearButtonIcon()
        setTopDividerVisibility(false)
        setBottomDividerVisibility(true)
        clearButton.setOnClickListener {
            onClearButtonClicked()
        }
    }

    fun setProgressBarEnabled(enabled: Boolean) {
        progressBarEnabled = enabled
    }

    /**
     * show() is called even when the avatar is being hidden.
     */
    fun setProfilePicEnabled(enabled: Boolean) {
        avatarView.visibility = if (enabled) View.VISIBLE else View.GONE
        avatarView.show()
        avatarView.setOnClickListener {
            AccountActivity.start(context)
        }
    }

    /**
     * In clickable mode the field acts like a button, with no focus, no cursor and no keyboard
     * input; passing false restores the input type captured in bind.
     */
    fun setSearchViewClickable(clickable: Boolean, onClickListener: OnClickListener?) {
        searchView.isFocusable = !clickable
        searchView.isFocusableInTouchMode = !clickable
        searchView.isClickable = clickable
        searchView.isCursorVisible = !clickable
        searchView.inputType = if (clickable) InputType.TYPE_NULL else searchInputType
        searchView.setOnClickListener(onClickListener)
    }

    fun setVoiceSearchEnabled(isEnabled: Boolean, onClickListener: OnClickListener?) {
        voiceSearchEnabled = isEnabled
        onVoiceSearchClickListener = onClickListener
        // The icon is refreshed at once, so an empty field shows the mic as soon as voice search
        // is turned on.
        updateClearButtonIcon()
    }

    fun setOnQueryTextListener(queryTextListener: SearchView.OnQueryTextListener?) {
        this.onQueryTextListener = queryTextListener
    }

    fun startSearch() {
        setProgressBarVisibility(true)
    }

    fun completeSearch() {
        setProgressBarVisibility(false)
    }

    fun refreshProfilePic() {
        avatarView.show()
    }

    private fun setProgressBarVisibility(visibility: Boolean) {
        if (progressBarEnabled) {
            progressBar.visibility = if (visibility) View.VISIBLE else View.GONE
        }
    }

    private fun onClearButtonClicked() {
        // One button serves two roles. With text such as "abc" it clears the field without
        // submitting. On a blank field with voice search on, it calls the voice listener with the
        // EditText as the view.
        if (!searchView.text.isNullOrBlank()) {
            setQuery("", false)
        } else if (voiceSearchEnabled) {
            onVoiceSearchClickListener?.onClick(searchView)
        }
    }

    /**
     * This returns false when no listener is set.
     */
    override fun onQueryTextSubmit(query: String?) = onQueryTextListener?.onQueryTextSubmit(query) ?: false

    override fun onQueryTextChange(newText: String?): Boolean {
        updateClearButtonIcon()
        return onQueryTextListener?.onQueryTextChange(newText) ?: false
    }

    fun setQuery(query: String?, submit: Boolean) {
        // setText runs the text watcher, so onQueryTextChange is called before any submit.
        searchView.setText(query)
        if (submit) onQueryTextSubmit(query)

        // Move the text cursor to the end of the input
        searchView.setSelection(searchView.text.length)
    }

    fun setHint(hint: String?) {
        searchView.hint = hint
    }

    fun setTextAppearance(textAppearance: Int) {
        searchView.setTextAppearance(textAppearance)
    }

    fun setLeftIconVisible(visible: Boolean) {
        leftIconIV.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setRightIconVisible(visible: Boolean) {
        rightIconContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The alignment is applied only to the EditText, not to this frame.
     */
    override fun setTextAlignment(searchLocation: Int) {
        searchView.textAlignment = searchLocation
    }

    fun setLeftIcon(@DrawableRes icon: Int, onClickListener: OnClickListener? = null) {
        leftIconIV.setImageResource(icon)
        // With a null listener the icon is made non-clickable, but the click listener it had
        // before is not replaced.
        leftIconIV.isClickable = onClickListener != null
        if (onClickListener != null) leftIconIV.setOnClickListener(onClickListener)
    }

    fun setBottomDividerVisibility(visible: Boolean) {
        bottomDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setTopDividerVisibility(visible: Boolean) {
        topDivider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun removeStartPadding() {
        // The start padding becomes zero, and the other sides are copied from the left icon, with
        // its end padding used as the end padding.
        searchView.setPadding(
            0,
            leftIconIV.paddingTop,
            leftIconIV.paddingEnd,
            leftIconIV.paddingBottom
        )
        searchView.invalidate()
    }

    fun getSearchQuery(): String = searchView.text.toString()

    private fun updateClearButtonIcon() {
        // There are three outcomes. With text the close icon is shown. A blank field with voice
        // search shows the mic. A blank field without voice search hides the button.
        val isNullOrBlank = searchView.text?.toString().isNullOrBlank()
        clearButton.visibility = if (isNullOrBlank && !voiceSearchEnabled) View.GONE else View.VISIBLE
        if (!isNullOrBlank) {
            clearButton.setImageDrawable(
                DrawableUtil.getDrawable(
                    context,
                    R.drawable.ic_close
                )
            )
        } else if (voiceSearchEnabled) {
            clearButton.setImageDrawable(
                DrawableUtil.getDrawable(
                    context,
                    R.drawable.ic_mic
                )
            )
        }
    }

    fun setOnQueryFocusChangedListener(listener: OnFocusChangeListener?) {
        onQueryFocusChangedListener = listener
    }

    /**
     * This always returns true, and it ignores the direction and the rectangle.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        searchView.requestFocus()
        KeyboardUtil.showKeyboard(searchView.context, searchView)
        return true
    }

    fun reset() {
        // This clears the query without submitting, though the text watcher still notifies the
        // query listener.
        setQuery("", false)
    }
}
