/*
 * Binds a free-text entity field row as a multi-line edit text that uses the view model's input
 * type and IME options. RecyclerView reuses holders, so the holder tracks each text watcher it
 * adds. Before the new view model's watcher is attached, the watchers from the previous bind are
 * removed, so a watcher only hears about the row it was bound with.
 */
package com.renratia.android.ui.viewholders

import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldTextViewModel

class EntityFieldTextViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldTextViewModel>(itemView) {

    var iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    var textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    var textInputLayout: TextInputLayout = itemView.findViewById(R.id.row_entity_field_til)
    /**
     * Every watcher this holder adds is kept here, so the holder can later remove exactly those
     * watchers without touching any added elsewhere.
     */
    private val textChangedListeners: MutableList<TextWatcher> = mutableListOf()


    init {
        clearTextChangedListeners()
    }

    override fun configureView(viewModel: EntityFieldTextViewModel) {

        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon())

        super.configureTextInputLayout(viewModel, textInputLayout)

        // This happens before configureEditText, so any text that call puts in the field does not
        // reach the previous item's watchers.
        clearTextChangedListeners()

        super.configureEditText(viewModel, textInputET)

        textInputET.inputType = viewModel.inputType
        textInputET.imeOptions = viewModel.imeOptions
        // This is set after inputType because assigning an input type also resets single-line
        // mode. Up to 10 lines show before the field starts to scroll.
        textInputET.setSingleLine(false)
        textInputET.setMaxLines(10)

        val isClickable = viewModel.isClickable
        textInputET.isClickable = isClickable
        itemView.isClickable = isClickable

        if (isClickable) {
            textInputET.setOnClickListener(viewModel.onClickListener)
            itemView.setOnClickListener(viewModel.onClickListener)
        }

        super.configureScrollToEditTextOnFocusGained(viewModel, textInputET)
        super.configureForwardChildTouchToParent(viewModel, textInputET, itemView)

        updateTextWatchers(viewModel)

        updateValueChangedListener(viewModel, textInputLayout)

    }

    private fun updateTextWatchers(viewModel: EntityFieldTextViewModel) {
        viewModel.textChangedListener?.let {
            textInputET.addTextChangedListener(it)
            textChangedListeners.add(it)
        }
    }

    private fun clearTextChangedListeners() {
        for (textChangedListener in textChangedListeners) {
            textInputET.removeTextChangedListener(textChangedListener)
        }
        textChangedListeners.clear()
    }

}
