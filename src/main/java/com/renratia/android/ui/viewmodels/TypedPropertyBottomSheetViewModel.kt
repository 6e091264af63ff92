/*
 * Quick-action bottom-sheet row that exposes a typed property's value and category name, reading
 * both from the property on each access.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.R
import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel

class TypedPropertyBottomSheetViewModel(val typedProperty: TypedPropertyModel): BaseItemViewModel() {

    override val viewType: Int = R.layout.row_quick_actions_bottomsheet

    val categoryName: String
        get(){
            // A property without a category is shown under the work category.
            return if (typedProperty.category != null) typedProperty.category.toString() else TypedPropertyModel.Category.WORK.toString()
        }

    val value: String?
        get(){
            return typedProperty.value
        }
}
