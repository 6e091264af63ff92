package com.renratia.android.data.sources.database.entities

/**
 * フィールドオプション定義
 *
 */
data class EntityFieldOptionDefinitionEntity (
    // id
    val id: String? = null,

    // フィールドオプションタイトル
    val optionLabel: String? = null,

    // フィールド定義ID
    val entityFieldDefinitionId: String? = null
)
