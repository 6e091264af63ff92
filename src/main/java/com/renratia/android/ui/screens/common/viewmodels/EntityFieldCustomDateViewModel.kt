/*
 * Binds a date-typed custom field of an entity to a date picker. The value lives in a
 * CustomFieldModel created at construction, and text formats it for display. onDateSet acts as the
 * picker callback: it stores the new date and copies the field back into the entity. It then
 * re-seeds the picker and posts an update event.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.ui.interfaces.IDateSetCallback
import com.renratia.android.utils.DateUtil
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.constants.EntityFieldsViewState

import java.util.Calendar
import java.util.Date

class EntityFieldCustomDateViewModel (
    fieldDefinitionModel: EntityFieldDefinitionModel?,
    viewState: EntityFieldsViewState,
    private val entityModel: IHasCustomFields?
) : EntityFieldDateViewModel(fieldDefinitionModel, viewState), IDateSetCallback {

    override val icon: Int = R.drawable.ic_event

    /**
     * Declared above the init block so it exists when init reads it; Kotlin runs property
     * initializers and init blocks in source order.
     */
    private val customFieldModel: CustomFieldModel = EntityFieldsUtil.createCustomFieldModel(entityModel, EntityFieldsUtil.getCustomFieldId(fieldDefinitionModel))

    init {
        onValueInitialized()
        initializeDatePicker()
    }

    override val text: String?
        get() {
            val date = customFieldModel.getDateValue()
            return if (date != null) {
                DateUtil.getDisplayDateFormat().format(date)
            } else null
        }

    private fun initializeDatePicker() {
        // With no stored date the picker starts at the current time.
        val calendar = Calendar.getInstance()
        val dateValue = customFieldModel.getDateValue()
        if (dateValue != null) {
            calendar.time = dateValue
        }
        initializeDatePicker(calendar, this)
    }

    override fun onDateSet(date: Date?) {
        customFieldModel.setDateValue(date)
        EntityFieldsUtil.setCustomField(entityModel, customFieldModel)
        // Re-seeding makes the picker open on the date just chosen the next time.
        initializeDatePicker()
        PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this))
        onValueChanged()

    }
}
