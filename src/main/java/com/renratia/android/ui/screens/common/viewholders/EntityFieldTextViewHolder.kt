/*
 * Binds an EntityFieldTextViewModel to a row built around a MainTextInput: base-class helpers set
 * up the input layout, edit text, scroll-on-focus and touch forwarding, then the model's input
 * type, IME options and click handling are applied to both the edit text and the row. Text
 * watchers added here are tracked in a list, so a recycled row drops the previous model's watcher
 * before attaching the current one; without that, an old watcher would keep reacting to typing
 * meant for the new model.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.text.TextWatcher
import android.view.View
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTextViewModel
import com.renratia.android.ui.views.MainTextInput

class EntityFieldTextViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldTextViewModel>(itemView) {
    private val textInputLayout = itemView.findViewById<MainTextInput>(R.id.row_entity_field_til)

    /**
     * Holds only the watchers this holder itself attached, so clearing removes those and leaves
     * any other watcher on the edit text in place.
     */
    private val textChangedListeners = mutableListOf<TextWatcher>()

    init {
        clearTextChangedListeners()
    }

    override fun configureView(viewModel: EntityFieldTextViewModel) {
        configureTextInputLayout(viewModel, textInputLayout)

        // Old watchers are removed before the edit text is configured, so any text change made
        // while binding the new model does not reach a watcher belonging to the previous model.
        clearTextChangedListeners()
        configureEditText(viewModel, textInputLayout.editText)

        textInputLayout.editText?.apply {
            inputType = viewModel.inputType
            imeOptions = viewModel.imeOptions
            isClickable = viewModel.isClickable
            setOnClickListener(viewModel.onClickListener)
        }

        itemView.apply {
            isClickable = viewModel.isClickable
            setOnClickListener(viewModel.onClickListener)
        }

        configureScrollToEditTextOnFocusGained(viewModel, textInputLayout.editText)
        configureForwardChildTouchToParent(viewModel, textInputLayout.editText, itemView)

        // Attached last, after all other setup on the edit text is done.
        updateTextWatchers(viewModel)

        updateValueChangedListener(viewModel, textInputLayout)
    }

    private fun updateTextWatchers(viewModel: EntityFieldTextViewModel) {
        val textChangedListener = viewModel.textChangedListener
        if (textChangedListener != null) {
            // If editText is null the watcher is still recorded; the later removal is then a no-op
            // as well.
            textInputLayout.editText?.addTextChangedListener(textChangedListener)
            textChangedListeners.add(textChangedListener)
        }
    }

    /**
     * Removes every tracked watcher from the edit text and empties the list, so each bind starts
     * with none of this holder's watchers attached.
     */
    private fun clearTextChangedListeners() {
        textChangedListeners.forEach {
            textInputLayout.editText?.removeTextChangedListener(it)
        }
        textChangedListeners.clear()
    }
}
