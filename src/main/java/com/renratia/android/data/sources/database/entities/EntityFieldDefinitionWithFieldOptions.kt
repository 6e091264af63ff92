package com.renratia.android.data.sources.database.entities

/**
 * フィールドデータ
 *
 */
data class EntityFieldDefinitionWithFieldOptions(
    val fieldDefinition: EntityFieldDefinitionEntity,
    val fieldOptions: List<EntityFieldOptionDefinitionEntity>
)
