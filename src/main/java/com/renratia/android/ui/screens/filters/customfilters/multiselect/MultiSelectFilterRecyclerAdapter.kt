/*
 * A RecyclerView adapter for a multi-select filter screen, built on the base multi-select adapter.
 * setFilterGroup must run first: it binds the group's multi-select model as the selected list,
 * works out the filter data type and settles the operator. The search row forwards queries and
 * focus changes to the constructor callbacks. Results come back through the update methods, which
 * drop anything already selected and hand the rest to updateWithSearchResults. When the data type
 * supports the current operator, an operator header row is shown, and changes made in it are
 * written back to the selected list model.
 */
package com.renratia.android.ui.screens.filters.customfilters.multiselect

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.BasicListModel
import com.renratia.android.data.models.FilterGroupModel
import com.renratia.android.data.models.FilterMultiSelectItemListModel
import com.renratia.android.data.models.SearchResultModel
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.models.interfaces.IMultiSelectList
import com.renratia.android.ui.screens.base.adapters.BaseMultiSelectRecyclerAdapter
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.ui.screens.common.viewmodels.AutoSuggestSearchViewModel
import com.renratia.android.ui.screens.common.viewmodels.EntityItemViewModel
import com.renratia.android.ui.screens.filters.viewholders.FilterOperatorSelectionViewHolder
import com.renratia.android.ui.screens.filters.viewmodels.FilterOperatorViewModel
import com.renratia.android.utils.constants.Country
import com.renratia.android.utils.constants.FilterDataType
import com.renratia.android.utils.constants.FilterOperatorType
import com.renratia.android.utils.constants.Icon
import com.renratia.android.utils.constants.ViewTypeConstants

/**
 * Each callback is invoked from a different place: the focus listener is attached to every rebuilt
 * search row, onSearch receives the current query, and onSearchMore runs only from
 * onSearchMoreClicked.
 */
class MultiSelectFilterRecyclerAdapter(
  private val searchViewOnFocusChangeListener: View.OnFocusChangeListener,
  private val onSearch: (String) -> Unit,
  private val onSearchMore: () -> Unit
) : BaseMultiSelectRecyclerAdapter<IListItemContract>() {

  enum class SearchFieldType {
    CITY,
    STATE,
    POSTAL,
    TAG
  }

  /**
   * Stays null until setFilterGroup runs, and while it is null supportsFilterOperator returns
   * false, so no operator header appears.
   */
  private var filterDataType: FilterDataType? = null
  /**
   * Mirrors the operator stored on the selected list model; both initializeOperator and
   * onOperatorTypeChanged keep the two in step.
   */
  private var filterOperator: FilterOperatorType? = null

  /**
   * Picks the operator header only when the data type accepts the current operator; otherwise the
   * base header is used.
   */
  override fun getSelectedHeaderViewModel(): BaseItemViewModel {
    return if (supportsFilterOperator()) {
      FilterOperatorViewModel(filterOperator, this::onOperatorTypeChanged)
    } else {
      super.getSelectedHeaderViewModel()
    }
  }

  override fun getUpdatedSearchView(): AutoSuggestSearchViewModel {
    return super.getUpdatedSearchView().apply {
      showTopDividerVisible = true
      onFocusChangeListener = searchViewOnFocusChangeListener
    }
  }

  /**
   * Sets the [multiSelectModel] associated with [filterGroupModel] to the selected items list.
   */
  fun setFilterGroup(filterGroupModel: FilterGroupModel?) {
    selectedListModel = filterGroupModel?.multiSelectModel as IMultiSelectList<IListItemContract>?
    // Assign the data type before initializeOperator, since it reads the data type to
    // decide whether a default operator is applied.
    filterDataType = FilterDataType.fromFilterGroup(filterGroupModel)
    initializeOperator()
  }

  private fun initializeOperator() {
    val selectedListModel = selectedListModel as FilterMultiSelectItemListModel
    // A default is applied only when the model has no operator yet. For example, a model with no
    // operator whose data type supports ANY is set to ANY, while one that already holds an
    // operator keeps it.
    if (selectedListModel.getFilterOperator() == null) {
      val defaultOperator = FilterOperatorType.ANY
      if (filterDataType?.isOperatorSupported(defaultOperator) == true) {
        (selectedListModel).setOperator(defaultOperator)
      }
    }
    // Read back from the model, so the field ends up holding the existing operator, ANY, or null
    // when ANY was not supported.
    filterOperator = (selectedListModel).getFilterOperator()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == ViewTypeConstants.FILTER_OPERATOR_SELECTION_VIEW) {
      val layoutInflater = LayoutInflater.from(parent.context)
      // The view type constant is passed to inflate as the layout resource to use.
      val view = layoutInflater.inflate(viewType, parent, false)
      FilterOperatorSelectionViewHolder(view)
    } else {
      super.onCreateViewHolder(parent, viewType)
    }
  }

  override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
    val itemType = viewHolder.itemViewType
    if (itemType == ViewTypeConstants.FILTER_OPERATOR_SELECTION_VIEW) {
      // For this view type, the view model at this position must be a FilterOperatorViewModel, or
      // the cast fails.
      val viewModel = getViewModel(position) as FilterOperatorViewModel
      (viewHolder as FilterOperatorSelectionViewHolder).configureView(viewModel)
    } else {
      super.onBindViewHolder(viewHolder, position)
    }
  }

  override fun performSearchRequest() {
    onSearch(currentSearchQuery)
  }

  /**
   * Presents [tags] as search results to the user for selection.
   * If any of [tags] has already been selected it is omitted.
   */
  fun updateTags(tags: List<SearchResultModel>) {
    val filteredTags = mutableListOf<IListItemContract>()
    val selectedTagIds: List<String?> = selectedListModel?.ids ?: emptyList()
    // Each SearchResultModel is destructured into its id and value.
    tags.forEach { (id, value) ->
      val searchResultModel = BasicListModel(id, value)
      searchResultModel.iconStr = Icon.LOCAL_OFFER.toString()
      // Matches are found by idStr against the selected ids. With selected ids ["5"] and results 5
      // and 7, only 7 is shown.
      if (selectedTagIds.contains(searchResultModel.idStr)) {
        return@forEach
      }
      filteredTags.add(searchResultModel)
    }
    updateWithSearchResults(filteredTags)
  }

  fun updateAddresses(addresses: List<SearchResultModel>) {
    val filteredAddresses = mutableListOf<IListItemContract>()
    val selectedStates: List<String?> = selectedListModel?.ids ?: emptyList()
    addresses.forEach {(id, value) ->
      val searchResultModel = BasicListModel(id, value)
      if (selectedStates.contains(searchResultModel.idStr)) {
        return@forEach
      }
      filteredAddresses.add(searchResultModel)
    }
    updateWithSearchResults(filteredAddresses)
  }

  fun updateCountries(countries: List<Country>) {
    val filteredCountries = mutableListOf<IListItemContract>()
    val selectedCountries: List<String?> = selectedListModel?.ids ?: emptyList()
    countries.forEach {
      // The country code becomes the row id and the display name its label, so selected countries
      // are matched by code.
      val searchResultModel = BasicListModel(it.code, it.displayName)
      if (selectedCountries.contains(searchResultModel.idStr)) {
        return@forEach
      }
      filteredCountries.add(searchResultModel)
    }
    updateWithSearchResults(filteredCountries)
  }

  fun updateEntities(entities: List<BaseEntityModel>) {
    val filteredEntities = mutableListOf<IListItemContract>()
    val selectedEntityIds: List<String?> = selectedListModel?.ids ?: emptyList()
    // Entities are already list items, so they are passed through without being wrapped.
    entities.forEach { entity ->
      if (selectedEntityIds.contains(entity.idStr)) {
        return@forEach
      }
      filteredEntities.add(entity)
    }
    updateWithSearchResults(filteredEntities)
  }

  fun updateMultiSelectOptions(options: List<IListItemContract>) {
    val filteredOptions = mutableListOf<IListItemContract>()
    val selectedOptions: List<String?> = selectedListModel?.ids ?: emptyList()
    options.forEach {
      if (selectedOptions.contains(it.idStr)) {
        return@forEach
      }
      filteredOptions.add(it)
    }
    updateWithSearchResults(filteredOptions)
  }

  override fun getUnselectedViewModels(listItems: List<IListItemContract>): List<BaseItemViewModel> {
    return listItems.map {
      // Every unselected result gets the same EntityItemViewModel type, whatever update method
      // produced it.
      EntityItemViewModel(it, true)
    }
  }

  private fun onOperatorTypeChanged(filterOperatorType: FilterOperatorType) {
    // The field is updated before the model so that supportsFilterOperator, and any later header
    // rebuild, sees the new operator.
    filterOperator = filterOperatorType
    (selectedListModel as FilterMultiSelectItemListModel).setOperator(filterOperator)
  }

  private fun supportsFilterOperator(): Boolean {
    return filterDataType?.isOperatorSupported(filterOperator) ?: false
  }

  override fun onSearchMoreClicked() {
    // The callback fires only when the first row is the search row.
    if (viewModels.first() is AutoSuggestSearchViewModel) {
      onSearchMore()
    }
  }
}
