/*
 * Binds a read-only monetary field row. After the base helpers fill the edit text, non-blank text
 * is rebuilt through the monetary_value_text format, and the converted value text gets a span
 * coloured black_3_percent_64. The input itself is disabled. Taps on the row go to the view
 * model's onClickListener, and the clear button's visibility and listener also come from the
 * model.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldMonetaryValueViewModel
import com.renratia.android.ui.views.MainTextInput
import com.renratia.android.utils.ViewUtil

/**
 * A sub-type of [BaseEntityFieldViewHolder] hosting a monetary value text input
 */
class EntityFieldMonetaryValueViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldMonetaryValueViewModel>(itemView) {

    private var textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)

    private var textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)

    private var clearButton = itemView.findViewById<ImageView>(R.id.row_entity_field_clear_button)

    override fun configureView(viewModel: EntityFieldMonetaryValueViewModel) {
        configureTextInputLayout(viewModel, textInputLayout)
        configureEditText(viewModel, textInputET)

        // Read after configureEditText, so the blank check and the format both use whatever text
        // that helper set.
        val originalTextInput = textInputET.text.toString()
        val convertedTextInput = viewModel.convertedValueText

        when {
            // Text that is blank or only whitespace is replaced with an empty string. Any other
            // text is wrapped in the format and written back to the same edit text.
            originalTextInput.isNotBlank() -> {

                val textFormat = itemView.context.getString(R.string.monetary_value_text, textInputET.text.toString())
                val ssb = SpannableStringBuilder(textFormat)

                ViewUtil.addStyleSpanToSSB(ssb, convertedTextInput, object: ViewUtil.NormalSpan() {
                    override fun updateDrawState(ds: TextPaint) {
                        // The colour is resolved through PWApp.getContext() rather than the row's
                        // context.
                        ds.color = ContextCompat.getColor(PWApp.getContext(), R.color.black_3_percent_64)
                    }
                })
                textInputET.setText(ssb)
            }
            else -> {
                textInputET.setText("")
            }
        }

        // disable textInputLayout
        textInputLayout.isEnabled = false
        textInputLayout.isClickable = false

        // configure item view
        this.itemView.isEnabled = viewModel.isEnabled
        this.itemView.isClickable = viewModel.isClickable
        // The row's click behaviour comes entirely from the model; this holder adds no handling of
        // its own.
        this.itemView.setOnClickListener(viewModel.onClickListener)

        configureForwardChildTouchToParent(viewModel, textInputET, itemView)

        // GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
        clearButton.visibility = if (viewModel.isClearButtonVisible) View.VISIBLE else View.GONE

        clearButton.setOnClickListener(viewModel.onClearClickListener)
    }
}
