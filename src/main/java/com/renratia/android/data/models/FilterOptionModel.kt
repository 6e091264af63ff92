/*
 * A selectable filter option with an id, a label and a value read by Gson, which also serves as a
 * list item. idStr and displayName read through to value and label. Gson skips the @Transient
 * icon, which is set only through the secondary constructor.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import com.renratia.android.data.models.interfaces.IListItemContract
import com.renratia.android.utils.StringUtil
import java.math.BigInteger

data class FilterOptionModel(
    @SerializedName("id")
    override var id: BigInteger? = null,
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null
): BaseDataModel(), IHasId, IListItemContract {
    /**
     * The string id is converted with StringUtil.getBigInteger, and icon is assigned after the
     * primary constructor runs.
     */
    constructor(strId: String?, label: String?, strValue: String?, icon: Int) : this(StringUtil.getBigInteger(strId), label, strValue) {
        this.icon = icon
    }

    // Reads always come from value / label; assigned values are stored but not read back.
    @Transient override var idStr: String? = null
        get() = value
    @Transient override var displayName: String? = null
        get() = label
    /**
     * Stays 0 unless the secondary constructor sets it.
     */
    @Transient override var icon: Int = 0
}
