/*
 * Binds a monetary entity field row: the icon, input layout and edit text are set up through the
 * base holder, and then the field's text is rewritten as a formatted monetary string with the
 * converted-value part dimmed. The edit text and the root container share click handling. The view
 * model sets the clear button's visibility and its listener directly.
 */
package com.renratia.android.ui.viewholders

import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldMonetaryValueViewModel
import com.renratia.android.utils.PWViewUtil

class EntityFieldMonetaryValueViewHolder(itemView: View) : 
        BaseEntityFieldViewHolder<EntityFieldMonetaryValueViewModel>(itemView) {

    var rootContainer: ConstraintLayout = itemView.findViewById(R.id.row_entity_field_container)
    var iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    var textInputLayout: TextInputLayout = itemView.findViewById(R.id.row_entity_field_til)
    var textInputET: TextInputEditText = itemView.findViewById(R.id.row_entity_field_et)
    var clearButton: ImageView = itemView.findViewById(R.id.row_entity_field_clear_button)

    override fun configureView(viewModel: EntityFieldMonetaryValueViewModel) {

        configureIcon(iconIV, viewModel.icon, viewModel.shouldDisplayIcon())

        super.configureTextInputLayout(viewModel, textInputLayout)

        super.configureEditText(viewModel, textInputET)

        // This runs after configureEditText, so it reads whatever text that call left in the
        // field. A blank value clears the field instead of producing a formatted string.
        val value = textInputET.text.toString()
        val convertedValueText = viewModel.convertedValueText
        if (value.isNotBlank()) {
            val valueText = itemView.context.getString(R.string.monetary_value_text, textInputET.text.toString())
            val convertedTextSSB = SpannableStringBuilder(valueText)

            // Dim the converted value part of the text
            PWViewUtil.addStyleSpanToSSB(convertedTextSSB, convertedValueText, object : PWViewUtil.NormalSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(PWApp.context, R.color.woodsmoke_64_percent)
                }
            })

            // The field gets the spanned builder rather than a plain string so that the dimming
            // span stays on the text.
            textInputET.setText(convertedTextSSB)
        } else {
            textInputET.setText("")
        }

        val isClickable = viewModel.isClickable

        textInputET.isClickable = isClickable
        rootContainer.isClickable = isClickable

        // Listeners are attached only for clickable rows. The edit text and the container get the
        // same view-model listener, so a tap on either one triggers the same action.
        if (isClickable) {
            textInputET.setOnClickListener(viewModel.onClickListener)
            rootContainer.setOnClickListener(viewModel.onClickListener)
        }

        super.configureForwardChildTouchToParent(viewModel, textInputET, rootContainer)

        PWViewUtil.setVisibility(clearButton, viewModel.isClearButtonVisible)
        // The clear listener is set whether or not the button is visible.
        clearButton.setOnClickListener(viewModel.onClearClickListener)

    }

}
