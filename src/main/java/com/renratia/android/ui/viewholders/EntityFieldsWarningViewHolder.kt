/*
 * Holds a single warning text view and, on each bind, sets its text from the view model's warning
 * text.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldsWarningViewModel

class EntityFieldsWarningViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val warningTv: TextView = itemView.findViewById(R.id.entity_fields_warning_header_tv)

    fun configureView(viewModel: EntityFieldsWarningViewModel) {
        warningTv.text = viewModel.warningText
    }

}
