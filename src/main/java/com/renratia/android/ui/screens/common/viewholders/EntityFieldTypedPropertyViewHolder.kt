/*
 * Binds an EntityFieldTypedPropertyViewModel to a row holding an icon, a text input and a clear
 * button. The shared base helpers set up the input layout, the edit text and touch forwarding,
 * while clickability, click handlers and clear-button visibility come straight from the model.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputEditText
import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldTypedPropertyViewModel
import com.renratia.android.ui.views.MainTextInput

class EntityFieldTypedPropertyViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldTypedPropertyViewModel>(itemView) {
    var iconIV: ImageView = itemView.findViewById(R.id.row_entity_field_iv)
    var textInputLayout: MainTextInput = itemView.findViewById(R.id.row_entity_field_til)
    private val textInputET = itemView.findViewById<TextInputEditText>(R.id.row_entity_field_et)
    private val clearButton = itemView.findViewById<ImageView>(R.id.row_entity_field_clear_button)

    override fun configureView(viewModel: EntityFieldTypedPropertyViewModel) {
        iconIV.apply {
            setImageResource(viewModel.icon)
            // INVISIBLE rather than GONE keeps the icon's space, so the input stays at the same
            // position whether or not the icon shows.
            visibility = if (viewModel.shouldDisplayIcon) View.VISIBLE else View.INVISIBLE
        }
        configureTextInputLayout(viewModel, textInputLayout)
        configureEditText(viewModel, textInputET)

        val isClickable = viewModel.isClickable
        textInputET.isClickable = isClickable
        itemView.isClickable = isClickable

        // In Android, setOnClickListener also marks a view clickable, so it is called only for
        // clickable models; otherwise it would undo the false set just above.
        if (isClickable) {
            textInputET.setOnClickListener(viewModel.onClickListener)
            itemView.setOnClickListener(viewModel.onClickListener)
        }

        configureForwardChildTouchToParent(viewModel, textInputET, itemView)

        clearButton.isVisible = viewModel.isClearButtonVisible
        // The clear listener is set even while the button is hidden, so it is ready once the model
        // makes the button visible.
        clearButton.setOnClickListener(viewModel.onClearClickListener)
    }
}
