/*
 * Collects the name during guided pipeline creation and stores it on the activity-scoped view
 * model before moving to the settings step. When the screen is shown again, it restores any name
 * already stored there. Pressing Next rejects empty or whitespace-only input with an inline error.
 * Editing the text clears that error again.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.KeyboardUtil
import com.renratia.android.utils.analytics.trackFunnelStepComplete

/**
 *
 * Small fragment with a title and text field. This will appear during guided creation for a new Pipeline and
 * capture the name of the new pipeline.
 *
 * After we have collected the name it will pass it to the next step in the flow.
 */
class PipelineNameFragment : BaseFragment<PipelinesControllerViewModel>() {

    companion object {
        fun newInstance() = PipelineNameFragment()
    }

    /**
     *
     * Parameters - Functions
     *
     */
    override val viewModel by lazy {
        // Shared with the activity, so pipelineName persists across the fragments of this flow.
        activity?.let { ViewModelProvider(it).get(PipelinesControllerViewModel::class.java) }
    }

    override val layoutId = R.layout.fragment_pipeline_name

    /**
     *
     * Lifecycles
     *
     */

    override fun onResume() {
        super.onResume()
        viewModel?.updateTitle(getString(R.string.pipelines_create))
        viewModel?.hideToolBar(false)
    }

    /**
     *
     * Layout methods
     *
     */
    private lateinit var nameTextInput: MainTextInput
    private lateinit var nextButton: MaterialButton

    override fun bind(view: View) {
        nameTextInput = view.findViewById(R.id.til_pipeline_name)
        nextButton = view.findViewById(R.id.btn_next)
    }

    override fun initViews() {
        val editText = nameTextInput.editText

        editText?.let { et ->
            et.setText(viewModel?.pipelineName)
            et.addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { /* unused */ }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Any edit removes the error that was set by a rejected Next press.
                    nameTextInput.isErrorEnabled = false
                }

                override fun afterTextChanged(s: Editable?) { /* unused */ }

            })
            et.setOnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    KeyboardUtil.hideKeyboard(et.context, v)
                }
            }
        }

        nextButton.setOnClickListener {
            activity?.let { KeyboardUtil.hideKeyboard(it) }
            val name = nameTextInput.editText?.text?.toString()
            // Whitespace-only input such as "   " is rejected. A missing editText also gives a
            // null name and shows the error.
            if (name.isNullOrBlank()) {
                nameTextInput.apply {
                    // Clearing focus fires the focus listener above, which hides the keyboard
                    // again.
                    clearFocus()
                    isErrorEnabled = true
                    error = getString(R.string.pipelines_creation_name_input_error)
                }
            } else {
                nameTextInput.isErrorEnabled = false
                // Stored untrimmed, so " Sales " is kept with its spaces.
                viewModel?.pipelineName = name
                navigateTo(PipelineNameFragmentDirections.actionToPipelineSettings())
            }

            // Logged on every tap, including taps that are rejected.
            analyticsTracker.trackFunnelStepComplete("mobile_pipeline_guided_creation", "enter_name")
        }
    }
}
