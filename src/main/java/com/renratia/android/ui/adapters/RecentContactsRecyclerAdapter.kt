/*
 * Lists recently chosen contacts under section headers, building on SectionRecyclerAdapter.
 * setRecentContacts wraps each entity in a RecentContactRowViewModel and passes the list to
 * updateViewModels. The section base then asks getSubHeader for each item's header. Contact rows
 * are created, typed and bound in this class, while headers and other types fall through to the
 * base. When the list is empty, the anonymous empty-view data supplies the entity type's icon and
 * a message built with its plural name.
 */
package com.renratia.android.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.ContactableEntityModel
import com.renratia.android.ui.common.viewholders.SectionHeaderViewHolder
import com.renratia.android.ui.common.viewmodels.SectionHeaderViewModel
import com.renratia.android.ui.screens.base.adapters.BaseRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewholders.RecentContactRowViewHolder
import com.renratia.android.ui.viewmodels.RecentContactRowViewModel
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Adapter to populate recently chosen contacts within the app
 */
class RecentContactsRecyclerAdapter(entityType: EntityType) : SectionRecyclerAdapter(object : BaseRecyclerAdapter.IEmptyViewLayoutData {
    override val icon: Int = entityType.drawableIcon

    /**
     * The message is resolved once, when the adapter is constructed, from the app string resource
     * with the plural display name inserted.
     */
    override val topDescription: String =
        PWApp.get().getString(R.string.empty_recent_contacts_list_description, entityType.displayNamePlural)

    override val bottomDescription: String = ""
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null

        when (viewType) {
            // The view type is itself the layout id, so it is inflated directly. Contact rows
            // share the adapter's onItemClickListener.
            R.layout.row_entity_item -> {
                val v = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
                viewHolder = RecentContactRowViewHolder(v, onItemClickListener)
            }

            else -> {
                // Section headers and any other view types are created by the base adapter.
                viewHolder = super.onCreateViewHolder(parent, viewType)
            }
        }

        return viewHolder
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == R.layout.row_entity_item) {
            // getViewModel may return null for a position, and in that case the row is left
            // unconfigured.
            val viewModel = getViewModel(position) as RecentContactRowViewModel?
            if (viewModel != null) {
                val holder = viewHolder as RecentContactRowViewHolder
                holder.configureView(viewModel)
            }
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // The base adapter identifies header positions. For data items it returns a sentinel, and
        // the real type is then taken from the item's view model.
        var viewType = super.getItemViewType(position)

        // -999 marks a data item; its actual type comes from its view model
        if (viewType == ViewTypeConstants.NO_VIEW_FOUND) {
            val viewModel = getViewModel(position)
            // The not-null assertion means every data position must have a view model, or a
            // NullPointerException is thrown.
            viewType = viewModel!!.viewType
        }

        return viewType
    }

    override fun onBindSubHeaderViewHolder(viewHolder: SectionHeaderViewHolder, viewModel: SectionHeaderViewModel) {
        // These settings overwrite whatever the header view model held, on every bind, so every
        // sub-header gets a white background and a top-only divider.
        viewModel.backgroundColor = R.color.white
        viewModel.dividerType = SectionHeaderViewHolder.SectionHeaderDividerType.TOP_ONLY

        viewHolder.configureView(viewModel)
    }

    override fun getSubHeader(viewModel: BaseItemViewModel): SectionHeaderViewModel? {
        // Only contact rows produce a sub-header. A null headerString becomes an empty title.
        if (viewModel.viewType == R.layout.row_entity_item) {
            return SectionHeaderViewModel((viewModel as RecentContactRowViewModel).headerString ?: "")
        }

        return null
    }

    fun setRecentContacts(entities: List<BaseEntityModel>) {
        val list = ArrayList<RecentContactRowViewModel>()

        for (entity in entities) {
            // Every entity must be a ContactableEntityModel, otherwise the cast throws a
            // ClassCastException.
            list.add(createViewModel(entity as ContactableEntityModel))
        }

        updateViewModels(list as MutableList<BaseItemViewModel>, true)
    }

    private fun createViewModel(entity: ContactableEntityModel): RecentContactRowViewModel {
        return RecentContactRowViewModel(entity)
    }
}
