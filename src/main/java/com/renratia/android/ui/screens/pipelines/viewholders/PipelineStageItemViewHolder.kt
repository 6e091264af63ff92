package com.renratia.android.ui.screens.pipelines.viewholders

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseItemViewHolder
import com.renratia.android.ui.screens.pipelines.viewmodels.PipelineStageItemViewModel
import com.renratia.android.ui.views.MainTextInput

class PipelineStageItemViewHolder(itemView: View) : BaseItemViewHolder<PipelineStageItemViewModel>(itemView) {

    private val labelTextInputLayout: MainTextInput = itemView.findViewById(R.id.til_stage_label)
    private val deleteBtn: ImageView = itemView.findViewById(R.id.iv_delete)

    private var viewModel: PipelineStageItemViewModel? = null

    // When the value is false, disabling the error is enough to hide it, so the error text is
    // only set when true.
    private val errorObserver = Observer<Boolean> { showError ->
        labelTextInputLayout.apply {
            isErrorEnabled = showError
            // Only display the error if needed
            if (showError) {
                error = itemView.context?.getString(R.string.pipelines_creation_stage_input_error)
            }
        }
    }

    private val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) = Unit

        // A null sequence is stored as an empty label. Edits made before configureView has set
        // viewModel are dropped.
        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Update the view model's label
            viewModel?.setLabel(charSequence?.toString() ?: "")

        }

        override fun afterTextChanged(s: Editable?) = Unit
    }

    /**
     * If the watcher is attached when this runs, setText below also writes the label back into the
     * view model.
     */
    fun configureView(viewModel: PipelineStageItemViewModel, position: Int) {

        this.viewModel?.showError?.removeObserver(errorObserver)
        this.viewModel = viewModel

        updatePosition(position)

        // Set the delete button visibility
        deleteBtn.visibility = if (viewModel.hideDeleteButton) View.GONE else View.VISIBLE

        // Hook the delete button to the corresponding callback
        deleteBtn.setOnClickListener {
            viewModel.onDeleted()
        }

        labelTextInputLayout.apply {
            isErrorEnabled = viewModel.showError.value ?: false
            hint = itemView.context.getString(R.string.pipelines_creation_stage_input_hint, viewModel.position)
            editText?.setText(viewModel.stageLabel)
        }

        // One observer per holder, moved here from the view model it showed before.
        viewModel.showError.observeForever(errorObserver)

    }

    /**
     * Add a text watcher to the text input.
     */
    fun addTextWatcher() {
        // The same watcher instance is always used, so removeTextWatcher detaches exactly what
        // this added.
        labelTextInputLayout.editText?.addTextChangedListener(textWatcher)
    }

    /**
     * Remove the previously added text watcher for this view holder
     */
    fun removeTextWatcher() {
        labelTextInputLayout.editText?.removeTextChangedListener(textWatcher)
    }

    /**
     * Update the input label with its corresponding position
     */
    fun updatePosition(position: Int) {
        labelTextInputLayout.hint = itemView.context.getString(R.string.pipelines_creation_stage_input_hint, position)
    }

}
