/*
 * Renders one template section as a header chosen by the section's scope, above a nested list of
 * that section's templates.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.R
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.utils.constants.EmailConstants

class EmailTemplatesSectionViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val headerTV: TextView = itemView.findViewById(R.id.section_header_tv)
    private val recyclerView: RecyclerView = itemView.findViewById(R.id.section_templates_rv)

    fun bind(viewModel: EmailTemplatesSectionViewModel) {
        itemView.context?.let { context ->
            headerTV.text = if (viewModel.scope == EmailConstants.EmailTemplateScope.MY_TEMPLATES) {
                itemView.context.getString(R.string.email_composer_my_templates)
            } else {
                itemView.context.getString(R.string.email_composer_shared_templates)
            }
            // A new nested adapter is built on every bind, so a recycled row shows only its
            // current section's templates and tap listener.
            recyclerView.adapter = EmailTemplatesRecyclerAdapter(viewModel.emailTemplatesSection, viewModel.onItemSelectedListener)
            recyclerView.layoutManager = CustomLinearLayoutManager(context)
        }
    }
}
