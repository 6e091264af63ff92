/*
 * Shows one template's name in a list row and forwards a tap anywhere on the row to that
 * template's item view model.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R

class EmailTemplateViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val templateNameTV: TextView = itemView.findViewById(R.id.template_name_tv)

    fun bind(viewModel: EmailTemplateViewModel) {
        templateNameTV.text = viewModel.emailTemplate.name
        // Each bind replaces the previous click listener, so a recycled row reports only the
        // template it currently shows.
        itemView.setOnClickListener { viewModel.onCLick() }
    }
}
