/*
 * Models a connect field, a custom field that links the entity to records of another entity type.
 * A click posts a launch event on the activity bus. In view mode it opens the related-links detail
 * screen; otherwise it opens the list for choosing connections. updateConnectFieldValue stores a
 * chosen value in the model's custom fields and then signals the change.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.ViewTypeConstants

class EntityFieldConnectFieldViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel,
    viewState: EntityFieldsViewState,
    val model: IHasCustomFields?

) : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    override val viewType: Int =
        if (viewState == EntityFieldsViewState.VIEW) ViewTypeConstants.ENTITY_FIELD_DISPLAY_TEXT_FIELD else ViewTypeConstants.ENTITY_FIELD_CONNECT_FIELD
    override val isClickable: Boolean = true
    override var shouldDisplayIcon: Boolean = true
    override val shouldDisplayChevron: Boolean = true

    /**
     * Only the first listed target type is used; a missing or empty list gives null, which makes
     * icon 0 and sends no type to the list screen.
     */
    private val targetEntityType: EntityType?
        get() = fieldDefinitionModel?.attributes?.connectFieldTargetEntityTypes?.getOrNull(0)

    override val displayLabel: String
        get() = PWApp.get().getString(R.string.contact_details_connect_field)

    /**
     * The row text is the field label, while displayLabel is the fixed connect-field string.
     */
    override val text: String?
        get() = label

    override val icon: Int
        get() = targetEntityType?.iconResId ?: 0

    init {
        // The listener reads the constructor's viewState, so which screen it opens is fixed when
        // the view model is built.
        onClickListener = View.OnClickListener {
            val intentBuilder: IntentRouter.Builder? =
                if (viewState == EntityFieldsViewState.VIEW) {
                    IntentRouter.buildRelatedLinksDetailActivity(
                        fieldDefinitionModel.customId,
                        (model as IEntityContract?)?.id,
                        (model as IEntityContract?)?.entityType,
                        text
                    )
                } else {
                    IntentRouter.buildConnectFieldsListActivity(
                        fieldDefinitionModel.customId,
                        model as IEntityContract?,
                        targetEntityType,
                        label
                    )
                }
            PWApp.get().activityBus.post(LaunchActivityEvent(intentBuilder!!))
        }
    }

    override val textColor: Int
        get() = if (isEnabled) R.color.black_3 else R.color.black_3_percent_32

    /**
     * The value is stored before onValueChanged runs, so anything reacting to that call reads the
     * new value from the model.
     */
    fun updateConnectFieldValue(connectFieldModel: CustomFieldModel?) {
        EntityFieldsUtil.setCustomField(model, connectFieldModel)
        onValueChanged()
    }
}
