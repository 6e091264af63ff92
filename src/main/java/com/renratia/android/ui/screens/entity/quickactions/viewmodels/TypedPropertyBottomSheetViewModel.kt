/*
 * Wraps a typed property as a quick-action bottom-sheet list item, exposing its category text and
 * value for binding.
 */
package com.renratia.android.ui.screens.entity.quickactions.viewmodels

import com.renratia.android.data.models.TypedPropertyModel
import com.renratia.android.ui.screens.base.viewmodels.BaseItemViewModel
import com.renratia.android.utils.constants.ViewTypeConstants

class TypedPropertyBottomSheetViewModel(val typedProperty: TypedPropertyModel) : BaseItemViewModel() {
  override val viewType: Int = ViewTypeConstants.QUICK_ACTION_TYPED_PROPERTY_BOTTOM_SHEET_ITEM

  /**
   * A null category is shown as WORK rather than left blank.
   */
  fun getCategoryName(): String = typedProperty.category?.toString() ?: TypedPropertyModel.Category.WORK.toString()
  fun getValue(): String? = typedProperty.value
}
