/*
 * Holds exact JSON field names used when serializing and parsing, so each string must match the
 * payload text. The Kotlin name and the string can differ, as DATE_MODE maps to mode.
 */
package com.renratia.android.utils.constants

object JsonFieldNameConstants {
    const val VALUE = "value"
    const val PARENT_JSON_FIELD_NAME = "parent"
    const val ENTITY_TYPE_JSON_FIELD_NAME = "entity_type"
    const val PRIMARY_ENTITY_JSON_FIELD_NAME = "primary_entity"
    const val CONNECT_FIELD_TARGET_TYPES_JSON_FIELD_NAME = "connect_field_target_types"
    const val VERSION = "version"
    const val FROM = "from"
    const val TO = "to"
    const val OPTION = "option"
    const val OFFSET = "offset"
    const val UNIT = "unit"
    const val DATE_MODE = "mode"
}
