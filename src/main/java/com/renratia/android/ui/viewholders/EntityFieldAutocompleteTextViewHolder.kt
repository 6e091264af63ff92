/*
 * Binds an autocomplete text field with an optional icon, a multi-line input and, for focusable
 * fields, a suggestion adapter supplied by the view model. On each bind the holder first removes
 * the text watchers it added earlier, then configures the views, and finally adds the view model's
 * watcher and value-changed listener. Because the platform offers no way to list a TextView's
 * watchers, the holder keeps its own list of the ones it attached.
 */
package com.renratia.android.ui.viewholders

import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldAutocompleteTextViewModel

class EntityFieldAutocompleteTextViewHolder(itemView: View)
    : BaseEntityFieldViewHolder<EntityFieldAutocompleteTextViewModel>(itemView) {

    private val iconIv = itemView.findViewById<ImageView>(R.id.row_entity_field_iv)
    private val textInputLayout = itemView.findViewById<TextInputLayout>(R.id.row_entity_field_til)
    private val textInputActv = itemView.findViewById<AutoCompleteTextView>(R.id.row_entity_field_actv)
    /**
     * Records each watcher this holder attached, so that clearTextChangedListeners can detach
     * exactly those.
     */
    private val mTextChangedListeners: MutableList<TextWatcher>

    /**
     * The list must be created before it is cleared; on a new holder the clear finds nothing to
     * remove.
     */
    init {
        mTextChangedListeners = ArrayList()
        clearTextChangedListeners()
    }

    override fun configureView(viewModel: EntityFieldAutocompleteTextViewModel) {

        configureIcon(iconIv, viewModel.icon, viewModel.shouldDisplayIcon())
        configureTextInputLayout(viewModel, textInputLayout)

        // Watchers from a previous bind are removed first, so a recycled holder never carries two
        // view models' watchers at once.
        clearTextChangedListeners()
        configureEditText(viewModel, textInputActv)
        textInputActv.inputType = viewModel.inputType
        textInputActv.imeOptions = viewModel.imeOptions

        // Make this editText multi-line
        textInputActv.setSingleLine(false)
        textInputActv.maxLines = 10

        // The adapter, item-click listener and threshold are set only for focusable fields.
        if (viewModel.isFocusable) {
            viewModel.initializeAdapter(itemView.context)
            textInputActv.setAdapter(viewModel.adapter)
            textInputActv.onItemClickListener = viewModel.onItemClickListener
            // threshold is the number of typed characters needed before suggestions drop down.
            textInputActv.threshold = viewModel.autocompleteMinimumThreshold
            // MATCH_PARENT makes the suggestion dropdown fill the screen width rather than match
            // the field.
            textInputActv.dropDownWidth = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val isClickable = viewModel.isClickable
        textInputActv.isClickable = isClickable
        itemView.isClickable = isClickable
        // Click listeners are attached to the field and the row only when the view model is
        // clickable.
        if (isClickable) {
            textInputActv.setOnClickListener(viewModel.onClickListener)
            itemView.setOnClickListener(viewModel.onClickListener)
        }
        configureScrollToEditTextOnFocusGained(viewModel, textInputActv)
        configureForwardChildTouchToParent(viewModel, textInputActv, itemView)
        // The view model's watcher is added after the field is configured and recorded in the list
        // for removal on the next bind.
        updateTextWatchers(viewModel)
        updateValueChangedListener(viewModel, textInputLayout)
    }

    private fun updateTextWatchers(viewModel: EntityFieldAutocompleteTextViewModel) {
        val textWatcher = viewModel.textChangedListener
        // A null watcher adds nothing, so the list stays empty for that bind.
        if (textWatcher != null) {
            textInputActv.addTextChangedListener(textWatcher)
            mTextChangedListeners.add(textWatcher)
        }
    }

    /**
     * Removes only the watchers this holder added, then empties the list so the next bind starts
     * fresh.
     */
    private fun clearTextChangedListeners() {
        for (textWatcher in mTextChangedListeners) {
            textInputActv.removeTextChangedListener(textWatcher)
        }
        mTextChangedListeners.clear()
    }
}
