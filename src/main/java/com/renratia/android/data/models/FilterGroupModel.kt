package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasDescription
import com.renratia.android.utils.constants.FilterDataType
import com.renratia.android.utils.constants.FilterSelectionType
import java.math.BigInteger

/**
 * A data class representing a filter object.  Corresponds to a collapsible group
 * of filter options in the filter menu.  The group can either contain a list of
 * FilterOptionModels (objects with a condition and a value):
 *
 *      Lead:
 *          Has Opportunities:      true
 *          Opportunity Won:        false
 *          Last Lead Not Concted:  true
 *
 * The group can contain a single value, representing a field on the object:
 *
 *      Name:       "Doe"
 *      Primary Email:      "jdoe@mail.example"
 *
 * The group can be a range object, with a Start and End value, such as Date and Number ranges:
 *
 *      Last Activity Date
 *
 * For most filter types, the values are held in multiSelectModel.filterValuesList.  TEXT and TEXT_AREA filter types have this field ignored.
 * Date and number ranges are held in filterDateModel and filterNumberRangeModel, while the CHECKBOX and SINGLE_SELECT types
 * keep their selected option in singleSelectModel.
 *
 */
data class FilterGroupModel constructor(
    @SerializedName("filter") var filterKey:                String? = null,
    @SerializedName("name") var name:                       String? = null,
    @SerializedName("type") var typeStr:                    String? = null,
    @SerializedName("visible") var isVisible:               Boolean = true,
    @SerializedName("custom_field_definition_id") var customFieldDefinitionId: BigInteger? = null,
    @SerializedName("options") var filterOptions:           List<FilterOptionModel> = emptyList()

   ) : BaseDataModel(), IHasDescription {

    // ======================================================= Unserialized Data Members

    /**
     * Explicitly set display text.  When not blank, it takes precedence over the text computed
     * from the selected option in getDescription.
     */
    private var storedDescription: String? = null

    /**
     * The selected date range object
     */
    var filterDateModel: FilterDateModel? = null
        set(value) {
            field = value
            // A non-null model's description is copied here and then outranks the computed text in
            // getDescription, so later edits to the model are not shown. Null stores "", which is
            // blank, so getDescription falls back to computing.
            description = field?.description ?: ""
        }

    /**
     * The selected number range object
     */
    var filterNumberRangeModel:     FilterNumberRangeModel? = null
        set(value) {
            field = value
            description = field?.description ?: ""
        }

    /**
     * True while this filter's settings are being edited and have not been saved yet.
     */
    var isUnsaved = false

    /**
     * Encapsulation class holding a filterDataType, filterOperatorType, and list of filterValues
     */
    var multiSelectModel: FilterMultiSelectItemListModel? = null
        get() {
            // Created on first read, so the getter never returns null. Assigning null (as
            // selectDefault does) makes the next read build a fresh, empty model from the group's
            // current state.
            if (field == null) {
                field = FilterMultiSelectItemListModel(FilterDataType.fromFilterGroup(this), filterKey)
            }

            return field
        }

        set(value) {
            field = value
            // Same rule as filterDateModel: the description is copied when the model is assigned,
            // and null stores "".
            description = field?.description ?: ""
        }

    /**
     * Encapsulation object for containing a single filterOption
     */
    var singleSelectModel: FilterSingleSelectItemModel? = null
        get() {
            // Built from filterOptions on first read and then kept, so options replaced later are
            // not seen by an existing model. Unlike the other models, this setter leaves
            // description alone.
            if (field == null) {
                field = FilterSingleSelectItemModel(filterOptions)
            }

            return field
        }

    /**
     * Used as a temporary object while a filter UI is displayed.  Not returned while the filter is unsaved.
     */
    var tempModel: Any? = null
            get() = when {
                // Callers only see the temporary object once the filter is no longer unsaved.
                isUnsaved -> null
                else      -> field
            }

    // ======================================================= Initialization
    constructor(name:String?, filterKey:String?) : this() {
        this.name = name
        this.filterKey = filterKey
    }

    // ======================================================= Computed Properties

    val type: FilterSelectionType
        get() = FilterSelectionType.fromValue(typeStr)

    /**
     * Similar to type, but describes qualities of how the data must be processed for SmartList.
     */
    fun isRestricted() = isPipeline() || isActivityType() || isTextFilter()

    // ======================================================= Bridge functions

    private fun isPipeline(): Boolean {
        // Exact, case-sensitive match on the display name.
        return name == "Pipeline"
    }

    private fun isActivityType(): Boolean {
        return name == "Activity Type"
    }

    private fun isTextFilter(): Boolean {
        return type == FilterSelectionType.TEXT || type == FilterSelectionType.TEXT_AREA
    }

    // ======================================================= Custom Getters/Setters
    override var description: String?
        get() = describe()
        set(value) { storedDescription = value }

    private fun describe(): String? {
        when {
            // A blank explicit description falls through to the text computed from the selection.
            storedDescription.isNullOrBlank() -> Unit
            else                        -> return storedDescription!!
        }

        // A filter with nothing selected describes itself as "".
        if (!isDefault()) {
            return when (type) {
                FilterSelectionType.DATE_RANGE                                  -> filterDateModel?.description
                FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE -> filterNumberRangeModel?.description
                FilterSelectionType.CHECKBOX, FilterSelectionType.SINGLE_SELECT -> (getSelectedOptionObject() as FilterOptionModel?)?.displayName
                else                                                            -> (getSelectedOptionObject() as FilterMultiSelectItemListModel?)?.description
            }
        }

        return ""
    }

    // ======================================================= Computed Properties
    private fun getAllSelectedItems(): List<String> {
        return multiSelectModel?.filterValuesList ?: emptyList()
    }

    /**
     * A null filterKey counts as not custom.
     */
    fun isCustom(): Boolean = filterKey?.startsWith("cf_") ?: false

    fun isDefault(): Boolean {
        when {

            // Pipeline and Activity Type filters are never treated as default
            isPipeline() || isActivityType() -> return false
        }

        // This when has no else branch, so every new FilterSelectionType constant must be handled
        // here.
        return when (type) {
            FilterSelectionType.DATE_RANGE                                              -> filterDateModel == null
            FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE         -> filterNumberRangeModel == null
            // singleSelectModel is created lazily and never reads as null, so only the selected
            // option decides.
            FilterSelectionType.CHECKBOX, FilterSelectionType.SINGLE_SELECT             -> singleSelectModel?.selectedFilterOption == null
            FilterSelectionType.SEARCH,
            FilterSelectionType.MULTI_SELECT,
            FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD,
            FilterSelectionType.CONNECT_CUSTOM_FIELD                                    -> getAllSelectedItems().isEmpty()
            // Text filters are never default, so getDescription always computes their text.
            FilterSelectionType.TEXT,
            FilterSelectionType.TEXT_AREA                                               -> false
        }
    }

    fun getSelectedOptionObject(): Any? {
        return when (type) {
            FilterSelectionType.DATE_RANGE                                  -> filterDateModel
            FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE -> filterNumberRangeModel
            FilterSelectionType.CHECKBOX, FilterSelectionType.SINGLE_SELECT -> singleSelectModel?.selectedFilterOption
            else                                                            -> multiSelectModel
        }
    }

    fun setSelectedOptionObject(optionObject:Any?) {
        when (type) {
            // A value of the wrong type throws ClassCastException. Null clears the selection, and
            // the range setters also refresh description.
            FilterSelectionType.DATE_RANGE                                  -> filterDateModel = optionObject as FilterDateModel?
            FilterSelectionType.NUMBER_RANGE, FilterSelectionType.INTEGER_RANGE -> filterNumberRangeModel = optionObject as FilterNumberRangeModel?
            FilterSelectionType.CHECKBOX, FilterSelectionType.SINGLE_SELECT -> singleSelectModel?.setFilterOption(optionObject as FilterOptionModel?)
            else                                                            -> multiSelectModel = optionObject as FilterMultiSelectItemListModel?
        }
    }

    fun getFilterOptions(searchPhrase: String?): List<FilterOptionModel> {
        val optionsList = mutableListOf<FilterOptionModel>()
        filterOptions.forEach {
            // A null phrase becomes "", which matches every option. Options with a null
            // displayName never match. For example, "do" matches "Doe".
            if (it.displayName?.contains(searchPhrase ?: "", ignoreCase = true) == true) {
                optionsList.add(it)
            }
        }

        return optionsList
    }

    fun setSelectedOptionValue(selectedIndex: Int) {
        // An out-of-range index is ignored and leaves both the selection and description
        // unchanged.
        if (selectedIndex >= 0 && selectedIndex < filterOptions.size) {
            singleSelectModel?.setFilterOption(filterOptions[selectedIndex])
            description = filterOptions[selectedIndex].displayName
        }
    }

    // ======================================================= Functional functions
    fun selectDefault() {
        isUnsaved = false
        tempModel = null
        filterDateModel = null
        filterNumberRangeModel = null
        singleSelectModel = null
        multiSelectModel = null

        // This must stay after the model resets, because their setters store "" in description.
        description = null
    }

    /**
     * Returns the Smart List search options in the proper format based on this filter's type
    */
    fun toDynamicParameter():Any? {
        return when (type) {
            // Yields true only when the selected option's displayName equals the first option's,
            // so a selection needs a non-empty filterOptions. With options ["Yes", "No"],
            // selecting "No" gives false.
            FilterSelectionType.CHECKBOX        -> when (singleSelectModel?.selectedFilterOption) {
                                                       null -> null
                                                       else -> filterOptions[0].displayName == singleSelectModel?.selectedFilterOption?.displayName
                                                   }
            FilterSelectionType.SINGLE_SELECT   -> when (singleSelectModel?.selectedFilterOption) {
                                                       null -> null
                                                       else -> singleSelectModel?.selectedFilterOption?.value
                                                   }

            // The multi-select types send either the operator model or the plain value list.
            // Ranges and text types send the selected object itself.
            FilterSelectionType.SEARCH,
            FilterSelectionType.MULTI_SELECT,
            FilterSelectionType.MULTI_SELECT_CUSTOM_FIELD,
            FilterSelectionType.CONNECT_CUSTOM_FIELD     -> (getSelectedOptionObject() as FilterMultiSelectItemListModel?)?.dynamicParameterValue
            else                              -> getSelectedOptionObject()
        }
    }
}
