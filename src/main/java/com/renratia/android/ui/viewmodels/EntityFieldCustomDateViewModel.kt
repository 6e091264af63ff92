/*
 * Edits a date-valued custom field on an entity through a date picker. A custom field model is
 * built from the entity and the field definition's id. The picker is seeded from that model's
 * date, and onDateSet writes the chosen date back into the entity. It then re-seeds the picker,
 * posts an update event on the activity bus and calls onValueChanged.
 */
package com.renratia.android.ui.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.ui.viewmodels.interfaces.IDateSetCallback
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.PWEntityFieldsUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import java.util.Calendar
import java.util.Date

class EntityFieldCustomDateViewModel(companyUser: CompanyUserModel?, fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?, private val entityModel: IHasCustomFields?) :
        EntityFieldDateViewModel(companyUser, fieldDefinitionModel, viewState), IDateSetCallback {

    /**
     * Working copy of the custom field, and changes reach the entity only through setCustomField.
     */
    private val customFieldModel = PWEntityFieldsUtil.createCustomFieldModel(entityModel, PWEntityFieldsUtil.getCustomFieldId(fieldDefinitionModel))

    init {
        onValueInitialized()
        initializeDatePicker()
    }

    /**
     * Seeds the picker with the stored date, or with the current time when no date is stored.
     */
    private fun initializeDatePicker() {
        val calendar = Calendar.getInstance()
        if (customFieldModel.dateValue != null) {
            calendar.time = customFieldModel.dateValue
        }
        initializeDatePicker(calendar, this)
    }

    /**
     * Null when no date is set; otherwise the date is formatted with the app's display date
     * format.
     */
    override val text: String? get() = customFieldModel.dateValue?.run { DateUtil.getDisplayDateFormat().format(this) }

    override val icon: Int
        get() = R.drawable.ic_event_white_24dp

    override fun onDateSet(date: Date) {
        customFieldModel.dateValue = date
        PWEntityFieldsUtil.setCustomField(entityModel, customFieldModel)
        // Re-seeding makes the picker open on the newly chosen date next time.
        initializeDatePicker()
        // Posted before onValueChanged, and it carries this view model as the updated field.
        PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this@EntityFieldCustomDateViewModel))
        onValueChanged()
    }
}
