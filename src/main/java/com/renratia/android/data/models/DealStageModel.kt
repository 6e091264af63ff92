/*
 * Holds a deal stage that Gson reads from the JSON keys id, name and win_probability, with every
 * field nullable and defaulting to null.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import com.renratia.android.data.models.interfaces.IHasId
import java.math.BigInteger

data class DealStageModel(
    @SerializedName("id") override var id: BigInteger? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("win_probability") var winProbability: Int? = null
): BaseDataModel(), IHasId
