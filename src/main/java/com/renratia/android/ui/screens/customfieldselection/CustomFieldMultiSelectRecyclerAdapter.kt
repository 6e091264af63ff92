/*
 * Builds a multi-select list of one custom field's options. At construction it looks up the field
 * definition on the source entity, seeds the selection from the entity's stored multiSelectIds,
 * then calls performSearch with an empty query. Each search request filters the definition's
 * options by a case-insensitive name match and passes them to the base adapter, and unselected
 * rows are wrapped as entity item view models.
 */
package com.renratia.android.ui.screens.customfieldselection

import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.CustomFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.utils.StringUtil

import java.math.BigInteger

/**
 * Recycler adapter used to display a list of custom field options for a multiselect custom field
 *
 * @param customFieldDefinitionId - custom field definition ID of the current custom field
 * @param sourceEntity - core entity model containing the selected ids
 */
class CustomFieldMultiSelectRecyclerAdapter(customFieldDefinitionId: BigInteger?, sourceEntity: CoreEntityModel?) :
    BaseMultiSelectRecyclerAdapter<IListItemContract>() {

    /**
     * Null when sourceEntity is null or has no definition for the id; then the selection starts
     * empty and every search yields no options.
     */
    private val definitionModel: CustomFieldDefinitionModel? = sourceEntity?.getCustomFieldDefinitionModel(customFieldDefinitionId)

    init{
        // Selected rows use the option id as a string, the same key the search results use (id 42
        // becomes "42"), so stored selections line up with listed options.
        val selectedIds: MutableList<BasicListModel> = mutableListOf()
        sourceEntity?.getCustomFieldModel(customFieldDefinitionId)?.apply{
            definitionModel?.getCustomFieldOptionModels(multiSelectIds)?.mapTo(selectedIds) {
                BasicListModel(it.id.toString(), it.name)
            }
        }
        selectedListModel = BaseMultiSelectItemListModel(selectedIds.toList(), false)
        performSearch("")
    }

    override fun performSearchRequest() {
        // orEmpty turns a missing definition into an empty list.
        val options = definitionModel?.customFieldOptionModels.orEmpty()
            .filter { option -> StringUtil.containsIgnoreCase(option.name, currentSearchQuery) }
            .map { option -> BasicListModel(option.id.toString(), option.name) }

        updateWithSearchResults(options, true)
    }

    override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
        return listItems.map { EntityItemViewModel(it, true) }
    }
}
