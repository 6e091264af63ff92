/*
 * Shows the selected related links plus search results for a multi-select picker, and records
 * picks as RelatedLinkModel entries tied to the custom field and source entity. On construction it
 * either loads the source entity's saved links into the selection or starts a blank search.
 * Searches go out through the onSearch callback, and results come back through setSuggestions.
 * Both ways of adding to the selection end with a blank search, and failures loading saved links
 * only show a snackbar.
 */
package com.renratia.android.ui.screens.relatedlinks

import androidx.recyclerview.widget.RecyclerView
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.repositories.RelatedLinksRepository
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewholders.ErrorStateViewHolder
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.ErrorStateItemViewModel
import com.renratia.android.utils.EntityUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

class RelatedLinksRecyclerAdapter(
    private val customFieldDefinitionId: BigInteger?, private val sourceEntityId: BigInteger?,
    private val sourceEntityType: EntityType?, private val onSearch: (String) -> Unit
) :
    BaseMultiSelectRecyclerAdapter<IListItemContract>(), RelatedLinksRepository.IGetRelatedLinksCallback {

    /**
     * The selection starts empty. With a source id other than -1, the repository fetches saved
     * links and calls back onRelatedLinksLoaded or onError on this adapter.
     */
    init {
        selectedListModel =
            BaseMultiSelectItemListModel(emptyList<IListItemContract>(), true)
        if (sourceEntityId != null && sourceEntityId.toInt() != -1) {
            PWApp.get().relatedLinksRepository.getRelatedLinks(
                customFieldDefinitionId,
                sourceEntityId, sourceEntityType, this
            )
        } else {
            // With no source entity there is nothing to preload, so a blank search starts during
            // construction.
            performSearch("")
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // Error-state rows are bound with their own holder; every other view type goes through the
        // base binding.
        if (viewHolder.itemViewType == R.layout.view_error_state) {
            val viewModel = getViewModel(position) as ErrorStateItemViewModel
            (viewHolder as ErrorStateViewHolder).bind(viewModel)
        } else {
            super.onBindViewHolder(viewHolder, position)
        }
    }

    /**
     * Hands the adapter's current query to the owner, which loads suggestions and later calls
     * setSuggestions.
     */
    public override fun performSearchRequest() {
        onSearch(currentSearchQuery)
    }

    fun setSuggestions(entities: List<BaseEntityModel>) {
        // The empty state shows only when nothing is selected and no results came back; a search
        // with 0 results but 2 selected links takes the else branch.
        if (selectedListModel?.selected.isNullOrEmpty()
            && entities.isEmpty()
        ) {
            numberOfSearchResults = 0
            val resultViewModels =
                ArrayList<BaseItemViewModel>()
            // The search row is kept only for a non-blank query; a blank query shows the empty
            // state alone.
            if (!currentSearchQuery.isBlank()) {
                resultViewModels.add(updatedSearchView)
            }
            resultViewModels.add(
                ErrorStateItemViewModel(
                    PWApp.get().getString(R.string.empty_detail_title),
                    PWApp.get().getString(R.string.empty_edit_detail_description),
                    true
                )
            )
            updateViewModels(resultViewModels, true)
        } else {
            // Results are ordered by display name before being shown.
            EntityUtil.sortByDisplayName(entities)
            updateWithSearchResults(entities, true)
        }
    }

    override fun onItemSelected(item: IListItemContract) {
        // The picked entity is wrapped with this adapter's field and source ids, which lets the
        // activity cast every selected item to RelatedLinkModel.
        val linkModel = RelatedLinkModel(
            customFieldDefinitionId,
            sourceEntityId,
            sourceEntityType,
            item as BaseEntityModel
        )
        selectedListModel?.addValue(linkModel)
        // The blank search that follows sends the updated selection, so its ids are excluded from
        // the new results.
        performSearch("")
    }

    public override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
        val resultViewModels = ArrayList<BaseItemViewModel>()
        // Each unselected item gets an EntityItemViewModel, with true passed for every one.
        for (contract in listItems) {
            resultViewModels.add(EntityItemViewModel(contract, true))
        }
        return resultViewModels
    }

    /**
     * Each saved link joins the selection, then one blank search fills the results around them.
     */
    override fun onRelatedLinksLoaded(relatedLinkModels: List<RelatedLinkModel>) {
        for (model in relatedLinkModels) {
            selectedListModel?.addValue(model)
        }
        performSearch("")
    }

    override fun onError() {
        PWApp.showSnackbar(PWApp.get().getString(R.string.error_something_went_wrong_v1))
    }

    override fun isSearchQueryValid(query: String?): Boolean {
        // Rejects queries containing % or /. A null query passes, because both safe calls give
        // null, which is not true. For example, "50%" gives false and "abc" gives true.
        return query?.contains("%") != true && query?.contains("/") != true
    }
}
