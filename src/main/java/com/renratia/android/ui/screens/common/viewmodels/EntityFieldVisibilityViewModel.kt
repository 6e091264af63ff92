/*
 * Dropdown field for an entity's visibility. Init selects the current visibility, loads the
 * options for the entity type and registers an owner validator and a current-user validator.
 * Picking an item writes the matching visibility value to the model, resets the restriction list,
 * posts an EntityFieldUpdatedEvent and signals the change. Validation runs the base checks first,
 * then hands the current model to both validators.
 */
package com.renratia.android.ui.screens.common.viewmodels

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.BaseEntityModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.TaskModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.validators.CurrentUserVisibilityValidator
import com.renratia.android.data.models.validators.RecordOwnerVisibilityValidator
import com.renratia.android.events.EntityFieldUpdatedEvent
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.Visibility

class EntityFieldVisibilityViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?, viewState: EntityFieldsViewState?, val model: IEntityContract?)
    : EntityFieldDropdownViewModel(fieldDefinitionModel, viewState) {

    override val icon: Int
        get() = R.drawable.ic_visibility_white_24dp

    override val text: String
        get() = Visibility.fromValue(model?.visibility).displayName

    override val isReadOnly: Boolean
        get() = model is TaskModel && (model as TaskModel).isSubtask

    init {
        val entityType = model?.entityType
        // The initial position is the enum ordinal, while picked positions are mapped back through
        // fromIndex for the entity type.
        selectedItemPosition = Visibility.fromValue(model?.visibility).ordinal
        setDropdownOptions(Visibility.getVisibilityDropdownOptions(entityType))

        onValueInitialized()

        addValidator(OWNER_VISIBILITY_VALIDATOR_KEY, RecordOwnerVisibilityValidator(entityType, model))
        addValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY, CurrentUserVisibilityValidator(entityType, model))

        onItemSelectedListener = object: EntityFieldDropdownViewModel.IDropdownItemSelectedListener {
            override fun onItemSelected(position: Int) {
                // With a null model nothing is written, but the event and the change signal still
                // fire.
                model?.let {
                    it.visibility = Visibility.fromIndex(position, entityType).value
                }
                updateVisibilityIdList(Visibility.fromIndex(position, entityType))

                PWApp.get().activityBus.post(EntityFieldUpdatedEvent(this@EntityFieldVisibilityViewModel))

                onValueChanged()
            }
        }
    }

    override fun performValidation() {
        super.performValidation()

        (getValidator(OWNER_VISIBILITY_VALIDATOR_KEY) as RecordOwnerVisibilityValidator?)?.setEntity(model)
        (getValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY) as CurrentUserVisibilityValidator?)?.setEntity(model)
    }

    private fun updateVisibilityIdList(visibility: Visibility) {
        // ONLY_ME restricts visibility to the session's company user, or to nobody when there is
        // none; every other choice clears the list.
        if (visibility == Visibility.ONLY_ME) {
            val visibilityIdList = mutableListOf<BaseEntityModel>()
            if (Session.getCompanyUser() != null) {
                visibilityIdList.add(Session.getCompanyUser()!!)
            }
            model?.visibilityRestrictionIds = visibilityIdList
        } else {
            model?.visibilityRestrictionIds = mutableListOf()
        }
    }

    companion object {
        private const val OWNER_VISIBILITY_VALIDATOR_KEY = "owner_visibility_validator"
        private const val CURRENT_USER_VISIBILITY_VALIDATOR_KEY = "current_user_visibility_validator"
    }
}
