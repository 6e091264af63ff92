/*
 * Groups merge fields by scope into at most two section rows, recipient first and sender second.
 * Each section row hosts its own nested list. When neither section has any fields, the adapter
 * shows a single "no results" placeholder row instead. Callers can replace the contents later
 * through updateViewModels.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.common.viewholders.EmptyViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EmptyViewModel
import com.renratia.android.utils.constants.AppConstants.EmailMergeFieldScope

class EmailMergeFieldsSectionRecyclerAdapter(
    private var mergeFields: List<EmailMergeFieldModel> = emptyList(),
    private val onItemSelectedListener: (mergeField: EmailMergeFieldModel) -> Unit
) : BaseRecyclerAdapter() {

    init {
        updateViewModels(mergeFields)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val itemView = LayoutInflater
            .from(parent.context)
            .inflate(viewType, parent, false)

        // The layout id alone decides which holder to use. The placeholder layout gets
        // EmptyViewHolder and every other layout gets a section holder.
        return if (viewType == R.layout.view_empty_tab) EmptyViewHolder(itemView) else EmailMergeFieldsSectionViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This branches on holder.itemViewType rather than on viewModels. That way the placeholder
        // at position 0 is bound without indexing into an empty list.
        if (holder.itemViewType == R.layout.view_empty_tab)
            (holder as EmptyViewHolder).configureView(EmptyViewModel(titleText = PWApp.get().getString(R.string.type_ahead_no_results)))
            else (holder as EmailMergeFieldsSectionViewHolder).bind(viewModels[position] as EmailMergeFieldsSectionViewModel)
    }

    /**
     * The count is never zero. For example, fields [] give 1 placeholder row, and [RECIPIENT,
     * SENDER] give 2 section rows.
     */
    override fun getItemCount() = if (viewModels.isEmpty()) 1 else viewModels.size

    override fun getItemViewType(position: Int): Int {
        return  if (viewModels.isEmpty()) R.layout.view_empty_tab else viewModels[position].viewType
    }

    /**
     * Fields whose scope is neither RECIPIENT nor SENDER are dropped. For example, [RECIPIENT,
     * RECIPIENT] yields a single recipient section holding both fields.
     */
    fun updateViewModels(mergeFields: List<EmailMergeFieldModel> = emptyList()) {
        this.mergeFields = mergeFields
        val recipientMergeFieldsSection = EmailMergeFieldsSectionViewModel(
            EmailMergeFieldScope.RECIPIENT,
            mergeFields.filter { it.scope == EmailMergeFieldScope.RECIPIENT },
            onItemSelectedListener
        )
        val senderMergeFieldsSection = EmailMergeFieldsSectionViewModel(
            EmailMergeFieldScope.SENDER,
            mergeFields.filter { it.scope == EmailMergeFieldScope.SENDER },
            onItemSelectedListener
        )
        // Clearing happens before the non-empty sections are added, so a new call replaces the old
        // rows instead of appending to them.
        viewModels.clear()

        if (recipientMergeFieldsSection.mergeFieldsSection.isNotEmpty())
            viewModels.add(recipientMergeFieldsSection)

        if (senderMergeFieldsSection.mergeFieldsSection.isNotEmpty())
            viewModels.add(senderMergeFieldsSection)

        notifyDataSetChanged()
    }
}
