/*
 * Shows one section's merge fields as a flat list. Construction wraps each field in an
 * EmailMergeFieldViewModel that carries the selection callback, and the RecyclerView then asks for
 * view types, holders and bindings from that list. The field list is read only once, in init, so a
 * different set of fields needs a new adapter instance.
 */
package com.renratia.android.ui.screens.emailcomposer.emailmergefields

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.EmailMergeFieldModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class EmailMergeFieldsRecyclerAdapter(
    private var mergeFields: List<EmailMergeFieldModel> = listOf(),
    private val onItemSelectedListener: (EmailMergeFieldModel) -> Unit
) : BaseRecyclerAdapter() {


    // region: INIT
    // ================================================================================
    init {
        updateViewModels()
    }
    // endregion: INIT

    // region: OVERRIDES
    // ================================================================================
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The view type doubles as the layout resource to inflate, so each item view model's
        // viewType must be a layout id.
        val view = inflater.inflate(viewType, parent, false)

        return EmailMergeFieldViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as EmailMergeFieldViewHolder
        viewModels[position].let {
            holder.bind(it as EmailMergeFieldViewModel)
        }
    }

    override fun getItemCount() = viewModels.size

    override fun getItemViewType(position: Int): Int {
        return (viewModels[position] as BaseItemViewModel).viewType
    }
    // endregion: OVERRIDES

    // region: PRIVATE
    // ================================================================================
    private fun updateViewModels() {

        // Update AdapterViewModels
        mergeFields.forEach {
            // Items keep the order of mergeFields and all share the same onItemSelectedListener,
            // so a tap on any row reports that row's model to the owner.
            viewModels.add(EmailMergeFieldViewModel(it, onItemSelectedListener))
        }
        notifyDataSetChanged()
    }
    // endregion: PRIVATE
}
