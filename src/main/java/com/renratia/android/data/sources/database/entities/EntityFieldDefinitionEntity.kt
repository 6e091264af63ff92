/*
 * Holds one field definition as immutable data: identifiers, key, label and type strings, required
 * and admin-only flags each paired with an Editable flag, an optional option-count limit,
 * connectable entity types and currency field settings.
 */
package com.renratia.android.data.sources.database.entities

import com.renratia.android.utils.constants.EntityType

/**
 * Every property defaults to null, false or an empty list, so a partly known definition can be
 * built from named arguments alone.
 */
data class EntityFieldDefinitionEntity (
    val id: String? = null,

    // ファイールド定義コレクションID
    val entityFieldCollectionId: String? = null,

    // カスタムID
    val customId: String? = null,

    // フィールドキー
    val fieldKey: String? = null,

    // フィールドラベル
    val fieldLabel: String? = null,

    // フィールドタイプ
    val fieldType: String? = null,

    val isRequiredEditable: Boolean = false,

    // 必須
    val isRequired: Boolean = false,

    val adminOnlyOnCreateEditable: Boolean = false,
    val adminOnlyOnCreate: Boolean = false,
    val adminOnlyOnUpdateEditable: Boolean = false,
    val adminOnlyOnUpdate: Boolean = false,

    val isCustom: Boolean = false,

    val maxOptionCount: Int? = null,

    val connectFieldTargetTypes: List<EntityType> = listOf(),
    val currencyFieldId: String? = null,
    val currencyFieldName: String? = null,
    val currencyFieldFormat: String? = null,
)
