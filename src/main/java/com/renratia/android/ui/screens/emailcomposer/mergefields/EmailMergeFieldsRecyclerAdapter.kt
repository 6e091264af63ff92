/*
 * Shows a flat list of merge fields in which each row can be selected. The constructor wraps every
 * model, together with the shared selection callback, into an item view model. Each item's view
 * type is also the layout resource that gets inflated for that row.
 */
package com.renratia.android.ui.screens.emailcomposer.mergefields

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter

class EmailMergeFieldsRecyclerAdapter(
    private var mergeFields: List<EmailMergeFieldModel> = emptyList(),
    private val onItemSelectedListener: (mergeField: EmailMergeFieldModel) -> Unit
) : BaseRecyclerAdapter() {

    /**
     * The list is built once here. updateViewModels is private and is only called from this block,
     * so the rows stay fixed for the life of the adapter.
     */
    init {
        updateViewModels()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is the layout id returned by getItemViewType. It is inflated against the parent
        // for its layout params but is not attached to it.
        return EmailMergeFieldViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(viewType, parent, false)
        )
    }

    /**
     * This cast holds because updateViewModels only ever adds EmailMergeFieldViewModel entries.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as EmailMergeFieldViewHolder).bind(viewModels[position] as EmailMergeFieldViewModel)
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        return viewModels[position].viewType
    }

    /**
     * Rows keep the order of mergeFields. An empty list gives zero rows and no placeholder.
     */
    private fun updateViewModels() {
        mergeFields.forEach { mergeField ->
            viewModels.add(
                EmailMergeFieldViewModel(
                    mergeField,
                    onItemSelectedListener
                )
            )
        }
        notifyDataSetChanged()
    }
}
