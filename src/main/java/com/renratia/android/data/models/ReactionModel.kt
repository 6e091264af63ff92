/*
 * Holds a Gson-mapped reaction that extends BaseDataModel and reads company_user_reaction_id as a
 * BigInteger id, body as the reaction text, and count with a default of 0.
 */
package com.renratia.android.data.models

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class ReactionModel(

    @SerializedName("company_user_reaction_id")
    var id: BigInteger? = null,

    @SerializedName("body")
    var reaction: String? = null,

    @SerializedName("count")
    var count: Int = 0,
) : BaseDataModel()
