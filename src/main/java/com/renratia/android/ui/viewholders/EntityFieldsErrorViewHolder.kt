/*
 * Shows the error text of an entity-fields error header and tints that text view's compound
 * drawables red on each bind.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldsErrorViewModel
import com.renratia.android.utils.PWDrawableUtil

class EntityFieldsErrorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val errorMessageTv: TextView = itemView.findViewById(R.id.entity_fields_error_header_tv)

    fun configureView(viewModel: EntityFieldsErrorViewModel) {

        errorMessageTv.text = viewModel.errorText

        // compoundDrawables has one slot per side and holds null where no drawable is set, so
        // empty sides are skipped.
        for (drawable in errorMessageTv.compoundDrawables) {
            if (drawable != null) {
                PWDrawableUtil.tintDrawable(drawable, itemView.context.resources.getColor(R.color.milano_red))
            }
        }

    }

}
