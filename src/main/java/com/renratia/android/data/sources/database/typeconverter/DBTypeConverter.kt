package com.renratia.android.data.sources.database.typeconverter

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.renratia.android.data.models.AssociationsSummaryModel
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

/**
 * DBTypeConverter uses Room-compatible type converters
 * to convert types or objects that can not be parsed into a Room DB entity field
 * to another type that is room compatible
 */
class DBTypeConverter {
    // Convert BigInteger <==> String as BigIntegers are not room compatible
    @TypeConverter
    fun fromId(id: BigInteger?): String? {
        return id?.toString()
    }

    @TypeConverter
    fun toId(id: String?): BigInteger? {
        // Non-null text must be a plain decimal integer; anything else makes the BigInteger
        // constructor throw NumberFormatException. Null stays null.
        return id?.let { BigInteger(id) }
    }

    // Convert an EntityType <==> Integer
    @TypeConverter
    fun fromEntityType(entityType: EntityType?): Int {
        // A null type is stored as UNDEFINED's value, so reading it back gives whatever fromValue
        // returns for that value, never null.
        return entityType?.value ?: EntityType.UNDEFINED.value
    }

    @TypeConverter
    fun toEntityType(value: Int): EntityType {
        return EntityType.fromValue(value)!!
    }

    /**
     * Convert a list of [EntityType] to a string of their values
     * joined by [LIST_ITEM_SEPARATOR]
     */
    @TypeConverter
    fun fromEntityTypeList(entityTypeList: List<EntityType>): String {
        return entityTypeList.map { it.value }.joinToString(LIST_ITEM_SEPARATOR)
    }

    @TypeConverter
    fun toEntityTypeList(value: String): List<EntityType> {
        val result = mutableListOf<EntityType>()
        // Splitting an empty string yields one empty item, which the blank check skips, so an
        // empty list round-trips to empty. "1,3" gives two types. A non-numeric item throws from
        // toInt.
        value.split(LIST_ITEM_SEPARATOR).forEach { iValue ->
            if (iValue.isNotBlank()) {
                result.add(EntityType.fromValue(iValue.toInt())!!)
            }
        }
        return result
    }

    @TypeConverter
    fun fromAssociationsSummaryModelList(associationsList: List<AssociationsSummaryModel>): String {
        return Gson().toJson(associationsList)
    }

    @TypeConverter
    fun toAssociationsSummaryModelList(value: String): List<AssociationsSummaryModel> {
        // Gson parses into an array first, and asList wraps it as a fixed-size list.
        return Gson().fromJson(value, Array<AssociationsSummaryModel>::class.java).asList()
    }

    companion object {
        const val LIST_ITEM_SEPARATOR = ","
    }
}
