/*
 * Backs a multi-select list of one custom field's options for an entity. On construction it builds
 * the starting selection from the field's stored multi-select ids, then runs an empty search to
 * fill the list. performSearchRequest filters the field definition's options by name, ignoring
 * case, and passes the matches to the base adapter's updateWithSearchResults.
 */
package com.renratia.android.ui.adapters

import com.renratia.android.data.models.BaseMultiSelectItemListModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.CoreEntityModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.viewmodels.EntityRowViewModel
import com.renratia.android.utils.StringUtil

import java.math.BigInteger

class CustomFieldMultiSelectRecyclerAdapter(customFieldDefinitionId: BigInteger?, entityModel: CoreEntityModel?): BaseMultiSelectRecyclerAdapter<IListItemContract>() {
	private val definitionModel = entityModel?.getCustomFieldDefinitionModel(customFieldDefinitionId)

	init {
		var originallySelected = mutableListOf<BasicListModel>()
		val customFieldModel = entityModel?.getCustomFieldModel(customFieldDefinitionId)
		customFieldModel?.let {
			// With no definition model the selection is empty. Each selected option becomes a
			// BasicListModel keyed by its id as a string.
			val selectedOptions = definitionModel?.getCustomFieldOptionModels(customFieldModel.multiSelectIdList) ?: listOf()

			originallySelected = selectedOptions.map {
				BasicListModel(null, it.id.toString(), it.name)
			}.toMutableList()
		}

		selectedListModel = BaseMultiSelectItemListModel(originallySelected.toList(), hasFullList = false)
		performSearch("") // Removes current search query and sets dataset to entire list.
	}

	override fun performSearchRequest() {
		var results = mutableListOf<BasicListModel>()

		// A missing entity or definition gives no options, so every search returns an empty
		// result.
		val options = definitionModel?.customFieldOptionModels ?: emptyList()
		for (option in options) {
			val id = option.id.toString()
			if (StringUtil.containsIgnoreCase(option.name, currentSearchQuery)) {
				results.add(BasicListModel(name = option.name, id = id))
			}
		}

		// Every option was checked against the query, so the matches are reported as the full
		// list.
		updateWithSearchResults(searchResults = results, hasFullList = true)
	}

	override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
		return listItems.map {
			// Every unselected option row is enabled, so all of them can be picked.
			EntityRowViewModel(it).apply { this.enabled = true }
		}
	}
}
