/*
 * Lets the user pick options for one multi-select custom field on the base activity's entity.
 * initializeData reads the definition id from the launching intent, and initRecyclerView builds
 * the adapter with that id, so it relies on initializeData having run first. updateModel writes
 * the adapter's selected ids back into the entity's custom field, and the finish intent passes the
 * id string back to the caller.
 */
package com.renratia.android.ui.screens.customfieldselection

import com.renratia.android.ui.screens.base.BaseControllerViewModel
import android.content.Intent

import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity
import com.renratia.android.ui.screens.common.layoutmanagers.CustomLinearLayoutManager
import com.renratia.android.utils.StringUtil

import java.math.BigInteger

/**
 * Activity that allows the user to select multiple
 * options for a multi-select custom field
 */
class CustomFieldMultiSelectSuggestionActivity : BaseMultiSelectActivity<BaseControllerViewModel>(){

    private var customFieldDefinitionId: BigInteger? = null
    private lateinit var recyclerAdapter: CustomFieldMultiSelectRecyclerAdapter

    override fun initializeData() {
        super.initializeData()
        customFieldDefinitionId = StringUtil.getBigInteger(intent.getStringExtra("customFieldDefinitionId"), -1)
    }

    override fun initRecyclerView() {
        recyclerAdapter = CustomFieldMultiSelectRecyclerAdapter(customFieldDefinitionId, entity).apply {
            this.useSearchDelay = true
        }
        recyclerView.adapter = recyclerAdapter
        recyclerView.layoutManager = CustomLinearLayoutManager(this)
    }

    override fun updateModel() {
        val customFieldModel = entity?.getCustomFieldModel(customFieldDefinitionId)
        val multiSelectIds = recyclerAdapter.selectedListModel?.ids.orEmpty()
        // The ids came from toString on option ids, so they parse back to BigInteger; a
        // non-numeric string would throw NumberFormatException.
        val customFieldMultiSelectIds = multiSelectIds.map(::BigInteger).toMutableList()
        // A field with no stored model gets a new one with empty text; otherwise the existing
        // model is changed and set back on the entity.
        if (customFieldModel == null) {
            entity?.addCustomFieldModel(
                CustomFieldModel(
                    value = "",
                    definitionId = customFieldDefinitionId,
                    multiSelectIds = customFieldMultiSelectIds
                )
            )
        } else {
            customFieldModel.multiSelectIds = customFieldMultiSelectIds
            entity?.setCustomFieldModel(customFieldDefinitionId, customFieldModel)
        }
    }

    override fun addFinishIntentExtras(returnIntent: Intent) {
        // Forwards the original string extra unchanged, not the parsed id.
        returnIntent.putExtra("customFieldDefinitionId", intent.getStringExtra("customFieldDefinitionId"))
    }
}
