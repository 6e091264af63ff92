/*
 * Shows related-link suggestions for one custom field as a multi-select list and writes the chosen
 * links back into the entity model. initData reads the field definition id, source entity id and
 * target entity type from the intent. initializeRecyclerView then passes them into the adapter, so
 * initData must run first. When the screen finishes, updateModel stores the selected links as a
 * CustomFieldModel under that definition id, and addFinishIntentExtras returns the id as a string.
 */
package com.renratia.android.ui.activities

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.renratia.android.data.models.CustomFieldModel
import com.renratia.android.data.models.RelatedLinkModel
import com.renratia.android.data.models.interfaces.IHasCustomFields
import com.renratia.android.ui.adapters.RelatedLinksMultiSelectRecyclerAdapter
import com.renratia.android.utils.EntityFieldsUtil
import com.renratia.android.utils.StringUtil
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger
import com.renratia.android.ui.screens.base.activities.BaseMultiSelectActivity

class RelatedLinksMultiSelectSuggestionActivity : BaseMultiSelectActivity() {

    private lateinit var adapter: RelatedLinksMultiSelectRecyclerAdapter

    private var customFieldDefinitionId: BigInteger? = null

    private var sourceEntityId: BigInteger? = null
    private var targetEntityType: EntityType? = null

    /**
     * If the adapter has no selection model, this returns an empty list. Each selected item is
     * cast to RelatedLinkModel, and only its attributes are kept.
     */
    private fun getSelectedLinks(): List<RelatedLinkModel.AttributesModel> {
        val links = mutableListOf<RelatedLinkModel.AttributesModel>()
        val selectedItems = adapter.selectedListModel?.selectedItems ?: listOf()
        selectedItems.forEach {
            links.add((it as RelatedLinkModel).attributesModel)
        }

        return links
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)

        // The helper is given -1 as its fallback for a missing or unreadable id string.
        sourceEntityId = StringUtil.getBigInteger(intent.getStringExtra("sourceEntityId"), -1)
        targetEntityType = (intent.getSerializableExtra("targetEntityType") as EntityType?)
        customFieldDefinitionId =
            StringUtil.getBigInteger(intent.getStringExtra("customFieldDefinitionId"), -1)
    }

    override fun initializeRecyclerView() {
        // sourceEntityType is inherited from the base class, while the other three values come
        // from this activity's intent.
        adapter = RelatedLinksMultiSelectRecyclerAdapter(
            customFieldDefinitionId,
            sourceEntityId,
            sourceEntityType,
            targetEntityType
        )

        adapter.useSearchDelay = true

        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun addFinishIntentExtras(returnIntent: Intent) {
        // If the id is null, toString produces the text "null".
        returnIntent.putExtra("customFieldDefinitionId", customFieldDefinitionId.toString())
    }

    override fun updateModel() {
        // Without an entity model there is nothing to update. Otherwise the model is cast to
        // IHasCustomFields, and the selected links are set as the value of this custom field.
        if (entityModel != null) {
            EntityFieldsUtil.setCustomField(
                entityModel as IHasCustomFields,
                CustomFieldModel(
                    getSelectedLinks(),
                    customFieldDefinitionId
                )
            )
        }
    }
}
