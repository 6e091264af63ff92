/*
 * Carries the id of a deleted entity as a BigInteger.
 */
package com.renratia.android.data.sources.network.responses

import com.google.gson.annotations.SerializedName
import java.math.BigInteger

data class DeleteEntityResponse(
    @SerializedName("id")
    val id: BigInteger
)
