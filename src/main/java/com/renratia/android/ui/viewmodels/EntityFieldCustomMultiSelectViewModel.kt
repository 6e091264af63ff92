/*
 * Shows a multi-select custom field as a comma-separated list of option names. Tapping it launches
 * a separate selection activity through an event on the activity bus. The chosen ids come back
 * through setSelectedIds, which stores them in the custom field model, writes that model into the
 * entity and calls onValueChanged. Names are looked up in a map built once from the field
 * definition's options.
 */
package com.renratia.android.ui.viewmodels

import android.text.TextUtils
import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CompanyUserModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.EntityFieldOptionDefinition
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.PWEntityFieldsUtil
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.Icon
import java.math.BigInteger

class EntityFieldCustomMultiSelectViewModel(companyUser: CompanyUserModel?, fieldDefinitionModel: EntityFieldDefinitionModel, viewState: EntityFieldsViewState, private val entityModel: IHasCustomFields?) :
        EntityFieldSelectableViewModel(companyUser, fieldDefinitionModel, viewState) {

    /**
     * Keys are option ids as strings, matching the lookup in text that calls toString() on each
     * BigInteger id.
     */
    private val optionList = LinkedHashMap<String, EntityFieldOptionDefinition>()
    private val customFieldModel = PWEntityFieldsUtil.createCustomFieldModel(entityModel,
            PWEntityFieldsUtil.getCustomFieldId(fieldDefinitionModel))

    init {
        fieldDefinitionModel.fieldOptions.forEach {
            // Options without an id are left out of the map and so can never be displayed.
            it.id?.run { optionList[this] = it }
        }
        onValueInitialized()
        // entityModel is cast to IEntityContract here, so a tap requires the entity to implement
        // that interface.
        setOnClickListener { view ->
            val builder = IntentRouter.buildCustomFieldMultiSelectSuggestionActivity(
                    PWEntityFieldsUtil.getCustomFieldId(fieldDefinitionModel),
                    entityModel as IEntityContract, getDisplayLabel(), view.context.getString(R.string.add_entity, label), "", Icon.MORE)
            PWApp.get().activityBus.post(LaunchActivityEvent(builder))
        }
    }

    /**
     * Replaces the whole selection rather than merging with it, and then persists the selection
     * into the entity.
     */
    fun setSelectedIds(selectedIds: List<BigInteger>) {
        customFieldModel.multiSelectIdList = selectedIds
        PWEntityFieldsUtil.setCustomField(entityModel, customFieldModel)
        onValueChanged()
    }

    /**
     * Follows the order of the stored ids and silently drops ids with no matching option; for
     * example, ids [3, 7] with only option "3" named Red produce "Red".
     */
    override val text: String? get() {
        return TextUtils.join(", ",
                customFieldModel.multiSelectIdList.mapNotNull { optionList[it.toString()]?.name })
    }

    override val icon: Int
        get() = R.drawable.ic_list_white_24dp

    override fun shouldDisplayChevron(): Boolean {
        return true
    }
}
