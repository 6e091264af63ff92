/*
 * Maps an entity received as JSON through Gson: owner, name, description, tags, visibility
 * settings and a list of custom field values, each tied to a definition by definitionId. The
 * custom-field methods scan that list and change matching entries in place, or swap them for new
 * ones. Definition lookups go through Session and are kept only when the definition is available
 * for this entity's type.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IEntityContract
import com.renratia.android.session.Session
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.constants.Visibility
import java.math.BigInteger

open class CoreEntityModel(entityType: EntityType) : BaseEntityModel(entityType), IEntityContract {
    @SerializedName("assignee")
    final override var owner: CompanyUserModel? = null

    @SerializedName("custom_fields")
    var customFields: MutableList<CustomFieldModel> = mutableListOf()

    @SerializedName("visibility_restriction_type")
    override var visibility = Visibility.EVERYONE.value

    /**
     * Either JSON key fills this property on deserialization.
     */
    @SerializedName(value = "name", alternate = ["full_name"])
    override var name: String? = null

    @SerializedName("details")
    final override var description: String? = null

    @SerializedName("tags")
    final override var tags: List<String> = emptyList()

    @SerializedName("visibility_restriction_ids")
    override var visibilityRestrictionIds: List<BaseEntityModel> = ArrayList()

    @SerializedName("followed")
    override var followed: Boolean = false

    @SerializedName(value = "id")
    override var id: BigInteger? = null

    @Transient
    override var displayName: String? = null
        get() = name

    fun getNumberOfCustomFields() = customFields.size

    /**
     * A null model is ignored, and duplicates are not checked.
     */
    override fun addCustomFieldModel(model: CustomFieldModel?) {
        model?.let {
            customFields.add(it)
        }
    }

    /**
     * Changes every entry whose definitionId matches. With a null customFieldModel, entries whose
     * definitionId is null match.
     */
    override fun setCustomFieldValue(customFieldModel: CustomFieldModel?, value: Any?) {
        customFields.forEach {
            if (it.definitionId == customFieldModel?.definitionId) {
                it.value = value
            }
        }
    }

    override fun getCustomFieldModel(fieldId: BigInteger?): CustomFieldModel? =
        customFields.firstOrNull { it.definitionId == fieldId }

    override fun getCustomFieldDefinitionModel(customFieldId: BigInteger?): CustomFieldDefinitionModel? {
        val customFieldDefinitionModel = Session.getCustomFieldDefinitionModel(customFieldId)
        // Returns null both when Session finds nothing and when isAvailable returns false.
        return if (customFieldDefinitionModel?.isAvailable(entityType) == true) customFieldDefinitionModel else null
    }

    override fun setCustomFieldDateValue(customFieldModel: CustomFieldModel?, value: String?) {
        customFields.forEach {
            if (it.definitionId == customFieldModel?.definitionId) {
                it.value = value
                // Also keeps the raw string in dateValueStr.
                it.dateValueStr = value
            }
        }
    }

    /**
     * Replaces each matching entry. A null model changes nothing, and the list never grows, so a
     * definition with no entry is not added.
     */
    override fun setCustomFieldModel(customFieldDefinitionId: BigInteger?, model: CustomFieldModel?) {
        customFields.indices.map {
            if (customFieldDefinitionId == customFields[it].definitionId && model != null) {
                customFields[it] = model
            }
        }
    }
}
