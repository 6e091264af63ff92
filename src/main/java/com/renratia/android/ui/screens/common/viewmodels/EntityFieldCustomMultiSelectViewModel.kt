/*
 * Shows a multi-select custom field as a comma-separated list of option names. A click opens a
 * suggestion screen for choosing options. The field's options are indexed by id when the view
 * model is built, and text looks up each selected id in that index. setSelectedIds takes a new
 * selection and stores the ids in the custom field. It then writes the field into the entity and
 * signals the change.
 */
package com.renratia.android.ui.screens.common.viewmodels

import android.text.TextUtils
import android.view.View

import com.renratia.android.PWApp
import com.renratia.android.R
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.EntityFieldDefinitionModel
import com.renratia.android.data.models.EntityFieldOptionDefinition
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.events.LaunchActivityEvent
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.IntentRouter
import com.renratia.android.utils.constants.EntityFieldsViewState
import com.renratia.android.utils.constants.Icon

import java.math.BigInteger
import java.util.ArrayList
import java.util.LinkedHashMap

class EntityFieldCustomMultiSelectViewModel(
    fieldDefinitionModel: EntityFieldDefinitionModel,
    viewState: EntityFieldsViewState,
    private val entityModel: IHasCustomFields?
) : EntityFieldSelectableViewModel(fieldDefinitionModel, viewState) {

    /**
     * The LinkedHashMap keeps definition order. Options without an id are left out, and a repeated
     * id keeps the last option seen.
     */
    private val optionList : MutableMap<String, EntityFieldOptionDefinition> = LinkedHashMap()
    private val customFieldModel: CustomFieldModel = EntityFieldsUtil.createCustomFieldModel(entityModel, EntityFieldsUtil.getCustomFieldId(fieldDefinitionModel))
    override var shouldDisplayIcon: Boolean = true
    override val icon: Int = R.drawable.ic_list

    init {
        fieldDefinitionModel.getFieldOptions().forEach {
            it.id?.let { id ->
                optionList[id] = it
            }
        }
        onValueInitialized()
        onClickListener = View.OnClickListener { view ->
            val customFieldId = EntityFieldsUtil.getCustomFieldId(fieldDefinitionModel)
            // The clicked view supplies the Context for the add_entity title, which is formatted
            // with the field label.
            val builder: IntentRouter.Builder? = IntentRouter.buildCustomFieldMultiSelectSuggestionActivity(customFieldId, entityModel as IEntityContract, displayLabel, view.context.getString(R.string.add_entity, label), "", Icon.MORE)
            PWApp.get().activityBus.post(LaunchActivityEvent(builder!!))
        }
    }

    override val text: String
        get() {
            val values: MutableList<String> = ArrayList()
            // Ids are matched by their decimal string, so BigInteger 42 finds key "42". Ids with
            // no matching option or no name are skipped, and an empty selection gives an empty
            // string.
            customFieldModel.multiSelectIds.forEach {
                val definition = optionList[it.toString()]
                definition?.name?.let { name -> values.add(name) }
            }
            return TextUtils.join(", ", values)
        }

    fun setSelectedIds(selectedIds: List<BigInteger>) {
        customFieldModel.value = selectedIds
        customFieldModel.multiSelectIds = selectedIds
        EntityFieldsUtil.setCustomField(entityModel, customFieldModel)
        onValueChanged()
    }
}
