/*
 * Shows the header text of an EntityFieldsHeaderViewModel in a single TextView.
 */
package com.renratia.android.ui.screens.common.viewholders

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.R
import com.renratia.android.ui.screens.common.viewmodels.EntityFieldsHeaderViewModel

class EntityFieldsHeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Looks up the convert_lead_header_text id, so the inflated layout must contain a view with
     * that id.
     */
    private val headerTv: TextView = itemView.findViewById(R.id.convert_lead_header_text)

    fun configureView(viewModel: EntityFieldsHeaderViewModel) {
        headerTv.text = viewModel.headerText
    }
}
