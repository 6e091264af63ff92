/*
 * Row item for one typed property in the quick actions bottom sheet, exposing the property's value
 * and a category label.
 */
package com.renratia.android.ui.screens.entitydetails.quickactions.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class TypedPropertyBottomSheetViewModel(val typedProperty: TypedPropertyModel) : BaseItemViewModel() {

    override val viewType = R.layout.row_quick_actions_bottomsheet

    /**
     * A property with no category is shown with the WORK label.
     */
    val categoryName: String
        get() = typedProperty.category?.toString() ?: TypedPropertyModel.Category.WORK.toString()
    val value: String
        get() = typedProperty.value
}
