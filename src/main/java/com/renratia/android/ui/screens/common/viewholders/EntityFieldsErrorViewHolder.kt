/*
 * Shows the error text from an EntityFieldsErrorViewModel in a header row and tints that
 * TextView's compound drawables red.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldsErrorViewModel
import com.renratia.android.utils.DrawableUtil

class EntityFieldsErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val errorMessageTv: TextView = itemView.findViewById(R.id.entity_fields_error_header_tv)

    fun configureView(viewModel: EntityFieldsErrorViewModel) {
        errorMessageTv.apply {
            text = viewModel.errorText
            // compoundDrawables has four slots, left, top, right and bottom, and each empty slot
            // is null, so only drawables that are present get tinted.
            compoundDrawables.forEach {
                it?.let {
                    DrawableUtil.tintDrawable(it, itemView.context.resources.getColor(R.color.red_7))
                }
            }
        }
    }
}
