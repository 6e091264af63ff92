/*
 * Shows mention suggestions as entity rows, with a sticky section header separating restricted
 * suggestions from the visible ones. setSuggestions adds an enabled view model for each visible
 * entity, then a disabled one for each remaining entity, and passes the list to updateViewModels.
 * For each position, the sticky-header library calls getHeaderId: every disabled row shares one id
 * derived from the header text, while every enabled row returns -1. onBindHeaderViewHolder then
 * gives that shared header the restricted title.
 */
package com.renratia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.EntityRowViewHolder
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter

class AutoSuggestMentionsRecyclerAdapter : BaseRecyclerAdapter(), StickyRecyclerHeadersAdapter<SectionHeaderViewHolder> {

    /**
     * Resolved once when the adapter is created and reused for both the header title and its id.
     */
    val restrictedHeaderText: String = PWApp.get().getString(R.string.suggestions_restricted_header_title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        var viewHolder: RecyclerView.ViewHolder
        val inflater = LayoutInflater.from(parent.context)

        when (viewType) {
            // The click listener is handed to every suggestion row.
            SUGGESTION_CONTACT_VIEW -> viewHolder = EntityRowViewHolder(inflater.inflate(R.layout.row_entity_item, parent, false), onItemClickListener, null)

            else -> viewHolder = super.onCreateViewHolder(parent, viewType)
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {

        when (viewHolder.itemViewType) {
            SUGGESTION_CONTACT_VIEW -> {
                val viewModel = getViewModel(position) as EntityRowViewModel
                (viewHolder as EntityRowViewHolder).configureView(viewModel)
            }

            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup): SectionHeaderViewHolder {

        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_section_header, parent, false)

        return SectionHeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: SectionHeaderViewHolder, position: Int) {

        // The title is set only for disabled rows, which are the only ones sharing a header id.
        val viewModel = getViewModel(position) as EntityRowViewModel?

        if (viewModel != null && !viewModel.isEnabled) {
            holder.configureView(SectionHeaderViewModel(restrictedHeaderText))
        }
    }

    override fun getHeaderId(position: Int): Long {

        val viewModel = getViewModel(position) as EntityRowViewModel

        return if (!viewModel.isEnabled) {
            // Every disabled row yields the same id, so the library groups them all under one
            // header.
            Math.abs(restrictedHeaderText.hashCode()).toLong()
        } else -1
    }

    override fun getItemCount(): Int {
        return viewModels.size
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)

        // Entity rows are remapped to SUGGESTION_CONTACT_VIEW (1), the type onCreateViewHolder and
        // onBindViewHolder match on.
        return if (viewType == R.layout.row_entity_item && viewModels.size > 0) {
            SUGGESTION_CONTACT_VIEW
        } else viewType

    }

    /**
     * Visible suggestions always come before restricted ones, keeping the restricted group
     * contiguous under its header; passing null for nonVisibleEntities throws NullPointerException
     * at the !!.
     */
    fun setSuggestions(visibleEntities: List<BaseEntityModel>, nonVisibleEntities: List<BaseEntityModel>?) {

        val viewModels = ArrayList<BaseItemViewModel<*>>()

        //add the visible suggestions first
        for (entityModel in visibleEntities) {
            viewModels.add(EntityRowViewModel(entityModel, true))
        }

        //add the remaining suggestions and mark them as disabled. We use a section header to separate these two groups in the UI.
        for (entityModel in nonVisibleEntities!!) {
            viewModels.add(EntityRowViewModel(entityModel, false))
        }

        updateViewModels(viewModels, true)
    }

    companion object {
        /**
         * A plain integer view type, unlike the layout ids the base types use.
         */
        private const val SUGGESTION_CONTACT_VIEW = 1
    }
}
