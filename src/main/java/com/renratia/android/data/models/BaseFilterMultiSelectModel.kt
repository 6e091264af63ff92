/*
 * Holds a multi-select filter's operator and chosen values in one private
 * FilterMultiSelectDataValueModel and exposes them as a dynamic search parameter under the group
 * filter key. The setters write into that shared value object, and dynamicParameterValue reads
 * from it. The operator therefore takes effect only if it is set before the value is read.
 */
package com.renratia.android.data.models

import com.renratia.android.data.models.enums.FilterDataType
import com.renratia.android.data.models.enums.FilterOperatorType
import com.renratia.android.data.models.interfaces.IDynamicSearchParameter

abstract class BaseFilterMultiSelectModel(private val filterDataType: FilterDataType, private val groupFilterKey: String) :
    IDynamicSearchParameter {

    private val filterDataValue = FilterMultiSelectDataValueModel()

    fun setOperator(filterOperatorType: FilterOperatorType?) {
        filterDataValue.filterOperatorType = filterOperatorType
    }

    var filterValuesList: List<String>
        get() = filterDataValue.filterValues
        set(value) {
            filterDataValue.filterValues = value
        }

    val filterOperator: FilterOperatorType?
        get() = filterDataValue.filterOperatorType

    override val filterKey: String
        get() = groupFilterKey

    /**
     * Example: with a non-null operator the filter data type supports, the whole value object is
     * sent; with a null or unsupported operator, only the values list is sent.
     */
    override val dynamicParameterValue: Any
        get() {
            val filterOperatorType = filterDataValue.filterOperatorType
            //If it does support operator - we need operator value and selected values
            //If it does not support operator - we only need selected value
            return if (filterOperatorType != null
                && filterDataType.isOperatorSupported(filterOperatorType)
            ) {
                filterDataValue
            } else {
                filterDataValue.filterValues
            }
        }
}
