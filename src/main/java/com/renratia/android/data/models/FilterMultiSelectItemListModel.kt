package com.renratia.android.data.models

import com.renratia.android.data.models.interfaces.IDynamicSearchParameter
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.data.models.interfaces.IMultiSelectList
import com.renratia.android.utils.constants.FilterDataType
import com.renratia.android.utils.constants.FilterOperatorType

/**
 * Simple class holding an object's filter values and (for connected objects) a list of actual objects
 */
class FilterMultiSelectItemListModel constructor(private val filterDataType: FilterDataType, private val groupFilterKey: String?) : IDynamicSearchParameter, IMultiSelectList<IListItemContract> {
    // ======================================================= Serialized Data Members
    private val filterDataValue:FilterMultiSelectModel

    // ======================================================= Unserialized Data Members
    private var selectedItems        = mutableListOf<BasicListModel>()
    private var selectedEntities     = mutableListOf<BaseEntityModel>()
    private var selectedFilterOptions= mutableListOf<FilterOptionModel>()

    // ======================================================= Initialization
    init {
        filterDataValue = FilterMultiSelectModel()
    }

    // ======================================================= Computed Properties
    /**
     * The filter value ids; reading them returns filterValuesList.
     */
    override var ids: List<String> = emptyList()
        get() = filterValuesList

    /**
     * All serialized filter values.
     */
    var filterValuesList: MutableList<String>
        get() = filterDataValue.filterValues
        set(value) { filterDataValue.filterValues = value }

    /**
     * The operator currently applied to the filter values
     */
    fun getFilterOperator(): FilterOperatorType? = this.filterDataValue.filterOperatorType

    /**
     * Names are sorted and joined with ", ", and items without a displayName are skipped.
     * Selecting "Lead" then "Customer" gives "Customer, Lead".
     */
    val description: String
        get() {
            val desc = mutableListOf<String>()

            selected.forEach { it.displayName?.let { desc.add(it) } }

            return desc.sorted().joinToString()
        }

    /**
     * IDynamicSearchParameter: the key of the group this model was made for
     */
    override val filterKey: String? get() = groupFilterKey

    /**
     * A null operator, or one this data type does not support, sends only the id list.
     */
    override val dynamicParameterValue: Any? get() = when {

        // Return filterMultiSelectModel if the operator is supported.  Important to verify with the filterDataType,
        // since different filter types can use the same model.
        getFilterOperator() != null && filterDataType.isOperatorSupported(getFilterOperator()!!) -> this.filterDataValue

        // Otherwise only the plain list of filter values is used
        else -> this.filterDataValue.filterValues
    }

    /**
     * IMultiSelectList
     */
    override fun addValue(item: IListItemContract) {
        // Duplicates are detected by idStr, so the same id is never added twice.
        when {

            // Only add new values to the list if they are not in the list already
            !hasItem(item) -> when {
                // Items with a null idStr are dropped entirely. The id is recorded before the item
                // is added to its typed list.
                item.idStr != null ->  { filterValuesList.add(item.idStr!!)
                                         addItemToList(item) }
            }
        }
    }

    /**
     * Items of any other type keep only their id in filterValuesList and never appear in
     * getSelected.
     */
    private fun addItemToList(item: IListItemContract) {
        when (item) {

            is BaseEntityModel -> selectedEntities.add(item)

            is BasicListModel  -> selectedItems.add(item)

            // Keep track of filter options we've selected with a list
            is FilterOptionModel -> selectedFilterOptions.add(item)
        }
    }

    override fun removeValue(item: IListItemContract) {
        // The id is removed by value, while the typed lists remove by equality.
        filterValuesList.remove(item.idStr)
        removeItemFromList(item)
    }

    override fun removeValue(position: Int): IListItemContract = selected[position].also { removeValue(it) }

    private fun removeItemFromList(item: IListItemContract) {
        when (item) {

            is BaseEntityModel -> selectedEntities.remove(item)

            is BasicListModel  -> selectedItems.remove(item)

            // Keep track of filter options we've selected with a list
            is FilterOptionModel -> selectedFilterOptions.remove(item)
        }
    }

    override val selected: MutableList<out IListItemContract> get() {

        // Only one category is returned, checked in this order. selectedItems is returned as the
        // live list; the other two are returned as copies.
        return when {

            selectedItems.isNotEmpty()         -> selectedItems

            selectedEntities.isNotEmpty()      -> getIListItemContractList(selectedEntities)

            selectedFilterOptions.isNotEmpty() -> getIListItemContractList(selectedFilterOptions)

            // Return an empty list when none of the selection lists has items
            else                               -> mutableListOf<IListItemContract>()
        }
    }

    override fun hasItem(item: IListItemContract): Boolean = hasItem(item.idStr)

    override fun hasItem(itemId: String?): Boolean = filterValuesList.contains(itemId)

    fun isEmpty(): Boolean = filterValuesList.isEmpty()

    /**
     * Copies into a list typed as IListItemContract so all branches of getSelected share one
     * return type.
     */
    private fun getIListItemContractList(selectedItems: List<IListItemContract>): MutableList<IListItemContract> {
        val list = mutableListOf<IListItemContract>()

        for (con in selectedItems) {
            list.add(con)
        }

        return list
    }

    /**
     * Setting null makes getDynamicParameterValue return only the value list.
     */
    fun setOperator(filterOperatorType: FilterOperatorType?) {
        this.filterDataValue.filterOperatorType = filterOperatorType
    }
}
