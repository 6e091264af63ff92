/*
 * Shows the warning text of an EntityFieldsWarningViewModel in a single TextView of the row.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldsWarningViewModel

class EntityFieldsWarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val warningTv: TextView = itemView.findViewById(R.id.entity_fields_warning_header_tv)

    fun configureView(viewModel: EntityFieldsWarningViewModel) {
        warningTv.text = viewModel.warningText
    }
}
