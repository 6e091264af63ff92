/*
 * Provides a base for date fields whose click opens a picker: subclasses supply the icon and can
 * add a time picker by overriding hasTimePickerDialog. Calling initializeDatePicker replaces
 * onClickListener with a listener that DatePickerUtil builds from the given calendar, the no-date
 * flag and the callback.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.utils.DatePickerUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import java.util.Calendar

abstract class EntityFieldDateViewModel(
  fieldDefinitionModel: EntityFieldDefinitionModel?,
  viewState: EntityFieldsViewState
) : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

  abstract override val icon: Int

  /**
   * Only UPDATE and CREATE make the field clickable, so in any other state the picker listener is
   * present but is not reachable by a tap.
   */
  override val isClickable: Boolean
    get() = viewState == EntityFieldsViewState.UPDATE || viewState == EntityFieldsViewState.CREATE

  open fun hasTimePickerDialog(): Boolean {
    return false
  }

  fun initializeDatePicker(calendar: Calendar, allowNoDate: Boolean, callback: IDateSetCallback?) {
    onClickListener = DatePickerUtil.showDatePickerListener(calendar, allowNoDate, hasTimePickerDialog(), callback)
  }

  /**
   * This shorter form passes true for allowNoDate.
   */
  fun initializeDatePicker(calendar: Calendar, callback: IDateSetCallback?) {
    initializeDatePicker(calendar, true, callback)
  }
}
