/*
 * Shows a preview of a pipeline card with four field slots and lets the user choose which field
 * fills each slot. Tapping a slot opens a selection screen and passes it that slot's index. The
 * chosen fields come back through the activity-scoped view model's selectedCardFields, which this
 * fragment observes to refresh both the edit texts and the preview texts. The Done button saves
 * the selected keys into the session's pipeline config, tells the view model to update the config,
 * and finishes the activity with RESULT_OK.
 */
package com.renratia.android.ui.screens.pipelines.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.R
import com.renratia.android.data.models.PipelineCardField
import com.renratia.android.session.Session
import com.renratia.android.ui.screens.base.fragments.BaseFragment
import com.renratia.android.ui.screens.pipelines.PipelinesControllerViewModel
import com.renratia.android.utils.DrawableUtil
import com.renratia.android.utils.PipelineUtil

class CardCustomizationPreviewFragment : BaseFragment<PipelinesControllerViewModel>() {
    private lateinit var firstFieldET: TextInputEditText
    private lateinit var secondFieldET: TextInputEditText
    private lateinit var thirdFieldET: TextInputEditText
    private lateinit var fourthFieldET: TextInputEditText
    private lateinit var firstFieldContainer: FrameLayout
    private lateinit var secondFieldContainer: FrameLayout
    private lateinit var thirdFieldContainer: FrameLayout
    private lateinit var fourthFieldContainer: FrameLayout
    private lateinit var dealPreviewTitle: TextView
    private lateinit var firstFieldPreviewTV: TextView
    private lateinit var secondFieldPreviewTV: TextView
    private lateinit var thirdFieldPreviewTV: TextView
    private lateinit var fourthFieldPreviewTV: TextView
    private lateinit var upperSeparator: View
    private lateinit var lowerSeparator: View
    private lateinit var highValueTV: TextView
    private lateinit var slippingTV: TextView
    private lateinit var doneBtn: MaterialButton

    override val viewModel: PipelinesControllerViewModel? by lazy {
        // The view model comes from the activity's store, not the fragment's, so the selection
        // screen reached through navigation shares the same selectedCardFields.
        activity?.let { ViewModelProvider(it as ViewModelStoreOwner).get(PipelinesControllerViewModel::class.java) }
    }
    override val layoutId: Int = R.layout.fragment_card_customization_preview

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The selection is cleared once per fragment instance, not once per view, so choices made
        // on the selection screen survive the trip there and back.
        viewModel?.clearSelectedCardFields()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the title is set again when the user returns from the
        // selection screen.
        viewModel?.updateTitle(getString(R.string.pipelines_card_customization_preview_title))
    }

    override fun bind(view: View) {
        with(view) {
            firstFieldET = findViewById(R.id.et_first_field)
            secondFieldET = findViewById(R.id.et_second_field)
            thirdFieldET = findViewById(R.id.et_third_field)
            fourthFieldET = findViewById(R.id.et_fourth_field)
            firstFieldContainer = findViewById(R.id.first_field_container)
            secondFieldContainer = findViewById(R.id.second_field_container)
            thirdFieldContainer = findViewById(R.id.third_field_container)
            fourthFieldContainer = findViewById(R.id.fourth_field_container)
            dealPreviewTitle = findViewById(R.id.deal_title_tv)
            firstFieldPreviewTV = findViewById(R.id.tv_first_field)
            secondFieldPreviewTV = findViewById(R.id.tv_second_field)
            thirdFieldPreviewTV = findViewById(R.id.tv_third_field)
            fourthFieldPreviewTV = findViewById(R.id.tv_fourth_field)
            upperSeparator = findViewById(R.id.upper_row_separator)
            lowerSeparator = findViewById(R.id.lower_row_separator)
            highValueTV = findViewById(R.id.tv_high_value)
            slippingTV = findViewById(R.id.tv_slipping)
            doneBtn = findViewById(R.id.btn_done)
        }
    }

    override fun initViews() {
        initHints()
        initClickListeners()

        // The badges are hidden or shown from the stored pipeline config's flags; a disabled flag
        // removes the badge from the layout rather than leaving an empty gap.
        with(PipelineUtil.getPipelineConfig(viewModel?.pipelineId)) {
            highValueTV.visibility = if (highValueDisabled) View.GONE else View.VISIBLE
            slippingTV.visibility = if (slippingDisabled) View.GONE else View.VISIBLE
        }

        dealPreviewTitle.text = getString(R.string.pipelines_card_customization_preview_card_name)

        doneBtn.setOnClickListener {
            // If the view model is missing, an empty key list is saved, which leaves the session
            // config with no card fields.
            Session.updatePipelineConfig(viewModel?.pipelineId, viewModel?.getSelectedCardFieldsKeys()
                    ?: listOf())
            viewModel?.updatePipelineConfig()
            // Only the result code carries meaning here, because the intent holds no extras.
            activity?.setResult(Activity.RESULT_OK, Intent())
            activity?.finish()
        }
    }

    private fun initHints() {
        // Slots are numbered from 1 for display, while their indices elsewhere run from 0 to 3.
        firstFieldPreviewTV.text = getString(R.string.pipelines_card_customization_preview_field_hint, 1)
        secondFieldPreviewTV.text = getString(R.string.pipelines_card_customization_preview_field_hint, 2)
        thirdFieldPreviewTV.text = getString(R.string.pipelines_card_customization_preview_field_hint, 3)
        fourthFieldPreviewTV.text = getString(R.string.pipelines_card_customization_preview_field_hint, 4)
    }

    private fun initClickListeners() {
        configureEditTextClickListener(0, firstFieldET, firstFieldContainer)
        configureEditTextClickListener(1, secondFieldET, secondFieldContainer)
        configureEditTextClickListener(2, thirdFieldET, thirdFieldContainer)
        configureEditTextClickListener(3, fourthFieldET, fourthFieldContainer)
    }

    private fun configureEditTextClickListener(index: Int, editText: EditText, container: FrameLayout) {
        // Forward touches on the field to its container so the container handles the click
        editText.setOnTouchListener { _, event ->
            container.onTouchEvent(event)
            // Returning true consumes the touch, so the edit text never takes focus or opens the
            // keyboard, and the container's click listener fires instead.
            true
        }

        container.setOnClickListener {
            // The 0-based index tells the selection screen which slot it is filling.
            val direction = CardCustomizationPreviewFragmentDirections.actionToCardCustomizationSelection(index)
            navigateTo(direction)
        }
    }

    override fun observe() {
        super.observe()
        // The observer is tied to the view's lifecycle, so it is dropped when the view is
        // destroyed and added again for the new view. LiveData then delivers the latest selection,
        // which restores the previews.
        viewModel?.selectedCardFields?.observe(viewLifecycleOwner, Observer(this@CardCustomizationPreviewFragment::updateValues))
    }

    /**
     * The list is read by position. Missing positions fall back to hints, and entries past the
     * fourth are ignored. For example, a list of two fields fills slots 1 and 2 and shows "field
     * 3" and "field 4" hints in the other two.
     */
    fun updateValues(fields: List<PipelineCardField>) {
        val firstField = fields.getOrNull(0)
        updateFieldPreview(0, firstField, firstFieldET, firstFieldPreviewTV)

        val secondField = fields.getOrNull(1)
        updateFieldPreview(1, secondField, secondFieldET, secondFieldPreviewTV)

        val thirdField = fields.getOrNull(2)
        updateFieldPreview(2, thirdField, thirdFieldET, thirdFieldPreviewTV)

        val fourthField = fields.getOrNull(3)
        updateFieldPreview(3, fourthField, fourthFieldET, fourthFieldPreviewTV)
    }

    private fun updateFieldPreview(idx: Int, field: PipelineCardField?, valueET: EditText, valueTV: TextView) {
        // A slot counts as empty when the field is null or its key is blank. The label is not
        // checked, so a field with a key but no label shows empty text.
        if (field?.key.isNullOrBlank()) {
            valueET.setText("")
            configureFieldValue(valueTV, getString(R.string.pipelines_card_customization_preview_field_hint, idx + 1))
        } else {
            valueET.setText(field?.label)
            configureFieldValue(valueTV, field?.label)
        }
    }

    private fun configureFieldValue(textView: TextView, value: String?) {
        textView.text = value
        // Both branches apply the same styling, so after the first update a hint looks the same as
        // a chosen label, unlike the hints set in initHints.
        textView.setPadding(0, 0, 0, 0)
        textView.setTextAppearance(R.style.Text_Detail)
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.black_2))
        DrawableUtil.tintDrawable(requireContext(), textView.background, R.color.white)
    }

}
