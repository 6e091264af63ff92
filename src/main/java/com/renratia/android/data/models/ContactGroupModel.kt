/*
 * Gson-mapped contact group, read from the JSON keys id and name, tagged with the CONTACT_GROUP
 * entity type.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class ContactGroupModel(
    @SerializedName("id")
    override var id: BigInteger? = null,
    @SerializedName("name")
    override var displayName: String? = null
) : BaseEntityModel(EntityType.CONTACT_GROUP)
