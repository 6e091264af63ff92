/*
 * Holds a single header text view and, on each bind, replaces its text with the view model's
 * header text.
 */
package com.renratia.android.ui.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.viewmodels.EntityFieldsHeaderViewModel

class EntityFieldsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val headerTv: TextView = itemView.findViewById(R.id.convert_lead_header_text)

    fun configureView(viewModel: EntityFieldsHeaderViewModel) {
        headerTv.text = viewModel.headerText
    }

}
