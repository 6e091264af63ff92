/*
 * Maps a field definition to and from JSON with Gson: the outer object holds an id plus a nested
 * attributes object, and all other accessors read or write through that attributes object. Getters
 * fall back to defaults (false, an empty list, or a label fallback chain) when attributes is null.
 * Setters silently do nothing in that case. Every secondary constructor creates attributes, but
 * the primary constructor's defaults leave it null.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.enums.EntityFieldUIType
import com.renratia.android.utils.constants.EntityType

/**
 * Defines an entity field and its metadata including how its options should be displayed
 */
data class EntityFieldDefinitionModel(
        @SerializedName("id") var id: String? = null,
        @SerializedName("attributes") var attributes: EntityFieldDefinitionAttributesModel? = null
) : BaseDataModel() {
    /**
     * Creates an empty attributes object so that later setters, which go through attributes?.,
     * actually store their values.
     */
    constructor(id: String) : this() {
        this.id = id
        this.attributes = EntityFieldDefinitionAttributesModel()
    }
    /**
     * Only the key is set; the label stays null, so getFieldLabel returns the key until a label is
     * assigned.
     */
    constructor(id: String, fieldKey: String?) : this() {
        this.id = id
        this.attributes = EntityFieldDefinitionAttributesModel().also {
            it.fieldKey = fieldKey
        }
    }

    /**
     * Delegating to the two-argument constructor guarantees attributes is non-null, so this label
     * assignment always takes effect.
     */
    constructor(id: String,
                fieldKey: String?,
                fieldLabel: String?) : this(id, fieldKey) {
        this.attributes?.label = fieldLabel
    }

    /**
     * Builds every attribute from arguments. The three *Editable flags and currency keep their
     * defaults, and maxOptionCount is stored as maxItemCount, which serializes as
     * max_option_count.
     */
    constructor(
            id: String?,
            customId: String?,
            fieldKey: String?,
            fieldLabel: String?,
            fieldType: String?,
            isRequired: Boolean,
            adminOnlyOnCreate: Boolean,
            adminOnlyOnUpdate: Boolean,
            isCustom: Boolean,
            maxOptionCount: Int,
            fieldOptions: List<EntityFieldOptionDefinition>,
            connectFieldTargetEntityTypes: List<EntityType>
    ) : this(id = id, attributes = EntityFieldDefinitionAttributesModel()) {
        // attributes was just created in the delegating call, so each safe call here always
        // assigns.
        this.attributes?.customId = customId
        this.attributes?.fieldKey = fieldKey
        this.attributes?.label = fieldLabel
        this.attributes?.fieldType = fieldType
        this.attributes?.isRequired = isRequired
        this.attributes?.isAdminOnlyOnUpdate = adminOnlyOnUpdate
        this.attributes?.isAdminOnlyOnCreate = adminOnlyOnCreate
        this.attributes?.isCustom = isCustom
        this.attributes?.maxItemCount = maxOptionCount
        this.attributes?.fieldOptions = fieldOptions
        this.attributes?.connectFieldTargetEntityTypes = connectFieldTargetEntityTypes
    }

    val fieldKey: String?
        get() = attributes?.fieldKey

    /**
     * Use this to get the display label of the field; falls back to the field key, then to an
     * empty string.
     */
    fun getFieldLabel(): String {
        // With label null and key "status", this returns "status"; with both null, it returns an
        // empty string.
        return attributes?.label ?: fieldKey ?: ""
    }

    /**
     * Passes null to fromString when attributes or its fieldType is missing; how that maps to a
     * type is decided inside EntityFieldUIType.
     */
    val fieldType: EntityFieldUIType
        get() = EntityFieldUIType.fromString(attributes?.fieldType)

    fun setFieldType(value: EntityFieldUIType?) {
        // Stores the enum's id string, which is what the getter parses back; a null value clears
        // the stored type.
        attributes?.fieldType = value?.id
    }

    var isRequired: Boolean
        get() {
            // Reports false when there are no attributes, which is the same as an unset flag.
            return attributes?.isRequired ?: false
        }
        set(required) {
            // Has no effect when attributes is null, so reading the flag back afterwards still
            // gives false.
            attributes?.isRequired = required
        }

    var isCustom: Boolean
        get() {
            // Falls back to false when attributes is null, matching the attribute's own default.
            return attributes?.isCustom ?: false
        }
        set(isCustom) {
            attributes?.isCustom = isCustom
        }


    fun getFieldOptions(): List<EntityFieldOptionDefinition> {
        // Returns an empty list instead of null so callers can iterate without checks.
        return attributes?.fieldOptions ?: listOf()
    }

    fun setFieldOptions(fieldOptions: List<EntityFieldOptionDefinition>) {
        // Ignored when attributes is null, in which case getFieldOptions keeps returning an empty
        // list.
        attributes?.fieldOptions = fieldOptions
    }

    var customId: String?
        get() = attributes?.customId
        set(customId) {
            // Like the other setters, this assignment is skipped when attributes is null.
            attributes?.customId = customId
        }


    /**
     * Defines the context of a field.  Most of the values are sub-contexts that may be meaningful
     * or not meaningful depending on the fieldType to which they apply.
     */
    data class EntityFieldDefinitionAttributesModel(
            @SerializedName("custom_id") var customId: String? = null,

            @SerializedName("field_key") var fieldKey: String? = null,

            /**
             * This is the value that comes back from the API.  Please use
             * [EntityFieldDefinitionModel.getFieldLabel] to get the calculated field label.
             */
            @SerializedName("field_label") var label: String? = null,

            @SerializedName("field_type") var fieldType: String? = null,

            @SerializedName("is_required_editable") var isRequiredEditable: Boolean = false,
            @SerializedName("is_required") var isRequired: Boolean = false,

            @SerializedName("admin_only_on_create_editable") var isAdminOnlyOnCreateEditable: Boolean = false,
            @SerializedName("admin_only_on_create") var isAdminOnlyOnCreate: Boolean = false,

            @SerializedName("admin_only_on_update_editable") var isAdminOnlyOnUpdateEditable: Boolean = false,
            @SerializedName("admin_only_on_update") var isAdminOnlyOnUpdate: Boolean = false,

            @SerializedName("is_custom") var isCustom: Boolean = false,

            /**
             * Options available for selection in this field.
             */
            @SerializedName("field_options") var fieldOptions: List<EntityFieldOptionDefinition> = listOf(),

            @SerializedName("max_option_count") var maxItemCount: Int = 0,

            @SerializedName("connect_field_target_types") var connectFieldTargetEntityTypes: List<EntityType> = listOf(),

            @SerializedName("currency") var currency: CurrencyModel? = null
    ) : BaseDataModel()
}
