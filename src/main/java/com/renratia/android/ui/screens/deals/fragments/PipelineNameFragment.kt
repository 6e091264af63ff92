/*
 * First step of the guided pipeline creation: the user enters a name, the name is kept in the
 * activity-scoped PipelinesControllerViewModel, and navigation moves on to the stages step. The
 * view model is built lazily from the hosting activity with a factory made from the injected
 * repository. entityRepository must therefore be injected before viewModel is first read.
 * initViews reads the lateinit views assigned in bind, so bind must run first or the access
 * throws.
 */
package com.renratia.android.ui.screens.deals.fragments

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.button.MaterialButton
import com.renratia.android.R
import com.renratia.android.data.repositories.EntityRepository2
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.deals.PipelinesControllerViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.PWKeyboardUtil
import com.renratia.android.utils.analytics.trackFunnelStepComplete
import javax.inject.Inject

class PipelineNameFragment: BaseFragment<PipelinesControllerViewModel>() {
    @Inject
    lateinit var entityRepository: EntityRepository2

    override val layoutId: Int = R.layout.fragment_pipeline_name

    private lateinit var nameTextInput: MainTextInput
    private lateinit var nextButton: MaterialButton

    /**
     * lazy caches its first result: if no activity is attached on first read, null is stored for
     * good and every viewModel?. call on this fragment is skipped afterwards.
     */
    override val viewModel: PipelinesControllerViewModel? by lazy {
        activity?.let {
            val factory = PipelinesControllerViewModel.Factory(entityRepository)
            ViewModelProviders.of(it, factory).get(PipelinesControllerViewModel::class.java)
        }
    }

    override fun onResume() {
        super.onResume()

        // Title and bottom navigation are set again on every resume, so they are restored when the
        // user returns to this step from a later screen.
        viewModel?.updateTitle(getString(R.string.pipelines_create))
        viewModel?.showBottomNavigation(false)
    }

    override fun bind(view: View) {
        nameTextInput = view.findViewById(R.id.til_pipeline_name)
        nextButton = view.findViewById(R.id.btn_next)
    }

    override fun initViews() {
        nameTextInput.editText?.apply {
            // Prefills the name held by the shared view model, so going back from the stages step
            // shows what was typed before.
            this.setText(viewModel?.pipelineName)
            this.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable) {
                }

                override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                    // Clears the validation error on the first keystroke after a failed submit.
                    nameTextInput.isErrorEnabled = false
                }
            })
        }

        nextButton.setOnClickListener {
            activity?.let { PWKeyboardUtil.hideKeyboard(it) }
            val name = nameTextInput.editText?.text?.toString()

            // A missing EditText, an empty field or whitespace only such as "   " shows the error;
            // an accepted name is stored untrimmed, so " Sales " keeps its spaces.
            if (name.isNullOrBlank()) {
                nameTextInput.isErrorEnabled = true
                nameTextInput.error = getString(R.string.pipelines_creation_name_input_error)
            } else {
                nameTextInput.isErrorEnabled = false
                viewModel?.setPipelineName(name)
                val directions = PipelineNameFragmentDirections.actionToPipelineStages()
                navigateTo(directions)
            }

            // Sent on every tap, including taps that fail validation and do not navigate.
            analyticsTracker.trackFunnelStepComplete("mobile_pipeline_guided_creation", "enter_name")
        }
    }

    companion object {
        /**
         * Returns a bare fragment; its dependencies still have to be injected before viewModel is
         * read.
         */
        fun newInstance() = PipelineNameFragment()
    }
}
