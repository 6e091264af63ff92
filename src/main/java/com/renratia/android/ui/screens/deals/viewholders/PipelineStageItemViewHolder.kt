/*
 * Binds one editable stage row in the pipeline creation form: a 1-based position label and a text
 * input whose content is written into the view model as the user types. Error display follows the
 * view model's showError observable through a single observer, which each bind moves from the
 * previous model to the new one. configureView does not attach the text watcher; callers attach
 * and detach it with addTextWatcher and removeTextWatcher. If the watcher is already attached, the
 * setText call in configureView fires it and writes the same label back to the newly bound model.
 */
package com.renratia.android.ui.screens.deals.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.deals.viewmodels.PipelineStageItemViewModel
import com.renratia.android.ui.views.MainTextInput

class PipelineStageItemViewHolder constructor(itemView: View) :
    BaseItemViewHolder<PipelineStageItemViewModel>(itemView) {
    /**
     * Both views are assigned in the init block at the bottom. Kotlin runs initializers in textual
     * order, and the lambdas declared above read these views only when they are invoked.
     */
    private val positionTV: TextView
    private val labelTextInputLayout: MainTextInput
    private var viewModel: PipelineStageItemViewModel? = null
    /**
     * Disabling the error does not clear the text; the error string is reapplied only when show is
     * true.
     */
    private val errorObserver = Observer<Boolean> { show ->
        labelTextInputLayout.setErrorEnabled(show)
        if (show) {
            labelTextInputLayout.error = itemView.context
                ?.getString(R.string.pipelines_creation_stage_input_error)
        }
    }
    fun configureView(viewModel: PipelineStageItemViewModel, position: Int) {
        // Stops an earlier model from toggling this row's error after the holder is recycled.
        this.viewModel?.showError?.removeObserver(errorObserver)
        this.viewModel = viewModel
        updatePosition(position)
        // Applies the model's current error state right away; a missing value counts as false.
        labelTextInputLayout.setErrorEnabled(
            viewModel.showError.value ?: false
        )
        labelTextInputLayout.editText?.setText(viewModel.getStageLabel())
        // The hint is a string resource id supplied by the view model.
        labelTextInputLayout.editText?.setHint(viewModel.getDefaultHintRes())
        // One observer is kept per holder and moved from the previous view model. The error text
        // is set only when show is true.
        viewModel.showError.observeForever(errorObserver)
    }

    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Edits made before the first bind are dropped, and null text is stored as an empty
            // string.
            if (viewModel != null) {
                viewModel!!.setLabel(s?.toString() ?: "")
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    fun addTextWatcher() {
        labelTextInputLayout.editText?.addTextChangedListener(textWatcher)
    }

    fun removeTextWatcher() {
        labelTextInputLayout.editText?.removeTextChangedListener(textWatcher)
    }

    fun updatePosition(position: Int) {
        val context = itemView.context
        // Adds one to the zero-based position, so position 0 is shown as stage 1.
        positionTV.text = context?.getString(
            R.string.pipelines_creation_stage_position,
            position + 1
        )
    }

    init {
        positionTV = itemView.findViewById(R.id.tv_stage_position)
        labelTextInputLayout = itemView.findViewById(R.id.til_stage_label)
    }
}
