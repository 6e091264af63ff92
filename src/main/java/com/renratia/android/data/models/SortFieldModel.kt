/*
 * Holds one sort option with a key, a label, a direction and selection flags. A field is custom
 * only when it has a CustomFieldDefinitionModel. For a custom field the public key reads as the
 * raw key with a fixed prefix in front, and the raw key is parsed into customFieldId. Equality and
 * hashing both use the public key.
 */
package com.renratia.android.data.models

import com.renratia.android.utils.StringUtil
import java.math.BigInteger
import java.util.Objects

/**A selectable sort field; custom fields get a prefixed sort key*/
class SortFieldModel {
    companion object {
        private val CUSTOM_FIELD_PREFIX = "custom_field_"
    }

    /**
     * Raw key as assigned. The sortKey getter adds the prefix only when read, and customFieldId
     * parses this unprefixed value.
     */
    private var m_sortKey: String? = null
    var sortKey: String?
        get() = if (isCustom) CUSTOM_FIELD_PREFIX + m_sortKey else m_sortKey
        set(sortKey) {
            this.m_sortKey = sortKey
        }
    var sortLabel: String? = null
    var sortDirection: String? = null
    var isSelected: Boolean = false
    var isMostRecent: Boolean = false
    var customFieldDefinitionModel: CustomFieldDefinitionModel? = null

    val customFieldId: BigInteger?
        get() =
            if(isCustom) StringUtil.getBigInteger(m_sortKey)
            else null

    constructor() {

    }

    /**
     * Delegates to the two-string constructor first, so the raw key is the definition's idStr, or
     * empty when that is null. The definition is attached afterwards, which makes isCustom true:
     * idStr "42" reads back as "custom_field_42", with customFieldId 42.
     */
    constructor(customFieldDefinitionModel: CustomFieldDefinitionModel) : this(customFieldDefinitionModel.idStr ?: "", customFieldDefinitionModel.name ?: "") {

        this.customFieldDefinitionModel = customFieldDefinitionModel
    }

    constructor(sortKey: String?, sortLabel: String?) {
        this.sortKey = sortKey
        this.sortLabel = sortLabel
    }

    constructor(sortKey: String?, sortLabel: String?, sortDirection: String?) {
        this.sortKey = sortKey
        this.sortLabel = sortLabel
        this.sortDirection = sortDirection
    }

    val isCustom: Boolean
        get() = customFieldDefinitionModel != null

    /**
     * Compares the prefixed sortKey, so a custom field and a plain field with the same raw key are
     * unequal; hashCode hashes the same value.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false
        val that = obj as SortFieldModel?
        return sortKey == that!!.sortKey
    }

    override fun hashCode(): Int {
        return Objects.hash(sortKey)
    }

}
