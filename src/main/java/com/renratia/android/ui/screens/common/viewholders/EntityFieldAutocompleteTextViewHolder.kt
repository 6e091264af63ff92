/*
 * Binds an autocomplete text row to its view model. Base helpers style the layout and edit text,
 * then this holder sets input type and IME options, suggestions for focusable fields and click
 * handling for clickable ones. Text watchers are tracked so a recycled holder removes the previous
 * model's watcher before it adds the new one.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldAutocompleteTextViewModel
import com.renratia.android.ui.views.MainTextInput

class EntityFieldAutocompleteTextViewHolder(itemView: View) :
    BaseEntityFieldViewHolder<EntityFieldAutocompleteTextViewModel>(itemView) {

    private val textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)
    private val textInputActv: AutoCompleteTextView = itemView.findViewById(R.id.row_entity_field_actv)

    /**
     * removeTextChangedListener needs the same watcher instance that was added, so every watcher
     * added here is kept; without this list a rebind would leave the old model's watcher firing on
     * the new row.
     */
    private val textChangedListeners = mutableListOf<TextWatcher>()

    init {
        clearTextChangedListeners()
    }

    override fun configureView(viewModel: EntityFieldAutocompleteTextViewModel) {
        configureTextInputLayout(viewModel, textInputLayout)

        // Earlier watchers are removed before configureEditText and updateTextWatchers run, so a
        // previous bind's watcher does not see changes made while this model is applied.
        clearTextChangedListeners()

        configureEditText(viewModel, textInputActv)

        textInputActv.inputType = viewModel.inputType
        textInputActv.imeOptions = viewModel.imeOptions

        // Suggestions are wired only for focusable fields; threshold is how many typed characters
        // it takes to open the drop-down, and MATCH_PARENT makes the drop-down as wide as its
        // anchor.
        if (viewModel.isFocusable) {
            viewModel.initializeAdapter(itemView.context)
            textInputActv.setAdapter(viewModel.adapter)
            textInputActv.onItemClickListener = viewModel.onItemClickListener
            textInputActv.threshold = viewModel.autocompleteMinimumThreshold
            textInputActv.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val isClickable = viewModel.isClickable
        textInputActv.isClickable = isClickable
        itemView.isClickable = isClickable
        // The same listener goes on both the text box and the row, so a tap on either fires it.
        if (isClickable) {
            textInputActv.setOnClickListener(viewModel.onClickListener)
            itemView.setOnClickListener(viewModel.onClickListener)
        }
        configureScrollToEditTextOnFocusGained(viewModel, textInputActv)
        configureForwardChildTouchToParent(viewModel, textInputActv, itemView)

        // The watcher is attached last, after input type, adapter and listeners are set.
        updateTextWatchers(viewModel)
        updateValueChangedListener(viewModel, textInputLayout)
    }

    private fun updateTextWatchers(viewModel: EntityFieldAutocompleteTextViewModel) {
        viewModel.textChangedListener?.let { watcher ->
            textInputActv.addTextChangedListener(watcher)
            textChangedListeners.add(watcher)
        }
    }

    private fun clearTextChangedListeners() {
        for (listener in textChangedListeners) {
            textInputActv.removeTextChangedListener(listener)
        }
        textChangedListeners.clear()
    }

}
