/*
 * Shows one entity type's recent contacts as a sectioned RecyclerView list. setRecentContacts
 * wraps each entity in a RecentContactRowViewModel and hands the list to the base adapter. Entity
 * rows are then typed, created and bound here, and every other view type goes to the base class.
 * Section headers come from each row's headerString, and the empty state uses an icon and message
 * taken from the entity type.
 */
package com.renratia.android.ui.screens.recentcontacts

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactableEntityModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.adapters.BaseSectionRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.screens.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.recentcontacts.viewholders.RecentContactRowViewHolder
import com.renratia.android.ui.screens.recentcontacts.viewmodels.RecentContactRowViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * The empty-view data is built once, at construction, with the entity type's plural name in the
 * message; the bottom description is always empty.
 */
class RecentContactsRecyclerAdapter(entityType: EntityType): BaseSectionRecyclerAdapter(object: BaseRecyclerAdapter.IEmptyViewLayoutData {
    override val icon: Int? = entityType.iconResId
    override val topDescription: String? = PWApp.get().getString(R.string.empty_recent_contacts_list_description, entityType.displayNamePlural)
    override val bottomDescription: String? = ""
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == ViewTypeConstants.ENTITY_VIEW) {
            // The view type is passed straight to inflate as the layout resource id, so
            // ENTITY_VIEW must be a layout resource.
            val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
            return RecentContactRowViewHolder(view, getOnItemClickListener())
        }
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == ViewTypeConstants.ENTITY_VIEW) {
            val viewModel = getViewModel(position) as RecentContactRowViewModel?
            if (viewModel != null) {
                (viewHolder as RecentContactRowViewHolder).configureView(viewModel)
            }
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        // -999 means the base adapter has no type of its own for this position, so the row's view
        // model decides; the !! throws if that position has no view model.
        if (viewType == -999) {
            // No viewtype supplied by super class, so lets use our own
            viewType = getViewModel(position)!!.viewType
        }
        return viewType
    }

    // Background and divider are written into the view model before configureView, so the header
    // draws white with only a top divider.
    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY
        viewHolder.configureView(viewModel)
    }

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        if (viewModel.viewType == ViewTypeConstants.ENTITY_VIEW) {
            // An entity row without a headerString gets an empty header title, and rows of any
            // other type get no header.
            return SectionHeaderViewModel((viewModel as RecentContactRowViewModel).headerString ?: "")
        }
        return null
    }

    fun setRecentContacts(entities: List<BaseEntityModel>) {
        val viewModels: MutableList<BaseItemViewModel> = arrayListOf()
        // Every entity is cast to ContactableEntityModel, so any other model type throws
        // ClassCastException here.
        entities.forEach({ viewModels.add(createViewModel(it as ContactableEntityModel)) })
        updateViewModels(viewModels, true)
    }

    private fun createViewModel(contact: ContactableEntityModel): RecentContactRowViewModel {
        return RecentContactRowViewModel(contact)
    }
}
