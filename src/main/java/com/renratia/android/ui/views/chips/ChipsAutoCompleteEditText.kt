/*
 * Multi-autocomplete text field that turns typed text into chips and asks for a chip to be removed
 * through IChipAutoCompleteListener. After each text change, the text is split on the configured
 * token characters: every piece except the last becomes a chip, and the last piece stays as the
 * field's text. The IME action turns the whole text into a single chip. A delete key press on an
 * already empty field, whether it comes from a hardware key or from the soft keyboard, requests a
 * chip removal. Filtering is delayed, so it only runs for text that stayed unchanged for the
 * delay.
 */
package com.renratia.android.ui.views.chips

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView
import com.renratia.android.utils.StringUtil

class ChipsAutoCompleteEditText(context: Context, attrs: AttributeSet?) :
    AppCompatMultiAutoCompleteTextView(context, attrs), TextWatcher {

    private var chipAutoCompleteHandler: IChipAutoCompleteListener? = null

    /**
     * Characters that StringUtil.split uses to cut the typed text into chip pieces.
     */
    private val chipCreationTokens = mutableListOf<Char>()

    interface IChipAutoCompleteListener {
        fun addChip(text: String)
        fun removeChip()
    }

    init {
        addTextChangedListener(this)
    }

    // region setup

    fun setChipAutoCompleteListener(chipAutoCompleteHandler: IChipAutoCompleteListener?) {
        this.chipAutoCompleteHandler = chipAutoCompleteHandler
    }

    fun setChipCreationTokens(tokens: List<Char>) {
        chipCreationTokens.clear()
        chipCreationTokens.addAll(tokens)
    }

    fun addChipCreationTokens(tokens: List<Char>) {
        // Appends without checking, so a token that is already in the list can be added twice.
        chipCreationTokens += tokens
    }

    // endregion

    // region overrides

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        // Wraps the IME connection so that soft-keyboard deletions also reach
        // handleDeleteKeyPress.
        return ChipsInputConnection(super.onCreateInputConnection(outAttrs), true)
    }

    // Key presses from physical keyboards; the key is never reported as consumed.
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The check runs before the super call, so an empty field here means the delete has
        // nothing left to erase.
        handleDeleteKeyPress(keyCode, event)
        super.onKeyDown(keyCode, event)
        return false
    }

    override fun onEditorAction(actionCode: Int) {
        // Blank text is ignored; otherwise the whole text becomes one chip and the field is
        // cleared.
        val text = text.toString()
        if (!text.isBlank()) {
            handleChipCreation(text, "")
        }
    }

    override fun afterTextChanged(s: Editable) {
        // Skips changes made while a suggestion is being inserted, and skips blank text.
        if (isPerformingCompletion || s.toString().isBlank()) return

        val splits = StringUtil.split(s.toString(), chipCreationTokens)
        // If split returns ["a", "b", "c"], chips "a" and "b" are added and "c" is left in the
        // field for further autocomplete.
        if (splits.size > 1) {
            val autocompleteText = splits[splits.size - 1]
            for (i in 0 until splits.size - 1) {
                // Each call resets the text to autocompleteText, so after the loop the field holds
                // only the last piece.
                handleChipCreation(splits[i], autocompleteText)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Not used.
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Not used.
    }

    override fun performFiltering(text: CharSequence, keyCode: Int) {
        val filterText = text.toString()
        // Every keystroke posts its own delayed check, and only a callback whose captured text
        // still matches the field runs the real filter; e.g. typing "ab" quickly skips filtering
        // for "a".
        Handler().postDelayed({
            if (this@ChipsAutoCompleteEditText.text.toString() == filterText) {
                super@ChipsAutoCompleteEditText.performFiltering(filterText, keyCode)
            }
        }, TYPE_AHEAD_KEY_STROKE_FETCH_DELAY)
    }

    // endregion

    private inner class ChipsInputConnection(target: InputConnection?, mutable: Boolean) :
        InputConnectionWrapper(target, mutable) {

        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // Soft-keyboard deletions can arrive here instead of through onKeyDown, so a synthetic
            // DEL key-down event is built to run the same check.
            val event = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)
            handleDeleteKeyPress(event.keyCode, event)
            // The empty check runs before the wrapped deletion, while the text is still unchanged.
            return super.deleteSurroundingText(beforeLength, afterLength)
        }

    }

    private fun handleChipCreation(
        chipText: String,
        autocompleteText: String
    ) {
        chipAutoCompleteHandler?.addChip(chipText)
        // The watcher is removed while the text is reset, so setText does not re-enter
        // afterTextChanged and split again.
        removeTextChangedListener(this)
        setText(autocompleteText)
        addTextChangedListener(this)
    }

    fun handleDeleteKeyPress(keyCode: Int, event: KeyEvent) {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            // Only an empty field removes a chip, so deleting typed characters never removes one.
            if (text.isEmpty()) {
                chipAutoCompleteHandler?.removeChip()
            }
        }
    }

    companion object {
        private const val TYPE_AHEAD_KEY_STROKE_FETCH_DELAY = 250L
    }
}
