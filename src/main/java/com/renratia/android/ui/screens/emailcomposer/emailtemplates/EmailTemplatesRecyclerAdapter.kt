/*
 * Lists the templates of one section as rows. Each template is wrapped in an item view model once,
 * in init, and row taps reach the listener passed in.
 */
package com.renratia.android.ui.screens.emailcomposer.emailtemplates

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailTemplateModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmailTemplatesRecyclerAdapter(
    private var emailTemplates: List<EmailTemplateModel> = listOf(),
    private val onItemSelectedListener: (EmailTemplateModel) -> Unit
) : BaseRecyclerAdapter() {

    init {
        updateViewModels()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The view type doubles as the layout resource to inflate, so each item view model's
        // viewType must be a layout id.
        val view: View = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        return EmailTemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EmailTemplateViewHolder).bind(viewModels[position] as EmailTemplateViewModel)
    }

    override fun getItemCount(): Int = viewModels.size

    override fun getItemViewType(position: Int): Int = (viewModels[position] as BaseItemViewModel).viewType

    /**
     * Appends one item per template, in list order, then redraws the whole list.
     */
    private fun updateViewModels() {
        emailTemplates.forEach { viewModels.add(EmailTemplateViewModel(it, onItemSelectedListener)) }
        notifyDataSetChanged()
    }
}
