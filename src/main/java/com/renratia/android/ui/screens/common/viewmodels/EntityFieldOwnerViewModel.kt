/*
 * Drives the record-owner field. Its text is the owner's display name, a click opens the
 * company-user picker, and the chosen owner is saved through updateOwner. Two visibility
 * validators check the entity's owner, and the current-user one is added only when team
 * permissions are enabled.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.validators.CurrentUserVisibilityValidator
import com.renratia.android.data.models.validators.RecordOwnerVisibilityValidator
import com.renratia.android.ui.screens.entityselection.EntitySelectionActivity
import com.renratia.android.utils.VisibilityUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.EntityType

class EntityFieldOwnerViewModel(fieldDefinitionModel: EntityFieldDefinitionModel?,
                                viewState: EntityFieldsViewState?,
                                val model: IEntityContract?) : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState!!) {

    companion object {
        private const val OWNER_VISIBILITY_VALIDATOR_KEY = "owner_visibility_validator"
        private const val CURRENT_USER_VISIBILITY_VALIDATOR_KEY = "current_user_visibility_validator"

    }

    override var shouldDisplayIcon = true

    override val icon: Int = R.drawable.ic_person

    init {
        onValueInitialized()

        val entityType = model?.entityType
        addValidator(OWNER_VISIBILITY_VALIDATOR_KEY, RecordOwnerVisibilityValidator(entityType, model))

        // Built in every case but registered only under team permissions, so getValidator finds it
        // only then.
        val currentUserVisibilityValidator = CurrentUserVisibilityValidator(entityType, model)
        if (VisibilityUtil.isTeamPermissionsEnabled()) {
            addValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY, currentUserVisibilityValidator)
        }

        onClickListener = View.OnClickListener {
            // With no current activity, the click does nothing.
            PWApp.get().currentActivity?.let { currentActivity ->
                // 12 is the request code for the owner selection result
                EntitySelectionActivity.start(currentActivity,
                        displayLabel,
                        this@EntityFieldOwnerViewModel.model?.id,
                        text,
                        EntityType.COMPANY_USER,
                        EntitySelectionActivity.Companion.SuggestionType.SUGGESTION,
                        12)
            }
        }
    }

    override val text: String
        get() = model?.owner?.displayName ?: ""

    /**
     * Passing null clears the owner, so text becomes empty.
     */
    fun updateOwner(owner: CompanyUserModel?) {
        model?.owner = owner
        onValueChanged()
    }

    override fun performValidation() {
        // Super runs first, and then each validator gets the current model. A safe cast on a
        // missing key yields null, so a validator that was never registered is skipped.
        super.performValidation()
        (getValidator(OWNER_VISIBILITY_VALIDATOR_KEY) as RecordOwnerVisibilityValidator?)?.setEntity(model)
        (getValidator(CURRENT_USER_VISIBILITY_VALIDATOR_KEY) as CurrentUserVisibilityValidator?)?.setEntity(model)
    }

}
