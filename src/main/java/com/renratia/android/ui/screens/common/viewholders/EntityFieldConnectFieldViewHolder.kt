/*
 * Binds a row that shows a labelled value with a chevron or a clear button at its end.
 * configureView sets the end icons first, then the hint and value text, then whether the row is
 * enabled and clickable. The chevron and the row share the model's click listener, while the clear
 * button has its own listener.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.renratia.android.R
import com.renratia.android.ui.screens.base.viewholders.BaseEntityFieldViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldConnectFieldViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldSelectableViewModel

class EntityFieldConnectFieldViewHolder(itemView: View) : BaseEntityFieldViewHolder<EntityFieldConnectFieldViewModel>(itemView) {

    private lateinit var hintTV: TextView
    private lateinit var fieldTV: TextView

    private lateinit var chevronIV: ImageView

    private lateinit var clearButton: ImageView

    init {
        hintTV = itemView.findViewById(R.id.tv_hint)
        fieldTV = itemView.findViewById(R.id.tv_field)
        chevronIV = itemView.findViewById(R.id.row_entity_field_chevron_iv)
        clearButton = itemView.findViewById(R.id.row_entity_field_clear_button)
    }

    override fun configureView(viewModel: EntityFieldConnectFieldViewModel) {
        configureClearButton(viewModel)

        configureHintAndFieldValue(viewModel)

        itemView.isEnabled = viewModel.isEnabled
        itemView.isClickable = viewModel.isClickable
        itemView.setOnClickListener(viewModel.onClickListener)
    }

    private fun configureHintAndFieldValue(viewModel: EntityFieldConnectFieldViewModel) {
        // The hint is the entity_entry_label string resource formatted with the model's
        // displayLabel as its argument.
        hintTV.text = itemView.context.getString(R.string.entity_entry_label, viewModel.displayLabel)
        fieldTV.text = viewModel.text
        // textColor is a color resource id, resolved against the row's context before it is
        // applied.
        fieldTV.setTextColor(ContextCompat.getColor(itemView.context, viewModel.textColor))
    }

    private fun configureClearButton(viewModel: EntityFieldSelectableViewModel) {
        val isClearButtonVisible = viewModel.isClearButtonVisible
        // A visible clear button hides the chevron. If the clear button is hidden and
        // shouldDisplayIcon is false, both icons are gone; if shouldDisplayIcon is true, only the
        // chevron shows. So at most one icon is ever visible.
        chevronIV.visibility = if (
            isClearButtonVisible || !viewModel.shouldDisplayIcon
        ) View.GONE
        else View.VISIBLE

        clearButton.visibility = if (isClearButtonVisible) View.VISIBLE else View.GONE

        chevronIV.setOnClickListener(viewModel.onClickListener)
        clearButton.setOnClickListener(viewModel.onClearClickListener)
    }

}
