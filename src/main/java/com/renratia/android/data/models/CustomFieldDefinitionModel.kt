/*
 * Describes a custom field definition whose JSON keys map onto the properties through Gson's
 * SerializedName. It turns a CustomFieldModel into display text according to the definition's data
 * type. Option lookups go through a map from option id to option, which is built lazily from
 * customFieldDefinitionOptions on the first lookup that finds the map empty. Definitions sort
 * among themselves by rank.
 */
package com.renratia.android.data.models

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.FormatterUtil
import com.renratia.android.utils.constants.EntityType
import com.renratia.android.utils.formatters.FieldViewCurrencyFormatter
import com.renratia.android.utils.formatters.FieldViewPercentFormatter
import java.math.BigInteger

data class CustomFieldDefinitionModel(
        @SerializedName("id")
        override var id: BigInteger? = null,
        @SerializedName("name")
        var name: String? = null,
        @SerializedName("data_type")
        var customFieldType: CustomFieldType? = null,
        @SerializedName("currency")
        var currency: CurrencyModel? = null,
        @SerializedName("rank")
        var rank: Int? = null,
        @SerializedName("available_entity_types")
        var availableEntityTypes: List<EntityType> = emptyList(),
        @SerializedName("custom_field_definition_options")
        var customFieldDefinitionOptions: List<CustomFieldOptionModel> = emptyList()
): BaseEntityModel(EntityType.CUSTOM_FIELD_DEFINITION) {

    @Transient
    private var customFieldDefinitionOptionsMap: MutableMap<BigInteger?, CustomFieldOptionModel> = mutableMapOf()

    /**
     * Builds a definition with no id and no currency; rank is required here, unlike in the primary
     * constructor.
     */
    constructor(
            name: String?,
            fieldType: CustomFieldType?,
            rank: Int,
            availableEntityTypes: List<EntityType>,
            definitionOptions: List<CustomFieldOptionModel>
    ): this() {
        this.name = name
        this.rank = rank
        this.customFieldType = fieldType
        this.availableEntityTypes = availableEntityTypes
        this.customFieldDefinitionOptions = definitionOptions
    }

    /**
     * Returns all options of this definition in their natural sort order.
     */
    val customFieldOptionModels: List<CustomFieldOptionModel>
        get() {
            if (customFieldDefinitionOptionsMap.isEmpty()) {
                initCustomFieldDefinitionOptionsMap()
            }
            val models = mutableListOf<CustomFieldOptionModel>()
            models.addAll(customFieldDefinitionOptionsMap.values)
            // Order comes from CustomFieldOptionModel's own comparison. Options that share an id
            // collapse to one: with ids 1, 2, 1 the map holds two entries, and the later id-1
            // option is the one kept.
            return models.sorted()
        }

    fun isAvailable(entityType: EntityType): Boolean {
        // Suggestion types borrow availability from their base type, so CONTACT_SUGGESTION counts
        // as available only when CONTACT is listed.
        if (entityType == EntityType.CONTACT_SUGGESTION) {
            return availableEntityTypes.contains(EntityType.CONTACT)
        }

        if (entityType == EntityType.ORGANIZATION_SUGGESTION) {
            return availableEntityTypes.contains(EntityType.ORGANIZATION)
        }

        return availableEntityTypes.contains(entityType)
    }

    private fun initCustomFieldDefinitionOptionsMap() {
        customFieldDefinitionOptionsMap = HashMap(customFieldDefinitionOptions.size)
        for (customFieldOptionModel in customFieldDefinitionOptions) {
            customFieldDefinitionOptionsMap[customFieldOptionModel.id] = customFieldOptionModel
        }
    }

    /**
     * Returns null when the id is null or matches no option.
     */
    private fun getCustomFieldOptionModel(customFieldOptionId: BigInteger?): CustomFieldOptionModel? {
        if (customFieldDefinitionOptionsMap.isEmpty()) {
            initCustomFieldDefinitionOptionsMap()
        }
        return customFieldDefinitionOptionsMap[customFieldOptionId]
    }

    /**
     * The result keeps the order of the given ids. Ids with no matching option are skipped, and
     * repeated ids give repeated entries.
     */
    fun getCustomFieldOptionModels(customFieldOptionIds: List<BigInteger>): List<CustomFieldOptionModel> {
        if (customFieldDefinitionOptionsMap.isEmpty()) {
            initCustomFieldDefinitionOptionsMap()
        }

        val optionModels = ArrayList<CustomFieldOptionModel>()

        for (optionId in customFieldOptionIds) {
            val optionModel = customFieldDefinitionOptionsMap[optionId]
            if (optionModel != null) {
                optionModels.add(optionModel)
            }
        }

        return optionModels
    }

    /**
     * Returns the display text for the given custom field according to this definition's type.
     */
    fun getCustomFieldValue(customFieldModel: CustomFieldModel?): String? {
        // Stays empty when the field or the type is null, or when a branch finds nothing to show.
        var contentText: String? = ""
        if (customFieldModel != null && customFieldType != null) {
            when (customFieldType) {
                CustomFieldType.PERCENTAGE -> {
                    if (customFieldModel.value != null) {
                        // The null check is on value, but the text passed to the formatter is
                        // textValue.
                        contentText = FieldViewPercentFormatter().format(customFieldModel.textValue)
                    }
                }
                CustomFieldType.CURRENCY -> {
                    if (customFieldModel.value != null) {
                        contentText = FieldViewCurrencyFormatter(currency).format(customFieldModel.textValue)
                    }
                }
                CustomFieldType.TEXT_FIELD, CustomFieldType.TEXT_AREA, CustomFieldType.URL -> {
                    if (customFieldModel.value != null) {
                        contentText = customFieldModel.textValue
                    }
                }
                CustomFieldType.FLOAT -> {
                    if (!customFieldModel.value?.toString().isNullOrBlank()) {
                        val number: Double = customFieldModel.value.toString().toDouble()
                        contentText = FormatterUtil.format(number)
                    }
                }
                CustomFieldType.DROPDOWN -> {
                    // An optionId that matches no option leaves the text empty.
                    val model = getCustomFieldOptionModel(customFieldModel.optionId)
                    if (model != null) {
                        contentText = model.name
                    }
                }
                CustomFieldType.MULTI_SELECT_DROPDOWN -> {
                    // Option names are joined in the order of multiSelectIds, and options with a
                    // null name are dropped, so options "A" and "B" give "A, B".
                    val customFieldOptionModels = getCustomFieldOptionModels(customFieldModel.multiSelectIds)
                    val labels: MutableList<String> = ArrayList()
                    for (model in customFieldOptionModels) {
                        model.name?.let {
                            labels.add(it)
                        }
                    }
                    contentText = TextUtils.join(", ", labels)
                }
                CustomFieldType.CHECKBOX -> {
                    // A checkbox shows the definition's own name
                    contentText = name
                }
                CustomFieldType.DATE -> {
                    // Used whatever value holds.
                    contentText = customFieldModel.dateDisplayString
                }
                else -> {
                }
            }
        }
        return contentText
    }

    override fun compareTo(other: BaseEntityModel): Int {
        return if (other is CustomFieldDefinitionModel) {
            // Compares by rank alone and throws a NullPointerException if either rank is null.
            // Comparison with any other entity type is left to BaseEntityModel.
            rank!!.compareTo(other.rank!!)
        } else {
            super.compareTo(other)
        }
    }

    // Custom field data types with their numeric ids.
    enum class CustomFieldType(val id: Int) {
        TEXT_FIELD(1),
        TEXT_AREA(2),
        DROPDOWN(3),
        DATE(4),
        CHECKBOX(5),
        FLOAT(6),
        URL(7),
        PERCENTAGE(8),
        CURRENCY(9),
        MULTI_SELECT_DROPDOWN(10)
    }
}
