/*
 * Adapter behind the connect-fields list. The activity supplies a search callback that
 * performSearchRequest calls with the current query. Suggestions come back through setSuggestions,
 * which shows either an empty state or the sorted results. Picking an item wraps it as a
 * RelatedLinkModel tied to the field definition and the source entity, adds it to the selection,
 * and runs a search with an empty query so the suggestions are refreshed.
 */
package com.renratia.android.ui.screens.relatedlinks

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ErrorStateItemViewModel
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.constants.ViewTypeConstants
import java.math.BigInteger

class ConnectFieldsRecyclerAdapter(
    private val customFieldDefinitionId: BigInteger?,
    private val sourceEntity: CoreEntityModel?,
    private val onSearch: (String) -> Unit
) : BaseMultiSelectRecyclerAdapter<IListItemContract>() {
    init {
        // Starting with an empty selection means selectedListModel is not null before the stored
        // links are loaded.
        selectedListModel = BaseMultiSelectItemListModel(emptyList(), true)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Error-state rows are bound here with their own view model; every other view type goes to
        // the base adapter.
        if (viewHolder.itemViewType == ViewTypeConstants.ERROR_VIEW) {
            val errorVM = getViewModel(position) as ErrorStateItemViewModel
            val errorStateViewHolder = viewHolder as ErrorStateViewHolder
            errorStateViewHolder.bind(errorVM)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun performSearchRequest() {
        onSearch(currentSearchQuery)
    }

    fun setSuggestions(entities: List<BaseEntityModel>) {
        val selectedItems = selectedListModel?.selected
        // The empty state appears only when both the selection and the suggestions are empty: with
        // one link selected and zero suggestions, the else branch runs with an empty list.
        if (selectedItems.isNullOrEmpty() && entities.isEmpty()) {
            numberOfSearchResults = 0
            val viewModels = ArrayList<BaseItemViewModel>()
            // The search row stays visible only when a non-blank query produced no results, so the
            // user can still change it.
            if (!currentSearchQuery.isNullOrBlank()) {
                val searchView = getUpdatedSearchView()
                viewModels.add(searchView)
            }
            viewModels.add(
                ErrorStateItemViewModel(
                    PWApp.get().getString(R.string.empty_detail_title),
                    PWApp.get().getString(R.string.empty_edit_detail_description),
                    true
                )
            )
            updateViewModels(viewModels, true)
        } else {
            EntityUtil.sortByDisplayName(entities)
            updateWithSearchResults(entities, true)
        }
    }

    override fun onItemSelected(item: IListItemContract) {
        val selectedRelation = RelatedLinkModel(
            customFieldDefinitionId, sourceEntity, item as BaseEntityModel
        )

        selectedListModel?.addValue(selectedRelation)
        // Searching with an empty query triggers a fresh request, so the item just picked is left
        // out of the new suggestions.
        performSearch("")
    }

    override fun isSearchQueryValid(query: String): Boolean {
        // && binds tighter than ||, so "" and "abc" are valid, while "50%" and "a/b" are rejected.
        return query.isNullOrEmpty() || query.contains("%").not() &&
                query.contains("/").not()
    }

    override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
        val unselectedViewModels = ArrayList<BaseItemViewModel>()

        for (itemModel in listItems) {
            unselectedViewModels.add(
                EntityItemViewModel(itemModel, true)
            )
        }

        return unselectedViewModels
    }

    /**
     * Pre-selects each stored link, then sends one search request with the current query.
     */
    fun onRelatedLinksLoaded(relatedLinkModels: List<RelatedLinkModel>) {
        for (model in relatedLinkModels) {
            selectedListModel?.addValue(model)
        }
        performSearchRequest()
    }
}
