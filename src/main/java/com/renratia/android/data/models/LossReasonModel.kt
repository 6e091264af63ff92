/*
 * Holds a loss reason's id, owning entity id and name, as mapped from JSON by Gson.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.utils.constants.EntityType
import java.math.BigInteger

data class LossReasonModel(
    @SerializedName("id") override var id: BigInteger? = null,
    @SerializedName("entity_id") var entityId: BigInteger? = null,
    @SerializedName("name") var name: String? = "") :
    BaseEntityModel(EntityType.LOSS_REASON)
